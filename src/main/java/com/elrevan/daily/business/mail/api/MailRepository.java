/*
 * Gives the mail screens one shared entry point to the mail server calls. getInstance creates a
 * single MailRepository on first use. That instance holds a MailRemoteSource and passes every call
 * to it unchanged, with the same arguments and callback. Because the field is typed as
 * MailDataSource, only this constructor ties the repository to the remote implementation.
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

public class MailRepository implements MailDataSource {

    /**
     * Stays null until the first getInstance call, then keeps that same instance for every later
     * call.
     */
    private static MailRepository mailRepository;

    /**
     * Set once in the constructor. Every interface method forwards to it without checks or
     * caching.
     */
    private MailDataSource mailDataSource;

    /**
     * Private, so instances can only come from getInstance.
     */
    private MailRepository() {
        mailDataSource = new MailRemoteSource();
    }


    /**
     * The first call creates the instance and later calls return it.
     */
    public static MailRepository getInstance() {
        if (mailRepository == null) {
            mailRepository = new MailRepository();
        }
        return mailRepository;
    }

    @Override
    public void addMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        // Forwards params and callback unchanged, so the request body and result handling are
        // exactly those of MailRemoteSource.addMessage.
        mailDataSource.addMessage(params, callback);
    }

    @Override
    public void getMyMessageList(int page, int limit, OkHttpUtils.ResultCallback<MessageListParseBean> callback) {
        // Forwards page and limit unchanged; MailRemoteSource puts them into the request map.
        mailDataSource.getMyMessageList(page, limit, callback);
    }

    @Override
    public void getMessageList(int current, int size, OkHttpUtils.ResultCallback<HomeMsgListParseBean> callback) {
        mailDataSource.getMessageList(current, size, callback);
    }

    @Override
    public void uploadFile(HashMap<String, Object> params, String name, File file, OkHttpUtils.ResultCallback<UploadResultBean> callback) {
        // Forwards the upload as-is, including the part name and file.
        mailDataSource.uploadFile(params, name, file, callback);
    }

    @Override
    public void getLikeCount(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MsgApproveStatsBean> callback) {
        mailDataSource.getLikeCount(params, callback);
    }

    @Override
    public void likeMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        mailDataSource.likeMessage(params, callback);
    }

    @Override
    public void cancelLikeMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        mailDataSource.cancelLikeMessage(params, callback);

    }

    @Override
    public void collectMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        mailDataSource.collectMessage(params, callback);
    }

    @Override
    public void cancelCollectMessage(HashMap<String, Object> params, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        mailDataSource.cancelCollectMessage(params, callback);

    }

    @Override
    public void getTypeList(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MailTypeResultBean> callback) {
        // The result arrives through the callback from the GET request that MailRemoteSource
        // issues.
        mailDataSource.getTypeList(params, callback);
    }

    @Override
    public void getMsgDetail(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MsgDetailResultBean> callback) {
        mailDataSource.getMsgDetail(params, callback);
    }

    @Override
    public void getReadStatus(HashMap<String, Object> params, OkHttpUtils.ResultCallback<MailReadStatusBean> callback) {
        // Last forwarding call; like the others, it adds nothing beyond handing the call to
        // mailDataSource.
        mailDataSource.getReadStatus(params, callback);
    }
}
