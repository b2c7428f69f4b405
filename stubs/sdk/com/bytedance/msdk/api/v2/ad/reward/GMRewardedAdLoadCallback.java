// Stand-in for the GroMore ad SDK's GMRewardedAdLoadCallback. The stand-in ad service only ever
// calls onRewardVideoLoadFail.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError adError);

    void onRewardVideoCached();

    void onRewardVideoAdLoad();
}
