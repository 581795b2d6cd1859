/*
 * Stand-in for JPush (Jiguang) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.jiguang.api.utils;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * Remembers, in memory, whether the user allowed the push SDK to collect data; consent given
 * after init starts the SDK, as the SDK's privacy guide says.
 */
public final class JCollectionAuth {
    private static volatile boolean auth;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
        Log.i("JCollectionAuth", "auth: " + isAuth);
        if (isAuth) {
            JPushInterface.onAuth(context);
        }
    }

    public static boolean getEnableAuth(Context context) {
        return auth;
    }
}
