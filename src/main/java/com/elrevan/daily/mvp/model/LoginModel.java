/*
 * Model contract for logging in with an object parameter map, with the result going to
 * LoginReCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.LoginModelImpl;

import java.util.HashMap;

public interface LoginModel {
    void login(HashMap<String, Object> paramsMap,LoginModelImpl.LoginReCallListener reCallListener);
}
