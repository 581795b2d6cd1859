/*
 * Glide bitmap transformation that draws the source through a BitmapShader into a pooled bitmap of
 * the same size, as a rounded rectangle inset by margin on each side. equals, hashCode and
 * updateDiskCacheKey all cover radius, margin and cornerType, so cached results with different
 * settings stay apart.
 */
package com.elrevan.daily.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a picture (all of them, or only the top
 * ones), inset by an optional margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Prefix of the disk cache key and of hashCode.
     */
    private static final String ID = "com.elrevan.daily.widget.RoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        // null falls back to ALL.
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // getConfig returns null for formats outside the public configs; those fall back to
        // ARGB_8888.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        // A pooled bitmap may hold old pixels, so it is cleared to transparent; the margin and the
        // cut corners stay transparent.
        result.setHasAlpha(true);
        result.eraseColor(0);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Since the output has the source's size, the shader maps each pixel to itself; CLAMP
        // repeats edge pixels beyond the bounds.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // Example: height 400, margin 10, radius 20 gives a plain rectangle from 370 to 390,
        // covering both bottom arcs; max keeps it from rising above the top margin when the radius
        // exceeds the height.
        if (cornerType == CornerType.TOP) {
            // Squares the bottom corners again by covering them with a plain rectangle.
            float top = Math.max(margin, bottom - radius);
            canvas.drawRect(new RectF(margin, top, right, bottom), paint);
        }
        // Detaches the canvas from the result before the bitmap is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Example: radius 20, margin 10, TOP gives ID.hashCode() + 200000 + 1000 + 1; equal
        // objects always get equal hashes.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key string is encoded as UTF-8 before it enters the digest.
        messageDigest.update((ID + "radius=" + radius + "margin=" + margin + "cornerType=" + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public String toString() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
