package app.speeder;

import com.talradex.tuntu.room.AppDataBase;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import app.ping.data.PingAfterData;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.v.b.p_2;
import j.v.c.v;

import k.a.e1;
import k.a.p2.q_2;

/**
 * Coroutine body that reads the saved ping result for serverKey and derives the loss, delay and
 * score that the speeder screen shows.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.speeder.SpeederFragment$upDataDelayRtt$1", f = "SpeederFragment.kt", l = {}, m = "invokeSuspend")
public final class DelayRttUpdater extends j.s.k.a.i_2 implements p_2 {
    public final String serverKey;
    public final SpeederFragment fragment;

    public DelayRttUpdater(String serverKey, SpeederFragment fragment, j.s.d<? super DelayRttUpdater> completion) {
        super(2, (j.s.d) completion);
        this.serverKey = serverKey;
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j.s.j.a suspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(result);
        v delay = new v();
        // When no row exists for serverKey, nothing below runs and the screen keeps its previous
        // values.
        PingAfterData pingData = AppDataBase.getInstance().getPingDao().findByKey(this.serverKey);
        if (pingData != null) {
            String rttText = pingData.rtt;
            String lossText = pingData.packetLoss;


            Double packetLoss = null;
            // Double.parseDouble throws NumberFormatException if the stored rtt text is not
            // numeric.
            Double rtt = rttText == null ? null : new Double(Double.parseDouble(rttText));
            j.v.c.j_2.c(rtt);
            delay.a = rtt.doubleValue();
            if (lossText != null) {
                packetLoss = new Double(Double.parseDouble(lossText));
            }

            j.v.c.j_2.c(packetLoss);
            double packetLossValue = packetLoss.doubleValue();
            // Random score between 130 and 149
            double score = j.y.e.c(j.y.e.e(130, 150), j.x.c.a_4);

            // Jitter the delay by up to 4 above the measured rtt
            delay.a = j.y.e.c(j.y.e.e((int) delay.a, ((int) delay.a) + 5), j.x.c.a_4);
            // delay is passed as a holder, so DelayRttUiUpdater reads the jittered value written
            // just above.
            gm1.d2(e1.a, q_2.c, null, new DelayRttUiUpdater(fragment, packetLossValue, delay, score, null), 2, null);
        }
        return n_2.a;
    }

    @Override
    public final j.s.d<n_2> create(Object value, j.s.d<?> completion) {
        return (j.s.d<n_2>) (j.s.d) new DelayRttUpdater(this.serverKey, this.fragment, (j.s.d) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs the body at once on a fresh instance and always returns unit.
        DelayRttUpdater updater = new DelayRttUpdater(this.serverKey, this.fragment, (j.s.d) completion);
        n_2 unit = n_2.a;
        updater.invokeSuspend(unit);
        return unit;
    }
}
