/*
 * One shared instance returns true from onLongClick, so Android treats each long press on a view
 * it is set on as handled.
 */
package g.h.a.k.lottery;

import android.view.View;

import com.talradex.tuntu.ui.lottery.LotteryActivity;

/**
 * 抽奖页长按监听，只消费事件不做处理[EmptyLongClickListener]
 *
 */
public final class EmptyLongClickListener implements View.OnLongClickListener {
    public static final EmptyLongClickListener INSTANCE = new EmptyLongClickListener();
    @Override
    public final boolean onLongClick(View view) {
        int NO_RESULT = LotteryActivity.NO_RESULT;
        return true;
    }
}
