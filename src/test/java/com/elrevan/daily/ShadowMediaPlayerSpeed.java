package com.elrevan.daily;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's media player keeps its playback speed, as a device's does: Robolectric's player has
 * no playback parameters (MediaPlayer's own are native and answer null).
 */
@Implements(MediaPlayer.class)
public class ShadowMediaPlayerSpeed extends ShadowMediaPlayer {

    private PlaybackParams params = new PlaybackParams().setSpeed(1f);

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
    }
}
