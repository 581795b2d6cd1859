/*
 * Contract that requests the home screen tab data from a string parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface HomeTabPresenter {
    void getHomeTabData(HashMap<String,String>map);
}
