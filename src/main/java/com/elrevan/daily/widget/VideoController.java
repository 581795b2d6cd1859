/*
 * Wires the control bar's views to a PlayerControl and keeps them in step with the player. The
 * constructor looks up each view once, then sets click, seek and touch listeners that call the
 * player, and marks toggles through setState. The host calls setInfo when the media is ready, then
 * updateCurrentPosition and updateBufferProgress as playback runs, and changeOrientation on
 * rotation. Seek bar values are milliseconds, because the same numbers come from getDuration and
 * getCurrentPosition and go back to seekTo.
 */
package com.elrevan.daily.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrevan.daily.R;

import java.util.Locale;

/**
 * Control bar of the panoramic (VR) player. It works on the views inside the toolbar layout
 * (play/pause, seek bar, time, fullscreen, gyro and dual-screen toggles, all looked up by their
 * video_tool_* ids and optional) and drives the player through PlayerControl, which the hosting
 * activity implements.
 */
public class VideoController {

    /**
     * What the control bar needs from the player.
     */
    public interface PlayerControl {
        long getDuration();

        long getBufferedPosition();

        long getCurrentPosition();

        void setGyroEnabled(boolean enabled);

        boolean isGyroEnabled();

        boolean isDualScreenEnabled();

        /** true while the user touches the bar, so the player keeps it shown. */
        void toolbarTouch(boolean isTouched);

        void pause();

        void seekTo(long millisecond);

        void play();

        void setDualScreenEnabled(boolean isDual);

        void toFullScreen();
    }

    private final RelativeLayout toolbar;
    private final PlayerControl control;
    private final View playPause;
    private final SeekBar seekBar;
    private final TextView timeText;
    private final View fullscreen;
    private final View gyro;
    private final View dualScreen;
    private final View progressLayout;
    /**
     * Starts true, so the button shows playing even before setInfo; only the button and setInfo
     * change it.
     */
    private boolean playing = true;
    /**
     * True while the user drags the seek bar; updateCurrentPosition then leaves the thumb and time
     * alone so the drag is not overwritten.
     */
    private boolean tracking = false;

    /**
     * @param seekable false hides the progress bar (live streams cannot be sought)
     */
    @SuppressLint("ClickableViewAccessibility")
    public VideoController(RelativeLayout toolbar, PlayerControl control, boolean seekable) {
        this.toolbar = toolbar;
        this.control = control;
        playPause = toolbar.findViewById(R.id.video_tool_tbtnPlayPause);
        seekBar = toolbar.findViewById(R.id.video_tool_Seekbar);
        timeText = toolbar.findViewById(R.id.video_tool_tvTime);
        fullscreen = toolbar.findViewById(R.id.video_tool_imgFullscreen);
        gyro = toolbar.findViewById(R.id.video_tool_tbtnGyro);
        dualScreen = toolbar.findViewById(R.id.video_tool_tbtnVR);
        progressLayout = toolbar.findViewById(R.id.video_tool_rlPlayProg);

        // Hides the whole progress row when it exists, otherwise only the seek bar.
        if (progressLayout != null) {
            progressLayout.setVisibility(seekable ? View.VISIBLE : View.GONE);
        } else if (seekBar != null) {
            seekBar.setVisibility(seekable ? View.VISIBLE : View.GONE);
        }
        if (playPause != null) {
            setState(playPause, playing);
            playPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses pause or play from the local flag, not by asking the player.
                    if (playing) {
                        VideoController.this.control.pause();
                    } else {
                        VideoController.this.control.play();
                    }
                    playing = !playing;
                    setState(playPause, playing);
                }
            });
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // During a drag the time text follows the thumb; changes made by code are
                    // skipped here because updateCurrentPosition shows the time itself.
                    if (fromUser) {
                        showTime(progress, VideoController.this.control.getDuration());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    tracking = true;
                    VideoController.this.control.toolbarTouch(true);
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    tracking = false;
                    // Seeks only once, on release, to the thumb's position in milliseconds.
                    VideoController.this.control.seekTo(bar.getProgress());
                    VideoController.this.control.toolbarTouch(false);
                }
            });
        }
        if (fullscreen != null) {
            fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoController.this.control.toFullScreen();
                }
            });
        }
        if (gyro != null) {
            gyro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new gyro state is the inverse of what the player reports; it is applied
                    // and then shown on the button.
                    boolean enabled = !VideoController.this.control.isGyroEnabled();
                    VideoController.this.control.setGyroEnabled(enabled);
                    setState(gyro, enabled);
                }
            });
        }
        if (dualScreen != null) {
            dualScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the public setDualScreenEnabled, so the player and the button
                    // change together.
                    setDualScreenEnabled(!VideoController.this.control.isDualScreenEnabled());
                }
            });
        }
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    VideoController.this.control.toolbarTouch(true);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    VideoController.this.control.toolbarTouch(false);
                }
                // Consumes touches on the bar so they do not reach views beneath it;
                // toolbarTouch(true) and toolbarTouch(false) bracket each gesture.
                return true;
            }
        });
    }

    /**
     * Landscape shows the gyro and dual-screen toggles and hides the fullscreen button; portrait
     * the other way round. marginRight is kept free at the bar's right end.
     */
    public void changeOrientation(boolean isLandscape, int marginRight) {
        if (gyro != null) {
            gyro.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
            // Toggle states are read back from the player when shown, as they may have changed
            // while hidden.
            setState(gyro, control.isGyroEnabled());
        }
        if (dualScreen != null) {
            dualScreen.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
            setState(dualScreen, control.isDualScreenEnabled());
        }
        if (fullscreen != null) {
            fullscreen.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        // Only the right padding changes; the other three are kept.
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), marginRight, toolbar.getPaddingBottom());
    }

    public void setDualScreenEnabled(boolean enabled) {
        control.setDualScreenEnabled(enabled);
        if (dualScreen != null) {
            setState(dualScreen, enabled);
        }
    }

    /**
     * Called once the media is ready: sets the bar's length to the duration and shows playing.
     */
    public void setInfo() {
        long duration = control.getDuration();
        if (seekBar != null) {
            // A negative duration gives max 0. Example: a 90-minute video gives max 5,400,000.
            seekBar.setMax((int) Math.max(0, duration));
        }
        playing = true;
        if (playPause != null) {
            setState(playPause, true);
        }
        updateCurrentPosition();
        updateBufferProgress();
    }

    public void updateBufferProgress() {
        if (seekBar != null) {
            // Secondary progress shows the buffered position on the same millisecond scale.
            seekBar.setSecondaryProgress((int) control.getBufferedPosition());
        }
    }

    public void updateCurrentPosition() {
        if (tracking) {
            return;
        }
        long position = control.getCurrentPosition();
        long duration = control.getDuration();
        if (seekBar != null) {
            // Applies the duration again when it becomes known or changes after setInfo.
            if (seekBar.getMax() != duration && duration > 0) {
                seekBar.setMax((int) duration);
            }
            seekBar.setProgress((int) position);
        }
        showTime(position, duration);
    }

    private void showTime(long position, long duration) {
        if (timeText != null) {
            timeText.setText(formatTime(position) + "/" + formatTime(duration));
        }
    }

    private static void setState(View view, boolean on) {
        // Checkable views such as toggle buttons are checked; any other view uses its selected
        // state.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(on);
        } else {
            view.setSelected(on);
        }
    }

    private static String formatTime(long millis) {
        // Negative input shows 00:00. Example: 3,725,000 ms is 3725 s, shown as 1:02:05; 65,000 ms
        // is shown as 01:05.
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
