// Stand-in for Terren web statistics SDK (not served by any registry), written for this project: only the members the app calls.
package com.terren.util;

import android.content.Context;
import android.util.Log;

import com.terren.entity.Webdig;

/**
 * Sends Webdig records. There is no statistics server here: the record is only logged.
 */
public class HttpConnectUtils {
    private static final String TAG = "HttpConnectUtils";

    public static void send(Context context, Webdig webdig) {
        Log.i(TAG, "statistics service not available, record not sent: " + webdig);
    }
}
