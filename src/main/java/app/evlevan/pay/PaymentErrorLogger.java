/*
 * Suspend lambda of arity two, passed as the extra argument when the WeChat flow is launched. It
 * stores the failure in error and reads its message when its body runs.
 */
package app.evlevan.pay;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.talradex.tuntu.ui.evlevan.EvleVanActivity$initListener$2$1$2$3",
   f = "EvleVanActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PaymentErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
  @Override
  public Object invoke(Object error, Object completion) {
    // A fresh instance per call keeps each failure apart from the instance that
    // ConfirmPaymentLambda built with a null continuation.
    PaymentErrorLogger logger = new PaymentErrorLogger((Continuation)completion);
    logger.error = error;
    logger.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Binds the value but, unlike invoke, does not run the body.
    PaymentErrorLogger logger = new PaymentErrorLogger((Continuation)completion);
    logger.error = value;
    return (Continuation<Unit>)(Continuation)logger;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Unit.INSTANCE from invoke is not a failed Result, so this does not throw on that path.
    ResultKt.throwOnFailure(result);
    // Only the message is read; nothing else is done with the failure
    Exception exception = (Exception)this.error;
    String message = String.valueOf(exception.getMessage());
    return Unit.INSTANCE;
  }

  public Object error;

  public PaymentErrorLogger(Continuation<? super PaymentErrorLogger> completion) {
    super(2, (Continuation)completion);
  }
}
