/*
 * Suspend lambda of arity two that receives a failure object, stores it in error and reads its
 * message when its body runs; it has the same structure as PaymentErrorLogger.
 */
package app.evlevan.pay;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.talradex.tuntu.ui.evlevan.EvleVanViewModel$fetchData$2",
   f = "EvleVanViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FetchDataErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
  @Override
  public Object invoke(Object error, Object completion) {
    // Each call builds a fresh instance, so an error is never shared between invocations, and then
    // runs the body at once.
    FetchDataErrorLogger logger = new FetchDataErrorLogger((Continuation)completion);
    logger.error = error;
    logger.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Unlike invoke, create only binds the value and returns the instance without running it.
    FetchDataErrorLogger logger = new FetchDataErrorLogger((Continuation)completion);
    logger.error = value;
    return (Continuation<Unit>)(Continuation)logger;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // throwOnFailure throws only for a failed Result; the Unit.INSTANCE passed from invoke is not
    // one, so the body continues.
    ResultKt.throwOnFailure(result);
    // Only the message is read; nothing else is done with the failure
    Exception exception = (Exception)this.error;
    String message = "  " + String.valueOf(exception.getMessage());
    return Unit.INSTANCE;
  }

  public Object error;

  public FetchDataErrorLogger(Continuation<? super FetchDataErrorLogger> completion) {
    super(2, (Continuation)completion);
  }
}
