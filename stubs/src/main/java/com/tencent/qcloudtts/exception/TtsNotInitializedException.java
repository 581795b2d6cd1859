// Stand-in for Tencent Cloud TTS SDK (qcloudtts, not served by any registry), written for this project: only the members the app calls.
package com.tencent.qcloudtts.exception;

/**
 * Thrown by LongTextTtsController.startTts before init was called.
 */
public class TtsNotInitializedException extends Exception {
    public TtsNotInitializedException(String message) {
        super(message);
    }
}
