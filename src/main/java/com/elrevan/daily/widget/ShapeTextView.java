/*
 * Builds a rounded, optionally dashed rectangle background for a TextView from custom XML
 * attributes. When the selector flag is set, it also builds a second background and a text colour
 * for the pressed state. Every constructor chains to the three-argument one, which reads all
 * attributes in init and only then calls updateView, because updateView reads the fields that init
 * fills. Later changes through setSolidColor rebuild the backgrounds the same way. The static
 * getNeedDrawable overloads are the shared factories for these GradientDrawables.
 */
package com.elrevan.daily.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elrevan.daily.R;

/**
 * 创建shape背景的TextView
 */

public class ShapeTextView extends TextView {
    /**
     * When true, updateView installs a StateListDrawable with a pressed variant instead of the
     * plain shape.
     */
    private boolean openSelector;
    /**
     * Colour fields use 0 as their unset value, which is also fully transparent, so an unset fill
     * draws nothing.
     */
    private int solidColor = 0;
    private int strokeColor = 0;
    private int solidTouchColor = 0;
    private int strokeTouchColor = 0;
    private int textTouchColor = 0;
    private int strokeWidth = 0;
    float dashWidth = 0;
    float dashGap = 0;
    /**
     * Fallback for each of the four corner radii below when that corner's own attribute is absent.
     */
    private float radius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * Captured in init after super has applied the standard text attributes, and used as the
     * unpressed entry of the generated ColorStateList.
     */
    private int textColor = 0;
    private GradientDrawable gradientDrawable;
    private GradientDrawable selectorDrawable;

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        updateView();
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context) {
        this(context, null);
    }

    private void updateView() {
        // Radii follow GradientDrawable's order of x/y pairs, clockwise from top-left; e.g. radius
        // 8 with only topLeftRadius set to 0 gives {0,0,8,8,8,8,8,8}.
        gradientDrawable = getNeedDrawable(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, solidColor, strokeWidth, strokeColor, dashWidth, dashGap);
        if (openSelector) {
            selectorDrawable = getNeedDrawable(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, solidTouchColor, strokeWidth, strokeTouchColor, dashWidth, dashGap);
            StateListDrawable res = new StateListDrawable();
            // Pressed must be added before the empty state set: a StateListDrawable uses the first
            // matching entry, and the empty set matches every state, so reversing the order would
            // hide the pressed shape.
            res.addState(new int[]{android.R.attr.state_pressed}, selectorDrawable);//按下状态
            res.addState(new int[]{}, gradientDrawable);//默认状态
            // A value of 0 counts as unset, so the text keeps its ordinary colour.
            if (textTouchColor != 0) {
                setTextColor(createColorStateList(textTouchColor, textColor));
            }
            setBackground(res);
        } else {
            setBackground(gradientDrawable);
        }
    }

    /**
     * Maps pressed+enabled to pressColor and enabled to normalColor; the order matters because the
     * first matching spec wins, and a pressed view is also enabled.
     */
    private ColorStateList createColorStateList(int pressColor, int normalColor) {
        int[] disableds = new int[]{pressColor, normalColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled};
        return new ColorStateList(states, disableds);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        // No default style attribute or resource is passed, so only the XML attributes and the
        // theme supply values; the array is recycled once all fields are read.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.ShapeTextView, 0, 0);
        openSelector = typedArray.getBoolean(R.styleable.ShapeTextView_stv_openSelector, false);

        solidColor = typedArray.getInteger(R.styleable.ShapeTextView_stv_solidColor, 0);
        solidTouchColor = typedArray.getInteger(R.styleable.ShapeTextView_stv_solidTouchColor, 0);

        strokeColor = typedArray.getInteger(R.styleable.ShapeTextView_stv_strokeColor, 0);
        strokeTouchColor = typedArray.getInteger(R.styleable.ShapeTextView_stv_strokeTouchColor, 0);
        textTouchColor = typedArray.getInteger(R.styleable.ShapeTextView_stv_textTouchColor, 0);
        textColor = getCurrentTextColor();
        // Truncated to int because setStroke takes an integer width; e.g. 1.5px becomes 1.
        strokeWidth = (int) typedArray.getDimension(R.styleable.ShapeTextView_stv_strokeWidth, 0);
        // Read by raw index 5; this value becomes the fallback for every corner radius read below.
        radius = typedArray.getDimension(5, 0);
        topLeftRadius = typedArray.getDimension(R.styleable.ShapeTextView_stv_topLeftRadius, radius);
        topRightRadius = typedArray.getDimension(R.styleable.ShapeTextView_stv_topRightRadius, radius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.ShapeTextView_stv_bottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimension(R.styleable.ShapeTextView_stv_bottomRightRadius, radius);
        dashGap = typedArray.getDimension(R.styleable.ShapeTextView_stv_dashGap, 0);
        dashWidth = typedArray.getDimension(R.styleable.ShapeTextView_stv_dashWidth, 0);
        typedArray.recycle();
    }

    /**
     * Builds a left-to-right linear gradient through the given colours, with the given corners and
     * a solid stroke.
     */
    public static GradientDrawable getNeedDrawable(float[] radii, int[] colors, int strokeWidth, int strokeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        bg.setColors(colors);
        bg.setCornerRadii(radii);
        bg.setStroke(strokeWidth, strokeColor);
        bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return bg;
    }

    public static GradientDrawable getNeedDrawable(float[] radii, int solidColor, int strokeWidth, int strokeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadii(radii);
        bg.setStroke(strokeWidth, strokeColor);
        bg.setColor(solidColor);
        return bg;
    }

    /**
     * A dashWidth of 0, the default when no dash attribute is set, leaves the stroke as a solid
     * line.
     */
    public static GradientDrawable getNeedDrawable(float[] radii, int solidColor, int strokeWidth, int strokeColor, float dashWidth, float dashGap) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadii(radii);
        bg.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        bg.setColor(solidColor);
        return bg;
    }


    /**
     * Overriding View's hook lets the framework's fading-edge drawing see the configured fill
     * colour.
     */
    @Override
    public int getSolidColor() {
        return solidColor;
    }

    /**
     * Rebuilds the backgrounds immediately, replacing any background set elsewhere in the
     * meantime.
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        updateView();
    }
}
