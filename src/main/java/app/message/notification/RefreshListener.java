package app.message.notification;

import com.talradex.tuntu.ui.message.MessageNotificationActivity;

/**
 * 刷新监听器
 */
public final class RefreshListener implements g.m.a.b.b.c.f_2 {
    public final MessageNotificationActivity activity;

    public RefreshListener(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the layout argument. Every trigger calls refreshMessages2, and the view model must
     * be a MessageNotificationViewModel or the cast throws.
     */
    @Override
    public final void a(g.m.a.b.b.a.f_2 it) {
        ((MessageNotificationViewModel) this.activity.getViewModel()).refreshMessages2();
    }
}
