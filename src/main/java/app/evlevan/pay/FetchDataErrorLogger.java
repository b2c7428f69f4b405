package app.evlevan.pay;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.k.a.e;
import j.s.k.a.i_2;
import j.v.b.p_2;

/**
 * Error handler for the package data fetch. Each invoke builds a fresh instance and runs it at
 * once, and it never touches the package list.
 */
@e(
   c = "com.talradex.tuntu.ui.evlevan.EvleVanViewModel$fetchData$2",
   f = "EvleVanViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FetchDataErrorLogger extends i_2 implements p_2 {
  @Override
  public Object invoke(Object error, Object completion) {
    FetchDataErrorLogger logger = new FetchDataErrorLogger((d)completion);
    logger.error = error;
    logger.invokeSuspend(n_2.a);
    return n_2.a;
  }

  @Override
  public final d<n_2> create(Object value, d<?> completion) {
    FetchDataErrorLogger logger = new FetchDataErrorLogger((d)completion);
    logger.error = value;
    return (d<n_2>)(d)logger;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    gm1.f3(result);
    // Only the message is read; nothing else is done with the failure
    Exception exception = (Exception)this.error;
    // A null message gives "  null" here instead of throwing.
    String message = "  " + String.valueOf(exception.getMessage());
    return n_2.a;
  }

  public Object error;

  public FetchDataErrorLogger(d<? super FetchDataErrorLogger> completion) {
    super(2, (d)completion);
  }
}
