package app.evlevan.pay;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.k.a.e;
import j.s.k.a.i_2;
import j.v.b.p_2;

/**
 * Error handler passed with the WeChat payment flow. Each invoke builds a fresh instance and runs
 * it at once, so failures share no state.
 */
@e(
   c = "com.talradex.tuntu.ui.evlevan.EvleVanActivity$initListener$2$1$2$3",
   f = "EvleVanActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PaymentErrorLogger extends i_2 implements p_2 {
  @Override
  public Object invoke(Object error, Object completion) {
    PaymentErrorLogger logger = new PaymentErrorLogger((d)completion);
    logger.error = error;
    logger.invokeSuspend(n_2.a);
    return n_2.a;
  }

  @Override
  public final d<n_2> create(Object value, d<?> completion) {
    PaymentErrorLogger logger = new PaymentErrorLogger((d)completion);
    logger.error = value;
    return (d<n_2>)(d)logger;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    gm1.f3(result);
    // Only the message is read; nothing else is done with the failure
    Exception exception = (Exception)this.error;
    // String.valueOf turns a null message into "null" instead of throwing.
    String message = String.valueOf(exception.getMessage());
    return n_2.a;
  }

  public Object error;

  public PaymentErrorLogger(d<? super PaymentErrorLogger> completion) {
    super(2, (d)completion);
  }
}
