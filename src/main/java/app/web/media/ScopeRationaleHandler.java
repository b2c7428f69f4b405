package app.web.media;

import app.ui.PermissionDialogFragment;

import java.util.List;

public final class ScopeRationaleHandler implements g.l.a.b.a {
    public static final ScopeRationaleHandler INSTANCE = new ScopeRationaleHandler();

    @Override
    public final void a(g.l.a.d.m_2 scope, List permissions) {
        scope.a(new PermissionDialogFragment(false, 1));
    }
}
