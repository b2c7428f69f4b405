/*
 * Stops both the pull-to-refresh header and the load-more footer whenever the observed value
 * changes, whatever that value is. Each stop is marked unsuccessful and is delayed by 2000 ms.
 */
package app.message.notification;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.message.MessageNotificationActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 刷新完成观察者
 */
public final class RefreshFinishObserver implements Observer {
    public final MessageNotificationActivity activity;

    public RefreshFinishObserver(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.srl);
        if (refreshLayout != null) {
            // The arguments are delay 2000 ms, success false and noMoreData FALSE, so load-more
            // stays enabled.
            refreshLayout.finishRefresh(2000, false, Boolean.FALSE);  // 延时2秒
        }
        // Looked up again rather than reused, so each call checks for a missing view on its own.
        refreshLayout = (SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.srl);
        if (refreshLayout != null) {
            // The footer also finishes as unsuccessful and without setting no-more-data, so a
            // later load-more can still trigger.
            refreshLayout.finishLoadMore(2000, false, false);  // 延时2秒
        }
    }
}
