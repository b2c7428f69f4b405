package app.home.viewmodel;

import android.view.View;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler that dismisses the dialog it was built with. The clicked view is ignored.
 */
public final class DismissDialogListener extends Lambda implements Function1 {

    public final CustomDialog dialog;

    public DismissDialogListener(CustomDialog customDialog) {
        super(1);
        this.dialog = customDialog;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public void invoke(View view) {
        this.dialog.dismiss();
    }
}
