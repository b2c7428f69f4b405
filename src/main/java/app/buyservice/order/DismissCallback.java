package app.buyservice.order;

import android.view.View;

import app.ui.CustomDialog;

/**
 * Closes the dialog when its cancel button is tapped; the tapped view is not used.
 */
public final class DismissCallback extends j.v.c.k_2 implements j.v.b.l_2 {
    public final /* synthetic */ CustomDialog dialog;

    @Override
    public Object invoke(Object obj) {
        j.v.c.j_2.e((View) obj, "it");
        this.dialog.dismiss();
        return j.n_2.a;
    }

    public DismissCallback(CustomDialog customDialog) {
        super(1);
        this.dialog = customDialog;
    }
}
