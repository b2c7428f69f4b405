/*
 * Dialog callback that dismisses its CustomDialog when the view it is bound to is clicked; the
 * clicked view is ignored.
 */
package ui.my;

import android.view.View;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MyActivityCloseDialogAction
extends Lambda
implements Function1 {
    public final CustomDialog dialog;

    public MyActivityCloseDialogAction(CustomDialog customDialog) {
        super(1);
        this.dialog = customDialog;
    }

    public final void invoke(View view) {
        this.dialog.dismiss();
    }

    @Override
    public Object invoke(Object object) {
        // Casts to View before delegating, then returns Unit as the Function1 contract requires.
        this.invoke((View)object);
        return Unit.INSTANCE;
    }
}
