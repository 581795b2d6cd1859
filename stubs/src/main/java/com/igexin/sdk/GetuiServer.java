/*
 * Stand-in for Getui push (not served by any registry), written for this project: the Getui push
 * server's side, which the real SDK has no class for. Tests (and the README's example) call it to
 * send a notification to this phone.
 */
package com.igexin.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.net.URISyntaxException;

/**
 * Sends a notification as the Getui server does, whose click opens a page of the app: the message
 * names the page by an intent URI, e.g.
 * {@code intent:#Intent;component=com.elrevan.daily/.service.PushTempActivity;S.itemId=rec0001;end}.
 * Opening the notification (its content intent, which the phone's notification shade sends)
 * starts that page.
 */
public final class GetuiServer {
    private static final String CHANNEL = "getui";
    private static int lastId;

    private GetuiServer() {
    }

    public static synchronized void push(Context context, String title, String text, String intentUri) {
        Intent page;
        try {
            page = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("not an intent URI: " + intentUri, e);
        }
        page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = ++lastId;
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        manager.notify(CHANNEL, id, builder
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, id, page,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build());
    }
}
