/*
 * Lets the user drag a child vertically and decides on release whether the drag closes the screen.
 * Touch events go to a ViewDragHelper. Its DragCallback lets any child be captured, pins it
 * horizontally at the left padding and reports progress as the child moves. On release it either
 * calls onPullComplete or calls onPullCancel and settles the child back to the padding origin;
 * computeScroll drives that settle frame by frame.
 */
package com.elrevan.daily.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Layout whose content can be dragged up or down to close the screen (the picture gallery).
 * The callback hears the drag start, the progress (0 to 1), and whether the release closed the
 * screen or let the content slide back.
 */
public class PullBackLayout extends FrameLayout {

    /**
     * Implemented by the host; each call is skipped while no callback is set.
     */
    public interface Callback {
        void onPullStart();

        void onPull(float progress);

        void onPullCancel();

        void onPullComplete();
    }

    private final ViewDragHelper dragger;
    private final int minimumFlingVelocity;
    private Callback callback;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 1/8 makes the helper's touch slop 8 times larger, so a longer move is
        // needed before a drag starts.
        dragger = ViewDragHelper.create(this, 1f / 8f, new DragCallback());
        // Release speeds are compared against 8 times this platform minimum fling velocity.
        minimumFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return dragger.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragger.processTouchEvent(event);
            // Returning true keeps the rest of the gesture coming to this layout after the first
            // touch.
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while the settle started by settleCapturedViewAt is still moving.
        if (dragger.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Horizontal movement is cancelled by pinning left to the padding.
            return getPaddingLeft();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A non-zero vertical range lets the helper capture vertical drags.
            return getHeight();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            if (callback != null) {
                callback.onPullStart();
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Example: with height 1200, a child dragged 300 px from the top padding gives 300 /
            // 600 = 0.5; 600 px or more gives 1.
            if (callback != null && getHeight() > 0) {
                // Half the height dragged counts as fully pulled.
                float progress = Math.min(1f, Math.abs(top - getPaddingTop()) / (getHeight() / 2f));
                callback.onPull(progress);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int offset = releasedChild.getTop() - getPaddingTop();
            // A fling counts only if it is fast enough and goes the same way as the offset, so
            // flinging back toward the start does not close.
            boolean flung = Math.abs(yvel) > minimumFlingVelocity * 8 && Math.signum(yvel) == Math.signum(offset);
            // Example: with height 1200, a release more than 200 px away closes even without a
            // fling (integer division).
            if (Math.abs(offset) > getHeight() / 6 || flung) {
                if (callback != null) {
                    callback.onPullComplete();
                }
            } else {
                if (callback != null) {
                    callback.onPullCancel();
                }
                // On complete the child stays where it was released; only a cancel settles it
                // back, and invalidate starts the computeScroll frames.
                dragger.settleCapturedViewAt(getPaddingLeft(), getPaddingTop());
                invalidate();
            }
        }
    }
}
