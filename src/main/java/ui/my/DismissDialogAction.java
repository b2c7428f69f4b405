package ui.my;

import android.view.View;

import app.ui.CustomDialog;

import j.n_2;
import j.v.b.l_2;
import j.v.c.j_2;
import j.v.c.k_2;

/**
 * Click action that only dismisses the given dialog. The clicked view is checked but not used.
 */
public final class DismissDialogAction extends k_2 implements l_2 {
    public final CustomDialog $dialog;

    public DismissDialogAction(CustomDialog customDialog) {
        super(1);
        this.$dialog = customDialog;
    }

    @Override // j.v.b.l_2
    public Object invoke(Object view) {
        j_2.e((View) view, "it");
        this.$dialog.dismiss();
        return n_2.a;
    }
}
