/*
 * Contract that submits a change to the user's gender from a string map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface UserGenderChangePresenter {
    void changeUserGender(HashMap<String,String>map);
}
