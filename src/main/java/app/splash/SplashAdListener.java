/*
 * Reacts to splash ad events by setting flags on the SplashActivity and deciding when to go on to
 * the main screen. A successful load shows the ad in the splash container, and showing the ad
 * records state. Dismissal or skip calls SplashActivity.launchMain. A load failure is only logged.
 */
package app.splash;

import app.ad.reward.SplashAdManager;
import app.ad.reward.SplashCallback;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.splash.SplashActivity;
import com.talradex.tuntu.util.ExtKt;

public final class SplashAdListener implements SplashCallback {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdShow() {
        SplashActivity splashActivity = this.activity;
        splashActivity.adLoaded = true;
        SplashAdManager splashAdManager = splashActivity.splashAdHelper;
        boolean finished = false;
        if (splashAdManager != null && splashAdManager.isBaiduAdn) {
            finished = true;
        }
        splashActivity.countdownFinished = finished;
    }

    @Override
    public void onAdClicked() {
        this.activity.privacyAgreed = true;
    }

    @Override
    public void onAdDismiss() {
        SplashActivity splashActivity = this.activity;
        // launchMain is skipped only when privacyAgreed, paused and countdownFinished are all
        // true. If any one of them is false, dismissal moves on to the main screen.
        if (!(splashActivity.privacyAgreed && splashActivity.paused && splashActivity.countdownFinished)) {
            SplashActivity.launchMain(splashActivity);
        }
    }

    @Override
    public void onSplashAdLoadSuccess() {
        SplashAdManager splashAdManager = this.activity.splashAdHelper;
        // Without a helper no ad is shown, and the load success has no other effect.
        if (splashAdManager != null) {
            splashAdManager.splashAd.showAd(this.activity.findViewById(R.id.splash_container));
        }
    }

    @Override
    public void onSplashAdLoadFail() {
        ExtKt.logE("ad load fail");
    }

    @Override
    public void onAdShowFail() {
    }

    @Override
    public void onAdSkip() {
        SplashActivity.launchMain(this.activity);
    }
}
