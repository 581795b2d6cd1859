/*
 * Static view and resource helpers. They size a status-bar placeholder, read system bar heights,
 * build android.resource URIs, resize TabLayout tabs, attach a shared empty view to an
 * XRecyclerView, move an EditText cursor and map hot-search ranks to colour resources. The methods
 * share no state. intStatueBar relies on getStatusBarHeight. Both tab methods reach the
 * TabLayout's private slidingTabIndicator field by reflection, so they depend on that library's
 * internal field names.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;

import java.lang.reflect.Field;

/**
 * @desc: view相关的工具类
 */
public class ViewUtils {

    /**
     * 动态设置statusbar的高度 ，使其占满statusbar
     *
     * @param statusBarView
     * @param activity
     */
    public static void intStatueBar(View statusBarView, Context activity) {
        // The view must already have layout params, for example from being inflated into a parent.
        // The params object is passed back through setLayoutParams so the new pixel height
        // triggers a layout pass.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = getStatusBarHeight(activity);
        statusBarView.setLayoutParams(layoutParams);
    }

    /**
     * 获取statusbar的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight;
        Resources res = context.getResources();
        // The framework dimension is looked up by name. If it resolves to zero or less, a fallback
        // of 20dp rounded up to whole pixels is used, so density 2.75 gives 55 px.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = res.getDimensionPixelSize(resourceId);
        if (statusBarHeight <= 0) {
            final float defaultStatusBarHeight = 20 * context.getResources().getDisplayMetrics().density;
            statusBarHeight = (int) Math.ceil(defaultStatusBarHeight);
        }
        return statusBarHeight;
    }

    /**
     * 获取屏幕底部virtual button（虚拟按钮）高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources rs = context.getResources();
        // The pixel value comes only from the framework dimension resource, with no check of
        // whether a navigation bar is on screen.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        return rs.getDimensionPixelSize(id);
    }

    /**
     * resource id 转换Uri
     *
     * @param context
     * @param resId
     * @return
     */
    public static Uri getUriFromDrawableRes(Context context, int resId) {
        Resources resources = context.getResources();
        String path = "android.resource://"
                + resources.getResourcePackageName(resId) + '/'
                + resources.getResourceTypeName(resId) + '/' + resources.getResourceEntryName(resId);
        return Uri.parse(path);
    }

    /**
     * 改变tablayout指示器宽度
     *
     * @param tabs
     * @param margin
     */
    public static void changeTabIndicatorWidth(final TabLayout tabs, final int margin) {
        // The work is posted to the tab layout's message queue, so it runs after the current pass,
        // when tab views and text widths are more likely to exist.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any missing or inaccessible private field is caught and printed. Tabs
                    // already handled before the failure keep their new params, and the rest are
                    // left unchanged.
                    Field field = tabs.getClass().getDeclaredField("slidingTabIndicator");
                    field.setAccessible(true);
                    LinearLayout mTabsLinearLayout = (LinearLayout) field.get(tabs);
                    // A margin of 0 selects the default of 50. The value is applied directly as
                    // pixels, with no dp conversion.
                    int dp10 = margin == 0 ? 50 : margin;

                    for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
                        View tabView = mTabsLinearLayout.getChildAt(i);
                        Field textViewField = tabView.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(tabView);
                        // Padding is cleared so the tab's width can equal its text width exactly.
                        tabView.setPadding(0, 0, 0, 0);
                        // 因为我想要的效果是  字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text view has not been laid out yet. measure(0,
                        // 0) passes unspecified specs, so getMeasuredWidth returns the text's
                        // natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        // 设置tab左右间距,
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, text measuring 120 px with margin 0 gives a 120 px tab with
                        // 50 px on each side.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();

                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike changeTabIndicatorWidth, this runs at once rather than posted. It converts the dip
     * margins with the system display metrics and gives every tab equal weight.
     */
    public static void setIndicatorWidth(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels, so 10 dip at density 3 gives 30 px; the cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 replaces each tab's params, so all tabs split the strip's
            // remaining width equally after their margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 通用空view
     *
     * @param context
     * @param recyclerView
     */
    public static void setCommonEmptyView(Context context, XRecyclerView recyclerView) {
        // The layout is inflated with no parent, so its root layout attributes are not turned into
        // layout params here.
        View empty = LayoutInflater.from(context).inflate(R.layout.layout_common_empty_view, null);
        recyclerView.setEmptyView(empty);
    }

    /**
     * 将EditText光标移动到末尾
     *
     * @param edit
     */
    public static void moveCursor2End(EditText edit) {
        // A selection index equal to the text length puts the cursor after the last character.
        edit.setSelection(edit.getText().length());
    }

    /**
     * 热搜排名对应的颜色
     *
     * @param position
     */
    public static int getHotSearchPositionColor(int position) {
        // Returns a colour resource id, not a colour value. Only ranks 0 and 1 get their own
        // colours, and every other position, negatives included, gets the default.
        switch (position) {
            case 0:
                return R.color.color_de2910;
            case 1:
                return R.color.color_fc3e24;
            default:
                return R.color.color_fc8a24;
        }
    }
}
