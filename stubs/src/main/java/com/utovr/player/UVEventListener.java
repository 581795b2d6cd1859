// Stand-in for UtoVR player SDK (not served by any registry), written for this project: only the members the app calls.
package com.utovr.player;

/**
 * Player events. onStateChanged gets 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended.
 */
public interface UVEventListener {
    void onStateChanged(int playbackState);

    void onError(Exception e, int errorCode);

    void onVideoSizeChanged(int width, int height);
}
