package app.message.notification;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.message.MessageNotificationActivity;

/**
 * 数据重新加载观察者
 */
public final class ReloadObserver implements Observer {
    public final MessageNotificationActivity activity;

    public ReloadObserver(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    /**
     * The emitted value is ignored, null included, and any emission triggers refreshMessages.
     */
    @Override
    public final void onChanged(Object it) {
        this.activity.getViewModel().refreshMessages();
    }
}
