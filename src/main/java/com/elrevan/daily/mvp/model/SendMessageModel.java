/*
 * Model contract for sending a phone verification code, with the outcome reported to SendListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.SendMessageModelImpl;

import java.util.HashMap;

/**
 * desc:发送手机验证码Model
 */

public interface SendMessageModel {
    void send(HashMap<String, String> paramsMap, SendMessageModelImpl.SendListener sendListener);
}
