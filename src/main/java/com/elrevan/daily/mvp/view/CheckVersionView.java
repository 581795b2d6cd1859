/*
 * Callback for a version check, handing the view version data to show in a dialog.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.VersionBean;

public interface CheckVersionView {

    void showVersionDialog(VersionBean versionBean);
}
