/*
 * Privacy answers handed to the SDK by GromoreInitializer: phone state may be read and the user
 * counts as adult, while other settings keep GMPrivacyConfig defaults.
 */
package app.ad.reward;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public final class PrivacyConfig extends GMPrivacyConfig {
    @Override
    public boolean isCanUsePhoneState() {
        return true;
    }

    @Override
    public GMAdConstant.ADULT_STATE getAgeGroup() {
        return GMAdConstant.ADULT_STATE.AGE_ADULT;
    }
}
