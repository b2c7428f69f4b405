/*
 * Decides what a tap on a notification does, based on the tapped message's type and URL. Type 1
 * opens the detail screen with the message id and title. Type 2 with a valid URL first launches
 * readMessage and then opens the URL in a viewer. Other cases show a toast or only record the
 * position.
 */
package app.message.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.talradex.tuntu.ui.message.MessageDetailActivity;
import com.talradex.tuntu.ui.message.MessageNotificationActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 消息项点击处理
 */
public final class MessageItemClickHandler extends Lambda implements Function1 {
    public final MessageNotificationActivity activity;

    public MessageItemClickHandler(MessageNotificationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        // The adapter's click listener passes the row position boxed as an Integer.
        int position = ((Number) p1).intValue();

        // Type 1 does not check the URL, so a detail message opens even with a bad or missing
        // link.
        if (this.activity.messages.get(position).getType() == 1) {
            Activity hostActivity = (Activity) this.activity;
            Activity activity2 = (Activity) this.activity;
            Intent intent = new Intent(activity2, MessageDetailActivity.class);
            MessageNotificationActivity notificationActivity = this.activity;
            // The detail screen gets the id and title as extras named "id" and "title".
            intent.putExtra("id", notificationActivity.messages.get(position).getId());
            intent.putExtra("title", notificationActivity.messages.get(position).getMessage().getTitle());
            hostActivity.startActivity(intent);
            // The tapped position is recorded only after the activity is started.
            this.activity.selectedPosition = position;
        } else if (this.activity.messages.get(position).getType() == 2 && URLUtil.isValidUrl(this.activity.messages.get(position).getMessage().getUrl())) {
            MessageNotificationViewModel viewModel = this.activity.getViewModel();
            String id = this.activity.messages.get(position).getId();
            // The id is read before the block, so the launched call captures this exact message's
            // id.
            ExtKt.launch(c -> ReadMessageActionKt.readMessage(id, c), new ReadMessageCoroutine(null));
            Activity hostActivity = (Activity) this.activity;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.activity.messages.get(position).getMessage().getUrl()));
            hostActivity.startActivity(intent);
            this.activity.selectedPosition = position;
        } else if (!URLUtil.isValidUrl(this.activity.messages.get(position).getMessage().getUrl())) {
            ExtKt.showToast("链接错误");
        } else {
            this.activity.selectedPosition = position;
        }

        return Unit.INSTANCE;
    }
}
