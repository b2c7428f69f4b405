package app.web.media;

import app.ui.PermissionDialogFragment;

import java.util.List;

public final class WebScopeRationaleHandler implements g.l.a.b.a {
    public static final WebScopeRationaleHandler INSTANCE = new WebScopeRationaleHandler();

    @Override
    public final void a(g.l.a.d.m_2 scope, List permissions) {
        scope.a(new PermissionDialogFragment(false, 1));
    }
}
