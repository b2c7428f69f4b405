package app.speeder;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.v.b.p_2;

/**
 * Error branch of bindDevices: posts the exception message to errorMessage and logs it.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.speeder.SpeederViewModel$bindDevices$2", f = "SpeederViewModel.kt", l = {}, m = "invokeSuspend")
public final class BindDevicesErrorHandler extends j.s.k.a.i_2 implements p_2 {

    // Set by create or invoke before the body runs. It must hold an Exception, or the cast in
    // invokeSuspend fails.
    public Object error;
    public final SpeederViewModel viewModel;

    public BindDevicesErrorHandler(SpeederViewModel viewModel, j.s.d<? super BindDevicesErrorHandler> completion) {
        super(2, (j.s.d) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j.s.j.a suspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(result);
        Exception exception = (Exception) this.error;
        // postValue can be called from a background thread. A null message is posted as null.
        viewModel.errorMessage.postValue(exception.getMessage());
        j.v.c.j_2.e(j.v.c.j_2.k("Speeder bindDevices ", exception.getMessage()), "msg");
        return n_2.a;
    }

    @Override
    public final j.s.d<n_2> create(Object value, j.s.d<?> completion) {
        BindDevicesErrorHandler bindDevicesErrorHandler = new BindDevicesErrorHandler(this.viewModel, (j.s.d) completion);
        bindDevicesErrorHandler.error = value;
        return (j.s.d<n_2>) (j.s.d) bindDevicesErrorHandler;
    }

    @Override
    public Object invoke(Object exception, Object completion) {
        BindDevicesErrorHandler bindDevicesErrorHandler = new BindDevicesErrorHandler(this.viewModel, (j.s.d) completion);
        // A non-Exception argument fails here with ClassCastException.
        bindDevicesErrorHandler.error = (Exception) exception;
        n_2 unit = n_2.a;
        bindDevicesErrorHandler.invokeSuspend(unit);
        return unit;
    }
}
