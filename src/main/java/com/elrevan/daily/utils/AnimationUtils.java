/*
 * Builds an animator, not yet started, that spins an ImageView forever at a steady speed, one full
 * turn every ROTATION_DURATION milliseconds.
 */
package com.elrevan.daily.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * 动画工具。
 */
public class AnimationUtils {
    /* 转一圈的时间 */
    private static final long ROTATION_DURATION = 8000;

    /**
     * 匀速、无限循环的 0~360 度旋转动画（未启动）。
     */
    public static ObjectAnimator getRotationAnimation(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        animator.setDuration(ROTATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        // Restarting jumps from 360 back to 0, which is the same orientation, so the spin looks
        // continuous. Since it never ends on its own, the caller starts it and must cancel it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }
}
