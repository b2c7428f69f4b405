/*
 * Logs the message of an exception raised in a coroutine. EditInfoInterestClickListener hands a
 * new instance with a null continuation to ExtKt.launch for its interest load. invoke wraps the
 * exception in a fresh handler and runs its body immediately, and that body never suspends.
 */
package ui.my;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.EditInfoActivity$onCreate$5$3", f = "EditInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class EditInfoOnCreateErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set to the exception by create or by invoke. invokeSuspend reads it back as an Exception.
    public Object L$0;

    public EditInfoOnCreateErrorHandler(Continuation<? super EditInfoOnCreateErrorHandler> continuation) {
        // The 2 is the arity of invoke: the exception plus the continuation.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        EditInfoOnCreateErrorHandler editInfoOnCreateErrorHandler = new EditInfoOnCreateErrorHandler((Continuation) completion);
        editInfoOnCreateErrorHandler.L$0 = value;
        return (Continuation<Unit>) (Continuation) editInfoOnCreateErrorHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object value, Object completion) {
        Exception exception = (Exception) value;
        Continuation continuation = (Continuation) completion;
        // A new instance per call keeps each failure's L$0 separate from the object that was
        // handed to launch.
        EditInfoOnCreateErrorHandler editInfoOnCreateErrorHandler = new EditInfoOnCreateErrorHandler(continuation);
        editInfoOnCreateErrorHandler.L$0 = exception;
        Unit unit = Unit.INSTANCE;
        editInfoOnCreateErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Continues only when result is not a failure. invoke always supplies Unit, so from invoke
        // this step passes through.
        ResultKt.throwOnFailure(result);
        // A null message is logged as the text "null", because String.valueOf is applied first.
        ExtKt.logE(String.valueOf(((Exception) this.L$0).getMessage()));
        return Unit.INSTANCE;
    }
}
