package app.ad.reward;

/**
 * What the splash screen hears from SplashAdManager (through SplashLoadCallback and SplashAdListener).
 */
public interface SplashCallback {
    void onAdClicked();

    void onAdDismiss();

    void onAdShow();

    void onAdShowFail();

    void onAdSkip();

    void onSplashAdLoadFail();

    void onSplashAdLoadSuccess();
}
