/*
 * Shows a confirmation dialog from SetActivity when clicked. It sets AutoSize's screen density for
 * a 720 design width and inflates the dialog layout. The layout is wrapped in a cancelable
 * CustomDialog with three views bound to close, log out and finish, or dismiss. The dialog is then
 * shown through the activity's fragment manager.
 */
package ui.my;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.ui.my.SetActivity;

import app.ui.CustomDialog;
import kotlin.jvm.internal.Intrinsics;
import me.jessyan.autosize.AutoSizeCompat;

public final class SetActivityDialogClick implements View.OnClickListener {
    public final SetActivity activity;

    public SetActivityDialogClick(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        SetActivity activity2 = this.activity;
        int i = SetActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // Runs before inflation so the layout is built with the adjusted density; true makes the
        // conversion follow screen width.
        AutoSizeCompat.autoConvertDensity(activity2.getResources(), 720.0f, true);
        LayoutInflater from = LayoutInflater.from(activity2);
        // Inflated with no parent, so the root view gets no layout params from a parent here.
        View inflate = from.inflate(2131492989, null);
        CustomDialog customDialog = new CustomDialog();
        Intrinsics.checkNotNullExpressionValue(inflate, "mView");
        customDialog.setCustomView(inflate);
        customDialog.setStyle(DialogFragment.STYLE_NORMAL, 2131886482);
        customDialog.cancelable = true;
        // Each action is tied to a view id inside the custom view, and all three are bound before
        // the dialog is shown.
        customDialog.setViewOnclick(2131296815, new SetActivityCloseDialogAction(customDialog));
        customDialog.setViewOnclick(2131296412, new LogoutAndFinishAction(activity2, customDialog));
        customDialog.setViewOnclick(2131296411, new DismissDialogAction(customDialog));
        FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        customDialog.show(supportFragmentManager);
    }
}
