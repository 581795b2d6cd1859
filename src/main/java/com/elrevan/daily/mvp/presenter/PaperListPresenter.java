/*
 * Contract for loading a paper's news list from a string parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface PaperListPresenter {
    void loadNews(HashMap<String, String> map);
}
