/*
 * Consumes every long press on a message, so no further long-press handling runs.
 */
package app.message.notification;

import android.view.View;

/**
 * 长按消息监听器 - 消费长按事件
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
    /**
     * Stateless, so one shared instance serves all views.
     */
    public static final MessageLongClickListener instance = new MessageLongClickListener();

    @Override
    public final boolean onLongClick(View it) {
        return true;
    }
}
