/*
 * Error handler for loading more notifications. Each call to invoke takes an error object and a
 * completion. create builds a fresh instance that stores the error, and invokeSuspend runs on it
 * at once. That run posts the exception's message to the view model's errorMessage. It never
 * suspends, so a single call finishes the work.
 */
package app.message.notification;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * 加载更多消息失败时的处理
 */
@DebugMetadata(
    c = "com.talradex.tuntu.ui.message.MessageNotificationViewModel$loadMoreMessages$2",
    f = "MessageNotificationViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class LoadMoreMessagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create, and read in invokeSuspend as an Exception, so any other type throws
    // ClassCastException there, and null throws on getMessage.
    public Object error;
    public final MessageNotificationViewModel viewModel;

    public LoadMoreMessagesCoroutine(MessageNotificationViewModel viewModel, Continuation<? super LoadMoreMessagesCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per call keeps the prototype passed to ExtKt.launch untouched: its error
        // stays null.
        LoadMoreMessagesCoroutine coroutine = new LoadMoreMessagesCoroutine(viewModel, (Continuation) completion);
        coroutine.error = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Passing Unit as the result means throwOnFailure never throws here, and the body always
        // runs.
        return ((LoadMoreMessagesCoroutine) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the stored exception only if the result is a failure value.
        ResultKt.throwOnFailure(result);
        Exception it = (Exception) this.error;
        String msg = "MessageNotification loadMoreMessages() error:" + it.getMessage();

        // 将错误信息发布给界面
        viewModel.errorMessage.postValue(it.getMessage());
        // postValue delivers on the main thread, so this may run on any thread.
        return Unit.INSTANCE;
    }
}
