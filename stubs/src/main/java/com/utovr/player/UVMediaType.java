// Stand-in for UtoVR player SDK (not served by any registry), written for this project: only the members the app calls.
package com.utovr.player;

/**
 * Kind of source handed to UVMediaPlayer.setSource.
 */
public enum UVMediaType {
    UVMEDIA_TYPE_M3U8,
    UVMEDIA_TYPE_MP4
}
