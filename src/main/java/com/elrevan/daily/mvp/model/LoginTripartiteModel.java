/*
 * Model contract for third-party login, with the outcome reported to LoginTripartiteCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.LoginTripartiteModelImpl;

import java.util.HashMap;

/**
 * desc:第三方登陆Model
 */

public interface LoginTripartiteModel {
    void loginTripartite(HashMap<String, String> paramsMap, LoginTripartiteModelImpl.LoginTripartiteCallListener reCallListener);
}
