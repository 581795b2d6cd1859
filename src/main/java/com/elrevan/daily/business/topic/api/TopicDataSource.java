package com.elrevan.daily.business.topic.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.home.bean.ContentListParseBean;
import com.elrevan.daily.business.topic.bean.VoteInfoParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

/**
 * 专题相关接口
 */
public interface TopicDataSource {

    /**
     * 获取投票信息
     */
    void getVoteDetail(HashMap map, final OkHttpUtils.ResultCallback<VoteInfoParseBean> callBack);

    /**
     * 投票信息
     */
    void addVote(HashMap map, final OkHttpUtils.ResultCallback<BaseWrapperBean> callBack);

    /**
     * 专题新闻列表
     */
    void page2(HashMap map, final OkHttpUtils.ResultCallback<ContentListParseBean> callBack);
}
