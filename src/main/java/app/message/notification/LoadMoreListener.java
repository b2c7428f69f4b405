package app.message.notification;

import com.talradex.tuntu.ui.message.MessageNotificationActivity;

import g.g.b.a.e.a.gm1;

/**
 * 加载更多监听器
 */
public final class LoadMoreListener implements g.m.a.b.b.c.e {
    public final MessageNotificationActivity activity;

    public LoadMoreListener(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g.m.a.b.b.a.f_2 it) {
        MessageNotificationViewModel viewModel = (MessageNotificationViewModel) this.activity.getViewModel();
        // The request and its failure handler are bound to the same view model, and both start
        // with no completion.
        gm1.c2(new LoadMoreMessagesRequest(viewModel, null), new LoadMoreMessagesCoroutine(viewModel, null), null, 4);
    }
}
