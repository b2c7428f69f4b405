// Stand-in for the GroMore ad SDK's RewardItem (the reward check of a watched reward video).
// The stand-in ad service never plays a video, so it never hands one out.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    /** True when the reward was granted. */
    boolean rewardVerify();

    /** Extra data of the check, e.g. "isGroMoreServerSideVerify" (Boolean) and "reason" (Integer). */
    Map<String, Object> getCustomData();
}
