/*
 * Contract for loading recommended items for a detail screen from a string map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface DetailRecommendPresenter {
    void loadDetailRecommend(HashMap<String, String> map);
}
