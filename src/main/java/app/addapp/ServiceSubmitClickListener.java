package app.addapp;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import g.g.b.a.e.a.gm1;

import j.v.c.j_2;

/**
 * Submit handler on the service screen.
 */
public final class ServiceSubmitClickListener implements View.OnClickListener {
    public final AddAppServiceActivity activity;

    public ServiceSubmitClickListener(AddAppServiceActivity addAppServiceActivity) {
        this.activity = addAppServiceActivity;
    }

    @Override
    public final void onClick(View view) {
        AddAppServiceActivity addAppServiceActivity = this.activity;
        int i = AddAppServiceActivity.INITIAL_STATE;
        j_2.e(addAppServiceActivity, "this$0");
        Long expired_time = User.Companion.getUser().getExpired_time();
        j_2.c(expired_time);
        // An expired_time of 0 shows the purchase dialog and stops.
        if (expired_time.longValue() == 0) {
            FragmentManager supportFragmentManager = addAppServiceActivity.getSupportFragmentManager();
            String string = addAppServiceActivity.getResources().getString(R.string.speed_err2);
            j_2.d(string, "resources.getString(R.string.speed_err2)");
            gm1.O2(supportFragmentManager, string, "确定", null, 0, new BuyAuthCallback(addAppServiceActivity), 24);
            return;
        }
        // The adapter must be set before any click; otherwise this handler never returns normally.
        AddAppAdapter addAppAdapter = addAppServiceActivity.adapter;
        if (addAppAdapter != null) {
            // Uses checkedIds, not selectedIds. An empty selection passes only while vpnStarted is
            // true.
            if (addAppAdapter.checkedIds.isEmpty() && !SpeederFragment.vpnStarted) {
                gm1.N2("请至少选择一个应用");
            } else {
                // No save is launched here, unlike AddAppSubmitClickListener.
                addAppServiceActivity.getViewModel().fetchUserInfo();
            }
        } else {
            j_2.m("mAdapter");
            throw null;
        }
    }
}
