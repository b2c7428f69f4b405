/*
 * Handles a recharge failure as a Kotlin suspend lambda of two arguments. invoke stores the
 * exception in a fresh instance and runs invokeSuspend once, directly and without suspending, then
 * returns Unit. invokeSuspend builds the text "recharge gold:" followed by the exception message.
 * create prepares an instance the same way but leaves running it to the coroutine machinery.
 */
package app.welfare.charge;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Failure handler that RechargeClickListener passes to launch; it receives the Exception as
 * its first argument.
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.welfare.ChargeGoldActivity$onCreate$3$2", f = "ChargeGoldActivity.kt", l = {}, m = "invokeSuspend")
public final class RechargeErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by invoke or create before invokeSuspend casts it to Exception.
    public Object error;

    @Override
    public Object invoke(Object exception, Object completion) {
        Exception failure = (Exception) exception;
        Continuation continuation = (Continuation) completion;
        // A new instance per call keeps one failure's error separate from another's.
        RechargeErrorCoroutine coroutine = new RechargeErrorCoroutine(continuation);
        coroutine.error = failure;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when result is a failed Result; invoke passes Unit, so this check passes.
        ResultKt.throwOnFailure(result);
        // A null message still gives a text, "recharge gold:null".
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("recharge gold:", ((Exception) error).getMessage()), "msg");
        return Unit.INSTANCE;
    }

    public RechargeErrorCoroutine(Continuation<? super RechargeErrorCoroutine> completion) {
        // Arity 2 matches the Function2 shape of the exception and continuation arguments.
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RechargeErrorCoroutine coroutine = new RechargeErrorCoroutine((Continuation) completion);
        coroutine.error = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
