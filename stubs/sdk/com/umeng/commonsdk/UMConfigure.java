// Stand-in for the Umeng SDK's UMConfigure (com.umeng.umsdk:common). The registry serves that SDK,
// but its classes fail the JVM's bytecode verifier in a Robolectric test (no stack map frames) and
// its init sends data to Umeng's servers; so this stand-in only keeps what it was given and sends
// nothing. preInit comes before the user agrees to the privacy policy, init after.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean initialised;

    private UMConfigure() {
    }

    public static synchronized void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static synchronized void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        initialised = true;
    }
}
