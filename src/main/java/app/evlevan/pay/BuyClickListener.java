/*
 * Handles a tap on the buy control of an EvleVanActivity. It makes sure a package is selected,
 * falling back to the first loaded package, then opens a bottom-aligned confirmation dialog. The
 * dialog's cancel, confirm and payment-method views are wired to their lambdas, and the activity
 * is handed to ConfirmPaymentLambda so the chosen pay flow can run against it.
 */
package app.evlevan.pay;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.CustomDialog;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.PayPackage;
import com.talradex.tuntu.ui.evlevan.EvleVanActivity;

import java.util.List;

public final class BuyClickListener implements View.OnClickListener {
  public final EvleVanActivity activity;

  @Override
  public final void onClick(View view) {
    EvleVanActivity activity = this.activity;
    if (activity.selectedPackage == null) {
      // Nothing chosen yet: default to the first package
      List packages = activity.packages;
      // With no packages loaded there is nothing to buy, so the method returns and no dialog
      // opens.
      if (packages == null || packages.isEmpty()) {
        return;
      }
      activity.selectedPackage = (PayPackage)packages.get(0);
    }

    CustomDialog dialog = new CustomDialog();
    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    dialog.setLayoutRes(R.layout.pay_confirm_dialog);
    dialog.cancelable = true;
    dialog.gravity = Gravity.BOTTOM;
    dialog.setViewOnclick(R.id.img_pay_confirm_cancel, new DismissDialogLambda(dialog));
    dialog.setViewOnclick(R.id.btn_pay_confirm, new ConfirmPaymentLambda(dialog, activity));
    dialog.setViewOnclick(R.id.layout_pay_ali, new SelectAliPayLambda(dialog));
    dialog.setViewOnclick(R.id.layout_pay_wechat, new SelectWeChatPayLambda(dialog));
    PayPackage selected = activity.selectedPackage;
    // The price comes from the package chosen above, so for a package whose getMoney() is 30 the
    // button reads 确认支付：30元.
    dialog.setTextById(R.id.btn_pay_confirm, "确认支付：" + selected.getMoney() + "元");
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    dialog.show(fragmentManager);
  }

  public BuyClickListener(EvleVanActivity activity) {
    this.activity = activity;
  }
}
