/*
 * Click handler that dismisses the given CustomDialog. The clicked view is used only for Kotlin's
 * non-null parameter check.
 */
package app.util;

import android.view.View;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public DismissClickListener(CustomDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        // A null view throws here, and the dialog then stays open.
        Intrinsics.checkNotNullParameter(view, "it");
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public final CustomDialog dialog;
}
