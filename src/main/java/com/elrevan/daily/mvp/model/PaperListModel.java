/*
 * Model contract for loading a paper list, with the results passed to PaperListModelImpl's
 * listener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.PaperListModelImpl;

import java.util.HashMap;

/**
 * desc:获取报纸列表详情Model
 */

public interface PaperListModel {
    void loadNews(HashMap<String, String> paramsMap, PaperListModelImpl.OnLoadListListener listener);
}
