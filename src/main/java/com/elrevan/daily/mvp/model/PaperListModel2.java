/*
 * Same shape as PaperListModel, but the results are passed to PaperListModelImpl2's listener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.PaperListModelImpl2;

import java.util.HashMap;

/**
 * desc:获取报纸列表详情Model
 */

public interface PaperListModel2 {
    void loadNews(HashMap<String, String> paramsMap, PaperListModelImpl2.OnLoadListListener listener);
}
