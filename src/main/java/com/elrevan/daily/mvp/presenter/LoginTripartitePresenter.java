/*
 * Contract that performs a tripartite login from a string-to-string parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface LoginTripartitePresenter {
     void doTripartiteLogin(HashMap<String ,String>map);

}
