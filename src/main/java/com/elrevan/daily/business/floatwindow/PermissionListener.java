/*
 * Callback reporting whether a permission request succeeded or failed.
 */
package com.elrevan.daily.business.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
