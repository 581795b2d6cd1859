/*
 * Serves the newspaper list from a file cache keyed by ParamsUtils.obtainWbId(). Every other
 * operation here has an empty body and never calls its callback. An empty string means no usable
 * cache, and the repository answers that with a network fetch.
 */
package com.elrevan.daily.business.home.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.business.home.bean.ChannelListParseBean;
import com.elrevan.daily.business.home.bean.HomeControllerParseBean;
import com.elrevan.daily.business.home.bean.NewsResultParseBean;
import com.elrevan.daily.business.home.bean.SearchAssociateParseBean;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.ParamsUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class  HomeLocalSource extends AbstractRemoteSource implements HomeDataSource {

    @Override
    public void getTagList(OkHttpUtils.ResultCallback<ChannelListParseBean> callback) {

    }

    @Override
    public void getlist(HashMap paramsMap, OkHttpUtils.ResultCallback<List<NewsItem>> callback) {

    }

    @Override
    public void highSearchList(HashMap paramsMap, OkHttpUtils.ResultCallback<NewsResultParseBean> callback) {

    }

    @Override
    public void getAppStyleConfig(HashMap paramsMap, OkHttpUtils.ResultCallback<List<AppStyleConfigBean>> callback) {

    }

    @Override
    public void supportnews(HashMap articleInfoMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {

    }

    @Override
    public void getNewspaperList(HashMap paramsMap, OkHttpUtils.ResultCallback<String> callback) {
        // The path joins a fixed cache name with the id, the same pair HomeRepository uses when it
        // writes a fetched list, so each id has its own file.
        String strFileDir = FileCache.getFileUrl("home_jb_tab_data_cache", ParamsUtils.obtainWbId() + "");
        File file = new File(strFileDir);
        // A missing path or a directory yields an empty success rather than a failure.
        if (file.isFile()) {
            try {
                String listData = FileUtils.readDatFile(strFileDir);
                // The file is read before the freshness check, so an unreadable file fails with
                // the IOException even if it would have been rejected anyway.
                if (!FileUtils.isAvailable(file, 10L)) {
                    // A file that FileUtils.isAvailable rejects for the argument 10 is treated
                    // like a missing one: empty success, not failure.
                    callback.onSuccess("");
                } else {
                    callback.onSuccess(listData);
                }
            } catch (IOException e) {
                // Read errors are reported as failure; the repository then goes to the network and
                // does not save that reply.
                callback.onFailure(e);
            }
        } else {
            callback.onSuccess("");
        }
    }

    @Override
    public void getHomeController(HashMap paramsMap, OkHttpUtils.ResultCallback<HomeControllerParseBean> callback) {

    }

    @Override
    public void getAssociateList(HashMap paramsMap, OkHttpUtils.ResultCallback<SearchAssociateParseBean> callback) {

    }
}
