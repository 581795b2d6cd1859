/*
 * Issues the topic requests against endpoints named in NetUrls. The vote detail and topic news
 * list calls pass the map to the inherited get2, while adding a vote posts the map as a JSON body
 * through postJsonRaw. Each result or failure reaches the caller through the supplied callback.
 */
package com.elrevan.daily.business.topic.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.home.bean.ContentListParseBean;
import com.elrevan.daily.business.topic.bean.VoteInfoParseBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class TopicRemoteSource extends AbstractRemoteSource implements TopicDataSource {

    @Override
    public void getVoteDetail(HashMap map, OkHttpUtils.ResultCallback<VoteInfoParseBean> callBack) {
        get2(NetUrls.GET_TOPIC_VOTE_DETAIL,callBack,map);
    }

    @Override
    public void addVote(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callBack) {
        postJsonRaw(NetUrls.TOPIC_ADD_VOTE,callBack,map);
    }

    @Override
    public void page2(HashMap map, OkHttpUtils.ResultCallback<ContentListParseBean> callBack) {
        get2(NetUrls.TOPIC_CONTENT_LIST_PAGE2,callBack,map);
    }
}
