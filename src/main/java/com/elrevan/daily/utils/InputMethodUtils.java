package com.elrevan.daily.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏。
 */
public class InputMethodUtils {

    private static InputMethodManager getManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 收起软键盘（以当前焦点或窗口根视图为准）。
     */
    public static void hideInputMethod(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = getManager(activity);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 为当前获得焦点的输入框弹出软键盘；没有焦点时不做任何事。
     */
    public static void showInputMethod(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = getManager(activity);
        View view = activity.getCurrentFocus();
        if (imm == null || view == null) {
            return;
        }
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 当前窗口是否有输入目标（软键盘可能处于打开状态）。
     */
    public static boolean isOpenInputMethod(Activity activity) {
        if (activity == null) {
            return false;
        }
        InputMethodManager imm = getManager(activity);
        return imm != null && imm.isActive();
    }
}
