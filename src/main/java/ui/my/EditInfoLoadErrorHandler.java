package ui.my;

import g.g.b.a.e.a.gm1;
import j.n_2;
import j.s.d;
import j.s.k.a.e;
import j.s.k.a.i_2;
import j.v.b.p_2;
import j.v.c.j_2;

/**
 * Error callback for the edit-info screen's load. It takes the thrown Exception as its only
 * argument and reads nothing else.
 */
@e(c = "com.talradex.tuntu.ui.my.EditInfoActivity$onCreate$3$2", f = "EditInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class EditInfoLoadErrorHandler extends i_2 implements p_2 {
    public Object L$0;

    public EditInfoLoadErrorHandler(d<? super EditInfoLoadErrorHandler> continuation) {
        super(2, (d) continuation);
    }

    @Override
    public final d<n_2> create(Object value, d<?> completion) {
        EditInfoLoadErrorHandler editInfoLoadErrorHandler = new EditInfoLoadErrorHandler((d) completion);
        editInfoLoadErrorHandler.L$0 = value;
        return (d<n_2>) (d) editInfoLoadErrorHandler;
    }

    @Override // j.v.b.p_2
    public Object invoke(Object value, Object completion) {
        Exception exception = (Exception) value;
        d continuation = (d) completion;
        EditInfoLoadErrorHandler editInfoLoadErrorHandler = new EditInfoLoadErrorHandler(continuation);
        editInfoLoadErrorHandler.L$0 = exception;
        n_2 unit = n_2.a;
        // invoke makes a fresh instance holding the exception and runs its body at once, so this
        // instance's L$0 is never changed.
        editInfoLoadErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j.s.j.a suspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(result);
        // getMessage() may be null. String.valueOf turns that into "null", so the value passed on
        // is never null.
        j_2.e(String.valueOf(((Exception) this.L$0).getMessage()), "msg");
        return n_2.a;
    }
}
