/*
 * A coroutine block that runs with an Exception after an upload fails. It logs the message with an
 * "upload_file:" prefix and passes -1 to the callback. create stores the exception in a new copy
 * that shares the callback, and invoke runs that copy with Unit.
 */
package app.util;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talradex.tuntu.util.LogCat$upLoadFile$2", f = "LogCat.kt", l = {}, m = "invokeSuspend")
public final class UploadFileErrorAction extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
  // Stored as Object by create and cast back to Exception in invokeSuspend.
  public Object exception;
  public final Function1<Integer, Unit> callback;

   public UploadFileErrorAction(Function1<? super Integer, Unit> callback_, Continuation<? super UploadFileErrorAction> continuation) {
    super(2, (Continuation) continuation);
      this.callback = (Function1<Integer, Unit>) callback_;
  }

  @Override
  public final Object invoke(Exception error, Continuation<? super Unit> continuation) {
    return ((UploadFileErrorAction) (Continuation) create(error, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    UploadFileErrorAction action = new UploadFileErrorAction(callback, (Continuation) continuation);
    action.exception = value;
    return (Continuation<Unit>) (Continuation) action;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // getMessage may return null; stringPlus then writes the text "null" after the prefix.
    ExtKt.logE(Intrinsics.stringPlus("upload_file:", ((Exception) this.exception).getMessage()));
    Function1<Integer, Unit> callback = this.callback;
    // The callback must be non-null here. A null callback throws after the log line is written and
    // before -1 is delivered.
    Intrinsics.checkNotNull(callback);
    callback.invoke(new Integer(-1));
    return Unit.INSTANCE;
  }
}
