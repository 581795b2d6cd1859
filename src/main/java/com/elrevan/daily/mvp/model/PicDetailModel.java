/*
 * Model contract for loading picture details, with the results delivered to
 * OnLoadPicDetailListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.PicDetailImpl;

import java.util.HashMap;

/**
 * desc:图片详情Model
 */

public interface PicDetailModel {
    void loadPicDetail(HashMap<String, Object> paramsMap, PicDetailImpl.OnLoadPicDetailListener listener);
}
