// Stand-in for the GroMore ad SDK's GMSplashAdLoadCallback. The stand-in ad service only ever calls
// onSplashAdLoadFail.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onAdLoadTimeout();

    void onSplashAdLoadFail(AdError adError);

    void onSplashAdLoadSuccess();
}
