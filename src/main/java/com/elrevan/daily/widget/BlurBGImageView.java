package com.elrevan.daily.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * ImageView that shows a blurred snapshot of another layout, used as the frosted background
 * behind the guide dialog on the home screen.
 */
public class BlurBGImageView extends ImageView {
    /** The snapshot is taken at 1/SCALE of the layout's size, which also softens it. */
    private static final int SCALE = 8;
    private static final int RADIUS = 2;
    private static final int PASSES = 3;

    private Bitmap mBlurBitmap;

    public BlurBGImageView(Context context) {
        this(context, null);
    }

    public BlurBGImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurBGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * Draws the layout into a small bitmap, blurs it and shows it. Does nothing while the layout
     * has no size yet.
     */
    public void refreshBG(FrameLayout layout) {
        if (layout == null || layout.getWidth() <= 0 || layout.getHeight() <= 0) {
            return;
        }
        int w = Math.max(1, layout.getWidth() / SCALE);
        int h = Math.max(1, layout.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        canvas.scale(1f / SCALE, 1f / SCALE);
        // This view must not draw itself into its own snapshot when it sits inside the layout.
        int visibility = getVisibility();
        boolean inside = isDescendant(layout);
        if (inside) {
            setVisibility(View.INVISIBLE);
        }
        layout.draw(canvas);
        if (inside) {
            setVisibility(visibility);
        }
        for (int i = 0; i < PASSES; i++) {
            boxBlur(bitmap, RADIUS);
        }
        Bitmap old = mBlurBitmap;
        mBlurBitmap = bitmap;
        setImageBitmap(bitmap);
        if (old != null && old != bitmap) {
            old.recycle();
        }
    }

    private boolean isDescendant(View ancestor) {
        android.view.ViewParent parent = getParent();
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * One horizontal and one vertical box-blur pass over the bitmap's pixels.
     */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        blurLine(src, tmp, w, h, radius, true);
        blurLine(tmp, src, w, h, radius, false);
        bitmap.setPixels(src, 0, w, 0, 0, w, h);
    }

    private static void blurLine(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = -radius; k <= radius; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int c = horizontal ? in[line * w + j] : in[j * w + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                int value = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }
}
