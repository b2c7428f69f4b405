/*
 * Handles a page from load-more. It stops the footer spinner, marking no more data when the page
 * is empty. It then appends the page to the activity's message list and redraws the adapter. The
 * activity's list is the one growing store, and the adapter is pointed back at it on each page.
 */
package app.message.notification;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.MessageX;
import com.talradex.tuntu.ui.message.MessageNotificationActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 加载更多完成观察者
 */
public final class MessagesLoadedObserver implements Observer {
    public final MessageNotificationActivity activity;
    
    @Override
    public final void onChanged(Object it) {
        // The value is a List of MessageX, or null when the page had no data. An empty or null page
        // appends nothing and only signals the layout.
        List<MessageX> list = (List<MessageX>) it;
        if (list == null || list.isEmpty()) {
            // The cached view lookup can return null, for example before the layout is set up;
            // then the layout is simply not signalled.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.srl);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();// 没有更多数据
            }
        } else {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.srl);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();// 加载完成
            }
            // Appending keeps earlier pages, so a 20-item list plus a 10-item page gives 30 rows.
            this.activity.messages.addAll(list);
            // With no adapter yet, the messages are still appended to the activity's list.
            if (this.activity.messageAdapter != null) {
                NotificationAdapter messageAdapter = this.activity.messageAdapter;
                List<MessageX> messages = this.activity.messages;
                // The adapter receives the activity's own list rather than a copy, and
                // notifyDataSetChanged redraws all rows instead of only the new ones.
                messageAdapter.items = messages;
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    public MessagesLoadedObserver(MessageNotificationActivity activity) {
        this.activity = activity;
    }
}
