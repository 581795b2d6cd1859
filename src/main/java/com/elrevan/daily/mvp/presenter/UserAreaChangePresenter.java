/*
 * Contract that submits a change to the user's area from a string map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface UserAreaChangePresenter {
    void changeUserArea(HashMap<String,String>map);
}
