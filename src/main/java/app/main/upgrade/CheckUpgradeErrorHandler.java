/*
 * Handles a failed upgrade check as a two-argument suspend lambda. invoke and create each build a
 * new instance on the given continuation and store the failure in error, and invokeSuspend reads
 * that error back. It never suspends, so invoke returns Unit as soon as invokeSuspend finishes.
 */
package app.main.upgrade;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 检查升级失败时的处理[CheckUpgradeErrorHandler]
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.main.MainViewModel$checkUpgrade$2", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckUpgradeErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public Object invoke(Object error, Object continuation) {
        // A value that is not an Exception fails this cast with ClassCastException before any
        // handler is built.
        Exception exception = (Exception) error;
        Continuation completion = (Continuation) continuation;
        CheckUpgradeErrorHandler handler = new CheckUpgradeErrorHandler(completion);
        handler.error = exception;
        Unit unit = Unit.INSTANCE;
        // Unit is passed as the prior result, so throwOnFailure in invokeSuspend finds no failure
        // to rethrow.
        handler.invokeSuspend(unit);
        return unit;
    }

    public Object error;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if result holds a failure; the Unit passed by invoke returns normally.
        ResultKt.throwOnFailure(result);
        Object exception = this.error;
        String it = ((Exception) exception).getMessage();
        // Concatenation never yields null: message "timeout" gives "checkUpgrade timeout", and a
        // null message gives "checkUpgrade null", so this check passes.
        Intrinsics.checkNotNullParameter("checkUpgrade " + it, "msg");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CheckUpgradeErrorHandler handler = new CheckUpgradeErrorHandler((Continuation) completion);
        // The value is stored without a cast; invokeSuspend casts it to Exception later.
        handler.error = value;
        return (Continuation<Unit>) (Continuation) handler;
    }

    public CheckUpgradeErrorHandler(Continuation<? super CheckUpgradeErrorHandler> completion) {
        super(2, (Continuation) completion);
    }
}
