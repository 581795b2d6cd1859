/*
 * Contract for registration in four calls, each taking a string-to-object map: registration check,
 * code upload, code verification and account creation.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface RegisterPresenter {
    void checkRegister(HashMap<String, Object> map);
    void upLoadCode(HashMap<String, Object> map);
    void verificationCode(HashMap<String,Object>map);
    void register(HashMap<String, Object>map);
}
