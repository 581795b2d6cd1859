/*
 * Animates the image while the view is attached and shown. restart runs on every image change,
 * attach and visibility change; it first stops any animation, then either starts an Animatable
 * drawable or, for a LevelListDrawable with more than one child, posts mNextFrame. That runnable
 * advances the image level and posts itself again every FRAME_DELAY milliseconds. mRunning records
 * that this self-posting loop is pending, so stop knows to remove it.
 */
package com.elrevan.daily.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView of the loading indicator on empty lists. While it is shown it animates its image:
 * a level-list (R.drawable.loading_level_list) is stepped through its levels, an animatable
 * drawable is started.
 */
public class LoadingImageView extends ImageView {
    /**
     * Milliseconds between two level steps.
     */
    private static final long FRAME_DELAY = 80;
    private int mLevel = 0;
    private boolean mRunning = false;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            Drawable drawable = getDrawable();
            int count = levelCount(drawable);
            if (count > 0) {
                // With 4 children the level runs 1, 2, 3, 0, 1, … one step per frame.
                mLevel = (mLevel + 1) % count;
                setImageLevel(mLevel);
                postDelayed(this, FRAME_DELAY);
            } else {
                // If the image no longer has levels, the loop ends on its own and clears the flag.
                mRunning = false;
            }
        }
    };

    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        restart();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending frame and stops an Animatable before the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        restart();
    }

    private void restart() {
        stop();
        // isShown is false when this view or any ancestor is not visible, so a hidden indicator
        // does not animate.
        if (!isAttachedToWindow() || !isShown()) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        } else if (levelCount(drawable) > 1) {
            mRunning = true;
            postDelayed(mNextFrame, FRAME_DELAY);
        }
    }

    private void stop() {
        if (mRunning) {
            removeCallbacks(mNextFrame);
            mRunning = false;
        }
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    private static int levelCount(Drawable drawable) {
        // The child count is read from the level-list's constant state; any other drawable counts
        // as 0 and is never stepped.
        if (drawable instanceof LevelListDrawable && drawable.getConstantState() instanceof DrawableContainer.DrawableContainerState) {
            return ((DrawableContainer.DrawableContainerState) drawable.getConstantState()).getChildCount();
        }
        return 0;
    }
}
