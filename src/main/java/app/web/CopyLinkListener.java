/*
 * Kotlin click callback that hands the stored title, description and link to ShareHelper with the
 * channel key "copyurl". The current activity is looked up through ActivityTracker's weak
 * reference at click time. A missing tracker or a missing activity makes the click a no-op.
 */
package app.web;

import android.app.Activity;

import app.base.ActivityTracker;
import app.share.ShareHelper;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CopyLinkListener extends Lambda implements Function1 {
    public final String title;
    public final String desc;
    public final String link;

    @Override
    public Object invoke(Object view) {
        WeakReference<ActivityTracker> trackerRef = ActivityTracker.instanceRef;
        ActivityTracker tracker;
        if (trackerRef == null) {
            tracker = null;
        } else {
            tracker = trackerRef.get();
        }
        if (tracker != null) {
            Activity activity = tracker.currentActivity;
            if (activity != null) {
                ShareHelper.Companion.share(activity, "copyurl", this.title, this.desc, this.link);
            }
        }

        // Unit.INSTANCE is the value a Kotlin Unit-returning function gives back.
        return Unit.INSTANCE;
    }

    public CopyLinkListener(String title, String desc, String link) {
        super(1);
        this.title = title;
        this.desc = desc;
        this.link = link;
    }
}
