/*
 * Error callback for the login request that RegisterResultObserver launches. create stores the
 * thrown value in the exception field of a fresh instance, and invoke then runs invokeSuspend with
 * Unit. invokeSuspend reports a failed login-outcome event to both analytics helpers, but only
 * when the exception is an HttpException. Any other exception produces no event.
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

@DebugMetadata(c = "com.talradex.tuntu.ui.register.NewRegisterViewModel$requestLogin$2", f = "NewRegisterViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoginErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Written only by create. invoke casts the value to Exception first, so a value that is not an
    // Exception fails there with ClassCastException.
    public Object exception;

    public LoginErrorHandler(Continuation<? super LoginErrorHandler> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LoginErrorHandler loginErrorHandler = new LoginErrorHandler((Continuation) completion);
        loginErrorHandler.exception = value;
        return (Continuation) loginErrorHandler;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // Unit is passed as the result, so throwOnFailure in invokeSuspend does not throw on this
        // path.
        return ((LoginErrorHandler) (Continuation) create((Exception) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Exception exc = (Exception) this.exception;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Retrofit raises HttpException when the server answers with a non-success status. The
        // same category and fail outcome go to trackEvent and to gaEventPoint, so both tracking
        // paths count the attempt.
        if (exc instanceof HttpException) {
            MyApplication.Companion companion = MyApplication.Companion;
            ExtKt.trackEvent(companion.getContext(), "login-outcome", MapsKt.mapOf(new Pair<>("outcome", "fail")));
            ExtKt.gaEventPoint(companion.getContext(), MapsKt.mutableMapOf(new Pair<>("eventCategory", "login-outcome"), new Pair<>("eventAction", "fail")));
        }
        // log text is built here but not written anywhere
        Intrinsics.stringPlus("login ", exc.getMessage());
        return Unit.INSTANCE;
    }
}
