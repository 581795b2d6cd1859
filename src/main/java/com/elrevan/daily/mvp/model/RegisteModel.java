/*
 * Model contract for registering from an object parameter map, with the result going to
 * RegisteReCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.RegisteModelImpl;

import java.util.HashMap;

/**
 * desc：注册页面Model
 */

public interface RegisteModel {
    void registe(HashMap<String, Object> paramsMap, RegisteModelImpl.RegisteReCallListener reCallListener);
}
