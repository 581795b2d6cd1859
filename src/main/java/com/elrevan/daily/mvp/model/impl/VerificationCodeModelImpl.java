/*
 * Asks the server to send a phone verification code and checks a code the user entered, each
 * reporting to its own listener. Each method builds a callback that treats a reply code of "0" as
 * success and otherwise forwards the server's msg. A request is sent only when the network check
 * passes. uploadCode posts the caller's map through postJsonRaw. verificationCode adds a fixed
 * wbId entry to the caller's map and uses postJson.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.VerificationCodeModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class VerificationCodeModelImpl implements VerificationCodeModel {

    /**
     * 请求发送手机验证码
     *
     * @param params   接口中所需的参数
     * @param listener 数据回调接口
     */
    @Override
    public void uploadCode(HashMap<String, Object> params, final VerificationCodeReCallListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                try {
                    // The code is turned into text by adding "", so this works whether getCode
                    // gives a number or a string: 0 becomes "0" and matches, while null becomes
                    // "null" and fails. A null response throws here and ends in "数据异常！".
                    if ("0".equalsIgnoreCase(response.getCode() + "")) {
                        listener.codeUploadOK();
                    } else {
                        // The server's msg is forwarded as is and may be null, so listeners should
                        // not assume a non-null message.
                        listener.codeUploadFailure(response.getMsg());
                    }
                } catch (Exception e) {
                    listener.codeUploadFailure("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // getMessage can return null for some exceptions, so codeUploadFailure may receive
                // null.
                listener.codeUploadFailure(e.getMessage());
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // 有网络
            OkHttpUtils.postJsonRaw(NetUrls.GET_MOBILE_CODE, resultCallback, params);
        } else {
            // 没有网络
            listener.codeUploadFailure("没有网络");
        }
    }

    /**
     * 获取验证码校验结果
     *
     * @param params   接口中所需的参数
     * @param listener 数据回调接口
     */
    @Override
    public void verificationCode(HashMap<String, Object> params, final VerificationStatuesListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                try {
                    // Same code check as in uploadCode: only a code whose text is "0" reaches
                    // verificationCodeSuccess.
                    if ("0".equalsIgnoreCase(response.getCode() + "")) {
                        listener.verificationCodeSuccess();
                    } else {
                        // 服务器异常
                        listener.verificationCodeError(response.getMsg());
                    }
                } catch (Exception e) {
                    // 数据异常
                    listener.verificationCodeError("数据异常！");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // As in uploadCode, the forwarded message may be null.
                listener.verificationCodeError(e.getMessage());
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            // wbId is written into the caller's map, and only on the connected path, so an offline
            // call leaves the map unchanged.
            params.put("wbId", 100);

            // 有网络
            OkHttpUtils.postJson(NetUrls.VERIFICATION_CODE_URL, resultCallback, params);
        } else {
            // 没有网络
            listener.verificationCodeError("没有网络");
        }
    }

    /**
     * Result of requesting a code; success carries no data.
     */
    public interface VerificationCodeReCallListener {
        /**
         * 请求成功
         */
        void codeUploadOK();

        /**
         * 请求失败
         *
         * @param erroeMsg 错误原因
         */
        void codeUploadFailure(String erroeMsg);
    }

    /**
     * Result of checking an entered code; failures carry either the server's msg, a fixed text or
     * the exception message.
     */
    public interface VerificationStatuesListener {
        /**
         * 请求成功
         */
        void verificationCodeSuccess();

        /**
         * 请求失败
         *
         * @param erroeMsg 错误原因
         */
        void verificationCodeError(String erroeMsg);
    }
}
