package app.web;

import app.ui.PermissionDialogFragment;

import java.util.List;

public final class ScopeConfigAction implements g.l.a.b.b {

    public static final ScopeConfigAction INSTANCE = new ScopeConfigAction();

    @Override
    public final void a(g.l.a.d.n_2 scope, List deniedList) {
        // Same dialog setup as NoticeScopeConfig, for this scope type.
        scope.a(new PermissionDialogFragment(false, 1));
    }
}
