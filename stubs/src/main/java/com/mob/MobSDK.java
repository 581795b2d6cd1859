/*
 * Stand-in for MobSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package com.mob;

import android.content.Context;
import android.util.Log;

/** Holds the application context and the user's privacy-policy choice, in memory. */
public final class MobSDK {
    private static final String TAG = "MobSDK";
    private static Context context;
    private static Boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        Log.i(TAG, "init");
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }

    /**
     * Records the choice. The real SDK sends it to its servers; there is none here, so a callback
     * is told "not available".
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        Log.i(TAG, "policy granted: " + granted);
        if (callback != null) {
            callback.onFailure(new Throwable("not available"));
        }
    }
}
