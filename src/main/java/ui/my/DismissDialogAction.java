/*
 * A one-argument callback that dismisses its captured CustomDialog and returns Unit. The View it
 * receives is only null-checked.
 */
package ui.my;

import android.view.View;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public final CustomDialog $dialog;

    /**
     * The dialog is fixed at construction, so every invoke dismisses that same instance.
     */
    public DismissDialogAction(CustomDialog customDialog) {
        super(1);
        this.$dialog = customDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
