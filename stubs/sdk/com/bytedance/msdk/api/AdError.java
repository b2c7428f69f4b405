// Stand-in for the GroMore (ByteDance mediation) ad SDK's AdError, which the registry does not serve.
// The stand-in ad service never has an ad: every load answers with an AdError of code NO_AD.
package com.bytedance.msdk.api;

public class AdError {
    /** Code of the only answer the stand-in gives: no ad to load or show. */
    public static final int NO_AD = -1;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
