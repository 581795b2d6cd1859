/*
 * Model contract for loading paper pages, with the results delivered to OnLoadPaperPagesListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.PaperModelImpl;

import java.util.HashMap;

/**
 * desc:获取报纸列表Model
 */

public interface PaperModel {
    public void loadPaperPages(HashMap<String, Object> paramsMap, PaperModelImpl.OnLoadPaperPagesListener listener);
}
