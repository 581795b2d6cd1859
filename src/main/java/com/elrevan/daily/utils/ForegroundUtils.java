/*
 * Puts a service briefly into the foreground with a silent notification and drops it one second
 * later. It also starts services with a fallback to startForegroundService. The two halves meet
 * through an intent extra: invokeService tags the intents it starts in the foreground, and
 * setForeground, when given an intent, acts only if that tag is "true". A service can therefore
 * pass its start intent every time, and only foreground starts get a notification.
 */
package com.elrevan.daily.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.elrevan.daily.R;

public class ForegroundUtils {

    public final static String KEY_FROM_FOREGROUND_SERVICE = "from_foreground_service";
    public final static String VALUE_FROM_FOREGROUND_SERVICE_TRUE = "true";

    /**
     * Separate notification ids for different callers. The lock-screen id is the default when none
     * is given.
     */
    public final static int FOREGROUND_LOCK_SCREEN_NOTIFY_ID = 0x00FFFFFF;
    public final static int FOREGROUND_POP_WINDOW_NOTIFY_ID = 0x00FFFFFE;
    public final static int FOREGROUND_AD_TITLE_NOTIFY_ID = 0x00FFFFFD;
    public final static int FOREGROUND_LAUNCHER_ICON_NOTIFY_ID = 0x00FFFFFC;
    public final static int FOREGROUND_CLIPBOARD_NOTIFY_ID = 0x01000000;

    /**
     * service开启前台服务,1秒后取消前台状态.
     */
    public static void setForeground( Service service){
        setForeground( service, null);
    }

    /**
     * A null intent skips the tag check, so the service always goes to the foreground.
     */
    public static void setForeground( Service service, Intent intent){
        setForeground( service, intent, FOREGROUND_LOCK_SCREEN_NOTIFY_ID);
    }

    public static void setForeground( Service service, Intent intent, int notifyId){
        try {
            if( null != intent ){
                String fromForegroundService = intent.getStringExtra(KEY_FROM_FOREGROUND_SERVICE);
                if( TextUtils.isEmpty( fromForegroundService) ||
                        !VALUE_FROM_FOREGROUND_SERVICE_TRUE.equalsIgnoreCase( fromForegroundService) ){
                    return;
                }
            }

            // Notification channels exist from API 26, above N_MR1. The "notify" channel must
            // exist before a notification on that channel is shown.
            if( Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ){
                NotificationManager notificationManager = (NotificationManager)service.getSystemService( Context.NOTIFICATION_SERVICE);
                if( null != notificationManager ) {
                    NotificationChannel notificationChannel = new NotificationChannel("notify", "notify", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(false);
                    notificationChannel.enableVibration(false);
                    notificationChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // Vibration, sound and lights are all turned off, so the short-lived notification
            // stays silent.
            Notification notification = new NotificationCompat.Builder(service, "notify")
                    .setSmallIcon( R.drawable.push_small)
                    .setVibrate(null)
                    .setSound(null)
                    .setLights( 0, 0, 0)
                    .setChannelId("notify").build();
            try {
                // A failed startForeground is only printed, and the stop below is still scheduled.
                service.startForeground(notifyId, notification);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, and the outer catch absorbs it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if( null != service ){
                        try{
                            // true also removes the notification.
                            service.stopForeground(true);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            }, 1000);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * 启动服务方法
     */
    public static void  invokeService(Context context, Intent intent){
        try {
            // startService can throw when background starts are not allowed. On API 26 and above
            // the intent is then tagged and started in the foreground, and the service must call
            // startForeground soon, which setForeground does once it sees the tag. Below API 26
            // the failure is only printed.
            context.startService(intent);
        }catch (Exception ex){
            ex.printStackTrace();
            try {
                if( Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ) {
                    intent.putExtra(KEY_FROM_FOREGROUND_SERVICE, VALUE_FROM_FOREGROUND_SERVICE_TRUE);
                    context.startForegroundService(intent);
                }
            }catch (Exception ex1){
                ex1.printStackTrace();
            }
        }
    }
}
