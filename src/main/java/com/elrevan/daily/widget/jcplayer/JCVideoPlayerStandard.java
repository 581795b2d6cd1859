/*
 * Extends the base player with a cover image, a loading spinner, and controls that hide 2.5 s into
 * playback, with a thin progress line shown in their place. Every base state change passes through
 * the overridden setUiWitStateAndScreen, which sets cover and spinner visibility and then calls
 * showControls to lay out the rest. In list mode, start clicks and taps on the picture are passed
 * on as clicks on the cover. A nested accelerometer listener enters and leaves fullscreen for the
 * player that owns the media.
 */
package com.elrevan.daily.widget.jcplayer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.elrevan.daily.R;

/**
 * The standard JC player: a cover picture (thumbImageView) until the video plays, a loading
 * spinner, controls that hide themselves while playing (a tap on the picture shows them), and a
 * thin progress line while they are hidden. In a list (setDisPalyInList) it only shows the cover
 * and start button, and taps go to the cover's own click listener.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    /**
     * Milliseconds the controls stay visible after playback starts or after they are shown while
     * playing.
     */
    private static final long CONTROL_HIDE_DELAY = 2500;

    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    private boolean displayInList = false;
    /**
     * Remembers the last showControls call, so a tap on the picture toggles between shown and
     * hidden.
     */
    private boolean controlsShown = true;

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            // Hides only if the state is still PLAYING when it fires; a pause or buffering in the
            // meantime keeps the controls.
            if (currentState == CURRENT_STATE_PLAYING) {
                showControls(false);
            }
        }
    };

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_standard;
    }

    /**
     * Runs from the base constructor, before this class's field initializers, so displayInList,
     * controlsShown and hideControls get their values only after it returns.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        loadingProgressBar = findViewById(R.id.loading);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        if (bottomProgressBar != null) {
            bottomProgressBar.setMax(100);
        }
        if (thumbImageView != null) {
            thumbImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cover only starts a video from idle states; a click while preparing,
                    // when the cover is still visible, is ignored.
                    if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                            || currentState == CURRENT_STATE_AUTO_COMPLETE) {
                        onStartClick();
                    }
                }
            });
        }
        if (textureViewContainer != null) {
            textureViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In list mode a tap on the picture acts like a tap on the cover.
                    if (displayInList) {
                        thumbImageView.performClick();
                        return;
                    }
                    showControls(!controlsShown);
                }
            });
        }
    }

    @Override
    protected void onStartClick() {
        if (displayInList && thumbImageView != null) {
            // In a list the row opens the article instead of playing in place.
            thumbImageView.performClick();
            return;
        }
        super.onStartClick();
    }

    /**
     * Shows the player as a list cover: picture and start button only.
     */
    public void setDisPalyInList() {
        displayInList = true;
        // Redraws the current state, or normal if it is still -1, so the list look applies at
        // once.
        setUiWitStateAndScreen(currentState < 0 ? CURRENT_STATE_NORMAL : currentState);
    }

    /**
     * A vertical video goes fullscreen in portrait.
     */
    public void setVerticalVideo(boolean verticalVideo) {
        this.isVerticalVideo = verticalVideo;
    }

    /**
     * Shows the paused look: controls visible, start button showing "play".
     */
    public void changeUiToPauseShow() {
        // Pauses only a running video; in any other state it just shows the controls and refreshes
        // the icon.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            JCMediaManager.instance().pause();
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        }
        showControls(true);
        updateStartImage();
    }

    @Override
    protected void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // Every state change cancels a pending hide; only PLAYING schedules a new one.
        mHandler.removeCallbacks(hideControls);
        // The cover is hidden only while playing, paused or buffering; the unset -1 still shows
        // it.
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPARING
                || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_AUTO_COMPLETE || state < 0;
        setVisible(thumbImageView, showThumb);
        setVisible(loadingProgressBar, state == CURRENT_STATE_PREPARING || state == CURRENT_STATE_PLAYING_BUFFERING_START);
        // Controls reappear on every state change; in PLAYING they hide again after
        // CONTROL_HIDE_DELAY.
        if (state == CURRENT_STATE_PLAYING) {
            showControls(true);
            mHandler.postDelayed(hideControls, CONTROL_HIDE_DELAY);
        } else {
            showControls(true);
        }
    }

    private void showControls(boolean show) {
        controlsShown = show;
        boolean playingState = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_PLAYING_BUFFERING_START;
        // The start button is hidden while preparing or buffering, when the spinner takes its
        // place.
        setVisible(startButton, show && currentState != CURRENT_STATE_PREPARING
                && currentState != CURRENT_STATE_PLAYING_BUFFERING_START);
        // The full bar and the thin line never show together, and each appears only in the three
        // running states outside list mode. For example, playing with show false hides the bottom
        // bar and shows the thin line.
        setVisible(bottomContainer, show && playingState && !displayInList);
        setVisible(bottomProgressBar, !show && playingState && !displayInList);
        if (topContainer != null) {
            setVisible(topContainer, show && currentScreen == SCREEN_WINDOW_FULLSCREEN);
        }
        if (show && currentState == CURRENT_STATE_PLAYING) {
            mHandler.removeCallbacks(hideControls);
            mHandler.postDelayed(hideControls, CONTROL_HIDE_DELAY);
        }
    }

    @Override
    void setBufferProgress(int percent) {
        super.setBufferProgress(percent);
        // Mirrors the buffered percent on the thin line.
        if (bottomProgressBar != null && percent >= 0) {
            bottomProgressBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        // Also called for poll updates, not only drags, so the thin line follows the main bar at
        // all times.
        super.onProgressChanged(seekBar, progress, fromUser);
        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(progress);
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Accelerometer listener that turns the playing video fullscreen when the phone is turned on
     * its side, and back when it is held upright again after such a turn.
     */
    public static class JCAutoFullscreenListener implements SensorEventListener {
        /**
         * Limits in m/s² for the x and y axes. With gravity near 9.8, more than 7.5 on one axis
         * and under 4 on the other means the phone is clearly on its side (x) or upright (y).
         */
        private static final float TILT = 7.5f;
        private static final float FLAT = 4f;
        /**
         * At most one automatic change every 2000 ms.
         */
        private static final long MIN_INTERVAL = 2000;
        private long lastChange = 0;
        /**
         * Set only when this listener opened fullscreen itself, so it never closes a fullscreen
         * the user opened with the button.
         */
        private boolean autoEntered = false;

        public JCAutoFullscreenListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Needs at least the x and y readings.
            if (event == null || event.values == null || event.values.length < 2) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            long now = System.currentTimeMillis();
            if (now - lastChange < MIN_INTERVAL) {
                return;
            }
            JCVideoPlayer player = JCVideoPlayer.getPlayingJcvd();
            if (player == null) {
                // With no owner, any memory of an automatic fullscreen is dropped.
                autoEntered = false;
                return;
            }
            // On its side, it enters only for a playing, non-vertical video with no fullscreen
            // shown; lastChange moves only when it tries.
            if (Math.abs(x) > TILT && Math.abs(y) < FLAT) {
                if (!JCVideoPlayer.isFullscreenShown() && !player.isVerticalVideo
                        && player.currentState == CURRENT_STATE_PLAYING) {
                    player.startWindowFullscreen();
                    // startWindowFullscreen can return without making a copy (no activity, no
                    // usable constructor), so success is read back here.
                    autoEntered = JCVideoPlayer.isFullscreenShown();
                    lastChange = now;
                }
            } else if (Math.abs(y) > TILT && Math.abs(x) < FLAT) {
                // Held upright, it leaves only a fullscreen this listener opened, and any upright
                // reading clears the flag.
                if (autoEntered && JCVideoPlayer.isFullscreenShown()) {
                    JCVideoPlayer.backPress();
                    lastChange = now;
                }
                autoEntered = false;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
