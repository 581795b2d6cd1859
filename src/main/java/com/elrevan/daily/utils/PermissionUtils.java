/*
 * Checks and requests the permission to draw over other apps. requestFloatPermission opens this
 * package's overlay settings screen, falling back to the app details screen and then to a toast,
 * and checkFloatPermission is the check to run when that screen returns to onActivityResult.
 */
package com.elrevan.daily.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗（显示在其他应用上层）权限。API 23 以前安装时即授予。
 */
public class PermissionUtils {

    /**
     * 是否已有悬浮窗权限。
     */
    public static boolean hasFloatPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Settings.canDrawOverlays exists from API 23; below that the permission comes with the
        // install, so the answer is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 从设置页返回后检查：有权限返回 true，否则提示未开启并返回 false。
     */
    public static boolean checkFloatPermission(Context context) {
        boolean granted = hasFloatPermission(context);
        if (!granted) {
            ToastUtil.toast(context, "悬浮窗权限未开启");
        }
        return granted;
    }

    /**
     * 打开本应用的悬浮窗权限设置页，返回时进入 activity 的 onActivityResult(requestCode, ...)。
     */
    public static void requestFloatPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        // Below API 23 nothing is started and onActivityResult is not called; hasFloatPermission
        // already returns true there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = getFloatPermissionIntent(activity);
        try {
            // If no activity handles the overlay settings action, startActivityForResult throws
            // ActivityNotFoundException and the app details screen is tried instead.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // 没有单独的悬浮窗设置页时，打开应用详情页
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivityForResult(details, requestCode);
            } catch (ActivityNotFoundException ignored) {
                // With both screens missing only a toast remains, and the activity result callback
                // is not reached.
                ToastUtil.toast(activity, "请在系统设置中开启悬浮窗权限");
            }
        }
    }

    /**
     * 本应用悬浮窗权限设置页的 Intent。
     */
    public static Intent getFloatPermissionIntent(Context context) {
        // The package: Uri makes the settings screen open on this app's own entry.
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
    }
}
