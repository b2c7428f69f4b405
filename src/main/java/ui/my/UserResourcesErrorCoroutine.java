/*
 * Handles a failure from MyServiceModel's resource update as a Kotlin suspend lambda that takes
 * the exception. create and invoke each build a fresh instance on the given continuation and store
 * the exception in error. invoke then runs invokeSuspend straight away with Unit and returns Unit
 * without suspending. invokeSuspend prefixes the exception message with "getUserResources() " and
 * finishes.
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

@DebugMetadata(c = "com.talradex.tuntu.ui.my.MyServiceModel$upData$2", f = "MyServiceActivity.kt", l = {}, m = "invokeSuspend")
public final class UserResourcesErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create or invoke before invokeSuspend runs, which casts it to Exception; another type
    // fails with ClassCastException and null fails at getMessage.
    public Object error;

    public UserResourcesErrorCoroutine(Continuation<? super UserResourcesErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object error2, Continuation<?> continuation) {
        UserResourcesErrorCoroutine userResourcesErrorCoroutine = new UserResourcesErrorCoroutine((Continuation) continuation);
        userResourcesErrorCoroutine.error = error2;
        return (Continuation<Unit>) (Continuation) userResourcesErrorCoroutine;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        Exception exception = (Exception) obj;
        Continuation completion = (Continuation) continuation;
        UserResourcesErrorCoroutine userResourcesErrorCoroutine = new UserResourcesErrorCoroutine(completion);
        userResourcesErrorCoroutine.error = exception;
        Unit unit = Unit.INSTANCE;
        userResourcesErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; invoke always passes Unit, so this only
        // matters when resumed another way.
        ResultKt.throwOnFailure(obj);
        // stringPlus appends the message after the prefix; a null message yields
        // "getUserResources() null" rather than an error.
        String msg = Intrinsics.stringPlus("getUserResources() ", ((Exception) this.error).getMessage());
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Unit.INSTANCE;
    }
}
