/*
 * Sets up Bugly crash reporting for the app. It fills a CrashReport.UserStrategy with the channel,
 * package name, version name, device id and device model, and turns on ANR trace capture. It then
 * initializes CrashReport with that strategy. The body never suspends, so it runs on whatever
 * dispatcher launched it, and invoke runs it straight away in the caller.
 */
package app.splash;

import android.content.Context;
import android.os.Build;

import com.talradex.tuntu.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import app.channel.ChannelConfig;
import app.util.DeviceManager;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

@DebugMetadata(c = "com.talradex.tuntu.ui.splash.SplashActivity$initSdk$2", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class CrashInitJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public CrashInitJob(Continuation<? super CrashInitJob> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Context context = MyApplication.Companion.getContext();
        // Throws if MyApplication has no context to return, before any strategy value is set.
        Intrinsics.checkNotNullParameter(context, "context");
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        ChannelConfig channelConfig = ChannelConfig.INSTANCE;
        Objects.requireNonNull(channelConfig);
        userStrategy.setAppChannel(ChannelConfig.channelName);
        userStrategy.setAppPackageName(context.getPackageName());
        userStrategy.setAppVersion(ExtKt.getVersionName(context));
        userStrategy.setDeviceID(DeviceManager.INSTANCE.getImei());
        // Brand and model are joined by one space, so brand "acme" and model "X1" give "acme X1".
        userStrategy.setDeviceModel(Build.BRAND + " " + Build.MODEL);
        userStrategy.setEnableCatchAnrTrace(true);
        // The false argument turns off Bugly debug mode. Every strategy value set above is passed
        // in through this single call.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, userStrategy);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CrashInitJob((Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Performs the whole setup synchronously and returns Unit.
        CrashInitJob job = new CrashInitJob((Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}
