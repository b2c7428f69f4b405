package app.search;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import g.g.b.a.e.a.gm1;

import java.util.Set;

/**
 * @Description: 确认按钮点击监听：时长为 0 时提示购买，否则至少选择一个应用后提交
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final SearchServiceActivity activity;

    @Override
    public final void onClick(View it) {
        SearchServiceActivity activity = this.activity;
        int flag = SearchServiceActivity.DEFAULT_FLAG;
        j.v.c.j_2.e(activity, "this$0");
        // expiredTime is unboxed below, so it must not be null. A value of 0 leads to the purchase
        // prompt.
        Long expiredTime = User.Companion.getUser().getExpired_time();
        j.v.c.j_2.c(expiredTime);
        if (expiredTime.longValue() == 0L) {
            FragmentManager manager = activity.getSupportFragmentManager();
            String message = activity.getResources().getString(R.string.speed_err2);
            j.v.c.j_2.d(message, "resources.getString(R.string.speed_err2)");
            // BuyAuthTimeHandler opens the purchase page only for a non-zero result.
            gm1.O2(manager, message, "确定", null, 0, new BuyAuthTimeHandler(activity), 24);
        } else {
            Set<Integer> selectedSet = activity.selectedSet;
            // selectedSet must be set before any click; a null set never reaches submit.
            if (selectedSet == null) {
                j.v.c.j_2.m("selectedSet");
                throw null;
            }

            // An empty selection may still submit while the VPN is already started.
            if (selectedSet.isEmpty() && !SpeederFragment.vpnStarted) {
                gm1.N2("请至少选择一个应用");
            } else {
                activity.getViewModel().submit();
            }
        }
    }

    public ConfirmClickListener(SearchServiceActivity activity) {
        this.activity = activity;
    }
}
