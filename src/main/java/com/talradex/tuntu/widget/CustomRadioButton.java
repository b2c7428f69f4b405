/*
 * Radio button whose compound drawables are all drawn at one width and height taken from XML
 * attributes instead of their own sizes. The constructor reads the four drawables and the two
 * sizes from the CustomRadioButton styleable. It then passes the drawables through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which applies the sizes as bounds.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.talradex.tuntu.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class CustomRadioButton extends AppCompatRadioButton {

    /**
     * Bounds size for every compound drawable. It stays 0 when the attribute is not set, which
     * gives empty bounds.
     */
    public int drawableWidth;
    public int drawableHeight;

    public CustomRadioButton(Context context) {
        this(context, null, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();
        Drawable top = null;
        Drawable bottom = null;
        Drawable left = null;
        Drawable right = null;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioButton);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…stomRadioButton\n        )");
        setClickable(true);
        // Only attributes actually given in XML appear here, so unset drawables stay null.
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (index) {
                // Case values are positions in the styleable array, so changing that styleable's
                // attribute list can shift this mapping.
                case 0:
                    right = obtainStyledAttributes.getDrawable(index);
                    break;
                case 1:
                    drawableHeight = obtainStyledAttributes.getDimensionPixelSize(1, 50);
                    break;
                case 2:
                    left = obtainStyledAttributes.getDrawable(index);
                    break;
                case 3:
                    bottom = obtainStyledAttributes.getDrawable(index);
                    break;
                case 4:
                    top = obtainStyledAttributes.getDrawable(index);
                    break;
                case 5:
                    drawableWidth = obtainStyledAttributes.getDimensionPixelSize(5, 50);
                    break;
            }
        }
        // Recycled after the loop, since no reads follow.
        obtainStyledAttributes.recycle();
        // Must come after the loop so that the sizes are set before the bounds are applied.
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Applies the fixed size for any caller, not only the constructor. For example, a width and
     * height of 48 make each drawable 48 by 48 pixels whatever its own size.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (right != null) {
            right.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (top != null) {
            top.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        setCompoundDrawables(left, top, right, bottom);
    }

}
