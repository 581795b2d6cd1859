/*
 * Defines the home feature's data operations, each answering asynchronously through an
 * OkHttpUtils.ResultCallback typed to its payload. It covers channel tags, news lists, searches,
 * style config, article praise, newspaper list, home controller and search associations. A remote
 * and a local implementation both fulfil it. The repository uses the local one only for the
 * newspaper list and the remote one for everything else.
 */
package com.elrevan.daily.business.home.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.business.home.bean.ChannelListParseBean;
import com.elrevan.daily.business.home.bean.HomeControllerParseBean;
import com.elrevan.daily.business.home.bean.NewsResultParseBean;
import com.elrevan.daily.business.home.bean.SearchAssociateParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public interface HomeDataSource {
    public void getTagList(OkHttpUtils.ResultCallback<ChannelListParseBean> callback);

    public void getlist(HashMap paramsMap, OkHttpUtils.ResultCallback<List<NewsItem>> callback);

    public void highSearchList(HashMap paramsMap, OkHttpUtils.ResultCallback<NewsResultParseBean> callback);

    public void getAppStyleConfig(HashMap paramsMap, OkHttpUtils.ResultCallback<List<AppStyleConfigBean>> callback);

    public void supportnews(HashMap articleInfoMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    /**
     * Unlike the other calls, the newspaper list is delivered as a raw JSON string, so a cached
     * file and a network reply can share one callback type.
     */
    public void getNewspaperList(HashMap paramsMap, OkHttpUtils.ResultCallback<String> callback);

    public void getHomeController(HashMap paramsMap, OkHttpUtils.ResultCallback<HomeControllerParseBean> callback);

    public void getAssociateList(HashMap paramsMap, OkHttpUtils.ResultCallback<SearchAssociateParseBean> callback);
}
