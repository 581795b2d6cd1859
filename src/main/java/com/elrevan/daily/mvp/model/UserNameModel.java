/*
 * Model contract for changing the user's nickname from string parameters, with the result going to
 * ReSetNameReCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.UserNameModelImpl;

import java.util.HashMap;

/**
 * desc:修改用户个人昵称Model
 */

public interface UserNameModel {
    void resetName(HashMap<String, String> paramsMap, UserNameModelImpl.ReSetNameReCallListener reCallListener);
}
