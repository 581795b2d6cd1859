/*
 * Changes the password through a raw JSON POST and maps the outcome onto a two-method listener.
 * Server code 0 is success, and any other code fails with the server's message. A parse problem, a
 * transport error or a missing network also ends in onFailure.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.ChangePasswordModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class ChangePasswordModelImpl implements ChangePasswordModel{

    @Override
    public void changePassword(HashMap<String, Object> params, final ChangePasswordReCallListener listener) {
        OkHttpUtils.ResultCallback<BaseWrapperBean> resultCallback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean bean) {
                try {
                    // The code is turned into a string, so an integer 0 becomes "0"; a null bean
                    // throws here and ends in the data-error failure.
                    String code = bean.getCode() + "";

                    if ("0".equalsIgnoreCase(code)) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure("操作失败："+bean.getMsg());
                    }

                } catch (Exception e) {
                    listener.onFailure("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Exception.getMessage can return null, so the listener may receive a null msg.
                listener.onFailure(e.getMessage());
            }
        };
        if (NetCheckUtil.isNetConnected()){
            OkHttpUtils.postJsonRaw(NetUrls.MODIFY_PASSWORD_BY_OLD_PWD_URL,resultCallback,params);
        }else {
            listener.onFailure("没有网络");
        }
    }

    public interface ChangePasswordReCallListener {
        void onSuccess();
        void onFailure(String msg);
    }
}
