// Stand-in for Baidu location helper (com.baidu.location, not served by any registry), written for this project: only the members the app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Device location through Baidu's location service, reported to the registered listeners. There
 * is no location service here: each startLocation reports, on the main thread, a LocationWrapper
 * whose city is null and whose error info is "location unavailable".
 */
public class LocationUtils {
    private static final String TAG = "LocationUtils";
    private static final String ERROR_UNAVAILABLE = "location unavailable";
    private static LocationUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LocationChangeListener> listeners = new ArrayList<>();

    private LocationUtils(Context context) {
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context != null ? context.getApplicationContext() : null);
        }
        return instance;
    }

    /**
     * Starts one location request. The result reaches the listeners registered by the time it is
     * delivered (posted to the main thread), so a listener registered right after this call gets it.
     */
    public void startLocation() {
        Log.i(TAG, "startLocation: " + ERROR_UNAVAILABLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                LocationWrapper wrapper = new LocationWrapper(null);
                for (LocationChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChange(wrapper);
                }
            }
        });
    }

    /** Drops a request that has not reported yet. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void registerLocationChangeListener(LocationChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLocationChangeListener(LocationChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Receives each location result.
     */
    public interface LocationChangeListener {
        void onLocationChange(LocationWrapper wrapper);
    }

    /**
     * One location result: the city, or null when locating failed.
     */
    public static class LocationWrapper {
        private final String city;

        LocationWrapper(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }
    }
}
