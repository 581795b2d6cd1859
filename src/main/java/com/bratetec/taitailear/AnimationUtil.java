package com.bratetec.taitailear;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Rotation animations of the scan screen and the video loading spinner.
 */
public class AnimationUtil {

    /**
     * Turns view by angle degrees (negative turns it the other way) in duration ms, speeding up
     * as it goes; with repeat it starts over endlessly. The caller starts the returned animator.
     */
    public static Animator createAccelerateRotatingAnimation(ImageView view, float angle, int duration, boolean repeat) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, angle);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        if (repeat) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        return animator;
    }

    /**
     * Turns a view about its centre from 0 to toDegrees at a steady speed in duration ms; with
     * repeat it turns endlessly. Set it on a view with setAnimation or startAnimation.
     */
    public static Animation createLinearInterpolatorRotatingAnimation(float toDegrees, int duration, boolean repeat) {
        RotateAnimation animation = new RotateAnimation(0f, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        if (repeat) {
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
        }
        return animation;
    }
}
