package app.web.media;

import app.ui.PermissionDialogFragment;

import g.l.a.d.n_2;

import java.util.List;

public final class PermissionExplainListHandler implements g.l.a.b.b {
    public static final PermissionExplainListHandler INSTANCE = new PermissionExplainListHandler();

    @Override
    public final void a(n_2 scope, List permissions) {
        scope.a(new PermissionDialogFragment(false, 1));
    }
}
