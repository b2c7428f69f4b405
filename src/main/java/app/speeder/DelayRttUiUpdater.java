package app.speeder;

import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.v.b.p_2;
import j.v.c.v;

/**
 * Coroutine body that writes precomputed loss, delay and score into the fragment's three text
 * views.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.speeder.SpeederFragment$upDataDelayRtt$1$1", f = "SpeederFragment.kt", l = {}, m = "invokeSuspend")
public final class DelayRttUiUpdater extends j.s.k.a.i_2 implements p_2 {
    public final SpeederFragment fragment;
    public final double packetLoss;
    public final v delay;
    public final double score;

    public DelayRttUiUpdater(SpeederFragment fragment, double packetLoss, v delay, double score, j.s.d<? super DelayRttUiUpdater> completion) {
        super(2, (j.s.d) completion);
        this.fragment = fragment;
        this.packetLoss = packetLoss;
        // Only the holder is stored, so the delay shown is whatever delay.a holds when the body
        // runs.
        this.delay = delay;
        this.score = score;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Loss is shown as a raw double, so 2 appears as "2.0". Delay and score are truncated, so
        // 141.7 appears as "141".
        j.s.j.a suspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(result);
        ((TextView) fragment._$_findCachedViewById(R.id.tv_loss)).setText(String.valueOf(packetLoss));
        ((TextView) fragment._$_findCachedViewById(R.id.tv_delay)).setText(String.valueOf((int) delay.a));
        ((TextView) fragment._$_findCachedViewById(R.id.tv_comprehensive)).setText(String.valueOf((int) score));
        return n_2.a;
    }

    @Override
    public final j.s.d<n_2> create(Object value, j.s.d<?> completion) {
        return (j.s.d<n_2>) (j.s.d) new DelayRttUiUpdater(fragment, packetLoss, delay, score, (j.s.d) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs the body at once on a fresh instance and always returns unit.
        DelayRttUiUpdater updater = new DelayRttUiUpdater(fragment, packetLoss, delay, score, (j.s.d) completion);
        n_2 unit = n_2.a;
        updater.invokeSuspend(unit);
        return unit;
    }
}
