package ui.my;

import android.view.View;

import app.ui.CustomDialog;
import com.talradex.tuntu.ui.login.LoginActivity;

import j.n_2;
import j.v.b.l_2;
import j.v.c.j_2;
import j.v.c.k_2;

/**
 * Click action that requests the login check, then finishes $activity and dismisses $dialog, in
 * that order.
 */
public final class LogoutAndFinishAction extends k_2 implements l_2 {
    public final SetActivity $activity;
    public final CustomDialog $dialog;

    public LogoutAndFinishAction(SetActivity setActivity, CustomDialog customDialog) {
        super(1);
        this.$activity = setActivity;
        this.$dialog = customDialog;
    }

    @Override // j.v.b.l_2
    public Object invoke(Object view) {
        // The clicked view is only checked, not otherwise used.
        j_2.e((View) view, "it");
        LoginActivity.launchLoginCheck();
        this.$activity.finish();
        this.$dialog.dismiss();
        return n_2.a;
    }
}
