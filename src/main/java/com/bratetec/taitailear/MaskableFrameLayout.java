/*
 * Masks the children when the layout draws them. The mask drawable is rendered once into a bitmap
 * the size of the view. On each draw the children go into an offscreen layer, and that bitmap is
 * blended over them with maskPaint. The constructors read the attributes and set up maskPaint
 * once. onSizeChanged drops the cached bitmap, so the next draw rebuilds it at the new size. With
 * no mask, or before the view has a size, the children are drawn unmasked.
 */
package com.bratetec.taitailear;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * A FrameLayout whose children are masked by a drawable: the children are drawn, then the mask
 * (stretched to the layout) is drawn over them with a Porter-Duff mode, DST_IN by default, so
 * only the parts under the mask's opaque pixels stay visible.
 * Attributes (R.styleable.MaskableLayout): mask (drawable), porterduffxfermode (the mode, as an
 * enum value in the order of android.graphics.PorterDuff.Mode, CLEAR 0 ... DST_IN 6 ...
 * OVERLAY 17, or as its name), anti_aliasing (boolean, default false).
 */
public class MaskableFrameLayout extends FrameLayout {
    /**
     * Null when the attribute is absent or no attrs were passed; then dispatchDraw skips masking
     * entirely.
     */
    private Drawable mask;
    /**
     * The mask rendered at the current width and height; null until the first draw and again after
     * every size change.
     */
    private Bitmap maskBitmap;
    /**
     * Holds the transfer mode plus the anti-aliasing and bitmap-filter flags used when the mask
     * bitmap is blended.
     */
    private final Paint maskPaint = new Paint();

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; with attrs null the defaults stay DST_IN and no
     * anti-aliasing.
     */
    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PorterDuff.Mode mode = PorterDuff.Mode.DST_IN;
        boolean antiAliasing = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskableLayout, defStyleAttr, 0);
            try {
                mask = a.getDrawable(R.styleable.MaskableLayout_mask);
                antiAliasing = a.getBoolean(R.styleable.MaskableLayout_anti_aliasing, false);
                // peekValue is used instead of getInt so the mode can arrive either as an integer
                // or as a string name.
                mode = readMode(a.peekValue(R.styleable.MaskableLayout_porterduffxfermode), mode);
            } finally {
                // Recycling in finally hands the TypedArray back even if a lookup throws.
                a.recycle();
            }
        }
        maskPaint.setAntiAlias(antiAliasing);
        maskPaint.setFilterBitmap(antiAliasing);
        maskPaint.setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * A string goes through valueOf after trimming and upper-casing, so " dst_in" gives DST_IN and
     * an unknown name gives the fallback. An integer is used as an index into values(), so 6 gives
     * modes[6]. Any other type, or an index of -1 or past the end, also gives the fallback.
     */
    private static PorterDuff.Mode readMode(TypedValue value, PorterDuff.Mode fallback) {
        if (value == null) {
            return fallback;
        }
        PorterDuff.Mode[] modes = PorterDuff.Mode.values();
        if (value.type == TypedValue.TYPE_STRING && value.string != null) {
            try {
                // Locale.ROOT keeps the upper-casing independent of the device language.
                return PorterDuff.Mode.valueOf(value.string.toString().trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return fallback;
            }
        }
        if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT
                && value.data >= 0 && value.data < modes.length) {
            return modes[value.data];
        }
        return fallback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only invalidates the cache; the new bitmap is built lazily in getMaskBitmap at the next
        // draw.
        maskBitmap = null;
    }

    private Bitmap getMaskBitmap() {
        int w = getWidth();
        int h = getHeight();
        // A zero width or height is rejected because Bitmap.createBitmap throws for non-positive
        // sizes, which happens before the first layout pass.
        if (mask == null || w <= 0 || h <= 0) {
            return null;
        }
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskBitmap);
            // The bounds cover the whole view, so the mask is stretched to fill the layout
            // whatever its own size is.
            mask.setBounds(0, 0, w, h);
            mask.draw(canvas);
        }
        return maskBitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Bitmap bitmap = getMaskBitmap();
        if (bitmap == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer confines the blend to the children's pixels. Drawn straight onto the
        // canvas, the mask would also cut into whatever lies beneath this view.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // Drawn after the children, so they are the destination and the mask the source. With
        // DST_IN, a child pixel under mask alpha 255 stays, under alpha 0 vanishes, and under
        // alpha 128 is drawn half transparent.
        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
        // Restoring composites the masked layer back onto the canvas.
        canvas.restoreToCount(saveCount);
    }
}
