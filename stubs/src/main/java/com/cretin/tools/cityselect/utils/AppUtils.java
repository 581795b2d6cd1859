// Stand-in for the cretin city-select library (com.cretin.tools.cityselect, not served by any registry), written for this project: only the members the app calls.
package com.cretin.tools.cityselect.utils;

import android.content.res.Resources;

/**
 * Small helpers of the city-select library.
 */
public class AppUtils {
    /**
     * dp to pixels with the system display density.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
