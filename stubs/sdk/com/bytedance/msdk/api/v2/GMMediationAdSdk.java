// Stand-in for the GroMore ad SDK's GMMediationAdSdk, which the registry does not serve. It
// initialises (its configuration counts as loaded on the main thread right after initialize, and the
// registered config callbacks are told), but the ad service behind it has no ads: every ad load
// answers with an AdError, so the app's own timeout and fallback paths run.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static boolean configLoaded;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<GMSettingConfigCallback> waiting;
            synchronized (callbacks) {
                configLoaded = true;
                waiting = new ArrayList<>(callbacks);
                callbacks.clear();
            }
            for (GMSettingConfigCallback callback : waiting) {
                callback.configLoad();
            }
        });
    }

    /** The callback is told once the configuration is loaded (at once, on the main thread, if it already is). */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (callbacks) {
            if (!configLoaded) {
                callbacks.add(callback);
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(callback::configLoad);
    }

    public static boolean configLoadSuccess() {
        synchronized (callbacks) {
            return configLoaded;
        }
    }
}
