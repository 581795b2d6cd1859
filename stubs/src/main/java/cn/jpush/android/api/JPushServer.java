/*
 * Stand-in for JPush (Jiguang) (not served by any registry), written for this project: the JPush
 * push server's side, which the real SDK has no class for. Tests (and the README's example) call it
 * to send a notification to this phone.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.service.JPushMessageService;

/**
 * Sends a notification as the JPush server does, to this install when its SDK has started and push
 * is not stopped: the SDK shows it (the app's JPushMessageService hears onNotifyMessageArrived), and
 * opening it (its content intent, which the phone's notification shade sends) reaches the app's
 * onNotifyMessageOpened with the same message.
 */
public final class JPushServer {
    private static final String CHANNEL = "jpush";
    private static int lastId;

    private JPushServer() {
    }

    /**
     * @param extras the message's extras as JSON text, e.g. {"payload":{"itemId":"rec0001"}}
     * @return whether the phone got the notification
     */
    public static synchronized boolean push(Context context, String title, String alert, String extras) {
        if (!JPushInterface.started || JPushInterface.stopped) {
            Log.i("JPushServer", "not delivered (started: " + JPushInterface.started + ", stopped: " + JPushInterface.stopped + ")");
            return false;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationId = ++lastId;
        message.msgId = String.valueOf(System.currentTimeMillis()) + lastId;
        message.notificationTitle = title;
        message.notificationContent = alert;
        message.notificationExtras = extras;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getService(context, message.notificationId,
                JPushMessageService.notification(context, true, message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        manager.notify(message.notificationId, builder
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(alert)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
        context.startService(JPushMessageService.notification(context, false, message));
        return true;
    }
}
