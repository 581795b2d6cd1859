/*
 * Stand-in for PhotoView (chrisbanes) (not served by any registry), written for this project:
 * only the members the app calls.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms: pinch to scale (1x to 3x), drag to pan a zoomed image, double tap to
 * zoom in or back out. A single tap is a click. The image is laid out as in a plain ImageView and
 * the zoom is applied on top; while zoomed, a parent pager only pages once the image edge is
 * reached.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private Matrix mZoom;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private final float[] mValues = new float[9];

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mZoom = new Matrix();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                mZoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > MIN_SCALE && !mScaleDetector.isInProgress()) {
                    mZoom.postTranslate(-distanceX, -distanceY);
                    fixBounds();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > MIN_SCALE + 0.01f) {
                    mZoom.reset();
                } else {
                    mZoom.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                fixBounds();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the ImageView constructor too, before the fields exist.
        if (mZoom != null) {
            mZoom.reset();
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mZoom.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // A second finger means a pinch: the parent must not take the gesture as a page swipe.
        if (getParent() != null && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getScale() <= MIN_SCALE) {
            return false;
        }
        RectF r = displayRect();
        return direction > 0 ? r.right > getWidth() + 1 : r.left < -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(mZoom);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    private float getScale() {
        mZoom.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /** Where the image is drawn before zooming: the drawable through the image matrix. */
    private RectF contentRect() {
        Drawable d = getDrawable();
        RectF r;
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            getImageMatrix().mapRect(r);
            r.offset(getPaddingLeft(), getPaddingTop());
        } else {
            r = new RectF(0, 0, getWidth(), getHeight());
        }
        return r;
    }

    private RectF displayRect() {
        RectF r = contentRect();
        mZoom.mapRect(r);
        return r;
    }

    /** Keeps the zoomed image covering the view, or centred where it is smaller than the view. */
    private void fixBounds() {
        if (getScale() <= MIN_SCALE) {
            mZoom.reset();
            invalidate();
            return;
        }
        RectF r = displayRect();
        float w = getWidth();
        float h = getHeight();
        float dx = 0;
        float dy = 0;
        if (r.width() <= w) {
            dx = (w - r.width()) / 2f - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < w) {
            dx = w - r.right;
        }
        if (r.height() <= h) {
            dy = (h - r.height()) / 2f - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < h) {
            dy = h - r.bottom;
        }
        mZoom.postTranslate(dx, dy);
        invalidate();
    }
}
