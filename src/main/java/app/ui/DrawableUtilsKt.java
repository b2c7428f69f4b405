/*
 * Gives a view a solid background with rounded corners, built from a color string and a corner
 * radius given in dp.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.talradex.tuntu.MyApplication;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableUtilsKt {
    public static final void setRoundedBackground(View view, String color, float radiusDp) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(color, "color");
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Converts dp to whole pixels, rounding half up for positive values: 4 dp at density 2.625
        // is 10.5, plus 0.5 gives 11.0, truncated to 11 px.
        gradientDrawable.setCornerRadius((float) ((int) ((MyApplication.Companion.getContext().getResources().getDisplayMetrics().density * radiusDp) + 0.5f)));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and then
        // the view's background is left unchanged.
        gradientDrawable.setColor(Color.parseColor(color));
        view.setBackground(gradientDrawable);
    }

}
