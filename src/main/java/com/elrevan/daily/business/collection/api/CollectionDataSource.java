/*
 * Declares the collection operations. Each one takes a raw parameter map and an OkHttpUtils
 * callback whose type argument sets the result bean: CollectionResultBean for collect,
 * CommonResultBean for the list, TagListParseBean for tags and BaseWrapperBean for the rest. The
 * calls return nothing, so results arrive only through the callback.
 */
package com.elrevan.daily.business.collection.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.collection.bean.CollectionResultBean;
import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.business.collection.bean.TagListParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

/**
 * 收藏 数据层接口定义
 */
public interface CollectionDataSource {

    public void collect(HashMap params, OkHttpUtils.ResultCallback<CollectionResultBean> callback);

    public void collectlist(HashMap params, OkHttpUtils.ResultCallback<CommonResultBean> callback);

    public void delete(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    public void deleteFavorite(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    public void getTagList(HashMap params, OkHttpUtils.ResultCallback<TagListParseBean> callback);

    public void deleteTags(HashMap params,  OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    public void updateTags(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

}
