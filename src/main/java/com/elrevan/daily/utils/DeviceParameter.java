package com.elrevan.daily.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

import com.elrevan.daily.app.MyApplication;

/**
 * 设备参数：版本号、屏幕宽高（像素），取自 MyApplication。
 */
public class DeviceParameter {

    /**
     * 当前安装的版本号；取不到时返回 0。
     */
    public static int getCurrentVersionCode() {
        Context context = MyApplication.getInstance();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getIntScreenWidth() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public static int getIntScreenHeight() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics == null ? 0 : metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return getIntScreenWidth();
    }

    private static DisplayMetrics getDisplayMetrics() {
        Context context = MyApplication.getInstance();
        return context == null ? null : context.getResources().getDisplayMetrics();
    }
}
