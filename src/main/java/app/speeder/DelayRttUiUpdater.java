/*
 * Writes one ping result into three TextViews of a SpeederFragment: packet loss, delay and a
 * combined score. DelayRttUpdater builds it with the computed values and launches it on
 * Dispatchers.Main, because Android views may only be changed on the main thread. invoke and
 * create each make a new instance from the same captured values, and invoke runs it straight away.
 */
package app.speeder;

import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

@DebugMetadata(c = "com.talradex.tuntu.ui.speeder.SpeederFragment$upDataDelayRtt$1$1", f = "SpeederFragment.kt", l = {}, m = "invokeSuspend")
public final class DelayRttUiUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeederFragment fragment;
    // Shown in Double.toString form, so a loss of 0.5 appears as "0.5" and a loss of zero as
    // "0.0".
    public final double packetLoss;
    public final Ref.DoubleRef delay;
    // Truncated to int for display, so a score of 137.0 shows as "137".
    public final double score;

    public DelayRttUiUpdater(SpeederFragment fragment, double packetLoss, Ref.DoubleRef delay, double score, Continuation<? super DelayRttUiUpdater> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.packetLoss = packetLoss;
        // Only the holder is stored, so the delay shown is whatever delay.element holds when the body
        // runs.
        this.delay = delay;
        this.score = score;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The delay is also cast to int, which truncates toward zero: a held value of 44.9 shows
        // as "44", not "45".
        ResultKt.throwOnFailure(result);
        ((TextView) fragment._$_findCachedViewById(R.id.tv_loss)).setText(String.valueOf(packetLoss));
        ((TextView) fragment._$_findCachedViewById(R.id.tv_delay)).setText(String.valueOf((int) delay.element));
        ((TextView) fragment._$_findCachedViewById(R.id.tv_comprehensive)).setText(String.valueOf((int) score));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DelayRttUiUpdater(fragment, packetLoss, delay, score, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The body runs immediately in the calling thread; nothing in it suspends.
        DelayRttUiUpdater updater = new DelayRttUiUpdater(fragment, packetLoss, delay, score, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
}
