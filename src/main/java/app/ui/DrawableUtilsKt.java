package app.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.talradex.tuntu.MyApplication;

import g.b.a.a.a;

public final class DrawableUtilsKt {
    /**
     * The color must be a string Color.parseColor accepts, such as "#RRGGBB". Anything else throws
     * IllegalArgumentException.
     */
    public static final void setRoundedBackground(View view, String color, float radiusDp) {
        j.v.c.j_2.e(view, "view");
        j.v.c.j_2.e(color, "color");
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Converts the radius from dp to whole pixels: density times radiusDp plus 0.5, then
        // truncated.
        gradientDrawable.setCornerRadius((float) ((int) ((a.t0(MyApplication.appContext, "mContext").density * radiusDp) + 0.5f)));
        gradientDrawable.setColor(Color.parseColor(color));
        view.setBackground(gradientDrawable);
    }

}
