// Stand-in for the GroMore ad SDK's GMAdEcpmInfo (eCPM data of a shown ad). The stand-in shows no
// ad, so nothing hands one out (GMSplashAd.getShowEcpm() answers null).
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adnName;

    public GMAdEcpmInfo(String adnName) {
        this.adnName = adnName;
    }

    /** Name of the ad network that served the ad, e.g. "baidu". */
    public String getAdnName() {
        return adnName;
    }
}
