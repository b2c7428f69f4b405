package app.web;

import app.ui.PermissionDialogFragment;

import java.util.List;

public final class NoticeScopeConfig implements g.l.a.b.a {

    public static final NoticeScopeConfig INSTANCE = new NoticeScopeConfig();

    @Override
    public final void a(g.l.a.d.m_2 scope, List deniedList) {
        // Each call gives the scope a new PermissionDialogFragment.
        PermissionDialogFragment dialogFragment = new PermissionDialogFragment(false, 1);
        
        scope.a(dialogFragment);
    }
}
