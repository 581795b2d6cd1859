/*
 * Turns grayscale rendering on or off for a whole window or a single view. It gives the target a
 * hardware layer whose paint carries a saturation colour filter. The Boolean overloads pick the
 * gray or original setter. Gray setters use saturation 0, and original setters use saturation 1,
 * which draws colours unchanged but leaves the target on a hardware layer.
 */
package com.elrevan.daily.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;

/**
 * windows
 */
public class WindowUtils {

    /**
     * 黑白模式切换
     */
    public static void setIsGrayMode(Window activity, Boolean isGrayMode) {
        // isGrayMode is a boxed Boolean, so a null argument throws NullPointerException when it is
        // unboxed here.
        if (isGrayMode) {
            setGrayScreen(activity);
        } else {
            setOriginalScreen(activity);
        }
    }

    public static void setIsGrayMode(View containerView, Boolean isGrayMode) {
        if (isGrayMode) {
            setGrayView(containerView);
        } else {
            setOriginalView(containerView);
        }
    }

    /**
     * 黑白
     *
     * @param activity
     */
    public static void setGrayScreen(Window activity) {
        Paint mPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);//饱和度，设置为0时，饱和度便会不饱和。
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        mPaint.setColorFilter(filter);
        // The layer goes on the decor view, and every view in the window draws inside it, so the
        // filter affects the whole window content.
        activity.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
    }

    public static void setGrayView(View containerView) {
        Paint mPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);//饱和度，设置为0时，饱和度便会不饱和。
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        mPaint.setColorFilter(filter);
        containerView.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
    }

    public static void setOriginalView(View containerView) {
        Paint mPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1.0f);//饱和度，设置为1时，饱和度便会正常。
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        mPaint.setColorFilter(filter);
        // Saturation 1 is the identity colour matrix. Colours return to normal, while the view
        // keeps a hardware layer instead of going back to no layer.
        containerView.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
    }

    /**
     * 恢复原状
     *
     * @param activity
     */
    public static void setOriginalScreen(Window activity) {
        Paint mPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1.0f);//饱和度，设置为1时，饱和度便会正常。（和上面的设置参数值不一样，注意区分）
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        mPaint.setColorFilter(filter);
        activity.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
    }
}
