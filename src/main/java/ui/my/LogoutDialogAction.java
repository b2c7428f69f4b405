/*
 * Dialog callback for the logout view: it finishes MyActivity, starts the login check and then
 * dismisses its dialog.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.my.MyActivity;

import app.ui.CustomDialog;
import app.util.ActivityStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogoutDialogAction
extends Lambda
implements Function1 {
    public final CustomDialog dialog;

    public LogoutDialogAction(CustomDialog customDialog) {
        super(1);
        this.dialog = customDialog;
    }

    public final void invoke(View view) {
        // MyActivity is closed through the shared ActivityStack before
        // LoginActivity.launchLoginCheck runs.
        ActivityStack.getInstance().finishActivity(MyActivity.class);
        LoginActivity.launchLoginCheck();
        this.dialog.dismiss();
    }

    @Override
    public Object invoke(Object object) {
        this.invoke((View)object);
        return Unit.INSTANCE;
    }
}
