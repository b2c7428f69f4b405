// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport). The registry serves the
// SDK (4.0.4) and the app's calls compile against it, but under Robolectric its crash handler ends
// the test JVM (System.exit) when a later test's crash reaches it: see README, Stand-ins. This crash
// reporter keeps what it is given in memory: the strategy handed to initCrashReport, the user data
// and the caught exceptions posted, and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashReport {
    private static UserStrategy strategy;
    private static final Map<String, String> userData = new HashMap<>();
    private static final List<Throwable> posted = new ArrayList<>();

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static void postCatchedException(Throwable throwable) {
        posted.add(throwable);
    }

    public static class UserStrategy {
        public String appChannel;
        public String appPackageName;
        public String appVersion;
        public String deviceId;
        public String deviceModel;
        public boolean enableCatchAnrTrace;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String channel) { appChannel = channel; return this; }

        public UserStrategy setAppPackageName(String name) { appPackageName = name; return this; }

        public UserStrategy setAppVersion(String version) { appVersion = version; return this; }

        public UserStrategy setDeviceID(String id) { deviceId = id; return this; }

        public UserStrategy setDeviceModel(String model) { deviceModel = model; return this; }

        public UserStrategy setEnableCatchAnrTrace(boolean enable) { enableCatchAnrTrace = enable; return this; }
    }
}
