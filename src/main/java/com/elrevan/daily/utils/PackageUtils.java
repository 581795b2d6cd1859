/*
 * Reads the app's versionName from the package manager and falls back to an empty string for a
 * null context, an unknown package name or a missing versionName, so the result is never null.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息。
 */
public class PackageUtils {

    /**
     * 当前版本名（manifest 的 versionName）；取不到时为 ""，因为它会被放进请求头。
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
