/*
 * Forwards the SDK's splash display events to the SplashCallback held by a SplashAdManager, which
 * attaches one of these in loadSplash.
 */
package app.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

/**
 * 类介绍:开屏广告回调<br>
 */
public final class SplashAdListener implements GMSplashAdListener{
    public final SplashAdManager manager;

    public SplashAdListener(SplashAdManager manager){
        this.manager=manager;
    }
    @Override
    public void onAdClicked() {
        // The callback is read from the manager at each event, so a callback replaced or cleared
        // on the manager applies to later events, and a null one drops the event.
        SplashCallback callback=manager.callback;
        if(callback!=null)callback.onAdClicked();
    }

    @Override
    public void onAdDismiss() {
        SplashCallback callback=manager.callback;
        if(callback!=null)callback.onAdDismiss();
    }

    @Override
    public void onAdShow() {
        SplashCallback callback=manager.callback;
        if(callback!=null)callback.onAdShow();
    }

    @Override
    public void onAdShowFail(AdError p0) {
        SplashCallback callback=manager.callback;
        // The AdError is not passed on, so the callback only learns that display failed.
        if(callback!=null)callback.onAdShowFail();
    }

    @Override
    public void onAdSkip() {
        SplashCallback callback=manager.callback;
        if(callback!=null)callback.onAdSkip();
    }
}
