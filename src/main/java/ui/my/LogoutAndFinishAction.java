/*
 * Click callback on SetActivity's dialog. It calls LoginActivity.launchLoginCheck, finishes the
 * activity, then dismisses the dialog, in that order, and returns Unit.
 */
package ui.my;

import com.talradex.tuntu.ui.my.SetActivity;

import android.view.View;

import app.ui.CustomDialog;
import com.talradex.tuntu.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutAndFinishAction extends Lambda implements Function1 {
    public final SetActivity $activity;
    public final CustomDialog $dialog;

    /**
     * Both references are fixed at construction, so every invoke acts on these exact activity and
     * dialog instances.
     */
    public LogoutAndFinishAction(SetActivity setActivity, CustomDialog customDialog) {
        super(1);
        this.$activity = setActivity;
        this.$dialog = customDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        // The clicked View is only null-checked and is not otherwise used.
        Intrinsics.checkNotNullParameter((View) view, "it");
        LoginActivity.launchLoginCheck();
        this.$activity.finish();
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
