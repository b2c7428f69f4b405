package app.login;

import android.app.Dialog;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.k.a.i_2;
import j.v.b.p_2;

/**
 * Dismisses the dialog given to SendSmsCodeCallback. It is created only from that callback's catch
 * block.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.login.LoginWithSmsFragment$initListener$2$1$3", f = "LoginWithSmsFragment.kt", l = {}, m = "invokeSuspend")
public final class DismissDialogCoroutine extends i_2 implements p_2 {
    public final Dialog dialog;

    public DismissDialogCoroutine(Dialog dialog, d<? super DismissDialogCoroutine> completion) {
        super(2, (d) completion);
        this.dialog = dialog;
    }

    @Override
    public final d<n_2> create(Object obj, d<?> completion) {
        return (d<n_2>) (d) new DismissDialogCoroutine(this.dialog, (d) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((DismissDialogCoroutine) create(obj, (d) obj2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        gm1.f3(obj);
        // The dialog is SendSmsCodeCallback's first argument passed straight through, so it must
        // not be null.
        this.dialog.dismiss();
        return n_2.a;
    }
}
