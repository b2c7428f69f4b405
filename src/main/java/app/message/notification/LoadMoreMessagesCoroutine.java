package app.message.notification;

import g.g.b.a.e.a.gm1;

/**
 * 加载更多消息失败时的处理
 */
@j.s.k.a.e(
    c = "com.talradex.tuntu.ui.message.MessageNotificationViewModel$loadMoreMessages$2",
    f = "MessageNotificationViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class LoadMoreMessagesCoroutine extends j.s.k.a.i_2 implements j.v.b.p_2 {
    public Object error;
    public final MessageNotificationViewModel viewModel;

    public LoadMoreMessagesCoroutine(MessageNotificationViewModel viewModel, j.s.d<? super LoadMoreMessagesCoroutine> completion) {
        super(2, (j.s.d) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final j.s.d<j.n_2> create(Object value, j.s.d<?> completion) {
        // Each call gets a fresh instance holding the same view model, and the passed value is
        // kept as the error.
        LoadMoreMessagesCoroutine coroutine = new LoadMoreMessagesCoroutine(viewModel, (j.s.d) completion);
        coroutine.error = value;
        return (j.s.d<j.n_2>) (j.s.d) coroutine;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The body runs at once on a new instance, so no state carries over between calls.
        return ((LoadMoreMessagesCoroutine) this.create(p1, (j.s.d) p2)).invokeSuspend(j.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j.s.j.a suspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(result);
        // The value must be an Exception or the cast fails. Its message, possibly null, is posted,
        // which also works off the main thread.
        Exception it = (Exception) this.error;
        String msg = "MessageNotification loadMoreMessages() error:" + it.getMessage();

        // 将错误信息发布给界面
        viewModel.errorMessage.postValue(it.getMessage());
        return j.n_2.a;
    }
}
