/*
 * Contract for three steps of password recovery, each taking a parameter map: a registration
 * check, a verification code upload and the reset.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface FindPasswordPresenter {
    void checkRegister(HashMap<String, Object> map);
    void upLoadCode(HashMap<String, Object> map);
    void findPassword(HashMap<String,Object>map);
}
