/*
 * Stand-in for JPush (Jiguang) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushMessageService;

import java.util.Locale;
import java.util.UUID;

/**
 * Push entry point. There is no push server behind it: init starts the SDK once the user has
 * consented (at once, or when JCollectionAuth is told so later): the device gets a registration id
 * for this install, and on a phone whose maker has a push channel the channel's token is handed to
 * the app's JPushMessageService (onCommandResult, cmd 10000). stop/resume toggle whether pushes are
 * delivered (JPushServer delivers them).
 */
public final class JPushInterface {
    private static final String TAG = "JPush";
    /** The makers whose push channels the SDK reports, in the SDK's platform codes 1..7. */
    private static final String[] VENDORS = {"xiaomi", "huawei", "meizu", "oppo", "vivo", "asus", "honor"};
    private static volatile boolean debugMode;
    private static volatile boolean initRequested;
    static volatile boolean started;
    static volatile boolean stopped;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initRequested = true;
        if (!JCollectionAuth.getEnableAuth(context)) {
            Log.i(TAG, "init waits for the user's consent");
            return;
        }
        if (started) {
            return;
        }
        started = true;
        Log.i(TAG, "init, registration id " + getRegistrationID(context) + ", debug: " + debugMode);
        String maker = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (int i = 0; i < VENDORS.length; i++) {
            if (VENDORS[i].equals(maker)) {
                Bundle extra = new Bundle();
                extra.putInt("platform", i + 1);
                extra.putString("token", "standin-" + maker + "-" + getRegistrationID(context));
                context.startService(JPushMessageService.command(context, 10000, extra));
            }
        }
    }

    /** Stand-in's own: JCollectionAuth calls it when the user's consent comes after init. */
    public static void onAuth(Context context) {
        if (initRequested) {
            init(context);
        }
    }

    /** The id the push server gives this install; "" until the SDK has started. */
    public static String getRegistrationID(Context context) {
        if (!started) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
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
