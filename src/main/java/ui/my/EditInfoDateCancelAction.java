/*
 * Cancel action for a dialog: invoked with the clicked view, it only checks that the view is
 * non-null, dismisses the dialog and returns Unit.
 */
package ui.my;

import android.view.View;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditInfoDateCancelAction extends Lambda implements Function1 {
    public final CustomDialog dialog;

    public EditInfoDateCancelAction(CustomDialog customDialog) {
        super(1);
        this.dialog = customDialog;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
