/*
 * Kotlin click callback that dismisses the dialog it was built with; JsBridge.share binds it to
 * the cancel view.
 */
package app.web;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissListener extends Lambda implements Function1 {
    public final CustomDialog dialog;

    @Override
    public Object invoke(Object view) {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissListener(CustomDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
