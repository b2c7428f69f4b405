/*
 * Dismisses the held CustomDialog when the bound view is clicked, then returns Unit;
 * OrderRecordObserver binds it to the cancel button of the insufficient-balance dialog.
 */
package app.buyservice.order;

import android.view.View;

import app.ui.CustomDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissCallback extends Lambda implements Function1 {
    public final /* synthetic */ CustomDialog dialog;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissCallback(CustomDialog customDialog) {
        super(1);
        this.dialog = customDialog;
    }
}
