/*
 * Click handler that runs an optional no-argument action and then dismisses the given
 * CustomDialog. The action is invoked before dismiss is called. With a null action, the click only
 * dismisses the dialog.
 */
package app.util;

import android.view.View;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogActionClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public DialogActionClickListener(Function0<Unit> action, CustomDialog dialog) {
        super(1);
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Function0<Unit> action = this.action;
        // A null action is allowed and skipped. The dialog is dismissed in either case.
        if (action != null) {
            action.invoke();
        }
        // Dismissal comes last, so an action that throws leaves the dialog open.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public final Function0<Unit> action;
    public final CustomDialog dialog;
}
