/*
 * Model contract for resetting a password, with the outcome reported through
 * ResetPasswordReCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.ResetPasswordModelImpl;

import java.util.HashMap;

/**
 * desc：重置密码Model
 */

public interface ResetPasswordModel {
    void reset(HashMap<String, Object> paramsMap, ResetPasswordModelImpl.ResetPasswordReCallListener reCallListener);
}
