/*
 * Shows short toasts from any thread: it picks a usable context, shows at once on the main thread
 * and otherwise posts to a Handler bound to the main Looper.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrevan.daily.app.MyApplication;

/**
 * 短提示 Toast。可在任意线程调用，非主线程时转到主线程显示。
 */
public class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * context 为空时改用 Application；空消息不显示。
     */
    public static void toast(Context context, final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The given context's application context is tried first, then the given context, then the
        // application instance; a toast with no context at all is dropped.
        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) {
            ctx = context != null ? context : MyApplication.getInstance();
        }
        if (ctx == null) {
            return;
        }
        final Context showContext = ctx;
        // Toast needs a thread with a Looper, so calls from background threads are handed to
        // MAIN_HANDLER instead of showing directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(showContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(showContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
