// Stand-in for the Umeng share SDK's UMShareAPI; the registry does not serve the share SDK. There is
// no WeChat app to sign in through here, so a WeChat sign-in (getPlatformInfo) answers the listener
// onStart, then onCancel, on the main thread after the call returns; no user data is ever handed out.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action number a listener is told for getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onCancel(platform, ACTION_GET_PROFILE);
        });
    }

    /** Hands a share target's activity result on; the stand-in starts no such activity, so there is none to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
