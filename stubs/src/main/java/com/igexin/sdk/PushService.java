/*
 * Stand-in for Getui push (not served by any registry), written for this project: only the
 * members the app calls.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push SDK's service, which the app subclasses; it does nothing here (no push server). */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
