/*
 * Changes the user's nickname by posting signed string parameters and passing the parsed reply to
 * a ReSetNameReCallListener. resetName first builds a callback that parses the raw response text
 * with Gson into a UserItemBean and treats code 0 as success. When online, it writes a "sign"
 * entry into the caller's own map and posts it to the nickname endpoint. When offline, nothing is
 * sent and the listener fails at once.
 */
package com.elrevan.daily.mvp.model.impl;

import com.google.gson.Gson;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.UserNameModel;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.SignUtils;

import java.util.HashMap;

public class UserNameModelImpl implements UserNameModel {

    /**
     * 修改昵称的方法
     *
     * @param params   接口中所需的参数
     * @param listener 数据回调接口
     */
    @Override
    public void resetName(final HashMap<String, String> params, final ReSetNameReCallListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    // Parsing runs inside the try, so malformed JSON ends in "数据异常！". Gson returns
                    // null for a null or empty response, and the following getCode call then
                    // throws, which is caught the same way.
                    UserItemBean itemBean = gson.fromJson(response, UserItemBean.class);

                    // Only code 0 counts as success; any other code, e.g. 1, gives a fixed message
                    // and the server's own reason is not passed on.
                    if (itemBean.getCode() == 0) {
                        // 请求成功
                        listener.reSetNameSuccess(itemBean);
                    } else {
                        // 服务器异常
                        listener.reSetNameFailure("修改昵称失败！");
                    }
                } catch (Exception e) {
                    // 数据异常
                    listener.reSetNameFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception is dropped; all transport errors share this message.
                listener.reSetNameFailure("服务器异常！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // 有网络
            try {
                // The sign is put into the caller's map, so the caller sees it afterwards. If
                // signing throws, the error is only printed and the request is still posted
                // without a "sign" entry.
                params.put("sign", SignUtils.getMD5SignStr(params));
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpUtils.post(NetUrls.EDIT_NICKNAME_URL, resultCallback, params);
        } else {
            // 没有网络
            listener.reSetNameFailure("没有网络");
        }
    }

    public interface ReSetNameReCallListener {
        /**
         * 请求成功
         *
         * @param userItemBean 修改后的用户信息
         */
        void reSetNameSuccess(UserItemBean userItemBean);

        /**
         * 请求失败
         *
         * @param erroeMsg 错误原因
         */
        void reSetNameFailure(String erroeMsg);
    }

}
