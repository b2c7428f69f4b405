// Stand-in for the GroMore ad SDK's GMSplashAdListener (events of a shown splash ad). The stand-in
// ad service never shows a splash ad, so none of these is called.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdClicked();

    void onAdDismiss();

    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdSkip();
}
