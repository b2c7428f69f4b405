/*
 * Coroutine body that reacts to a failed login request started by LoginViewModel.requestLogin,
 * which passes an instance to ExtKt.launch next to the request. create copies its first argument
 * into the exception field of a fresh instance; invoke casts that argument to Exception before
 * create. Only an HttpException has an effect: an empty string is posted to toastMessage, and a
 * "login-outcome" fail event goes to both tracking calls.
 */
package app.login;

import com.talradex.tuntu.MyApplication;

import com.talradex.tuntu.util.ExtKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import retrofit2.HttpException;

@DebugMetadata(c = "com.talradex.tuntu.ui.login.LoginViewModel$requestLogin$2", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoginRequestErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. On an instance built straight from the constructor it stays null, so the
    // instanceof test fails and nothing happens.
    public Object exception;
    public final LoginViewModel viewModel;

    public LoginRequestErrorHandler(LoginViewModel loginViewModel, Continuation<? super LoginRequestErrorHandler> completion) {
        super(2, (Continuation) completion);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        LoginRequestErrorHandler loginRequestErrorHandler = new LoginRequestErrorHandler(this.viewModel, (Continuation) completion);
        loginRequestErrorHandler.exception = obj;
        return (Continuation<Unit>) (Continuation) loginRequestErrorHandler;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A non-null first argument that is not an Exception fails this cast before create runs.
        return ((LoginRequestErrorHandler) (Continuation) create((Exception) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Exception exception = (Exception) this.exception;
        if (exception instanceof HttpException) {
            // postValue may be called from any thread, so this works whatever dispatcher runs the
            // handler. Observers such as ToastMessageObserver receive the empty string.
            this.viewModel.toastMessage.postValue("");
            MyApplication.Companion companion = MyApplication.Companion;
            ExtKt.trackEvent(companion.getContext(), "login-outcome", MapsKt.mapOf(new Pair<>("outcome", "fail")));
            ExtKt.gaEventPoint(companion.getContext(),
                    MapsKt.mutableMapOf(new Pair<>("eventCategory", "login-outcome"), new Pair<>("eventAction", "fail")));
        }
        return Unit.INSTANCE;
    }
}
