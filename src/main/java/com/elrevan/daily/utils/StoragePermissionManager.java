/*
 * Checks the image storage permission that fits the running API level, delegating to
 * PermissionManager.hasPermission.
 */
package com.elrevan.daily.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

/**
 * 存储（相册）权限检查：API 33 起为 READ_MEDIA_IMAGES，之前为外部存储读写权限。
 */
public class StoragePermissionManager {

    public static boolean hasPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            return PermissionManager.hasPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
        }
        // Below API 33 both read and write must be granted; one missing gives false.
        return PermissionManager.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
