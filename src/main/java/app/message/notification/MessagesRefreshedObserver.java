package app.message.notification;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.MessageX;
import com.talradex.tuntu.ui.message.MessageNotificationActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 刷新完成观察者
 */
public final class MessagesRefreshedObserver implements Observer {
    public final MessageNotificationActivity activity;
    
    @Override
    public final void onChanged(Object it) {
        List<MessageX> list = (List<MessageX>) it;
        // Clearing and then adding replaces the contents in place. The adapter shares this list
        // object, so it must be reused, not swapped. An empty or null result leaves the list empty.
        this.activity.messages.clear();
        if (list != null) {
            this.activity.messages.addAll(list);
        }
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.srl);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();// 刷新完成
        }
        // A null adapter skips only the redraw, because the data is already replaced.
        if (this.activity.messageAdapter != null) {
            NotificationAdapter messageAdapter = this.activity.messageAdapter;
            List<MessageX> messages = this.activity.messages;
            messageAdapter.items = messages;
            messageAdapter.notifyDataSetChanged();
        }
    }

    public MessagesRefreshedObserver(MessageNotificationActivity activity) {
        this.activity = activity;
    }
}
