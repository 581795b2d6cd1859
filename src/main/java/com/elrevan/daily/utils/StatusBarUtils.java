/*
 * Switches a window's status bar to dark text and icons, using WindowInsetsController from API 30
 * and the system UI visibility flag from API 23; from API 30 both are applied.
 */
package com.elrevan.daily.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * 状态栏样式。
 */
public class StatusBarUtils {

    /**
     * 浅色状态栏：状态栏文字与图标改为深色（API 23 起有效）。
     */
    public static void setStatusBarLightMode(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // ORing keeps flags already set, such as fullscreen or layout flags, and only adds the
            // light status bar bit.
            decorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
