/*
 * Creates a Tencent Cloud long-text TTS controller and initialises it with this class's appId,
 * secretId and secretKey constants; each call returns a new controller that the caller then holds.
 */
package com.elrevan.daily.utils;

import android.content.Context;

import com.tencent.qcloudtts.LongTextTTS.LongTextTtsController;

/**
 * 语音朗读（腾讯云长文本 TTS）控制器的创建。
 */
public class SpeekUtil {

    /**
     * 云账号（appId、secretId、secretKey）不在本工程中，这里传空值。
     */
    private static final long APP_ID = 0L;
    private static final String SECRET_ID = "";
    private static final String SECRET_KEY = "";

    /**
     * 新建并初始化一个朗读控制器。
     */
    public static LongTextTtsController initTTs(Context context) {
        LongTextTtsController controller = new LongTextTtsController();
        controller.init(context, APP_ID, SECRET_ID, SECRET_KEY);
        return controller;
    }
}
