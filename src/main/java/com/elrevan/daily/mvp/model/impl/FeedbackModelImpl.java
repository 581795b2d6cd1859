/*
 * Submits feedback as a raw JSON POST and reports to a listener with success and failure methods,
 * each of which takes a message string.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.FeedbackModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class FeedbackModelImpl implements FeedbackModel {



    @Override
    public void feedback(HashMap<String, Object> params, uploadFeedbackListener listener) {
        uploadIsSuccess(params,listener);
    }

    private void uploadIsSuccess(HashMap<String, Object> params, final uploadFeedbackListener listener) {
        OkHttpUtils.ResultCallback<BaseWrapperBean> resultCallback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {

            @Override
            public void onSuccess(BaseWrapperBean response) {

                // Success needs a non-null reply with code 0; a null reply or any other code, e.g.
                // 1, gives the feedback-failed message.
                if (response!=null&&response.getCode()==0){
                    listener.onFeedbackSuccess("反馈成功");
                }else {
                    listener.onFeedbackFailure("反馈失败！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport errors use a generic load-failed text, and the exception itself is not
                // passed on.
                listener.onFeedbackFailure("加载失败！");
            }
        };
        if (NetCheckUtil.isNetConnected()){
            OkHttpUtils.postJsonRaw(NetUrls.USER_FEED_BACK_URL,resultCallback,params);
        }else {
            // When offline, the failure is reported at once, before any request.
            listener.onFeedbackFailure("没有网络");
        }
    }

    public interface uploadFeedbackListener{
        void onFeedbackSuccess(String msg);
        void onFeedbackFailure(String error);
    }
}
