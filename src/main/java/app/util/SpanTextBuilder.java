/*
 * Appends text segments one at a time to a shared SpannableStringBuilder, each with its own spans.
 * A caller sets the pending text and style fields, then calls setText or flush. That appends the
 * text and attaches one span for each style field that differs from its "unset" value, then resets
 * the field so styles never carry into the next segment. Unset means defaultColor for colors, -1
 * for relativeSize and scaleX, null for the span objects and false for bold. The text given to the
 * constructor is appended only when flush first runs, so the final segment needs its own flush
 * before builder is read.
 */
package app.util;

import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

import kotlin.jvm.internal.Intrinsics;

public final class SpanTextBuilder {

    /**
     * The single result buffer. Every flush appends to its end and never rewrites earlier
     * segments.
     */
    public final SpannableStringBuilder builder;
    /**
     * Marker for "no color". A real color equal to this value can never be applied, because flush
     * treats it as unset.
     */
    public final int defaultColor = 301989888;
    public CharSequence text;
    @ColorInt
    public int foregroundColor;
    @ColorInt
    public int backgroundColor;
    /**
     * A ready-made span attached as given. relativeSize is a bare factor wrapped in a new span. If
     * both are set, both are attached.
     */
    public RelativeSizeSpan sizeSpan;
    public ClickableSpan clickSpan;
    @ColorInt public int quoteColor;
    public float relativeSize;
    public float scaleX;
    /**
     * Flags passed to setSpan for every span except QuoteSpan. Each flush sets them back to 33.
     */
    public int flags;
    public boolean bold;

    public SpanTextBuilder(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        this.text = charSequence;
        this.flags = 33;
        this.foregroundColor = defaultColor;
        this.backgroundColor = defaultColor;
        this.quoteColor = defaultColor;
        this.relativeSize = -1.0F;
        this.scaleX = -1.0F;
        this.builder = new SpannableStringBuilder();
    }

    /**
     * Flushes the pending segment first, so any styles set before this call go to the old text.
     * For example, constructing with "a", setting bold, calling setText("b"), setting a foreground
     * color and calling flush gives "a" bold over 0..1 and "b" colored over 1..2.
     */
    public final SpanTextBuilder setText(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        flush();
        this.text = charSequence;
        return this;
    }

    /**
     * Attached on the next flush only, then cleared.
     */
    public final SpanTextBuilder setRelativeSize(RelativeSizeSpan relativeSizeSpan) {
        Intrinsics.checkNotNullParameter(relativeSizeSpan, "relativeSize");
        this.sizeSpan = relativeSizeSpan;
        return this;
    }

    public final SpanTextBuilder setClickSpan(ClickableSpan clickableSpan) {
        Intrinsics.checkNotNullParameter(clickableSpan, "clickSpan");
        this.clickSpan = clickableSpan;
        return this;
    }

    /**
     * Also called by setText. Calling it twice in a row appends the same text again with no spans,
     * because every style field was reset by the first call.
     */
    public final void flush() {
        // start and end bracket only the text appended here. With "ab" already in the builder and
        // text "cde", every span covers 2..5.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (this.backgroundColor != this.defaultColor) {
            builder.setSpan(new BackgroundColorSpan(this.backgroundColor), start, end, this.flags);
            this.backgroundColor = this.defaultColor;
        }
        if (this.quoteColor != this.defaultColor) {
            // Uses 0 as flags instead of this.flags.
            builder.setSpan(new QuoteSpan(this.quoteColor), start, end, 0);
            this.quoteColor = this.defaultColor;
        }
        // Comparing to -1 means a requested factor of exactly -1 can never be applied.
        if (!(this.relativeSize == -1.0f)) {
            builder.setSpan(new RelativeSizeSpan(this.relativeSize), start, end, this.flags);
            this.relativeSize = -1.0f;
        }
        if (!(this.scaleX == -1.0f)) {
            builder.setSpan(new ScaleXSpan(this.scaleX), start, end, this.flags);
            this.scaleX = -1.0f;
        }
        if (this.bold) {
            // Applies StyleSpan(1) when bold is set.
            builder.setSpan(new StyleSpan(1), start, end, this.flags);
            this.bold = false;
        }
        RelativeSizeSpan relativeSizeSpan = this.sizeSpan;
        if (relativeSizeSpan != null) {
            // The caller's span object itself is attached. SpannableStringBuilder moves a span
            // that is already attached, so reusing one instance in a later segment takes it off
            // the earlier text.
            builder.setSpan(relativeSizeSpan, start, end, this.flags);
            this.sizeSpan = null;
        }
        ClickableSpan clickableSpan = this.clickSpan;
        if (clickableSpan != null) {
            builder.setSpan(clickableSpan, start, end, this.flags);
            this.clickSpan = null;
        }
        if (this.foregroundColor != this.defaultColor) {
            builder.setSpan(new ForegroundColorSpan(this.foregroundColor), start, end, this.flags);
            this.foregroundColor = this.defaultColor;
        }
        // Resets flags even when no span used them, so a custom flags value lasts for one segment
        // only.
        this.flags = 33;
    }
}
