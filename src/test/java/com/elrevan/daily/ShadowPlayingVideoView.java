package com.elrevan.daily;

import android.widget.VideoView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A VideoView that plays as a device's does: its own code runs, with the media player (whose
 * length the phone reads from the file) on the surface the phone gives it. Robolectric's
 * ShadowVideoView would only record the calls.
 */
@Implements(VideoView.class)
public class ShadowPlayingVideoView extends ShadowSurfaceView {
}
