package com.bratetec.taitailear;

import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

/**
 * Screen helpers of the AR module.
 */
public class ConUtilImpl {

    /**
     * The full screen size in pixels, {width, height}, system bars included.
     */
    public static int[] getAbsoluteScreen(FragmentActivity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
