/*
 * Gives callers one shared entry point for collection calls and forwards each call to a
 * CollectionRemoteSource created together with the instance. Because the repository implements the
 * same interface as its delegate, pointing collectionDataSource at another CollectionDataSource
 * changes where every call goes without touching callers.
 */
package com.elrevan.daily.business.collection.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.collection.bean.CollectionResultBean;
import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.business.collection.bean.TagListParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

/**
 * 收藏 仓库，外部调用仓库访问数据
 */
public class CollectionRepository implements CollectionDataSource {
    /**
     * Holds the single instance, created by getInstance. The constructor is private, so
     * getInstance is the only way to obtain one.
     */
    private static CollectionRepository mailRepository;
    private CollectionDataSource collectionDataSource;

    private CollectionRepository() {
        collectionDataSource = new CollectionRemoteSource();
    }

    /**
     * The first call builds the repository and its remote source, and every later call returns
     * that same object.
     */
    public static CollectionRepository getInstance() {
        if (mailRepository == null) {
            mailRepository = new CollectionRepository();
        }
        return mailRepository;
    }


    @Override
    public void collect(HashMap params, OkHttpUtils.ResultCallback<CollectionResultBean> callback) {
        // Each method passes params and callback straight to the delegate, unchecked and in the
        // same order.
        collectionDataSource.collect(params, callback);
    }

    @Override
    public void collectlist(HashMap params, OkHttpUtils.ResultCallback<CommonResultBean> callback) {
        collectionDataSource.collectlist(params, callback);
    }

    @Override
    public void delete(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        collectionDataSource.delete(params, callback);
    }

    @Override
    public void deleteFavorite(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        collectionDataSource.deleteFavorite(params, callback);
    }

    @Override
    public void getTagList(HashMap params, OkHttpUtils.ResultCallback<TagListParseBean> callback) {
        collectionDataSource.getTagList(params, callback);
    }

    @Override
    public void deleteTags(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        collectionDataSource.deleteTags(params, callback);
    }

    @Override
    public void updateTags(HashMap params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        collectionDataSource.updateTags(params, callback);
    }
}
