/*
 * Contract that loads topic data from a string-to-object parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface TopicPresenter {

    void loadTopic(HashMap<String,Object>map);
}
