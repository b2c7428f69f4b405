/*
 * Loads a full-screen splash ad for one Activity and routes its results to a SplashCallback.
 * loadSplash creates a fresh GMSplashAd, attaches a SplashAdListener for display events and starts
 * the load with a SplashLoadCallback. Both helpers read this object's public fields, so those
 * fields are shared state between them.
 */
package app.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.talradex.tuntu.MyApplication;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAdManager {
    public Activity activity;
    public SplashCallback callback;
    public String codeId;
    public GMSplashAd splashAd;
    public int timeoutMs;

    /**
     * Set by SplashLoadCallback on load success; false before that and after a success from any
     * other network.
     */
    public boolean isBaiduAdn;

    public SplashAdManager(Activity activity, SplashCallback callback) {
        Intrinsics.checkNotNullParameter(activity,"activity");
        Intrinsics.checkNotNullParameter(callback,"callback");
        this.activity=activity;
        this.callback = callback;
        this.codeId= "YOUR_SPLASH_AD_UNIT_ID";
        this.timeoutMs = 3000;
    }
    public final void loadSplash() {
        // Each call replaces the previous ad object, and SplashLoadCallback reads whichever ad the
        // field holds when its result arrives.
        this.splashAd = new GMSplashAd(this.activity, this.codeId);
        GMSplashAd splashAd = this.splashAd;
        if (splashAd!=null)splashAd.setAdSplashListener(new SplashAdListener(this));

        // The slot spans the screen width and the real display height, measured through the
        // application context rather than the Activity, with timeoutMs passed as the load timeout.
        final GMAdSlotSplash build = new GMAdSlotSplash.Builder().setImageAdSize(UIUtils.getScreenWidth(
                MyApplication.Companion.getContext()), UIUtils.getRealHeight(MyApplication.Companion.getContext())).setSplashPreLoad(true)//开屏预加载开关
                .setMuted(false)//开屏静音设置
                .setTimeOut(this.timeoutMs).setSplashButtonType(1)//设置开屏按钮类型
                .setDownloadType(1)//设置下载类型
                .build();

        String msg1= Intrinsics.stringPlus("splash load start,", System.currentTimeMillis());
        Intrinsics.checkNotNullParameter(msg1,"msg");

        PangleNetworkRequestInfo request = new PangleNetworkRequestInfo("YOUR_GROMORE_APP_ID","YOUR_PANGLE_SPLASH_SLOT_ID");

        if (this.splashAd!=null)this.splashAd.loadAd(build,request, new SplashLoadCallback(this));
    }

}
