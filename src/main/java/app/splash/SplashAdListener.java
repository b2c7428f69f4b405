package app.splash;

import app.ad.SplashAdCallback;
import app.ad.reward.SplashAdManager;

import com.talradex.tuntu.ui.splash.SplashActivity;

/**
 * Splash ad callbacks that set SplashActivity flags and decide when to open the main screen.
 */
public final class SplashAdListener implements SplashAdCallback {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdShown() {
        SplashActivity splashActivity = this.activity;
        splashActivity.adLoaded = true;
        SplashAdManager splashAdManager = splashActivity.splashAdHelper;
        boolean finished = false;
        // countdownFinished is true only with a helper whose isBaiduAdn is set. Otherwise it is
        // reset to false.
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
    public void onAdDismissed() {
        SplashActivity splashActivity = this.activity;
        // Main opens unless all three flags are true. Any single false flag launches it.
        if (!(splashActivity.privacyAgreed && splashActivity.paused && splashActivity.countdownFinished)) {
            SplashActivity.launchMain(splashActivity);
        }
    }

    @Override
    public void onAdLoaded() {
        SplashAdManager splashAdManager = this.activity.splashAdHelper;
        if (splashAdManager != null) {
            splashAdManager.loadSplash();
        }
    }

    @Override
    public void onAdLoadFailed() {
        j.v.c.j_2.e("ad load fail", "msg");
    }

    @Override
    public void onAdExposed() {
    }

    @Override
    public void onAdSkipped() {
        // Skipping opens main at once, without checking any flags.
        SplashActivity.launchMain(this.activity);
    }
}
