// Stand-in for the GroMore ad SDK's PangleNetworkRequestInfo (the fallback splash slot of the
// Pangle ad network, tried when the mediation config cannot be had).
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String appId;
    private final String adUnitId;

    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
