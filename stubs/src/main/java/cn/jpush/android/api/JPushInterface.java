/*
 * Stand-in for JPush (Jiguang) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.jiguang.api.utils.JCollectionAuth;

/**
 * Push entry point. There is no push server behind it: init records that the SDK was started
 * (only with the user's consent), the device is never registered, and stop/resume toggle a flag.
 */
public final class JPushInterface {
    private static final String TAG = "JPush";
    private static volatile boolean debugMode;
    private static volatile boolean started;
    private static volatile boolean stopped;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (!JCollectionAuth.getEnableAuth(context)) {
            Log.i(TAG, "init skipped: no user consent");
            return;
        }
        started = true;
        Log.i(TAG, "init (no push server, device not registered), debug: " + debugMode);
    }

    /** The id the push server gives the device; "" as long as it is not registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
        Log.i(TAG, "push stopped");
    }

    public static void resumePush(Context context) {
        stopped = false;
        Log.i(TAG, "push resumed, started: " + started);
    }

    /** 1 when the app may show notifications, 0 when the user turned them off. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }
}
