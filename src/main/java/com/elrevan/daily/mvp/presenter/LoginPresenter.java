/*
 * Contract for checking whether an account is registered and for logging in.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface LoginPresenter {
    void checkRegister(HashMap<String, Object> map);
    void login(HashMap<String,Object>map);
}
