// Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize), which the registry does not
// serve. It rescales a Resources' display metrics so that a design of the given size in dp fills the
// screen's width (or height): density = pixels / design dp.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Fits the design width set in AutoSizeConfig to the screen width; does nothing while none is set. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidthInDp = AutoSizeConfig.getInstance().getDesignWidthInDp();
        if (resources == null || designWidthInDp <= 0) {
            return;
        }
        autoConvertDensity(resources, designWidthInDp, true);
    }

    /** Fits a design sizeInDp wide (isBaseOnWidth) or high to the screen's width or height. */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int pixels = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (pixels <= 0) {
            return;
        }
        float density = pixels / sizeInDp;
        float fontScale = AutoSizeConfig.getInstance().isExcludeFontScale() ? 1f : resources.getConfiguration().fontScale;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}
