/*
 * Handles submit on the service screen. A user whose expired_time is 0 gets a confirm dialog with
 * the speed_err2 text whose action is BuyAuthCallback. Otherwise, if the activity's AddAppAdapter
 * has no checked ids and the VPN is off, a toast asks for at least one app. In every remaining
 * case it asks the view model to fetch user info. Unlike the add-app listener, it launches no
 * save.
 */
package app.addapp;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceSubmitClickListener implements View.OnClickListener {
    public final AddAppServiceActivity activity;

    public ServiceSubmitClickListener(AddAppServiceActivity addAppServiceActivity) {
        this.activity = addAppServiceActivity;
    }

    @Override
    public final void onClick(View view) {
        AddAppServiceActivity addAppServiceActivity = this.activity;
        int i = AddAppServiceActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(addAppServiceActivity, "this$0");
        Long expired_time = User.Companion.getUser().getExpired_time();
        // A null expired_time throws here.
        Intrinsics.checkNotNull(expired_time);
        if (expired_time.longValue() == 0) {
            FragmentManager supportFragmentManager = addAppServiceActivity.getSupportFragmentManager();
            String string = addAppServiceActivity.getResources().getString(R.string.speed_err2);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.speed_err2)");
            ExtKt.showConfirmDialog(supportFragmentManager, string, "确定", new BuyAuthCallback(addAppServiceActivity));
            return;
        }
        // The adapter must have been assigned before any click. If it is null, the click throws
        // UninitializedPropertyAccessException naming "mAdapter".
        AddAppAdapter addAppAdapter = addAppServiceActivity.adapter;
        if (addAppAdapter != null) {
            // An empty checkedIds set passes while SpeederFragment.vpnStarted is true.
            if (addAppAdapter.checkedIds.isEmpty() && !SpeederFragment.vpnStarted) {
                ExtKt.showToast("请至少选择一个应用");
            } else {
                addAppServiceActivity.getViewModel().fetchUserInfo();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }
}
