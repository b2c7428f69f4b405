/*
 * Clickable span for a link in text: a tap opens CommonH5Activity with the url as the "url" extra,
 * and drawing keeps the link styling but drops the underline.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talradex.tuntu.ui.web.CommonH5Activity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class LinkClickableSpan extends ClickableSpan {
    /**
     * Weak so that the span does not keep the activity alive; once the activity has been
     * collected, taps do nothing.
     */
    public WeakReference<Activity> activityRef;
    public final String url;

    public LinkClickableSpan(Activity act, String url) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.activityRef = new WeakReference<>(act);
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null) {
            Activity activity = weakReference.get();
            if (activity != null) {
                WeakReference<Activity> currentRef = this.activityRef;
                // The intent's context is read again from the same reference, which holds the
                // activity checked just above.
                activity.startActivity(new Intent(currentRef == null ? null : currentRef.get(), CommonH5Activity.class).putExtra("url", this.url));
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        super.updateDrawState(textPaint);
        // super applies the link color and other link styling first; only the underline is turned
        // off afterwards.
        textPaint.setUnderlineText(false);
    }
}
