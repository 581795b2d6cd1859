/*
 * Contract that submits a change to the user's name from a string map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface UserNameChangePresenter {
    void changeUserName(HashMap<String,String>map);
}
