/*
 * Starts loading the next page of notifications when the refresh layout asks for more.
 */
package app.message.notification;

import com.talradex.tuntu.ui.message.MessageNotificationActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talradex.tuntu.util.ExtKt;

/**
 * 加载更多监听器
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final MessageNotificationActivity activity;

    public LoadMoreListener(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
        MessageNotificationViewModel viewModel = this.activity.getViewModel();
        // Hands ExtKt.launch two things: a block that calls loadMoreMessages on the view model,
        // and a LoadMoreMessagesCoroutine bound to that same view model, which posts an
        // exception's message.
        ExtKt.launch(c -> LoadMoreMessagesKt.loadMoreMessages(viewModel, c), new LoadMoreMessagesCoroutine(viewModel, null));
    }
}
