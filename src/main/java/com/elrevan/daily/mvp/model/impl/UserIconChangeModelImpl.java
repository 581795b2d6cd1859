/*
 * Uploads a new avatar image with signed parameters and reports the result to a
 * ResetIconReCallListener. changeIcon builds the result callback first. It sends anything only
 * when the network check passes: the caller's params are merged by ParamsUtils, the merged map is
 * signed, and the map is posted with the file. When offline, the listener gets a failure at once
 * and the callback is never used.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.bean.UserPhotoResultBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.UserIconChangeModel;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.SignUtilsNew;

import java.io.File;
import java.util.HashMap;

public class UserIconChangeModelImpl implements UserIconChangeModel {

    /**
     * 上传新头像
     *
     * @param params   接口中所需的参数
     * @param listener 数据回调接口
     */
    @Override
    public void changeIcon(String url, HashMap<String, Object> params, File file, final ResetIconReCallListener listener) {
        // The callback is typed to UserPhotoResultBean, so onSuccess receives an already converted
        // object rather than raw text, unlike the nickname and region models, which parse JSON
        // themselves.
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<UserPhotoResultBean>() {
            @Override
            public void onSuccess(UserPhotoResultBean response) {
                try {
                    // A null reply or a reply without data counts as failure. An exception thrown inside
                    // resetIconSuccess is also caught, so the listener can get a failure call after its success call.
                    if (response != null && response.getData() != null) {
                        // 请求成功
                        listener.resetIconSuccess(response.getData());
                    } else {
                        // 服务器异常
                        listener.resetIconFailure("修改头像失败！");
                    }
                } catch (Exception e) {
                    // 数据异常
                    listener.resetIconFailure("数据异常！");
                }
            }

            // The exception is dropped, so every transport error reaches the listener with the
            // same fixed message.
            @Override
            public void onFailure(Exception e) {
                // 加载失败
                listener.resetIconFailure("加载失败！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // 有网络
            HashMap<String, Object> wholeParams = ParamsUtils.getWholeParamsMapNew(params);
            // The sign is computed over wholeParams before the "sign" key is added, so the
            // signature does not cover itself; reversing these two lines would change what gets
            // signed.
            String sign = SignUtilsNew.getMD5SignStr(wholeParams);
            wholeParams.put("sign", sign);
            // The request goes to the fixed UPLOAD_IMAGE_URL, while the caller's url is handed to
            // postFileNew as a separate argument next to the signed map and the file.
            OkHttpUtils.postFileNew(NetUrls.UPLOAD_IMAGE_URL, resultCallback, url, wholeParams, file);
        } else {
            // 没有网络
            listener.resetIconFailure("没有网络");
        }
    }

    /**
     * resetIconSuccess receives only the data part of the server reply, not the whole
     * UserPhotoResultBean.
     */
    public interface ResetIconReCallListener {
        /**
         * 加载成功
         */
        void resetIconSuccess(UserItemBean userItemBean);

        /**
         * 加载失败
         */
        void resetIconFailure(String msg);
    }
}
