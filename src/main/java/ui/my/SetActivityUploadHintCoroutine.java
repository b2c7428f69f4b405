/*
 * Coroutine body that reads a string resource through the settings activity and shows it as a
 * toast; LogoutResultHandler launches it on the main dispatcher. create builds a fresh instance
 * around the same activity. invoke chains create and invokeSuspend, and invokeSuspend finishes in
 * one pass with no suspension point.
 */
package ui.my;

import com.talradex.tuntu.ui.my.SetActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.SetActivity$onCreate$1$1$1", f = "SetActivity.kt", l = {}, m = "invokeSuspend")
public final class SetActivityUploadHintCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SetActivity activity;

    public SetActivityUploadHintCoroutine(SetActivity setActivity, Continuation<? super SetActivityUploadHintCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = setActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; only the activity is carried over.
        return (Continuation<Unit>) (Continuation) new SetActivityUploadHintCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SetActivityUploadHintCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any UI work.
        ResultKt.throwOnFailure(obj);
        // getString throws Resources.NotFoundException when the id is not defined.
        String string = this.activity.getResources().getString(2131820965);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.my_upload_hint)");
        ExtKt.showToast(string);
        return Unit.INSTANCE;
    }
}
