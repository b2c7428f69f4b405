// Stand-in for the GroMore ad SDK's GMPrivacyConfig: what the app allows the SDK to read. The app
// subclasses it; the stand-in ad service reads nothing.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public GMAdConstant.ADULT_STATE getAgeGroup() {
        return GMAdConstant.ADULT_STATE.AGE_ADULT;
    }
}
