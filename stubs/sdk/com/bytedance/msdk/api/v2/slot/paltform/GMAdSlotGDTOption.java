// Stand-in for the GroMore ad SDK's GMAdSlotGDTOption (Tencent ad network slot options; the SDK's
// package is spelt "paltform"). Only the default options are asked for.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotGDTOption {
    private GMAdSlotGDTOption() {
    }

    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
