// Stand-in for Tencent Cloud TTS SDK (qcloudtts, not served by any registry), written for this project: only the members the app calls.
package com.tencent.qcloudtts.exception;

/**
 * A failed TTS request; getErrMsg is the text shown to the user.
 */
public class TtsException extends Exception {
    private final String errMsg;

    public TtsException(String errMsg) {
        super(errMsg);
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
