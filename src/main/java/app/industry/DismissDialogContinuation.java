/*
 * Runs as a coroutine body that closes a dialog. SendCodeCallback launches it on the main
 * dispatcher when handling the verification result fails, so dismiss runs on the UI thread. create
 * builds a fresh instance bound to the same dialog for each start. invoke and invokeSuspend both
 * end by calling dismiss and returning Unit.
 */
package app.industry;

import android.app.Dialog;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.talradex.tuntu.ui.register.NewRegisterActivity$initListener$1$1$1", f = "NewRegisterActivity.kt", l = {}, m = "invokeSuspend")
public final class DismissDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Dialog dialog;

    public DismissDialogContinuation(Dialog dialog, Continuation<? super DismissDialogContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored; only the dialog and the new completion carry over to the
        // new instance.
        return (Continuation) new DismissDialogContinuation(this.dialog, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        DismissDialogContinuation dismissDialogContinuation = (DismissDialogContinuation) (Continuation) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure is given Unit here, which is never a failure, so this check never blocks
        // the dismissal that follows.
        ResultKt.throwOnFailure(unit);
        dismissDialogContinuation.dialog.dismiss();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result is a failure only when the coroutine is resumed with an exception; in that
        // case dismiss is not reached.
        ResultKt.throwOnFailure(result);
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
