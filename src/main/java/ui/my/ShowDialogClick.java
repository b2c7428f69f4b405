/*
 * Click listener on MyActivity that shows a CustomDialog whose three bound views close it, log
 * out, or cancel.
 */
package ui.my;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.ui.my.MyActivity;

import app.ui.CustomDialog;

import me.jessyan.autosize.AutoSizeCompat;

public final class ShowDialogClick implements View.OnClickListener {
    public final MyActivity activity;

    @Override
    public final void onClick(View view) {
        // Density is adapted to a 720 base width before inflating, so the dialog layout is sized
        // against that width.
        AutoSizeCompat.autoConvertDensity(activity.getResources(), 720.0F, true);
        // Inflated without a parent, so the root's layout params are not applied until
        // CustomDialog places the view.
        View contentView = LayoutInflater.from(activity).inflate(2131492989, null);
        CustomDialog dialog = new CustomDialog();
        dialog.setCustomView(contentView);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, 2131886482);
        dialog.cancelable = true;
        // The handlers are bound before show(). The close and cancel actions only dismiss; the
        // logout action also finishes MyActivity and starts the login check.
        dialog.setViewOnclick(2131296815, new MyActivityCloseDialogAction(dialog));
        dialog.setViewOnclick(2131296412, new LogoutDialogAction(dialog));
        dialog.setViewOnclick(2131296411, new CancelDialogAction(dialog));
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        dialog.show(supportFragmentManager);
    }

    public ShowDialogClick(MyActivity myActivity) {
        this.activity = myActivity;
    }
}
