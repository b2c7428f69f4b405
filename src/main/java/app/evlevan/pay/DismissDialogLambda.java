package app.evlevan.pay;

import app.ui.CustomDialog;

import j.n_2;
import j.v.b.l_2;
import j.v.c.k_2;

/**
 * Closes the dialog it was built with and ignores the clicked view.
 */
public final class DismissDialogLambda extends k_2 implements l_2 {
  public DismissDialogLambda(CustomDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override
  public Object invoke(Object view) {
    this.dialog.dismiss();
    return n_2.a;
  }

  public final CustomDialog dialog;
}
