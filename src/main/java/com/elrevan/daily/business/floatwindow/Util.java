/*
 * Gives the floating window code the screen width in pixels, read from the context's resource
 * display metrics.
 */
package com.elrevan.daily.business.floatwindow;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 悬浮窗用到的屏幕尺寸。
 */
public class Util {

    /**
     * 屏幕宽度（像素）。
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
