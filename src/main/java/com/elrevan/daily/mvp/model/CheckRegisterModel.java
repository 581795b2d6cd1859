/*
 * Model contract for verifying a registration code, with the outcome delivered to
 * CheckRegisterReCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.CheckRegisterModelImpl;

import java.util.HashMap;

/**
 * desc：验证码验证Model
 */

public interface CheckRegisterModel {
    void checkRegister(HashMap<String, Object> paramsMap, CheckRegisterModelImpl.CheckRegisterReCallListener reCallListener);
}
