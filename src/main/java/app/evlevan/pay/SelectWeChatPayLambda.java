package app.evlevan.pay;

import android.widget.RadioButton;

import app.ui.CustomDialog;

import com.talradex.tuntu.R;

import j.n_2;
import j.v.b.l_2;
import j.v.c.k_2;

/**
 * Checks the WeChat button and clears Alipay, so only one method is marked after this click.
 */
public final class SelectWeChatPayLambda extends k_2 implements l_2 {
  public SelectWeChatPayLambda(CustomDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override
  public Object invoke(Object view) {
    ((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_ali)).setChecked(false);
    ((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_wx)).setChecked(true);
    return n_2.a;
  }

  public final CustomDialog dialog;
}
