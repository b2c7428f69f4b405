/*
 * Runs when the user chooses "mark all read". It launches markAllRead on the view model and passes
 * a MarkAllReadCoroutine to handle errors.
 */
package app.message.notification;

import com.talradex.tuntu.ui.message.MessageNotificationActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 全部已读操作
 */
public final class MarkAllReadAction extends Lambda implements Function0 {
    public final MessageNotificationActivity activity;

    public MarkAllReadAction(MessageNotificationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        MessageNotificationActivity messageNotificationActivity = this.activity;
        MessageNotificationViewModel viewModel = messageNotificationActivity.getViewModel();
        // The block captures the view model looked up at invoke time, so each invoke uses the
        // activity's current view model.
        ExtKt.launch(c -> MarkAllReadKt.markAllRead(viewModel, c), new MarkAllReadCoroutine(null));

        return Unit.INSTANCE;
    }
}
