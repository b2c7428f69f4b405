/*
 * Starts the GroMore mediation SDK and tells the caller when its config is ready. initSdk builds a
 * GMAdConfig from the package name, the device identifier and PrivacyConfig, then calls
 * initialize. After that it either posts the callback to the main thread or hands it to a
 * ConfigLoadCallback registered with the SDK.
 */
package app.ad.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.talradex.tuntu.MyApplication;

import app.util.DeviceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 类介绍:  GroMore初始化执行类
 */

public final class GromoreInitializer {
    public static final GromoreInitializer INSTANCE=new GromoreInitializer();

    /**
     * Evaluated when the class is first loaded, so MyApplication must supply its context before
     * any use of GromoreInitializer.
     */
    public static String appName = MyApplication.Companion.getContext().getPackageName();

    public final void  initSdk(Function0<Unit> callback){
        Context applicationContext = MyApplication.Companion.getContext();
        String imei= DeviceManager.INSTANCE.getImei();
        Log.e("Gromore", Intrinsics.stringPlus("imei:",imei));
        String appId = "YOUR_GROMORE_APP_ID";
        // A null identifier throws here, after it has been logged and before the SDK is touched.
        Intrinsics.checkNotNull(imei);

        GMAdConfig config = new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setDebug(false)
                .setPublisherDid(imei)
                .setOpenAdnTest(false)
                .setPrivacyConfig(new PrivacyConfig())
                .build();
        GMMediationAdSdk.initialize(applicationContext, config);

        // Checked after initialize. If the config is already loaded, readiness is reported at once
        // on the main thread; otherwise it is reported through the registered callback.
        boolean load = GMMediationAdSdk.configLoadSuccess();
        Log.e("gromore", Intrinsics.stringPlus("init:",load));
        if (load) {
            // On this branch callback must be non-null, because the method reference dereferences
            // it when it is created.
            new Handler(Looper.getMainLooper()).post(callback::invoke);
        } else {
            GMMediationAdSdk.registerConfigCallback(new ConfigLoadCallback(callback));
        }
    }
}
