/*
 * Click handler for the WeChat row of the payment dialog. It unchecks the Alipay radio button and
 * checks the WeChat one, so a confirm right after launches only the WeChat flow.
 */
package app.evlevan.pay;

import android.widget.RadioButton;

import app.ui.CustomDialog;

import com.talradex.tuntu.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectWeChatPayLambda extends Lambda implements Function1 {
  public SelectWeChatPayLambda(CustomDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override
  public Object invoke(Object view) {
    ((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_ali)).setChecked(false);
    ((RadioButton)this.dialog._$_findCachedViewById(R.id.rbtn_pay_wx)).setChecked(true);
    return Unit.INSTANCE;
  }

  public final CustomDialog dialog;
}
