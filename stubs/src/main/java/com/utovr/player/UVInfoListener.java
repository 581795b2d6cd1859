// Stand-in for UtoVR player SDK (not served by any registry), written for this project: only the members the app calls.
package com.utovr.player;

/**
 * Loading information of the player.
 */
public interface UVInfoListener {
    void onLoadStarted();

    void onLoadCompleted();

    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);
}
