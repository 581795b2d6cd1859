package com.elrevan.daily.utils.interfac;

/**
 * @desc: 分享结果监听
 */
public interface ShareResult {

    /**
     * 分享成功
     */
    void onSucceed(String shareType);

    /**
     * 分享取消
     */
    void onCancel();

    /**
     * 分享失败
     */
    void onFailure();

}
