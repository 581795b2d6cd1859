/*
 * Stand-in for AndroidAutoSize (not served by any registry), written for this project: only the
 * members the app calls.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: sets the density of the given Resources so that the screen width is 360dp,
 * the width the layouts were designed for. The text scale keeps the user's font-size setting.
 */
public final class AutoSizeCompat {
    private static final float DESIGN_WIDTH_DP = 360f;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (resources == null) {
            return;
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int width = dm.widthPixels;
        if (width <= 0) {
            return;
        }
        float density = width / DESIGN_WIDTH_DP;
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        if (dm.density == density && dm.scaledDensity == density * fontScale) {
            return;
        }
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        dm.scaledDensity = density * fontScale;
    }
}
