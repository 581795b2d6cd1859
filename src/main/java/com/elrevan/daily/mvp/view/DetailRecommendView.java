/*
 * Callback delivering the list of recommended items to show on a detail screen.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.RecommendBean;

import java.util.ArrayList;

public interface DetailRecommendView {
    void showDetailRecommend(ArrayList<RecommendBean> recommendBeanList);
}
