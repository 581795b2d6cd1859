/*
 * Reports whether a process with a given name appears in the system's list of running app
 * processes.
 */
package com.elrevan.daily.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

/**
 * 获取手机系统信息的工具类
 */

public class SystemUtils {

    /***
     * 检测某一个进程名的进程是否运行
     *
     * @param context 一个context
     * @return true 表示运行
     */
    public static boolean isProcessRunning(Context context, String processName) {
        // The name must equal a processName exactly, case-sensitive; the first hit returns true,
        // otherwise false after the whole list is scanned.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningProcessList = am
                .getRunningAppProcesses();
        for (RunningAppProcessInfo processInfo : runningProcessList) {
            if (processInfo.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

}
