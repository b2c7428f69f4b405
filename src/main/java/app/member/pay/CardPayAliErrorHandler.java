/*
 * Handles an Alipay payment failure as a two-argument suspend lambda. invoke and create each build
 * a new instance on the given continuation with the failure stored in error, which invokeSuspend
 * reads and checks. It never suspends, so invoke returns Unit once invokeSuspend ends.
 */
package app.member.pay;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 支付宝支付失败时的处理[CardPayAliErrorHandler]
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.member.MemberFragment$initListener$3$4", f = "MemberFragment.kt", l = {}, m = "invokeSuspend")
public final class CardPayAliErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public Object invoke(Object e, Object continuation) {
        // A value that is not an Exception fails this cast with ClassCastException.
        Exception exception = (Exception) e;
        Continuation completion = (Continuation) continuation;
        CardPayAliErrorHandler handler = new CardPayAliErrorHandler(completion);
        handler.error = exception;
        Unit unit = Unit.INSTANCE;
        // Unit serves as the prior result, so throwOnFailure in invokeSuspend has nothing to
        // rethrow.
        handler.invokeSuspend(unit);
        return unit;
    }

    public Object error;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when result holds a failure.
        ResultKt.throwOnFailure(result);
        Object exception = this.error;
        // String.valueOf turns a null message into the text "null", so the check on msg always
        // passes.
        String message = String.valueOf(((Exception)exception).getMessage());
        Intrinsics.checkNotNullParameter(message, "msg");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CardPayAliErrorHandler handler = new CardPayAliErrorHandler((Continuation) completion);
        // Stored without a cast; invokeSuspend casts it to Exception.
        handler.error = value;
        return (Continuation<Unit>) (Continuation) handler;
    }

    public CardPayAliErrorHandler(Continuation<? super CardPayAliErrorHandler> completion) {
        super(2, (Continuation) completion);
    }
}
