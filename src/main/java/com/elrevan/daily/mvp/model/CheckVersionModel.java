/*
 * Model contract for checking the app version, with the result going to CheckVersionModelImpl's
 * checkVersionListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.CheckVersionModelImpl;

import java.util.HashMap;

public interface CheckVersionModel {
    void checkVersion(HashMap<String, Object> paramsMap, CheckVersionModelImpl.checkVersionListener listener);
}
