/*
 * Stand-in for PhotoDraweeView (not served by any registry), written for this project: only the
 * members the app calls.
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A Fresco image view that zooms: the photo is fitted into the view, pinch scales it (1x to 3x),
 * a drag pans it when zoomed, a double tap zooms in or back out, and a single tap goes to the
 * {@link OnViewTapListener}. While zoomed, a parent pager only pages once the image edge is
 * reached.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    /**
     * Double tap here zooms to this fixed 2x at the tap point and then back to 1x, while the real
     * PhotoDraweeView steps through its medium (1.75x) and maximum (3x) scales before it returns
     * to the minimum.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mZoom = new Matrix();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnViewTapListener mViewTapListener;
    private int mImageWidth;
    private int mImageHeight;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (hasHierarchy()) {
            getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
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
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /** Loads the photo at {@code uri} through Fresco and shows it unzoomed. */
    public void setPhotoUri(Uri uri) {
        mImageWidth = 0;
        mImageHeight = 0;
        mZoom.reset();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo != null) {
                            mImageWidth = imageInfo.getWidth();
                            mImageHeight = imageInfo.getHeight();
                        }
                        mZoom.reset();
                        invalidate();
                    }
                })
                .build();
        setController(controller);
        invalidate();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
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

    /** Where the fitted photo is drawn before zooming (the whole view until its size is known). */
    private RectF contentRect() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mImageWidth <= 0 || mImageHeight <= 0 || w <= 0 || h <= 0) {
            return new RectF(0, 0, getWidth(), getHeight());
        }
        float s = Math.min(w / mImageWidth, h / mImageHeight);
        float iw = mImageWidth * s;
        float ih = mImageHeight * s;
        float l = left + (w - iw) / 2f;
        float t = top + (h - ih) / 2f;
        return new RectF(l, t, l + iw, t + ih);
    }

    private RectF displayRect() {
        RectF r = contentRect();
        mZoom.mapRect(r);
        return r;
    }

    /** Keeps the zoomed photo covering the view, or centred where it is smaller than the view. */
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
