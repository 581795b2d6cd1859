/*
 * Turns each MailDataSource call into one request to a fixed NetUrls endpoint. Most calls send
 * their parameter map as a raw JSON POST body through the inherited postJsonRaw. getTypeList and
 * getReadStatus go through the inherited get2 instead, and uploadFile goes through
 * OkHttpUtils.postFileNew. Only the two paging calls build their own map; the others pass the
 * caller's map on unchanged, so the caller picks the keys. Results and errors reach the caller
 * only through the given callback.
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
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.utils.ParamsUtils;

import java.io.File;
import java.util.HashMap;

public class MailRemoteSource extends AbstractRemoteSource implements MailDataSource {

    @Override
    public void addMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.ADD_MESSAGE, callback, params);
    }

    @Override
    public void getMyMessageList(int page, int limit, OkHttpUtils.ResultCallback<MessageListParseBean> callback) {
        // Starts from the shared map given by ParamsUtils.obtainParamsMap and adds page and limit,
        // so getMyMessageList(1, 10, cb) posts those two entries together with whatever that map
        // already holds.
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("page", page);
        paramsMap.put("limit", limit);
        postJsonRaw(NetUrls.GET_MY_MESSAGE_LIST, callback, paramsMap);
    }

    @Override
    public void getMessageList(int current, int size, OkHttpUtils.ResultCallback<HomeMsgListParseBean> callback) {
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        // Same construction as getMyMessageList, but the keys are current and size, as the
        // message-list endpoint expects.
        paramsMap.put("current", current);
        paramsMap.put("size", size);
        postJsonRaw(NetUrls.GET_MESSAGE_LIST, callback, paramsMap);
    }

    @Override
    public void uploadFile(HashMap<String, Object> params, String name, File file, OkHttpUtils.ResultCallback<UploadResultBean> callback) {
        // Calls the static OkHttpUtils.postFileNew directly rather than an inherited helper. The
        // upload therefore skips the JSON body path that the other POST calls use.
        OkHttpUtils.postFileNew(NetUrls.UPLOAD_FILE, callback, name, params, file);
    }

    @Override
    public void getLikeCount(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MsgApproveStatsBean> callback) {
        postJsonRaw(NetUrls.GET_LIKE_COUNT, callback, params);
    }

    @Override
    public void likeMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.LIKE_MESSAGE, callback, params);
    }

    @Override
    public void cancelLikeMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.CANCEL_LIKE_MESSAGE, callback, params);
    }

    @Override
    public void collectMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.COLLECT_MESSAGE, callback, params);
    }

    @Override
    public void cancelCollectMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.CANCEL_COLLECT_MESSAGE, callback, params);

    }

    @Override
    public void getTypeList(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MailTypeResultBean> callback) {
        // Uses get2 rather than a JSON POST, so params are handed to a GET request.
        get2(NetUrls.GET_TYPE_LIST, callback, params);
    }

    @Override
    public void getMsgDetail(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MsgDetailResultBean> callback) {
        // Requests the endpoint constant named for the not-logged-in case.
        postJsonRaw(NetUrls.GET_MSG_DETAIL_UN_LOGIN, callback, params);
    }

    @Override
    public void getReadStatus(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MailReadStatusBean> callback) {
        get2(NetUrls.GET_READ_STATUS, callback, params);

    }
}
