package app.evlevan.pay;

import android.widget.RadioButton;

import app.ui.CustomDialog;

import com.talradex.tuntu.R;

import j.n_2;
import j.v.b.l_2;
import j.v.c.k_2;

/**
 * Checks the Alipay button and clears WeChat, so only one method is marked after this click.
 */
public final class SelectAliPayLambda extends k_2 implements l_2 {
  public SelectAliPayLambda(CustomDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override
  public Object invoke(Object view) {
    ((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_ali)).setChecked(true);
    ((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_wx)).setChecked(false);
    return n_2.a;
  }

  public final CustomDialog dialog;
}
