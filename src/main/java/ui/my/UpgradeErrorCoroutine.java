/*
 * Suspend lambda used as an error callback: each call to invoke creates a new instance holding the
 * exception and completes it in one step, with no suspension points and no other effect.
 */
package ui.my;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c="com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity$onCreate$3$2", f="UpgradeEnterpriseActivity.kt", l={}, m="invokeSuspend")
public final class UpgradeErrorCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    // Stored by create for each new instance and never read afterwards.
    public Object error;

    public UpgradeErrorCoroutine(Continuation<? super UpgradeErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        UpgradeErrorCoroutine upgradeErrorCoroutine = new UpgradeErrorCoroutine((Continuation) continuation);
        upgradeErrorCoroutine.error = object;
        return (Continuation<Unit>) (Continuation) upgradeErrorCoroutine;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // The cast to Exception means a caller passing any other type gets a ClassCastException,
        // not a silent no-op.
        return ((UpgradeErrorCoroutine) (Continuation) this.create((Exception)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The Result check throws only if the coroutine was resumed with a failure; otherwise Unit
        // is returned.
        ResultKt.throwOnFailure(object);
        // The error is not handled any further.
        return Unit.INSTANCE;
    }
}
