/*
 * Model contract for changing the user's gender from string parameters, with the result going to
 * ResetGenderReCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.UserGenderModelImpl;

import java.util.HashMap;

/**
 * desc:修改用户个人性别Model
 */

public interface UserGenderModel {
    void resetGender(HashMap<String, String> paramsMap, UserGenderModelImpl.ResetGenderReCallListener reCallListener);
}
