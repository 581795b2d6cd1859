// Stand-in for Tencent Cloud TTS SDK (qcloudtts, not served by any registry), written for this project: only the members the app calls.
package com.tencent.qcloudtts.callback;

/**
 * Playback events of a long-text TTS job.
 */
public interface QCloudPlayerCallback {
    void onTTSPlayStart();

    void onTTSPlayWait();

    void onTTSPlayResume();

    void onTTSPlayStop();

    void onTTSPlayNext();

    void onTTSPlayEnd();

    void onTTSPlayProgress(String textBuffer, int currentTime);

    void onTTSPlayAudioCachePath(String audioCachePath);
}
