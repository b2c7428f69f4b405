/*
 * Error callback for the registration request that RegisterClickListener launches. Each failure
 * passes through create, which puts it in a new instance's exception field, and then invoke, which
 * runs that instance with Unit. invokeSuspend records a failed register-outcome event with both
 * analytics helpers. It does this only for an HttpException; other exceptions trigger no event.
 */
package app.industry;

import com.talradex.tuntu.MyApplication;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

@DebugMetadata(c = "com.talradex.tuntu.ui.register.NewRegisterViewModel$register$2", f = "NewRegisterViewModel.kt", l = {}, m = "invokeSuspend")
public final class RegisterErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Written only by create and read back as an Exception. invoke casts the value to Exception
    // first, so a Throwable that is not an Exception fails with ClassCastException before any
    // handling.
    public Object exception;

    public RegisterErrorHandler(Continuation<? super RegisterErrorHandler> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RegisterErrorHandler registerErrorHandler = new RegisterErrorHandler((Continuation) completion);
        registerErrorHandler.exception = value;
        return (Continuation) registerErrorHandler;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // Unit is passed as the result, so throwOnFailure in invokeSuspend does not throw on this
        // path.
        return ((RegisterErrorHandler) (Continuation) create((Exception) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Exception exc = (Exception) this.exception;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Retrofit raises HttpException for a non-success status, so only failures where the
        // server answered are counted as a failed outcome.
        if (exc instanceof HttpException) {
            MyApplication.Companion companion = MyApplication.Companion;
            ExtKt.trackEvent(companion.getContext(), "register-outcome", MapsKt.mapOf(new Pair<>("outcome", "fail")));
            ExtKt.gaEventPoint(companion.getContext(), MapsKt.mutableMapOf(new Pair<>("eventCategory", "register-outcome"), new Pair<>("eventAction", "fail")));
        }
        // log text is built here but not written anywhere
        Intrinsics.stringPlus("login ", exc.getMessage());
        return Unit.INSTANCE;
    }
}
