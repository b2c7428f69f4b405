/*
 * Handles a failure from EditInfoActivity's data load as a Kotlin suspend lambda that takes the
 * exception. create and invoke each build a fresh instance on the given continuation and store the
 * exception in error. invoke then runs invokeSuspend at once with Unit and returns Unit without
 * suspending. invokeSuspend turns the exception's message into a string and finishes.
 */
package ui.my;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.EditInfoActivity$initData$2", f = "EditInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class EditInfoInitErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create or invoke before invokeSuspend runs, which casts it to Exception; another type
    // fails with ClassCastException and null fails at getMessage.
    public Object error;

    public EditInfoInitErrorCoroutine(Continuation<? super EditInfoInitErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object error2, Continuation<?> continuation) {
        EditInfoInitErrorCoroutine editInfoInitErrorCoroutine = new EditInfoInitErrorCoroutine((Continuation) continuation);
        editInfoInitErrorCoroutine.error = error2;
        return (Continuation<Unit>) (Continuation) editInfoInitErrorCoroutine;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        Exception exception = (Exception) obj;
        Continuation completion = (Continuation) continuation;
        EditInfoInitErrorCoroutine editInfoInitErrorCoroutine = new EditInfoInitErrorCoroutine(completion);
        editInfoInitErrorCoroutine.error = exception;
        Unit unit = Unit.INSTANCE;
        editInfoInitErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; invoke always passes Unit, so this only
        // matters when resumed another way.
        ResultKt.throwOnFailure(obj);
        Exception it = (Exception) this.error;
        // String.valueOf keeps a null message from failing the not-null check, e.g. a bare new
        // Exception() gives the text "null".
        String msg = String.valueOf(it.getMessage());
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Unit.INSTANCE;
    }
}
