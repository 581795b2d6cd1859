/*
 * Lazily created singleton that reports whether a given Service class of this app is running. It
 * scans ActivityManager's running-service list for an entry whose class name and package both
 * match. A null argument, a missing system service or a null list all yield false.
 */
package com.elrevan.daily.manager;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务状态查询。
 */
public class ServiceManager {
    /**
     * volatile so that the double-checked lock in getInstance never publishes a partly built
     * instance.
     */
    private static volatile ServiceManager serviceManager;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        if (serviceManager == null) {
            synchronized (ServiceManager.class) {
                if (serviceManager == null) {
                    serviceManager = new ServiceManager();
                }
            }
        }
        return serviceManager;
    }

    /**
     * 本应用的某个服务是否正在运行。
     */
    public boolean isServiceWork(Context context, Class<?> serviceClass) {
        if (context == null || serviceClass == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry; newer Android releases list only the caller's
        // own services, which is all this check needs.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        String name = serviceClass.getName();
        for (ActivityManager.RunningServiceInfo info : services) {
            // The package is compared as well, so a same-named class in another app does not
            // count.
            if (info.service != null && name.equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
