package app.search;

import g.g.b.a.e.a.gm1;

/**
 * @Description: bindDevices 失败时的处理
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.searchservice.SearchServiceViewModel$bindDevices$2", f = "SearchServiceViewModel.kt", l = {}, m = "invokeSuspend")
public final class BindDevicesErrorHandler extends j.s.k.a.i_2 implements j.v.b.p_2 {
    // Set by create() from the first argument of invoke(), and read back by invokeSuspend().
    public Object error;

    @Override
    public final j.s.d<j.n_2> create(Object obj, j.s.d<?> completion) {
        BindDevicesErrorHandler handler = new BindDevicesErrorHandler((j.s.d) completion);
        handler.error = obj;
        return (j.s.d<j.n_2>) (j.s.d) handler;
    }

    @Override
    public Object invoke(Object exception, Object completion) {
        // Each call builds a new handler, so every failure carries its own exception.
        return ((BindDevicesErrorHandler) create((Exception) exception, (j.s.d) completion)).invokeSuspend(j.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j.s.j.a suspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(obj);
        Exception exception = (Exception) this.error;
        // The message is only passed to j.v.c.j_2.e and its result is dropped; the method then
        // returns normally.
        j.v.c.j_2.e(j.v.c.j_2.k("Speeder bindDevices ", exception.getMessage()), "msg");
        return j.n_2.a;
    }

    public BindDevicesErrorHandler(j.s.d<? super BindDevicesErrorHandler> completion) {
        super(2, (j.s.d) completion);
    }
}
