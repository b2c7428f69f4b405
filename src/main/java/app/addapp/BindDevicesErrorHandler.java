package app.addapp;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.j.a;
import j.s.k.a.i_2;
import j.v.b.p_2;
import j.v.c.j_2;

/**
 * Suspend lambda that logs a failed device binding, prefixed "Speeder bindDevices ".
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.addapp.AddAppViewModel$bindDevices$2", f = "AddAppViewModel.kt", l = {}, m = "invokeSuspend")
public final class BindDevicesErrorHandler extends i_2 implements p_2 {
    public Object error;

    public BindDevicesErrorHandler(d<? super BindDevicesErrorHandler> dVar) {
        super(2, (d) dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps each error separate.
        BindDevicesErrorHandler bindDevicesErrorHandler = new BindDevicesErrorHandler((d) obj2);
        // Only an Exception is accepted; any other first argument fails this cast.
        bindDevicesErrorHandler.error = (Exception) obj;
        n_2 n_2Var = n_2.a;
        bindDevicesErrorHandler.invokeSuspend(n_2Var);
        return n_2Var;
    }

    @Override
    public final d<n_2> create(Object obj, d<?> dVar) {
        BindDevicesErrorHandler bindDevicesErrorHandler = new BindDevicesErrorHandler((d) dVar);
        bindDevicesErrorHandler.error = obj;
        return (d<n_2>) (d) bindDevicesErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a aVar = a.COROUTINE_SUSPENDED;
        gm1.f3(obj);
        Exception exc = (Exception) this.error;
        StringBuilder sb = new StringBuilder();
        sb.append("Speeder bindDevices ");
        // A null message is appended as "null".
        sb.append(exc.getMessage());
        j_2.e(sb.toString(), "msg");
        return n_2.a;
    }
}
