package app.addapp;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.addapp.AddAppActivity;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import g.g.b.a.e.a.gm1;

import j.v.c.j_2;

/**
 * Submit handler on the add-app screen.
 */
public final class AddAppSubmitClickListener implements View.OnClickListener {
    public final AddAppActivity activity;

    public AddAppSubmitClickListener(AddAppActivity addAppActivity) {
        this.activity = addAppActivity;
    }

    @Override
    public final void onClick(View view) {
        AddAppActivity addAppActivity = this.activity;
        int i = AddAppActivity.INITIAL_SELECTION;
        j_2.e(addAppActivity, "this$0");
        Long expired_time = User.Companion.getUser().getExpired_time();
        j_2.c(expired_time);
        // An expired_time of 0 shows the purchase dialog and stops; nothing is saved.
        if (expired_time.longValue() == 0) {
            FragmentManager supportFragmentManager = addAppActivity.getSupportFragmentManager();
            String string = addAppActivity.getResources().getString(R.string.speed_err2);
            j_2.d(string, "resources.getString(R.string.speed_err2)");
            gm1.O2(supportFragmentManager, string, "确定", null, 0, new BuyServiceLambda(addAppActivity), 24);
            return;
        }
        // The save is launched before the empty check, so it runs even when the warning is shown.
        gm1.c2(new SaveSelectedAppsSuspendLambda(addAppActivity, null), null, null, 6);
        // An empty selection is allowed only while SpeederFragment.vpnStarted is true.
        if (addAppActivity.getAdapter().selectedIds.isEmpty() && !SpeederFragment.vpnStarted) {
            gm1.N2("请至少选择一个应用");
        } else {
            addAppActivity.getViewModel().fetchUserInfo();
        }
    }
}
