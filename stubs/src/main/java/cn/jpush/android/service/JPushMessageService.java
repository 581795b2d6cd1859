/*
 * Stand-in for JPush (Jiguang) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/** Service that the push SDK calls back; the app subclasses it and overrides the callbacks. */
public abstract class JPushMessageService extends Service {
    private static final String TAG = "JPushMessageService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessage(Context context, CustomMessage message) {
        Log.d(TAG, "onMessage " + message);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageArrived " + message);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageOpened " + message);
    }

    public void onCommandResult(Context context, CmdMessage message) {
        Log.d(TAG, "onCommandResult " + message);
    }
}
