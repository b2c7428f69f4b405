/*
 * Click handler that invokes an optional no-argument callback and then dismisses the given
 * CustomDialog. A null callback just skips to dismissal.
 */
package app.util;

import android.view.View;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogCallbackClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public DialogCallbackClickListener(Function0<Unit> action, CustomDialog dialog) {
        super(1);
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Function0<Unit> action = this.action;
        // Null means no callback was supplied, and only the dismiss below happens.
        if (action != null) {
            action.invoke();
        }
        // Reached only if the callback returned normally. An exception from it propagates before
        // the dialog is dismissed.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public final Function0<Unit> action;
    public final CustomDialog dialog;
}
