package app.splash;

import android.view.View;

import com.talradex.tuntu.ui.splash.SplashActivity;

import app.ui.CustomDialog;

import g.g.b.a.e.a.gm1;

import j.n_2;

import k.a.e1;

/**
 * Click handler that closes the dialog, then starts CollectDialogCoroutine for the activity.
 */
public final class DismissAndStartAction extends j.v.c.k_2 implements j.v.b.l_2 {
    public final CustomDialog dialog;
    public final SplashActivity activity;

    public DismissAndStartAction(CustomDialog customDialog, SplashActivity splashActivity) {
        super(1);
        this.dialog = customDialog;
        this.activity = splashActivity;
    }

    @Override
    public Object invoke(Object view) {
        j.v.c.j_2.e((View) view, "it");
        // Dismiss comes first, so the dialog is gone before the next flow runs.
        this.dialog.dismiss();
        gm1.d2(e1.a, null, null, new CollectDialogCoroutine(this.activity, null), 3, null);
        return n_2.a;
    }
}
