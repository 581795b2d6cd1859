/*
 * Folds long text to a fixed number of lines that end in a colored open label, and unfolds it on
 * tap. setText keeps the caller's text in fullText and resets the view to folded. rebuild turns
 * fullText, the expanded flag and a content width into the text on screen, and writes it through
 * super.setText with settingText raised, so the override does not take that text as new input.
 * onMeasure rebuilds whenever the measured width differs from builtWidth. The click listener flips
 * expanded only when the text needs more than zoomRows lines at the current width.
 */
package com.elrevan.daily.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elrevan.daily.R;

/**
 * TextView for long introductions: it shows at most descZoomRows lines ending in "…展开"; a tap
 * shows the whole text followed by "收起", and a second tap folds it again. Text that fits needs
 * no fold and shows unchanged.
 */
public class ExpandTextView extends TextView {
    /**
     * Single horizontal-ellipsis character placed between the cut text and the open label.
     */
    private static final String ELLIPSIS = "\u2026";

    /**
     * Line limit of the folded text; the constructor clamps it to at least 1, so
     * getLineEnd(zoomRows - 1) in rebuild never gets a negative index.
     */
    private int zoomRows = 3;
    private String openText = "展开";
    private String closeText = "收起";
    private int expandColor = Color.rgb(0x33, 0x77, 0xFF);

    /** Left without an initializer: TextView's constructor already sets the XML text. */
    private CharSequence fullText;
    /**
     * false means folded; every outside setText resets it to false.
     */
    private boolean expanded;
    /**
     * Raised only while rebuild writes its text, so setText then leaves fullText, expanded and
     * builtWidth alone and does not start another rebuild.
     */
    private boolean settingText;
    /**
     * Content width the shown text was built for; -1 makes the next onMeasure with a usable width
     * rebuild.
     */
    private int builtWidth = -1;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView, defStyleAttr, 0);
            zoomRows = a.getInt(R.styleable.ExpandTextView_descZoomRows, zoomRows);
            String open = a.getString(R.styleable.ExpandTextView_expandTextOpen);
            if (!TextUtils.isEmpty(open)) {
                openText = open;
            }
            String close = a.getString(R.styleable.ExpandTextView_expandTextClose);
            if (!TextUtils.isEmpty(close)) {
                closeText = close;
            }
            expandColor = a.getColor(R.styleable.ExpandTextView_expandTextColor, expandColor);
            int descColor = a.getColor(R.styleable.ExpandTextView_descColor, 0);
            if (descColor != 0) {
                setTextColor(descColor);
            }
            int descSize = a.getDimensionPixelSize(R.styleable.ExpandTextView_descSize, 0);
            if (descSize > 0) {
                setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, descSize);
            }
            String desc = a.getString(R.styleable.ExpandTextView_descText);
            a.recycle();
            // descText replaces any android:text set by TextView's constructor, and it goes
            // through the overridden setText, so it becomes fullText.
            if (!TextUtils.isEmpty(desc)) {
                setText(desc);
            }
        }
        zoomRows = Math.max(1, zoomRows);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on text that fits do nothing, so text without a label is never toggled.
                if (isFoldable(availableWidth())) {
                    expanded = !expanded;
                    rebuild(availableWidth());
                }
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!settingText) {
            // null is stored as empty text, which isFoldable treats as not foldable.
            fullText = text == null ? "" : text;
            expanded = false;
            builtWidth = -1;
        }
        super.setText(text, type);
        // Before the first layout getWidth() is 0; the next onMeasure then builds the text,
        // because builtWidth was just reset to -1.
        if (!settingText && getWidth() > 0) {
            rebuild(availableWidth());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Subtracts the compound paddings (padding plus compound drawables), the same width
        // availableWidth computes after layout.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // An UNSPECIFIED mode gives no width to wrap at, so nothing is built then; rebuilding
        // before super.onMeasure lets the measured height fit the folded text.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0 && width != builtWidth) {
            rebuild(width);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int availableWidth() {
        return getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    /**
     * Uses this view's paint, line spacing and font padding, so the line counts match what the
     * TextView itself would show at that width.
     */
    private StaticLayout layoutOf(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    /**
     * Only non-empty text that wraps to more than zoomRows lines at a positive width gets a label.
     */
    private boolean isFoldable(int width) {
        return fullText != null && fullText.length() > 0 && width > 0 && layoutOf(fullText, width).getLineCount() > zoomRows;
    }

    private void rebuild(int width) {
        if (width <= 0 || fullText == null) {
            return;
        }
        builtWidth = width;
        CharSequence shown;
        if (!isFoldable(width)) {
            shown = fullText;
        } else if (expanded) {
            SpannableStringBuilder sb = new SpannableStringBuilder(fullText);
            sb.append(" ");
            appendLabel(sb, closeText);
            shown = sb;
        } else {
            StaticLayout layout = layoutOf(fullText, width);
            // end is the offset just past line zoomRows. The loop cuts the text there, adds the
            // ellipsis and open label, and while the result still needs more than zoomRows lines
            // it shortens the cut by one character and tries again, stopping at end 0. Example:
            // with zoomRows 3 and a line end at offset 90, the tries use 90, 89, 88… characters
            // until text plus label fit in three lines.
            int end = layout.getLineEnd(zoomRows - 1);
            SpannableStringBuilder sb;
            do {
                sb = new SpannableStringBuilder(fullText.subSequence(0, end));
                // Trailing line breaks would push the label onto a line of its own.
                while (sb.length() > 0 && (sb.charAt(sb.length() - 1) == '\n' || sb.charAt(sb.length() - 1) == ' ')) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                sb.append(ELLIPSIS);
                appendLabel(sb, openText);
                end--;
            } while (end > 0 && layoutOf(sb, width).getLineCount() > zoomRows);
            shown = sb;
        }
        // SPANNABLE keeps the label's color span in the text the TextView shows.
        settingText = true;
        super.setText(shown, BufferType.SPANNABLE);
        settingText = false;
    }

    /**
     * Colors only the label just appended; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after it
     * from taking the color.
     */
    private void appendLabel(SpannableStringBuilder sb, String label) {
        int start = sb.length();
        sb.append(label);
        sb.setSpan(new ForegroundColorSpan(expandColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
