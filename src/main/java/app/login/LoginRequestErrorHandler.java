package app.login;

import com.talradex.tuntu.MyApplication;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.k.a.i_2;
import j.v.b.p_2;

import retrofit2.HttpException;

/**
 * Error handler passed with the login request. Only HTTP failures get any visible reaction.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.login.LoginViewModel$requestLogin$2", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoginRequestErrorHandler extends i_2 implements p_2 {
    public Object exception;
    public final LoginViewModel viewModel;

    public LoginRequestErrorHandler(LoginViewModel loginViewModel, d<? super LoginRequestErrorHandler> completion) {
        super(2, (d) completion);
        this.viewModel = loginViewModel;
    }

    @Override
    public final d<n_2> create(Object obj, d<?> completion) {
        LoginRequestErrorHandler loginRequestErrorHandler = new LoginRequestErrorHandler(this.viewModel, (d) completion);
        // The thrown exception arrives as the first argument and is kept for invokeSuspend.
        loginRequestErrorHandler.exception = obj;
        return (d<n_2>) (d) loginRequestErrorHandler;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((LoginRequestErrorHandler) create((Exception) obj, (d) obj2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        gm1.f3(obj);
        Exception exception = (Exception) this.exception;
        // Other exception types return with no message and no event.
        if (exception instanceof HttpException) {
            // Posts an empty string, which ToastMessageObserver forwards to showLoginError
            // unchanged.
            this.viewModel.toastMessage.postValue("");
            MyApplication.Companion companion = MyApplication.companion;
            // Both calls receive the login-outcome / fail pair.
            gm1.W0(companion.getContext(), "login-outcome", gm1.l2(new j.h_2<>("outcome", "fail")));
            gm1.g1(companion.getContext(),
                    j.p.e.w(new j.h_2<>("eventCategory", "login-outcome"), new j.h_2<>("eventAction", "fail")));
        }
        return n_2.a;
    }
}
