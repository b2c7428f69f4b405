package app.share;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.j.a;
import j.s.k.a.i_2;
import j.v.b.p_2;
import j.v.c.j_2;

/**
 * Two-argument suspend lambda that logs a failed share call; it receives the Exception and a
 * continuation.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.share.Umeng$Companion$addTime$2", f = "Umeng.kt", l = {}, m = "invokeSuspend")
public final class AddTimeErrorHandler extends i_2 implements p_2 {
    public Object error;

    public AddTimeErrorHandler(d<? super AddTimeErrorHandler> dVar) {
        super(2, (d) dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, so the stored error is never shared between calls.
        AddTimeErrorHandler addTimeErrorHandler = new AddTimeErrorHandler((d) obj2);
        // A non-Exception first argument fails this cast here.
        addTimeErrorHandler.error = (Exception) obj;
        n_2 n_2Var = n_2.a;
        addTimeErrorHandler.invokeSuspend(n_2Var);
        return n_2Var;
    }

    @Override
    public final d<n_2> create(Object obj, d<?> dVar) {
        AddTimeErrorHandler addTimeErrorHandler = new AddTimeErrorHandler((d) dVar);
        addTimeErrorHandler.error = obj;
        return (d<n_2>) (d) addTimeErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a aVar = a.COROUTINE_SUSPENDED;
        gm1.f3(obj);
        Exception exc = (Exception) this.error;
        StringBuilder sb = new StringBuilder();
        sb.append("share() ");
        // A null message is appended as the text "null", giving "share() null".
        sb.append(exc.getMessage());
        j_2.e(sb.toString(), "msg");
        return n_2.a;
    }
}
