/*
 * Turns each adapter item into a child tag view and keeps a set of selected positions. setAdapter
 * and the adapter's change callback both clear the selection and rebuild every child through
 * changeAdapter. changeAdapter wires click and long-press handlers that capture the item's
 * position. A tap first updates the selection in doSelect and then reports to the click listener.
 */
package com.elrevan.daily.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elrevan.daily.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter (search history, collection tags). Taps and long presses
 * on a tag are reported with its position. With max_select other than 0 a tap also toggles the
 * tag's selected state, keeping at most max_select tags selected (-1, the default: no limit).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagLongClickListener {
        boolean onTagLongClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    /**
     * Selection limit from max_select: 0 turns selection off, 1 is single choice with replacement,
     * a larger n caps the count, and -1 or any other negative value means no cap.
     */
    private int mSelectedMax = -1;
    /**
     * Selected positions in tap order, so the first one iterated is the oldest selection.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnTagLongClickListener mOnTagLongClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
            mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
            ta.recycle();
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener onTagLongClickListener) {
        mOnTagLongClickListener = onTagLongClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        // Detaching from the old adapter stops its later notifyDataChanged calls from rebuilding
        // this layout.
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(this);
        }
        // Positions refer to the old items, so the selection is dropped before rebuilding.
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            if (tagView == null) {
                continue;
            }
            // A reused view may still sit in another parent, and addView refuses a child that
            // already has one.
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            // Makes sure the child has MarginLayoutParams, which FlowLayout casts to when
            // measuring and laying out.
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (lp == null) {
                lp = generateDefaultLayoutParams();
            } else if (!checkLayoutParams(lp)) {
                lp = generateLayoutParams(lp);
            }
            addView(tagView, lp);
            tagView.setSelected(mSelectedView.contains(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the listener runs, so the listener sees the
                    // tag's new selected state.
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            tagView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a listener the long press is not consumed.
                    return mOnTagLongClickListener != null
                            && mOnTagLongClickListener.onTagLongClick(v, position, TagFlowLayout.this);
                }
            });
        }
    }

    private void doSelect(View view, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            view.setSelected(false);
            return;
        }
        // Example with max 2 and {0, 3} selected: tapping 5 is ignored, and tapping 3 deselects
        // it. With max 1 the old view is looked up using its position as the child index.
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            // Single choice: the new tag replaces the old one.
            Integer old = mSelectedView.iterator().next();
            View oldView = getChildAt(old);
            if (oldView != null) {
                oldView.setSelected(false);
            }
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        }
        mSelectedView.add(position);
        view.setSelected(true);
    }

    @Override
    public void onChanged() {
        // The items changed, so the old positions no longer apply: the selection is cleared and
        // all tags are rebuilt.
        mSelectedView.clear();
        changeAdapter();
    }
}
