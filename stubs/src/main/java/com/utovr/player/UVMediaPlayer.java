// Stand-in for UtoVR player SDK (not served by any registry), written for this project: only the members the app calls.
package com.utovr.player;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Video player drawn into a RelativeLayout. Panoramic rendering is not available here: the video
 * plays flat with android.media.MediaPlayer on a TextureView added under the other children of
 * the layout; gyro and dual-screen are kept as flags only.
 * After construction the host activity's UVPlayerCallBack.createEnv is posted to the main thread
 * (the host calls initPlayer, setListener and setSource there). setSource prepares the URL and
 * playback starts once it is ready. State changes go to UVEventListener.onStateChanged:
 * 2 preparing, 3 buffering, 4 ready, 5 ended. While playing, updateProgress is called every
 * 500 ms. A tap on the video shows or hides the toolbar given to setToolbar.
 */
public class UVMediaPlayer {
    private static final String TAG = "UVMediaPlayer";
    private static final int STATE_PREPARING = 2;
    private static final int STATE_BUFFERING = 3;
    private static final int STATE_READY = 4;
    private static final int STATE_ENDED = 5;
    private static final long PROGRESS_INTERVAL_MS = 500;
    private static final long TOOLBAR_HIDE_DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RelativeLayout container;
    private final UVPlayerCallBack playerCallBack;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private UVEventListener eventListener;
    private UVInfoListener infoListener;
    private View toolbar;
    private boolean inited;
    private boolean prepared;
    private boolean released;
    private boolean playWhenReady = true;
    private boolean resumeOnResume;
    private int bufferedPercent;
    private boolean gyroEnabled;
    private boolean dualScreenEnabled;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (released) {
                return;
            }
            if (isPlaying() && playerCallBack != null) {
                playerCallBack.updateProgress(getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private final Runnable hideToolbarTask = new Runnable() {
        @Override
        public void run() {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
    };

    public UVMediaPlayer(Activity activity, RelativeLayout container) {
        this.container = container;
        this.playerCallBack = activity instanceof UVPlayerCallBack ? (UVPlayerCallBack) activity : null;
        textureView = new TextureView(activity);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleToolbar();
            }
        });
        container.addView(textureView, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The host assigns the returned player to its field before this runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && playerCallBack != null) {
                    playerCallBack.createEnv();
                }
            }
        });
    }

    /**
     * Creates the underlying MediaPlayer. Calling it again keeps the existing one.
     */
    public void initPlayer() {
        if (released || mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                notifyState(STATE_READY);
                if (infoListener != null) {
                    infoListener.onLoadCompleted();
                }
                if (playWhenReady) {
                    play();
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    notifyState(STATE_BUFFERING);
                    if (infoListener != null) {
                        infoListener.onLoadStarted();
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    notifyState(STATE_READY);
                    if (infoListener != null) {
                        infoListener.onLoadCompleted();
                    }
                }
                return false;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                boolean completed = percent >= 100 && bufferedPercent < 100;
                bufferedPercent = percent;
                if (completed && infoListener != null) {
                    infoListener.onLoadCompleted();
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (eventListener != null) {
                    eventListener.onVideoSizeChanged(width, height);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                reportError(new Exception("MediaPlayer error " + what + ", " + extra), what);
                return true;
            }
        });
        inited = true;
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public boolean isInited() {
        return inited;
    }

    public void setListener(UVEventListener listener) {
        eventListener = listener;
    }

    public void setInfoListener(UVInfoListener listener) {
        infoListener = listener;
    }

    /**
     * Loads the URL; HLS (M3U8) and MP4 are both handed to MediaPlayer. Playback starts once the
     * source is prepared.
     */
    public void setSource(UVMediaType type, String url) {
        if (!inited || released) {
            Log.w(TAG, "setSource before initPlayer: " + url);
            return;
        }
        Log.i(TAG, "setSource " + type + " " + url + " (flat playback, panorama not available)");
        prepared = false;
        bufferedPercent = 0;
        playWhenReady = true;
        try {
            mediaPlayer.reset();
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setDataSource(url);
            notifyState(STATE_PREPARING);
            if (infoListener != null) {
                infoListener.onLoadStarted();
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            reportError(e, 0);
        }
    }

    public void play() {
        playWhenReady = true;
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Starts again from the beginning.
     */
    public void replay() {
        if (prepared) {
            mediaPlayer.seekTo(0);
            play();
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public boolean isPlaying() {
        return prepared && !released && mediaPlayer.isPlaying();
    }

    public long getDuration() {
        return prepared ? Math.max(0, mediaPlayer.getDuration()) : 0L;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0L;
    }

    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    public void setGyroEnabled(boolean enabled) {
        gyroEnabled = enabled;
    }

    public boolean isGyroEnabled() {
        return gyroEnabled;
    }

    public void setDualScreenEnabled(boolean enabled) {
        dualScreenEnabled = enabled;
    }

    public boolean isDualScreenEnabled() {
        return dualScreenEnabled;
    }

    /**
     * The toolbar the player shows and hides; the split line view and the back image are left to
     * the host.
     */
    public void setToolbar(RelativeLayout toolbar, View splitLine, ImageView backImage) {
        this.toolbar = toolbar;
        hideToolbarLater();
    }

    public void cancelHideToolbar() {
        handler.removeCallbacks(hideToolbarTask);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolbarLater() {
        handler.removeCallbacks(hideToolbarTask);
        handler.postDelayed(hideToolbarTask, TOOLBAR_HIDE_DELAY_MS);
    }

    /**
     * Pauses with the activity and remembers whether it was playing.
     */
    public void onPause() {
        resumeOnResume = isPlaying();
        if (resumeOnResume) {
            mediaPlayer.pause();
        }
    }

    public void onResume(Activity activity) {
        if (resumeOnResume && prepared && !released) {
            mediaPlayer.start();
        }
        resumeOnResume = false;
    }

    public void release() {
        released = true;
        prepared = false;
        inited = false;
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
    }

    private void toggleToolbar() {
        if (toolbar == null) {
            return;
        }
        if (toolbar.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideToolbarTask);
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarLater();
        }
    }

    private void notifyState(int state) {
        if (eventListener != null) {
            eventListener.onStateChanged(state);
        }
    }

    private void reportError(Exception e, int code) {
        Log.w(TAG, "playback failed: " + e);
        if (eventListener != null) {
            eventListener.onError(e, code);
        }
    }
}
