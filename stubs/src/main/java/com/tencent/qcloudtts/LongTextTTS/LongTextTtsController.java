// Stand-in for Tencent Cloud TTS SDK (qcloudtts, not served by any registry), written for this project: only the members the app calls.
package com.tencent.qcloudtts.LongTextTTS;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a long text aloud through the cloud TTS service. Made with the no-arg constructor, then
 * init(context, appId, secretId, secretKey) with the cloud account (utils/SpeekUtil does both).
 * There is no cloud voice here and nothing sounds: startTts goes through the text sentence by
 * sentence at a speaking pace (MS_PER_CHAR per character) on the main thread and reports it as the
 * service does: onTTSPlayStart, onTTSPlayProgress for each sentence as it is spoken,
 * onTTSPlayNext between sentences and onTTSPlayEnd after the last. pause holds the reading where
 * it is, resume goes on from there (onTTSPlayResume), stop ends it (onTTSPlayStop). startTts
 * before init throws TtsNotInitializedException.
 */
public class LongTextTtsController {
    private static final String TAG = "LongTextTtsController";
    /** About four Chinese characters a second, a news reader's pace. */
    static final long MS_PER_CHAR = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private long appId;
    private boolean initialized;
    private boolean paused;
    private QCloudPlayerCallback callback;
    private List<String> sentences;
    private int next;
    /** Time the reading has taken so far, and what is left of the sentence being read. */
    private long spoken;
    private long left;
    private long since;

    private final Runnable sentenceDone = new Runnable() {
        @Override
        public void run() {
            spoken += left;
            left = 0;
            if (next < sentences.size()) {
                callback.onTTSPlayNext();
                read();
            } else {
                QCloudPlayerCallback done = callback;
                callback = null;
                done.onTTSPlayEnd();
            }
        }
    };

    public LongTextTtsController() {
    }

    /**
     * Keeps the application context and the cloud account (app id, secret id and key).
     */
    public void init(Context context, long appId, String secretId, String secretKey) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.appId = appId;
        initialized = true;
    }

    public void startTts(String text, final TtsExceptionHandler exceptionHandler, QCloudPlayerCallback playerCallback)
            throws TtsNotInitializedException {
        if (!initialized) {
            throw new TtsNotInitializedException("LongTextTtsController.init was not called");
        }
        handler.removeCallbacks(sentenceDone);
        sentences = new ArrayList<>();
        for (String sentence : (text == null ? "" : text).split("(?<=[。！？；!?;\\n])")) {
            if (!sentence.trim().isEmpty()) {
                sentences.add(sentence.trim());
            }
        }
        Log.i(TAG, "startTts appId " + appId + ": " + sentences.size() + " sentences");
        callback = playerCallback;
        next = 0;
        spoken = 0;
        left = 0;
        paused = false;
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTTSPlayStart();
                    read();
                }
            }
        });
    }

    /** Reads the next sentence, or ends at once when the text has none. */
    private void read() {
        if (next >= sentences.size()) {
            sentenceDone.run();
            return;
        }
        String sentence = sentences.get(next++);
        callback.onTTSPlayProgress(sentence, (int) spoken);
        left = sentence.length() * MS_PER_CHAR;
        if (!paused) {
            since = SystemClock.uptimeMillis();
            handler.postDelayed(sentenceDone, left);
        }
    }

    public void pause() {
        if (callback != null && !paused) {
            handler.removeCallbacks(sentenceDone);
            long read = Math.min(left, SystemClock.uptimeMillis() - since);
            spoken += read;
            left -= read;
        }
        paused = true;
    }

    public void resume() {
        if (callback != null && paused) {
            paused = false;
            since = SystemClock.uptimeMillis();
            handler.postDelayed(sentenceDone, left);
            callback.onTTSPlayResume();
        }
        paused = false;
    }

    public void stop() {
        handler.removeCallbacks(sentenceDone);
        paused = false;
        if (callback != null) {
            QCloudPlayerCallback stopped = callback;
            callback = null;
            stopped.onTTSPlayStop();
        }
    }
}
