/*
 * Writes one info log line when a push notification is opened, holding the message and its extras
 * map, with a separate line for a null message.
 */
package com.elrevan.daily.utils;

import android.util.Log;

import cn.jpush.android.api.NotificationMessage;

/**
 * 推送通知的日志。
 */
public class NotificationLogger {

    private static final String TAG = "NotificationLogger";

    /**
     * 记录一次通知点击及其附加数据。
     */
    public static void onNotifyMessageOpened(NotificationMessage message) {
        if (message == null) {
            Log.i(TAG, "notification opened: null message");
            return;
        }
        Log.i(TAG, "notification opened: " + message + ", extras: " + message.notificationExtras);
    }
}
