/*
 * Stand-in for MobSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Delivers a message to a callback on the main thread. */
public final class UIHandler {
    private UIHandler() {
    }

    public static boolean sendMessage(final Message msg, final Handler.Callback callback) {
        return main().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        });
    }

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        Message msg = Message.obtain();
        msg.what = what;
        return sendMessage(msg, callback);
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
