/*
 * Stand-in for JPush (Jiguang) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.List;

/**
 * Service that the push SDK calls back; the app subclasses it and overrides the callbacks. As the
 * SDK does, the stand-in finds the app's subclass by the manifest's
 * {@code cn.jpush.android.intent.SERVICE_MESSAGE} filter (category: the app's package) and starts
 * it with what happened; onStartCommand hands that to the callback.
 */
public abstract class JPushMessageService extends Service {
    private static final String TAG = "JPushMessageService";
    private static final String ACTION = "cn.jpush.android.intent.SERVICE_MESSAGE";
    private static final String ARRIVED = "arrived";
    private static final String OPENED = "opened";
    private static final String COMMAND = "command";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String event = intent == null ? null : intent.getStringExtra("event");
        if (ARRIVED.equals(event) || OPENED.equals(event)) {
            NotificationMessage message = new NotificationMessage();
            message.msgId = intent.getStringExtra("msgId");
            message.notificationId = intent.getIntExtra("notificationId", 0);
            message.notificationTitle = intent.getStringExtra("title");
            message.notificationContent = intent.getStringExtra("content");
            message.notificationExtras = intent.getStringExtra("extras");
            if (ARRIVED.equals(event)) {
                onNotifyMessageArrived(this, message);
            } else {
                onNotifyMessageOpened(this, message);
            }
        } else if (COMMAND.equals(event)) {
            CmdMessage message = new CmdMessage();
            message.cmd = intent.getIntExtra("cmd", 0);
            message.extra = intent.getBundleExtra("extra");
            onCommandResult(this, message);
        }
        return START_NOT_STICKY;
    }

    /** Stand-in's own: the intent that starts the app's service with a notification event. */
    public static Intent notification(Context context, boolean opened, NotificationMessage message) {
        return toApp(context, opened ? OPENED : ARRIVED)
                .putExtra("msgId", message.msgId)
                .putExtra("notificationId", message.notificationId)
                .putExtra("title", message.notificationTitle)
                .putExtra("content", message.notificationContent)
                .putExtra("extras", message.notificationExtras);
    }

    /** Stand-in's own: the intent that starts the app's service with a command result. */
    public static Intent command(Context context, int cmd, Bundle extra) {
        return toApp(context, COMMAND).putExtra("cmd", cmd).putExtra("extra", extra);
    }

    private static Intent toApp(Context context, String event) {
        Intent intent = new Intent(ACTION).addCategory(context.getPackageName()).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            throw new IllegalStateException("the manifest registers no service for " + ACTION);
        }
        return intent.setComponent(new ComponentName(context, services.get(0).serviceInfo.name))
                .putExtra("event", event);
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
