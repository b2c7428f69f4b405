// Stand-in for the GroMore ad SDK's GMAdConstant (only the age group the app reports).
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    public enum ADULT_STATE {
        AGE_ADULT
    }
}
