/*
 * Contract that starts a version check from a string-to-object parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface CheckVersionPresenter {
    void loadCheckVersion(HashMap<String,Object> map);
}
