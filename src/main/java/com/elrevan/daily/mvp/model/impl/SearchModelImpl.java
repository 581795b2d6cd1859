/*
 * Searches news with a GET request built from the parameter map and passes the result records to
 * the listener. A code of 0 with a complete data chain gives onSuccess, and a non-zero code
 * forwards the server's message. Any exception during handling becomes a fixed failure text.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.SearchListEntry;
import com.elrevan.daily.business.searchhistory.bean.SearchResultBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.SearchModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;
import java.util.List;

public class SearchModelImpl implements SearchModel{


    public interface OnLoadNewsListListener {
        void onSuccess(List<SearchListEntry> newsItems);
        void onFailure(String errorMsg);
    }

    @Override
    public void searchForNews(HashMap<String, Object> hashMap, boolean isRefresh, OnLoadNewsListListener listener) {
        OkHttpUtils.ResultCallback<SearchResultBean> resultCallback = new OkHttpUtils.ResultCallback<SearchResultBean>() {
            @Override
            public void onSuccess(SearchResultBean response) {
                try {
                    // Code 0 is the only success value; the records are then read from data.
                    if (response.getCode() == 0) {
                        // Response, data and records must each be non-null before the list is
                        // delivered.
                        if (response != null && response.getData() != null && response.getData().getRecords() != null) {
                            listener.onSuccess(response.getData().getRecords());
                        }
                    } else {
                        listener.onFailure(response.getMsg());
                    }
                } catch (Exception e) {
                    // Covers exceptions from reading the bean and from the listener's own success
                    // callback.
                    listener.onFailure("\u83b7\u53d6\u5931\u8d25");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("\u52a0\u8f7d\u5931\u8d25");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // The connectivity check comes before any request is built, so offline callers only
            // receive the fixed failure text.
            OkHttpUtils.get(NetUrls.SEARCH_NEWSPAPER, resultCallback, hashMap);
        } else {
            listener.onFailure("\u6ca1\u6709\u7f51\u7edc");
        }
    }
}
