/*
 * Click handler for the dialog's cancel image; it ignores the clicked view and dismisses the
 * dialog it was built with.
 */
package app.evlevan.pay;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogLambda extends Lambda implements Function1 {
  public DismissDialogLambda(CustomDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override
  public Object invoke(Object view) {
    this.dialog.dismiss();
    return Unit.INSTANCE;
  }

  public final CustomDialog dialog;
}
