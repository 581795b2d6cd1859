/*
 * Contract for changing the user icon, taking an API path, a map of form parameters and the file
 * to send.
 */
package com.elrevan.daily.mvp.presenter;

import java.io.File;
import java.util.HashMap;

public interface UserIconChangePresenter {
    void changeUserIcon(String api,HashMap<String,Object>map,File file);
}
