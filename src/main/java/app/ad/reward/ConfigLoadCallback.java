/*
 * Reports GroMore config readiness to a caller: when the SDK calls configLoad, it logs whether the
 * config loaded and then runs the stored function whatever that result was.
 */
package app.ad.reward;

import android.util.Log;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 类介绍:  GroMore配置回调
 */
public final class ConfigLoadCallback implements GMSettingConfigCallback {
    /**
     * May be null, in which case configLoad only logs.
     */
    public final Function0<Unit> callback;

    public ConfigLoadCallback(Function0<Unit> callback){
        this.callback=callback;
    }
    @Override
    public final void configLoad() {
        Function0<Unit> function0=callback;
        boolean load = GMMediationAdSdk.configLoadSuccess();
        Log.e("gromore", Intrinsics.stringPlus("init111:",load));
        if (function0!=null)function0.invoke();
    }
}
