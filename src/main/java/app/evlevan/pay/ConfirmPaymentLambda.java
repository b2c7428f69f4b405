package app.evlevan.pay;

import android.widget.RadioButton;

import app.ui.CustomDialog;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.evlevan.EvleVanActivity;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.v.b.l_2;
import j.v.c.k_2;

/**
 * Requires a checked payment method, then starts the matching payment flow and closes the dialog.
 */
public final class ConfirmPaymentLambda extends k_2 implements l_2 {
  public ConfirmPaymentLambda(CustomDialog dialog, EvleVanActivity activity) {
    super(1);
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public Object invoke(Object view) {
    // With neither option checked, a prompt is shown and the dialog stays open.
    if (!((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_ali)).isChecked() && !((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_wx)).isChecked()) {
      gm1.N2("请选择一种支付方式");
    } else {
      if (((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_ali)).isChecked()) {
         gm1.c2(new AliPayFlow(this.activity, null), null, null, 6);
      }

      // Checked separately, not with else-if, so each checked option starts its own flow.
      if (((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_wx)).isChecked()) {
         gm1.c2(new WxPayFlow(this.activity, null), new PaymentErrorLogger(null), null, 4);
      }

      this.dialog.dismiss();
   }
    return n_2.a;
  }

  public final CustomDialog dialog;
  public final EvleVanActivity activity;
}
