/*
 * Stand-in for MPermissions (not served by any registry), written for this project: only the
 * members the app calls.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper. {@code requestPermissions} checks the permissions: when all are held
 * the host's {@code <Host>$$PermissionProxy} is told at once ({@code grant}); otherwise the system
 * dialog is asked for, and the host hands the answer back through
 * {@code onRequestPermissionsResult}, which calls {@code grant} or {@code denied}.
 */
public final class MPermissions {
    private static final String TAG = "MPermissions";
    private static final String PROXY_SUFFIX = "$$PermissionProxy";

    private MPermissions() {
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missing = findDenied(activity, permissions);
        if (missing.isEmpty()) {
            grant(activity, requestCode);
            return;
        }
        PermissionProxy<Object> proxy = findProxy(activity);
        // Unlike the MPermissions library, whose requestPermissions goes straight to the system
        // dialog and leaves the rationale to its separate shouldShowRequestPermissionRationale
        // method, this stub calls the proxy's rationale itself when the proxy asks for one and the
        // system would show a rationale for any missing permission, and then requests no dialog.
        if (proxy != null && proxy.needShowRationale(requestCode) && shouldShowRationale(activity, missing)) {
            proxy.rationale(activity, requestCode);
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        Context context = fragment.getContext();
        List<String> missing = findDenied(context, permissions);
        if (missing.isEmpty()) {
            grant(fragment, requestCode);
            return;
        }
        PermissionProxy<Object> proxy = findProxy(fragment);
        // This is the same built-in rationale step as in the Activity overload, which the
        // library's requestPermissions also does not take.
        if (proxy != null && proxy.needShowRationale(requestCode)) {
            boolean rationale = false;
            for (String p : missing) {
                rationale |= fragment.shouldShowRequestPermissionRationale(p);
            }
            if (rationale) {
                proxy.rationale(fragment, requestCode);
                return;
            }
        }
        fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        dispatchResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        dispatchResult(fragment, requestCode, grantResults);
    }

    private static void dispatchResult(Object host, int requestCode, int[] grantResults) {
        PermissionProxy<Object> proxy = findProxy(host);
        if (proxy == null) {
            return;
        }
        // An empty result means the request was cancelled: that counts as refused.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            proxy.grant(host, requestCode);
        } else {
            proxy.denied(host, requestCode);
        }
    }

    private static void grant(Object host, int requestCode) {
        PermissionProxy<Object> proxy = findProxy(host);
        if (proxy != null) {
            proxy.grant(host, requestCode);
        }
    }

    private static List<String> findDenied(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        if (permissions == null) {
            return missing;
        }
        for (String p : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null
                    && ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }

    private static boolean shouldShowRationale(Activity activity, List<String> permissions) {
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    /** Loads {@code <host class>$$PermissionProxy}; a host without one gets no callbacks. */
    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object host) {
        String name = host.getClass().getName() + PROXY_SUFFIX;
        try {
            Class<?> c = Class.forName(name, true, host.getClass().getClassLoader());
            return (PermissionProxy<Object>) c.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no " + name + ", permission result not dispatched");
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + name, e);
        }
        return null;
    }
}
