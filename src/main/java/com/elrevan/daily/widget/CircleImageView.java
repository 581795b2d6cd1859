/*
 * Draws an ImageView's picture clipped to a circle centred in the padded area, with an optional
 * filled background circle beneath it and a stroked border ring on top. The civ_* attributes are
 * read once in the constructor into the border and background fields, and onDraw uses them on
 * every frame. The scale type is forced to centre crop so the picture covers the view before the
 * circle is cut from it.
 */
package com.elrevan.daily.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elrevan.daily.R;

/**
 * ImageView drawn inside a circle (user avatars), with an optional background colour and
 * border (attributes civ_*).
 */
public class CircleImageView extends ImageView {
    private int mBorderColor = Color.BLACK;
    private int mBorderWidth = 0;
    private boolean mBorderOverlay = false;
    private int mCircleBackgroundColor = Color.TRANSPARENT;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
            mBorderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
            mBorderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
            mCircleBackgroundColor = a.getColor(R.styleable.CircleImageView_civ_circle_background_color, Color.TRANSPARENT);
            a.recycle();
        }
        // Any other scale type set in XML is replaced, so the picture fills the bounds and the
        // circle shows no empty edges.
        if (getScaleType() != ScaleType.CENTER_CROP) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when padding takes up the whole view, there is nothing to draw.
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // Example: a 100x80 content area gives outer 40; with border width 4 and no overlay, inner
        // is 36, and with overlay the picture runs under the ring at 40.
        float outer = Math.min(w, h) / 2f;
        // Without overlay the picture sits inside the border ring.
        float inner = mBorderOverlay ? outer : outer - mBorderWidth;

        if (mCircleBackgroundColor != Color.TRANSPARENT) {
            mBackgroundPaint.setColor(mCircleBackgroundColor);
            canvas.drawCircle(cx, cy, inner, mBackgroundPaint);
        }
        // Saving and restoring to the count keeps the clip to the picture alone, so the border
        // drawn afterwards is not cut off.
        int save = canvas.save();
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, inner, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);

        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so the radius outer minus half the width keeps the
            // ring inside the outer circle: width 4 and outer 40 stroke at 38, covering 36 to 40.
            canvas.drawCircle(cx, cy, outer - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
