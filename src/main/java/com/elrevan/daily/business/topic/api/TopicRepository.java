/*
 * Keeps one shared TopicRepository that forwards vote detail, add vote and page2 requests
 * unchanged to a TopicRemoteSource built in its private constructor. Callers reach it only through
 * getInstance.
 */
package com.elrevan.daily.business.topic.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.home.bean.ContentListParseBean;
import com.elrevan.daily.business.topic.bean.VoteInfoParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class TopicRepository implements TopicDataSource {


    private static TopicRepository mailRepository;
    /**
     * Delegate for every method; assigned once in the constructor, so all calls go to the remote
     * source.
     */
    private TopicDataSource topicDataSource;

    private TopicRepository() {
        topicDataSource = new TopicRemoteSource();
    }

    public static TopicRepository getInstance() {

        // Created on first use; every later call returns the same object, so only one remote
        // source exists.
        if (mailRepository == null) {
            mailRepository = new TopicRepository();
        }
        return mailRepository;
    }

    @Override
    public void getVoteDetail(HashMap map, OkHttpUtils.ResultCallback<VoteInfoParseBean> callBack) {
        topicDataSource.getVoteDetail(map,callBack);
    }

    @Override
    public void addVote(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callBack) {
        topicDataSource.addVote(map,callBack);
    }

    @Override
    public void page2(HashMap map, OkHttpUtils.ResultCallback<ContentListParseBean> callBack) {
        topicDataSource.page2(map,callBack);
    }
}
