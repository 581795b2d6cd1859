package com.elrevan.daily.mvp.model.impl;

import com.google.gson.Gson;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.UserProvinceModel;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.SignUtils;

import java.util.HashMap;

/**
 * Changes the user's region in the same way the nickname is changed, but with its own endpoint,
 * messages and ReSetProvinceReCallListener. resetProvince signs the caller's string map in place
 * and posts it when the network is up. The callback parses the raw reply with Gson and reports
 * code 0 as success. Every other outcome, including parse errors, a null reply and transport
 * errors, goes to reSetProvinceFailure with a fixed message.
 */
public class UserProvinceModelImpl implements UserProvinceModel {

    /**
     * 修改地区的方法
     *
     * @param params   接口中所需的参数
     * @param listener 数据回调接口
     */
    @Override
    public void resetProvince(final HashMap<String, String> params, final ReSetProvinceReCallListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    // A malformed reply throws inside the try; an empty or null reply makes
                    // fromJson return null, so getCode throws. Both end as "数据异常！".
                    UserItemBean itemBean = gson.fromJson(response, UserItemBean.class);

                    // Success requires code exactly 0; the server's message for other codes is not
                    // forwarded.
                    if (itemBean.getCode() == 0) {
                        // 请求成功
                        listener.reSetProvinceSuccess(itemBean);
                    } else {
                        // 服务器异常
                        listener.reSetProvinceFailure("修改地区失败！");
                    }
                } catch (Exception e) {
                    // 数据异常
                    listener.reSetProvinceFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception is discarded, so the listener cannot tell one transport error from
                // another.
                listener.reSetProvinceFailure("服务器异常！");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // 有网络
            try {
                // The signature is computed before "sign" is added and is stored in the caller's
                // map. A signing exception is only printed, and the post below still happens.
                params.put("sign", SignUtils.getMD5SignStr(params));
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpUtils.post(NetUrls.EDIT_PROVINCE_URL, resultCallback, params);
        } else {
            // 没有网络
            listener.reSetProvinceFailure("没有网络");
        }
    }

    public interface ReSetProvinceReCallListener {
        /**
         * 请求成功
         *
         * @param userItemBean 修改后的用户信息
         */
        void reSetProvinceSuccess(UserItemBean userItemBean);

        /**
         * 请求失败
         *
         * @param erroeMsg 错误原因
         */
        void reSetProvinceFailure(String erroeMsg);
    }

}
