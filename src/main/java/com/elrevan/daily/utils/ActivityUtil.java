/*
 * Checks whether an Activity or Context can still be used. validContext unwraps the Context to the
 * Activity it wraps, if any, and then applies the same not-finishing, not-destroyed test as
 * validActivity; the inValid methods are plain negations of the valid ones.
 */
package com.elrevan.daily.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 判断 Context / Activity 是否仍可使用（例如 Glide.with 不接受已销毁的 Activity）。
 */
public class ActivityUtil {

    /**
     * Activity 不为空、未在结束、未销毁时返回 true。
     */
    public static boolean validActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean inValidActivity(Activity activity) {
        return !validActivity(activity);
    }

    /**
     * Context 不为空；若它是（或包装了）Activity，该 Activity 还须可用。
     */
    public static boolean validContext(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        // A Context that wraps no Activity, such as the application context, counts as usable
        // whenever it is not null.
        return activity == null || validActivity(activity);
    }

    public static boolean inValidContext(Context context) {
        return !validContext(context);
    }

    private static Activity findActivity(Context context) {
        // The walk ends after ten layers, at a wrapper whose base is itself, or at a non-wrapper;
        // in each of these cases it returns null.
        Context current = context;
        // ContextThemeWrapper 等包装层层向内找
        for (int i = 0; i < 10 && current != null; i++) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (current instanceof ContextWrapper) {
                Context base = ((ContextWrapper) current).getBaseContext();
                // Stops a wrapper that reports itself as its own base from looping on the same
                // object.
                if (base == current) {
                    break;
                }
                current = base;
            } else {
                break;
            }
        }
        return null;
    }
}
