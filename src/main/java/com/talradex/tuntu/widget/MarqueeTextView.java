/*
 * Text view that always reports itself as focused.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;

public final class MarqueeTextView extends AppCompatTextView {

    /**
     * TextView runs its marquee only for a focused or selected view, so this lets marquee text
     * scroll without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public MarqueeTextView(Context context) {
        super(context);
        new LinkedHashMap<>();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();
    }
}
