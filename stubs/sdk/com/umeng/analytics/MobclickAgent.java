// Stand-in for the Umeng SDK's MobclickAgent (analytics; com.umeng.umsdk:common, which cannot run in
// a Robolectric test: see UMConfigure). It sends nothing: it records each page start / end and event
// it is given, in order, for a test to read with getRecordedForTest().
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final List<String> recorded = new ArrayList<>();

    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
        record("pageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("pageEnd " + pageName);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        record("event " + eventId + " " + params);
    }

    private static void record(String entry) {
        synchronized (recorded) {
            recorded.add(entry);
        }
    }

    /** For tests: what was recorded so far, e.g. "pageStart MyFragment", "event login-outcome {outcome=fail}". */
    public static List<String> getRecordedForTest() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /** For tests: forgets what was recorded. */
    public static void clearRecordedForTest() {
        synchronized (recorded) {
            recorded.clear();
        }
    }
}
