package app.web.media;

import app.ui.PermissionDialogFragment;

import java.util.List;

public final class PermissionExplainHandler implements g.l.a.b.a {
    public static final PermissionExplainHandler INSTANCE = new PermissionExplainHandler();

    @Override
    public final void a(g.l.a.d.m_2 scope, List permissions) {
        scope.a(new PermissionDialogFragment(false, 1));
    }
}
