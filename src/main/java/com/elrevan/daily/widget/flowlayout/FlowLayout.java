/*
 * Wraps its visible children into rows. onMeasure walks them once, summing row heights and keeping
 * the widest row. onLayout walks them again, groups them into rows held in three parallel lists,
 * and places each row at the left, centre or right of the space inside the padding. Both passes
 * break a row when the next child would pass the inner width, unless the row is still empty.
 * Children must carry MarginLayoutParams, since both passes cast to them, and the layout-params
 * overrides below make sure they do.
 */
package com.elrevan.daily.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elrevan.daily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewGroup that lays its children out left to right and starts a new row when the next child
 * does not fit. Rows are aligned by tag_gravity (left, center or right; left by default).
 */
public class FlowLayout extends ViewGroup {
    /**
     * Values of the tag_gravity attribute; any other value falls to the default branch in onLayout
     * and is laid out as LEFT.
     */
    protected static final int LEFT = -1;
    protected static final int CENTER = 0;
    protected static final int RIGHT = 1;

    private int mGravity = LEFT;
    /**
     * Rebuilt on each onLayout: entry n of these three lists holds row n's children, its height
     * and its width, margins included.
     */
    private final List<List<View>> mAllViews = new ArrayList<>();
    private final List<Integer> mLineHeights = new ArrayList<>();
    private final List<Integer> mLineWidths = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
            mGravity = ta.getInt(R.styleable.TagFlowLayout_tag_gravity, LEFT);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int available = sizeWidth - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only if it already holds something, so a child wider than the row still
            // gets a row of its own instead of leaving an empty one; with an UNSPECIFIED width
            // nothing wraps. Example: with 300 available and children 120 wide, two fit (240), and
            // the third would make 360, so it opens row two.
            if (modeWidth != MeasureSpec.UNSPECIFIED && lineWidth + childWidth > available && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row, which the loop never adds itself.
        width = Math.max(width, lineWidth);
        height += lineHeight;

        // An EXACTLY spec wins; with AT_MOST or UNSPECIFIED the content size plus padding is
        // reported.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAllViews.clear();
        mLineHeights.clear();
        mLineWidths.clear();

        int width = getWidth();
        int available = width - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same break test as onMeasure, here against the final width from getWidth.
            if (lineWidth + childWidth > available && lineWidth > 0) {
                mLineHeights.add(lineHeight);
                mLineWidths.add(lineWidth);
                mAllViews.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        // The last row is stored after the loop; with no visible children this is a single empty
        // row of height 0.
        mLineHeights.add(lineHeight);
        mLineWidths.add(lineWidth);
        mAllViews.add(lineViews);

        int top = getPaddingTop();
        for (int line = 0; line < mAllViews.size(); line++) {
            List<View> views = mAllViews.get(line);
            int left;
            // Row offset from the gravity: with 300 available and a 240-wide row, CENTER starts 30
            // px past the left padding and RIGHT starts 60 px past it.
            switch (mGravity) {
                case CENTER:
                    left = getPaddingLeft() + (available - mLineWidths.get(line)) / 2;
                    break;
                case RIGHT:
                    left = getPaddingLeft() + available - mLineWidths.get(line);
                    break;
                default:
                    left = getPaddingLeft();
                    break;
            }
            for (View child : views) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                child.layout(lc, tc, lc + child.getMeasuredWidth(), tc + child.getMeasuredHeight());
                // Advances by the child's full width with margins, the same amount summed into the
                // row width.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Rows stack with no gap; any spacing comes only from child margins.
            top += mLineHeights.get(line);
        }
    }

    /**
     * Children inflated from XML get margin-aware params.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts other params, copying the margins when present, so the casts in onMeasure and
     * onLayout hold.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for plain LayoutParams makes ViewGroup pass them through
     * generateLayoutParams(LayoutParams) when a child is added with them.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
