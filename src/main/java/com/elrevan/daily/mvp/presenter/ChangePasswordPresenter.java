/*
 * Contract that takes a password change request as a string-to-object parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface ChangePasswordPresenter {
    void changePassword(HashMap<String, Object> map);
}
