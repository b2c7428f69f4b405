// Stand-in for the GroMore ad SDK's GMRewardAd (a reward video ad unit). The stand-in ad service has
// no ads: loadAd answers onRewardVideoLoadFail and showRewardAd answers onRewardedAdShowFail, each
// on the main thread after the call returns, as the SDK answers.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        AdError noAd = new AdError(AdError.NO_AD, "no reward ad for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onRewardVideoLoadFail(noAd));
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (l != null) {
            AdError noAd = new AdError(AdError.NO_AD, "no reward ad loaded for " + adUnitId);
            new Handler(Looper.getMainLooper()).post(() -> l.onRewardedAdShowFail(noAd));
        }
    }
}
