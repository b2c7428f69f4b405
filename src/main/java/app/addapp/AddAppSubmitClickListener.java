/*
 * Handles the submit button on the add-app screen. If the current user's expired_time is 0, it
 * shows a confirm dialog with the speed_err2 text whose action is BuyServiceLambda, and stops.
 * Otherwise it requires at least one selected app unless the VPN is already started. It then
 * launches saving of the selection and asks the view model to fetch user info.
 */
package app.addapp;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.addapp.AddAppActivity;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddAppSubmitClickListener implements View.OnClickListener {
    public final AddAppActivity activity;

    public AddAppSubmitClickListener(AddAppActivity addAppActivity) {
        this.activity = addAppActivity;
    }

    @Override
    public final void onClick(View view) {
        AddAppActivity addAppActivity = this.activity;
        int i = AddAppActivity.INITIAL_SELECTION;
        Intrinsics.checkNotNullParameter(addAppActivity, "this$0");
        Long expired_time = User.Companion.getUser().getExpired_time();
        // A null expired_time fails here with an exception before any dialog or save.
        Intrinsics.checkNotNull(expired_time);
        if (expired_time.longValue() == 0) {
            FragmentManager supportFragmentManager = addAppActivity.getSupportFragmentManager();
            String string = addAppActivity.getResources().getString(R.string.speed_err2);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.speed_err2)");
            ExtKt.showConfirmDialog(supportFragmentManager, string, "确定", new BuyServiceLambda(addAppActivity));
            return;
        }
        // An empty selection is accepted while SpeederFragment.vpnStarted is true; only an empty
        // selection with the VPN off shows the toast.
        if (addAppActivity.getAdapter().selectedIds.isEmpty() && !SpeederFragment.vpnStarted) {
            ExtKt.showToast("请至少选择一个应用");
        } else {
            // The save coroutine is not awaited; fetchUserInfo is requested right after launching
            // it.
            ExtKt.launch(c -> SaveSelectedAppsSuspendLambdaKt.saveSelectedApps(addAppActivity, c));
            addAppActivity.getViewModel().fetchUserInfo();
        }
    }
}
