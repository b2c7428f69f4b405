package app.message.notification;

import com.talradex.tuntu.ui.message.MessageNotificationActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 刷新监听器
 */
public final class RefreshListener implements OnRefreshListener {
    public final MessageNotificationActivity activity;

    public RefreshListener(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the layout argument. Every trigger calls refreshMessages, and the view model must
     * be a MessageNotificationViewModel or the cast throws.
     */
    @Override
    public final void onRefresh(RefreshLayout it) {
        this.activity.getViewModel().refreshMessages();
    }
}
