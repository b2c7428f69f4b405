package app.message.notification;

import com.talradex.tuntu.ui.message.MessageNotificationActivity;

import g.g.b.a.e.a.gm1;

/**
 * 全部已读操作
 */
public final class MarkAllReadAction extends j.v.c.k_2 implements j.v.b.a {
    public final MessageNotificationActivity activity;

    public MarkAllReadAction(MessageNotificationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        MessageNotificationActivity messageNotificationActivity = this.activity;
        MessageNotificationViewModel viewModel = (MessageNotificationViewModel) messageNotificationActivity.getViewModel();
        // Launches the request together with its failure handler and returns without waiting for
        // either.
        gm1.c2(new MarkAllReadRequest(viewModel, null), new MarkAllReadCoroutine(null), null, 4);

        return j.n_2.a;
    }
}
