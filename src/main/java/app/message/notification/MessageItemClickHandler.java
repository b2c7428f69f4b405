package app.message.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.talradex.tuntu.ui.message.MessageDetailActivity;
import com.talradex.tuntu.ui.message.MessageNotificationActivity;

import g.g.b.a.e.a.gm1;

/**
 * 消息项点击处理
 */
public final class MessageItemClickHandler extends j.v.c.k_2 implements j.v.b.l_2 {
    public final MessageNotificationActivity activity;

    public MessageItemClickHandler(MessageNotificationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be an Integer index into activity.messages. An out-of-range index
        // throws from get.
        int position = ((Number) p1).intValue();

        // Type 1 opens the detail screen whatever its URL, since this check comes first.
        if (this.activity.messages.get(position).getType() == 1) {
            Activity hostActivity = (Activity) this.activity;
            Activity activity2 = (Activity) this.activity;
            Intent intent = new Intent(activity2, MessageDetailActivity.class);
            MessageNotificationActivity notificationActivity = this.activity;
            // The detail screen reads the message id and title under the keys "id" and "title".
            intent.putExtra("id", notificationActivity.messages.get(position).getId());
            intent.putExtra("title", notificationActivity.messages.get(position).getMessage().getTitle());
            hostActivity.startActivity(intent);
            this.activity.selectedPosition = position;
        } else if (this.activity.messages.get(position).getType() == 2 && URLUtil.isValidUrl(this.activity.messages.get(position).getMessage().getUrl())) {
            MessageNotificationViewModel viewModel = (MessageNotificationViewModel) this.activity.getViewModel();
            String id = this.activity.messages.get(position).getId();
            gm1.c2(new ReadMessageRequest(id, null), new ReadMessageCoroutine(null), null, 4);
            Activity hostActivity = (Activity) this.activity;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.activity.messages.get(position).getMessage().getUrl()));
            hostActivity.startActivity(intent);
            this.activity.selectedPosition = position;
        } else if (!URLUtil.isValidUrl(this.activity.messages.get(position).getMessage().getUrl())) {
            gm1.N2("链接错误");
        } else {
            // A valid URL with a type other than 1 or 2 only records the selection.
            this.activity.selectedPosition = position;
        }

        return j.n_2.a;
    }
}
