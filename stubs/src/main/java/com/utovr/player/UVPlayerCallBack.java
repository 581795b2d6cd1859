// Stand-in for UtoVR player SDK (not served by any registry), written for this project: only the members the app calls.
package com.utovr.player;

/**
 * Implemented by the activity that hosts a UVMediaPlayer: createEnv is called once the player's
 * view is ready (the activity then calls initPlayer and setSource), updateProgress periodically
 * while playing with the current position in milliseconds.
 */
public interface UVPlayerCallBack {
    void createEnv();

    void updateProgress(long position);
}
