/*
 * Loads the saved ping result for one server key, derives a displayed delay, packet loss and score
 * from it, and hands them to DelayRttUiUpdater on the main dispatcher. The database read happens
 * inside this body, so the dispatcher chosen by whoever launches it decides which thread runs the
 * query. The view update is always posted to Dispatchers.Main. When no row exists for the key, the
 * UI is left untouched.
 */
package app.speeder;

import com.talradex.tuntu.room.AppDataBase;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import app.ping.data.PingAfterData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "com.talradex.tuntu.ui.speeder.SpeederFragment$upDataDelayRtt$1", f = "SpeederFragment.kt", l = {}, m = "invokeSuspend")
public final class DelayRttUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String serverKey;
    public final SpeederFragment fragment;

    public DelayRttUpdater(String serverKey, SpeederFragment fragment, Continuation<? super DelayRttUpdater> completion) {
        super(2, (Continuation) completion);
        this.serverKey = serverKey;
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Passed by reference to the UI lambda, which reads element only when it runs.
        Ref.DoubleRef delay = new Ref.DoubleRef();
        PingAfterData pingData = AppDataBase.getInstance().getPingDao().getPingAfterByArea(this.serverKey);
        // Without a saved result for serverKey the method returns Unit and launches nothing.
        if (pingData != null) {
            String rttText = pingData.rtt;
            String lossText = pingData.packetLoss;


            Double packetLoss = null;
            // Both values are stored as text and parsed with Double.parseDouble, which throws
            // NumberFormatException on non-numeric text. A null text leaves the Double null, and
            // the checkNotNull calls then throw NullPointerException.
            Double rtt = rttText == null ? null : new Double(Double.parseDouble(rttText));
            Intrinsics.checkNotNull(rtt);
            delay.element = rtt.doubleValue();
            if (lossText != null) {
                packetLoss = new Double(Double.parseDouble(lossText));
            }

            Intrinsics.checkNotNull(packetLoss);
            double packetLossValue = packetLoss.doubleValue();
            // Random score between 130 and 149
            double score = RangesKt.random(RangesKt.until(130, 150), Random.Default);

            // Jitter the delay by up to 4 above the measured rtt
            delay.element = RangesKt.random(RangesKt.until((int) delay.element, ((int) delay.element) + 5), Random.Default);
            // Worked example: rtt "42.7" gives delay 42.7. The jitter range until(42, 47) then
            // picks a whole value from 42 to 46, and the score is one of 130 to 149. That jittered
            // delay, the parsed loss and the score go to the UI lambda.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DelayRttUiUpdater(fragment, packetLossValue, delay, score, null));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DelayRttUpdater(this.serverKey, this.fragment, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs the body at once in the caller's thread, database query included.
        DelayRttUpdater updater = new DelayRttUpdater(this.serverKey, this.fragment, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
}
