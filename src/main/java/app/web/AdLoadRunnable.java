/*
 * Runnable that shows a loading state on the bridge's activity and starts a rewarded ad load. When
 * the ad finishes, UpdateUserInfoCallback runs.
 */
package app.web;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.talradex.tuntu.base.BaseActivity;

import app.ad.reward.GromoreInitializer;
import app.ad.reward.RetryAction;
import app.ad.reward.RewardAdManager;

public final class AdLoadRunnable implements Runnable {
    public final JsBridge bridge;

    public AdLoadRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        JsBridge bridge = this.bridge;
        BaseActivity activity = bridge.activity;
        RewardAdManager manager = new RewardAdManager(activity, new UpdateUserInfoCallback(bridge));
        if (activity != null) {
            activity.showLoading();
        }
        // If the mediation config has already loaded, the ad loads immediately. Otherwise the SDK
        // is initialized, and a RetryAction holding the same manager and argument is passed along
        // with it.
        if (GMMediationAdSdk.configLoadSuccess()) {
            manager.loadAd(1);
        } else {
            GromoreInitializer.INSTANCE.initSdk(new RetryAction(manager, 1));
        }
    }
}
