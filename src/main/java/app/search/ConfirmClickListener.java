/*
 * Handles confirm on the search-service screen in three cases. An expired_time of 0 shows a
 * confirm dialog with the speed_err2 text, and its answer goes to BuyAuthTimeHandler. An empty
 * selectedSet while SpeederFragment.vpnStarted is false shows a toast. In every other case the
 * view model's submit is called.
 */
package app.search;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Long expiredTime = User.Companion.getUser().getExpired_time();
        // Throws if the user has no expired_time, so the zero check below never sees null.
        Intrinsics.checkNotNull(expiredTime);
        if (expiredTime.longValue() == 0L) {
            FragmentManager manager = activity.getSupportFragmentManager();
            String message = activity.getResources().getString(R.string.speed_err2);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.speed_err2)");
            // The message comes from resources, while the button label is passed as a literal.
            ExtKt.showConfirmDialog(manager, message, "确定", new BuyAuthTimeHandler(activity));
        } else {
            // If selectedSet was never assigned, the helper throws before any selection check.
            Set<Integer> selectedSet = activity.selectedSet;
            if (selectedSet == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedSet");
                throw null;
            }

            // For example, with an empty selection and vpnStarted true, this check is false and
            // submit still runs. An empty selection is refused only while vpnStarted is false.
            if (selectedSet.isEmpty() && !SpeederFragment.vpnStarted) {
                ExtKt.showToast("请至少选择一个应用");
            } else {
                activity.getViewModel().submit();
            }
        }
    }

    public ConfirmClickListener(SearchServiceActivity activity) {
        this.activity = activity;
    }
}
