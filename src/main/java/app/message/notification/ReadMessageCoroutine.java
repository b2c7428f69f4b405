/*
 * Error handler for marking one message read. invoke makes a new instance through create, which
 * stores the error, and then runs invokeSuspend on it. That run reads the exception's message into
 * a local string and returns Unit, with no post to any view model or screen.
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
 * 阅读消息失败时的处理
 */
@DebugMetadata(
    c = "com.talradex.tuntu.ui.message.MessageNotificationViewModel$readMessage$2",
    f = "MessageNotificationViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ReadMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled only by create; invokeSuspend casts it to Exception, so it must not be null or of
    // another type.
    public Object error;
    public ReadMessageCoroutine(Continuation<? super ReadMessageCoroutine> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Nothing besides the completion is captured, so this handler cannot reach the screen.
        ReadMessageCoroutine coroutine = new ReadMessageCoroutine((Continuation) completion);
        coroutine.error = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The prototype given to ExtKt.launch is never run directly; each call runs a new
        // instance.
        return ((ReadMessageCoroutine) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A no-op for the Unit that invoke passes in.
        ResultKt.throwOnFailure(result);
        Exception it = (Exception) this.error;
        String msg = "MessageNotification readMessage() error:" + it.getMessage();

        // Completes without suspending, so the coroutine ends right after one call.
        return Unit.INSTANCE;
    }
}
