// Stand-in for the GroMore ad SDK's GMSplashAd (a splash ad unit). The stand-in ad service has no
// ads: loadAd answers onSplashAdLoadFail on the main thread after the call returns, so the app's
// fallback (go on without an ad) runs; getShowEcpm answers null since no ad was shown.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, PangleNetworkRequestInfo networkRequestInfo, GMSplashAdLoadCallback callback) {
        AdError noAd = new AdError(AdError.NO_AD, "no splash ad for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSplashAdLoadFail(noAd));
    }

    /** Shows a loaded ad in the container; the stand-in never loads one, so there is nothing to show. */
    public void showAd(ViewGroup container) {
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}
