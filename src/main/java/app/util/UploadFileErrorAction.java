package app.util;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.j.a;
import j.s.k.a.i_2;
import j.v.b.l_2;
import j.v.b.p_2;
import j.v.c.j_2;

/**
 * Handles a failed file upload. It reports the failure to the callback as -1 after passing the
 * exception message on.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.util.LogCat$upLoadFile$2", f = "LogCat.kt", l = {}, m = "invokeSuspend")
public final class UploadFileErrorAction extends i_2 implements p_2<Exception, d<? super n_2>, Object> {
  public Object exception;
  public final l_2<Integer, n_2> callback;

   public UploadFileErrorAction(l_2<? super Integer, n_2> callback_, d<? super UploadFileErrorAction> continuation) {
    super(2, (d) continuation);
      this.callback = (l_2<Integer, n_2>) callback_;
  }

  @Override
  public final Object invoke(Exception error, d<? super n_2> continuation) {
    return ((UploadFileErrorAction) (d) create(error, continuation)).invokeSuspend(n_2.a);
  }

  @Override
  public final d<n_2> create(Object value, d<?> continuation) {
    UploadFileErrorAction action = new UploadFileErrorAction((l_2<Integer,n_2>) callback, (d) continuation);
    // Each call gets a new instance holding its own exception, so one run never sees another run's
    // error.
    action.exception = value;
    return (d<n_2>) (d) action;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    a suspended = a.COROUTINE_SUSPENDED;
    gm1.f3(result);
    j_2.e(j_2.k("upload_file:", ((Exception) this.exception).getMessage()), "msg");
    l_2<Integer, n_2> callback = this.callback;
    j_2.c(callback);
    // -1 is the only code this handler ever sends.
    callback.invoke(new Integer(-1));
    return n_2.a;
  }
}
