/*
 * Checks and requests runtime permissions through the AndroidX compat helpers, treating a null
 * context as not granted.
 */
package com.elrevan.daily.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限的检查与申请。
 */
public class PermissionManager {

    /**
     * 所给权限是否全部已授予；不给权限时为 true。
     */
    public static boolean hasPermission(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // A null array and an empty array both mean nothing is required, so both give true.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // One denied permission is enough to return false; for example READ granted but WRITE
            // denied gives false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限，结果回到 activity 的 onRequestPermissionsResult(requestCode, ...)。
     */
    public static void executeRequestPermission(Activity activity, String[] permissions, int requestCode) {
        // Returning early means no request starts, so onRequestPermissionsResult is not called for
        // this requestCode.
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
