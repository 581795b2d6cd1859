/*
 * Package-private callbacks for a float window's show, post-hide, hide and exit events.
 */
package com.elrevan.daily.business.floatwindow;

interface LifecycleListener {
    void onShow();

    void onPostHide();

    void onHide();

    void onExit();
}
