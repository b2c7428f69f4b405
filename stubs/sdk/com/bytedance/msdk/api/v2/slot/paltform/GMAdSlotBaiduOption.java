// Stand-in for the GroMore ad SDK's GMAdSlotBaiduOption (Baidu ad network slot options; the SDK's
// package is spelt "paltform"). Only the default options are asked for.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {
    private GMAdSlotBaiduOption() {
    }

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
