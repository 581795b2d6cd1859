// Stand-in for Tencent Cloud TTS SDK (qcloudtts, not served by any registry), written for this project: only the members the app calls.
package com.tencent.qcloudtts.LongTextTTS;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

/**
 * Reads a long text aloud through the cloud TTS service. Made with the no-arg constructor, then
 * init(context, appId, secretId, secretKey) with the cloud account (utils/SpeekUtil does both).
 * There is no TTS service here: startTts throws TtsNotInitializedException before init, and
 * after init reports onRequestException(new TtsException("TTS service not available")) on the
 * main thread; nothing is played. pause, resume and stop only keep the state.
 */
public class LongTextTtsController {
    private static final String TAG = "LongTextTtsController";

    private Context context;
    private long appId;
    private String secretId;
    private String secretKey;
    private boolean initialized;
    private boolean paused;

    public LongTextTtsController() {
    }

    /**
     * Keeps the application context and the cloud account (app id, secret id and key).
     */
    public void init(Context context, long appId, String secretId, String secretKey) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
        initialized = true;
    }

    public void startTts(String text, final TtsExceptionHandler exceptionHandler, QCloudPlayerCallback playerCallback)
            throws TtsNotInitializedException {
        if (!initialized) {
            throw new TtsNotInitializedException("LongTextTtsController.init was not called");
        }
        Log.i(TAG, "startTts appId " + appId + ", " + (text == null ? 0 : text.length())
                + " chars: TTS service not available");
        paused = false;
        if (exceptionHandler != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    exceptionHandler.onRequestException(new TtsException("TTS service not available"));
                }
            });
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        paused = false;
    }
}
