package app.splash;

import android.content.Context;
import android.os.Build;

import com.talradex.tuntu.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import app.channel.ChannelConfig;
import app.util.DeviceIdManager;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.v.b.p_2;

import java.util.Objects;

/**
 * Coroutine body that builds a Bugly user strategy and starts crash reporting.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.splash.SplashActivity$initSdk$2", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class CrashInitJob extends j.s.k.a.i_2 implements p_2 {

    public CrashInitJob(j.s.d<? super CrashInitJob> completion) {
        super(2, (j.s.d) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j.s.j.a suspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(result);
        // Uses the application context, so the reporter does not hold onto an activity.
        Context context = MyApplication.companion.getContext();
        j.v.c.j_2.e(context, "context");
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        ChannelConfig channelConfig = ChannelConfig.INSTANCE;
        // Throws NullPointerException if INSTANCE is null, before any channel name is read.
        Objects.requireNonNull(channelConfig);
        userStrategy.setAppChannel(ChannelConfig.channelName);
        userStrategy.setAppPackageName(context.getPackageName());
        userStrategy.setAppVersion(gm1.j1(context));
        userStrategy.setDeviceID(DeviceIdManager.instance.loadOaid());
        // Brand and model are joined by one space.
        userStrategy.setDeviceModel(Build.BRAND + " " + Build.MODEL);
        // ANR traces are collected as well as crashes.
        userStrategy.setEnableCatchAnrTrace(true);
        // Every strategy field must be set before this call, since the strategy is handed over at
        // init.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, userStrategy);
        return n_2.a;
    }

    @Override
    public final j.s.d<n_2> create(Object value, j.s.d<?> completion) {
        return (j.s.d<n_2>) (j.s.d) new CrashInitJob((j.s.d) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CrashInitJob job = new CrashInitJob((j.s.d) completion);
        n_2 unit = n_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
}
