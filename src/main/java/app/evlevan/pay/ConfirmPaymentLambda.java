/*
 * Runs when the confirm button in the payment dialog is tapped. It reads the two radio buttons,
 * starts the Alipay or WeChat pay flow for the activity, then closes the dialog.
 */
package app.evlevan.pay;

import android.widget.RadioButton;

import app.ui.CustomDialog;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.evlevan.EvleVanActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfirmPaymentLambda extends Lambda implements Function1 {
  public ConfirmPaymentLambda(CustomDialog dialog, EvleVanActivity activity) {
    super(1);
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public Object invoke(Object view) {
    // With neither method checked, a toast asks the user to pick one and the dialog stays open.
    if (!((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_ali)).isChecked() && !((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_wx)).isChecked()) {
      ExtKt.showToast("请选择一种支付方式");
    } else {
      if (((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_ali)).isChecked()) {
         ExtKt.launch(c -> new AliPayFlow(this.activity).run(c));
      }

      if (((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_wx)).isChecked()) {
         // Only the WeChat flow is given a PaymentErrorLogger as a second argument.
         ExtKt.launch(c -> new WxPayFlow(this.activity).run(c), new PaymentErrorLogger(null));
      }

      this.dialog.dismiss();
   }
    return Unit.INSTANCE;
  }

  public final CustomDialog dialog;
  public final EvleVanActivity activity;
}
