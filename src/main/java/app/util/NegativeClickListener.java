/*
 * Click handler that reports choice 0 to the onSelected callback and then dismisses the given
 * CustomDialog.
 */
package app.util;

import android.view.View;

import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NegativeClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public NegativeClickListener(Function1<? super Integer, Unit> onSelected, CustomDialog dialog) {
        super(1);
        // Unchecked cast with no runtime effect. It only narrows the wildcard so invoke can pass
        // an Integer.
        this.onSelected = (Function1<Integer, Unit>) onSelected;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The fixed value 0 is boxed to an Integer. If the callback throws, the dismiss below is
        // skipped.
        onSelected.invoke(0);
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public final Function1<Integer, Unit> onSelected;
    public final CustomDialog dialog;
}
