/*
 * Model contract for changing a password from an object parameter map, with the result returned
 * through ChangePasswordReCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.ChangePasswordModelImpl;

import java.util.HashMap;

/**
 * desc：修改密码Model
 */

public interface ChangePasswordModel {
    void changePassword(HashMap<String, Object> paramsMap, ChangePasswordModelImpl.ChangePasswordReCallListener reCallListener);
}
