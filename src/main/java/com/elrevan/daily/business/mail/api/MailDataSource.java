/*
 * Declares the mail feature's server calls. Each method takes request values, as a parameter map
 * or as two paging numbers, and returns nothing. The parsed result or failure comes back through
 * the OkHttpUtils.ResultCallback, which is typed to the bean expected for that call.
 * MailRemoteSource implements these calls as HTTP requests, and MailRepository forwards to it.
 */
package com.elrevan.daily.business.mail.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.mail.bean.HomeMsgListParseBean;
import com.elrevan.daily.business.mail.bean.MailReadStatusBean;
import com.elrevan.daily.business.mail.bean.MailTypeResultBean;
import com.elrevan.daily.business.mail.bean.MessageListParseBean;
import com.elrevan.daily.business.mail.bean.MsgApproveStatsBean;
import com.elrevan.daily.business.mail.bean.MsgDetailResultBean;
import com.elrevan.daily.business.mail.bean.UploadResultBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.io.File;
import java.util.HashMap;

public interface MailDataSource {

    void addMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    /**
     * Pages with page and limit, while getMessageList uses current and size; the two values travel
     * under different request keys.
     */
    void getMyMessageList(int page, int limit, OkHttpUtils.ResultCallback<MessageListParseBean> callback);

    void getMessageList(int current, int size, OkHttpUtils.ResultCallback<HomeMsgListParseBean> callback);

    /**
     * name is passed along with the file to the upload request, and params travel with it.
     */
    void uploadFile(HashMap<String, Object> params, String name, File file, OkHttpUtils.ResultCallback<UploadResultBean> callback);

    void getLikeCount(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MsgApproveStatsBean> callback);

    void likeMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    void cancelLikeMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    void collectMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    void cancelCollectMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);

    /**
     * Returns the categories that MailQuestionCategoryAdapter displays, as MailTypeBean items
     * inside MailTypeResultBean.
     */
    void getTypeList(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MailTypeResultBean> callback);

    void getMsgDetail(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MsgDetailResultBean> callback);

    void getReadStatus(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MailReadStatusBean> callback);
}
