/*
 * Error path for the bind-devices coroutine. The launcher calls invoke with the exception, create
 * stores it in a new handler, and invokeSuspend writes its message to the error log. Unlike the
 * add-apps error handler, it posts nothing to any LiveData.
 */
package app.search;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: bindDevices 失败时的处理
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.searchservice.SearchServiceViewModel$bindDevices$2", f = "SearchServiceViewModel.kt", l = {}, m = "invokeSuspend")
public final class BindDevicesErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the exception given to create; invokeSuspend casts it to Exception.
    public Object error;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A new instance for each failure, carrying only that failure's exception.
        BindDevicesErrorHandler handler = new BindDevicesErrorHandler((Continuation) completion);
        handler.error = obj;
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override
    public Object invoke(Object exception, Object completion) {
        return ((BindDevicesErrorHandler) (Continuation) create((Exception) exception, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the resumed value is a failure; invoke resumes with Unit.
        ResultKt.throwOnFailure(obj);
        Exception exception = (Exception) this.error;
        // The message is only logged; the method then returns normally.
        ExtKt.logE(Intrinsics.stringPlus("Speeder bindDevices ", exception.getMessage()));
        return Unit.INSTANCE;
    }

    // Arity 2 matches Function2: the exception and the completion.
    public BindDevicesErrorHandler(Continuation<? super BindDevicesErrorHandler> completion) {
        super(2, (Continuation) completion);
    }
}
