// Stand-in for Tencent Cloud TTS SDK (qcloudtts, not served by any registry), written for this project: only the members the app calls.
package com.tencent.qcloudtts.callback;

import com.tencent.qcloudtts.exception.TtsException;

/**
 * Receives the failures of TTS requests.
 */
public interface TtsExceptionHandler {
    void onRequestException(TtsException e);
}
