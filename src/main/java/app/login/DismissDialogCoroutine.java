package app.login;

import android.app.Dialog;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Dismisses the dialog given to SendSmsCodeCallback. It is created only from that callback's catch
 * block.
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.login.LoginWithSmsFragment$initListener$2$1$3", f = "LoginWithSmsFragment.kt", l = {}, m = "invokeSuspend")
public final class DismissDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Dialog dialog;

    public DismissDialogCoroutine(Dialog dialog, Continuation<? super DismissDialogCoroutine> completion) {
        super(2, (Continuation) completion);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DismissDialogCoroutine(this.dialog, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((DismissDialogCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The dialog is SendSmsCodeCallback's first argument passed straight through, so it must
        // not be null.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
