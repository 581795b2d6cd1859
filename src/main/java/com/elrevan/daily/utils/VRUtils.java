/*
 * Starts or stops an endless spin of a buffering icon, changing its visibility in step.
 */
package com.elrevan.daily.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * VR 播放器的辅助方法。
 */
public class VRUtils {

    /* 缓冲图标转一圈的时间 */
    private static final long BUFFER_ROTATION_DURATION = 1000;

    /**
     * 显示缓冲图标并让它绕中心一直旋转；隐藏时停止旋转。
     */
    public static void setBufferVisibility(ImageView imgBuffer, boolean show) {
        if (imgBuffer == null) {
            return;
        }
        if (show) {
            imgBuffer.setVisibility(View.VISIBLE);
            // An animation already attached is left running, so repeated show calls do not restart
            // the turn from 0 degrees.
            if (imgBuffer.getAnimation() == null) {
                // A pivot of 0.5, 0.5 relative to the view turns the icon about its own centre.
                // Linear timing with infinite repeat gives one even turn per second with no pause
                // between laps.
                RotateAnimation rotate = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(BUFFER_ROTATION_DURATION);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setRepeatCount(Animation.INFINITE);
                imgBuffer.startAnimation(rotate);
            }
        } else {
            // Clearing the animation means the next show finds none attached and starts a fresh
            // one.
            imgBuffer.clearAnimation();
            imgBuffer.setVisibility(View.GONE);
        }
    }
}
