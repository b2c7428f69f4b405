/*
 * Receives the splash load result for a SplashAdManager and passes success or failure to its
 * SplashCallback. On success it first records whether the winning network was Baidu, so the
 * callback can already read manager.isBaiduAdn.
 */
package app.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SplashLoadCallback implements GMSplashAdLoadCallback{
    public final SplashAdManager manager;

    public SplashLoadCallback(SplashAdManager manager){
        this.manager=manager;
    }
    /**
     * Load timeouts reach no SplashCallback method.
     */
    @Override
    public void onAdLoadTimeout() {
    }

    @Override
    public void onSplashAdLoadFail(AdError p0) {
        // p0 is dereferenced here, so a null error would throw before the callback runs.
        String msg="splash load error:"+p0.code+","+System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(msg,"msg");
        SplashCallback callback=manager.callback;
        if(callback!=null)callback.onSplashAdLoadFail();
    }

    @Override
    public void onSplashAdLoadSuccess() {
        String msg= Intrinsics.stringPlus("splash load success,", System.currentTimeMillis());
        Intrinsics.checkNotNullParameter(msg,"msg");
        GMSplashAd splashAd = this.manager.splashAd;
        String adnName=null;
        if (splashAd!=null){
            GMAdEcpmInfo ecpm = splashAd.getShowEcpm();
            if (ecpm!=null) adnName=ecpm.getAdnName();
        }
        // Exact match only: a name of baidu gives true, while any other name, or a missing ad or
        // eCPM info, gives false because areEqual treats null as unequal.
        manager.isBaiduAdn= Intrinsics.areEqual(adnName,"baidu");
        SplashCallback callback=manager.callback;
        if(callback!=null)callback.onSplashAdLoadSuccess();
    }

}
