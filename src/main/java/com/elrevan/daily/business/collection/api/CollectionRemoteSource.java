/*
 * Implements each collection operation as a single call to the inherited postJsonRaw, with its own
 * NetUrls address. The caller's map and callback are passed through unchanged. Nothing is checked
 * or transformed here, so the content of the params map and the handling of failures depend on
 * postJsonRaw and the callers.
 */
package com.elrevan.daily.business.collection.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.collection.bean.CollectionResultBean;
import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.business.collection.bean.TagListParseBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

/**
 * 收藏 远程MODEL，  API地址
 */
public class CollectionRemoteSource extends AbstractRemoteSource implements CollectionDataSource {
    @Override
    public void collect(HashMap params, OkHttpUtils.ResultCallback<CollectionResultBean> callback) {
        // postJsonRaw takes the address first, then the callback, then the params, which is a
        // different order from this interface.
        postJsonRaw(NetUrls.USER_COLLECT_URL, callback, params);
    }

    @Override
    public void collectlist(HashMap params, OkHttpUtils.ResultCallback<CommonResultBean> callback) {
        postJsonRaw(NetUrls.GET_COLLECT_URL, callback, params);
    }

    @Override
    public void delete(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.USER_CANCEL_COLLECT_URL, callback, params);
    }

    @Override
    public void deleteFavorite(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        // Differs from delete only in the address it posts to.
        postJsonRaw(NetUrls.DELETE_FAVORITE_URL, callback, params);
    }

    @Override
    public void getTagList(HashMap params, OkHttpUtils.ResultCallback<TagListParseBean> callback) {
        postJsonRaw(NetUrls.GET_COLLECTION_TAGS, callback, params);
    }

    @Override
    public void deleteTags(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.GET_DELETE_TAGS, callback, params);
    }

    @Override
    public void updateTags(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.UPDATE_ARTICLE_TAGS, callback, params);
    }
}
