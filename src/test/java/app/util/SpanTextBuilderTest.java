/*
 * Checks that SpanTextBuilder puts a RelativeSizeSpan only on the text segment it was set on, not
 * on the text added after it.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // MyApplication is not in the build yet
public class SpanTextBuilderTest {

    @Test
    public void eachSegmentKeepsOnlyItsOwnSpan() {
        RelativeSizeSpan big = new RelativeSizeSpan(1.5f);
        SpanTextBuilder b = new SpanTextBuilder("12").setRelativeSize(big).setText("/month");
        // builder is read only after flush. "12" at offsets 0 to 2 must carry the one span, and
        // "/month" at offsets 2 to 8 must carry none.
        b.flush();
        SpannableStringBuilder s = b.builder;
        assertEquals("12/month", s.toString());
        RelativeSizeSpan[] spans = s.getSpans(0, s.length(), RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, s.getSpanStart(big));
        assertEquals(2, s.getSpanEnd(big));
    }
}
