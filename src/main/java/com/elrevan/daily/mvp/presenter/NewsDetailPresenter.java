/*
 * Contract for loading a news detail and its recommended items, each from a parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface NewsDetailPresenter {
    void loadDetailRecommend(HashMap<String, String> map);
    void loadNewsDetail(HashMap<String,Object>map);
}
