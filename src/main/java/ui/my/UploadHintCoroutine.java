/*
 * Suspend lambda that shows one of MyActivity's string resources as a toast. It has no suspension
 * points, so invokeSuspend finishes in a single pass.
 */
package ui.my;

import com.talradex.tuntu.ui.my.MyActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Started on the main dispatcher by MyActivityCallback when the result is 0. It passes a string
 * resource to ExtKt.showToast.
 */
@DebugMetadata(c="com.talradex.tuntu.ui.my.MyActivity$initListener$6$1$1", f="MyActivity.kt", l={}, m="invokeSuspend")
public final class UploadHintCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    // Kept so that create can hand the same activity to each new instance.
    public final MyActivity activity;

    public UploadHintCoroutine(MyActivity myActivity, Continuation<? super UploadHintCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = myActivity;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // The first argument of create is ignored; only the activity and the continuation go into
        // the new instance.
        UploadHintCoroutine uploadHintCoroutine = new UploadHintCoroutine(this.activity, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) uploadHintCoroutine;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Each invoke builds a fresh coroutine and runs its body straight away with Unit as the
        // resume value.
        return ((UploadHintCoroutine) (Continuation) this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // The string is read from the activity's resources, so the activity has to still be usable
        // when the coroutine runs on the main thread.
        String string = this.activity.getResources().getString(2131820965);
        ExtKt.showToast(string);
        return Unit.INSTANCE;
    }
}
