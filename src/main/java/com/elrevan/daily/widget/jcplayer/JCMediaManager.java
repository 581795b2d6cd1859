/*
 * Keeps one MediaPlayer and one video surface for all players. prepare replaces the MediaPlayer
 * and starts async loading. Each MediaPlayer callback goes to whatever
 * JCVideoPlayer.getCurrentJcvd returns at that moment, and onPrepared also notifies the app
 * listener. The first SurfaceTexture that becomes available is kept and wrapped in a Surface.
 * Later TextureViews from newTextureView receive that same texture, and onSurfaceTextureDestroyed
 * keeps it from being freed, so a video can move between views without reloading; only release
 * frees it.
 */
package com.elrevan.daily.widget.jcplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Holds the one android.media.MediaPlayer all JC players share, and the TextureView it draws
 * into. Its events go to the player currently shown (the fullscreen one while there is one).
 * setOnPreparedListener lets the app hear whenever a video becomes ready to play.
 */
public class JCMediaManager implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    private static final String TAG = "JCMediaManager";

    /**
     * Told each time a video has been prepared.
     */
    public interface OnPreparedListener {
        void onPrepared();
    }

    /**
     * Lazily created by instance(), which is synchronized so two threads cannot create two
     * instances.
     */
    private static JCMediaManager sInstance;

    /**
     * Package-private, so other classes in this package can read these fields directly.
     */
    MediaPlayer mediaPlayer;
    /**
     * The latest view from newTextureView; it is put back on the saved texture if it receives
     * another one.
     */
    TextureView textureView;
    private SurfaceTexture savedSurfaceTexture;
    private Surface surface;
    /**
     * Set only in onPrepared for the current MediaPlayer and cleared on every release. While it is
     * false, start, pause and seekTo do nothing, isPlaying returns false, and the position and
     * duration getters return 0.
     */
    private boolean prepared;
    /**
     * Video size from the latest onVideoSizeChanged; reset to 0 on each prepare so a new video
     * never reports the old size.
     */
    int videoWidth;
    int videoHeight;
    private OnPreparedListener onPreparedListener;

    public static synchronized JCMediaManager instance() {
        if (sInstance == null) {
            sInstance = new JCMediaManager();
        }
        return sInstance;
    }

    private JCMediaManager() {
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    /**
     * Starts loading url; the current player hears onPrepared or onError.
     */
    void prepare(Context context, String url) {
        // Any previous player is freed first, which also clears prepared.
        releaseMediaPlayer();
        videoWidth = 0;
        videoHeight = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(url));
            // If a surface already exists it is attached now; otherwise onSurfaceTextureAvailable
            // attaches it later.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url, e);
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * A new TextureView for the player about to show the video. When a video surface already
     * exists it is handed over, so the picture moves without reloading.
     */
    TextureView newTextureView(Context context) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // Reusing the saved texture lets the new view show the current video without a new
        // surface.
        if (savedSurfaceTexture != null) {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
        return textureView;
    }

    boolean isPrepared() {
        return mediaPlayer != null && prepared;
    }

    void start() {
        if (isPrepared()) {
            mediaPlayer.start();
        }
    }

    void pause() {
        if (isPrepared() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    boolean isPlaying() {
        try {
            // isPlaying, getCurrentPosition and getDuration can throw IllegalStateException in
            // MediaPlayer error states; such calls read as not playing, or as 0.
            return isPrepared() && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    void seekTo(int millis) {
        if (isPrepared()) {
            mediaPlayer.seekTo(millis);
        }
    }

    int getCurrentPosition() {
        try {
            return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    int getDuration() {
        try {
            return isPrepared() ? mediaPlayer.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * Stops and frees the player and the video surface.
     */
    void release() {
        releaseMediaPlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (savedSurfaceTexture != null) {
            savedSurfaceTexture.release();
            savedSurfaceTexture = null;
        }
        textureView = null;
    }

    private void releaseMediaPlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            // The field is nulled before release, so a late onPrepared from the old player fails
            // the identity check.
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            try {
                old.setOnPreparedListener(null);
                old.setOnCompletionListener(null);
                old.setOnErrorListener(null);
                old.release();
            } catch (RuntimeException e) {
                Log.w(TAG, "release", e);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Only the first texture is adopted and wrapped in a Surface for the player; after that, a
        // view that got a different texture is switched back to the saved one.
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surfaceTexture;
            surface = new Surface(surfaceTexture);
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.setSurface(surface);
                } catch (IllegalStateException e) {
                    Log.w(TAG, "setSurface", e);
                }
            }
        } else if (textureView != null && textureView.getSurfaceTexture() != savedSurfaceTexture) {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * Returning false tells TextureView not to release the texture, so it outlives the view and is
     * freed in release() instead.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Kept while the video moves between the small and the fullscreen player.
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ignores a late callback from a player already replaced by a newer prepare.
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        // The app listener is told before the player.
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        JCVideoPlayer player = JCVideoPlayer.getCurrentJcvd();
        if (player != null) {
            player.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JCVideoPlayer player = JCVideoPlayer.getCurrentJcvd();
        if (player != null) {
            player.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        JCVideoPlayer player = JCVideoPlayer.getCurrentJcvd();
        if (player != null) {
            player.setBufferProgress(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "error " + what + "/" + extra);
        JCVideoPlayer player = JCVideoPlayer.getCurrentJcvd();
        if (player != null) {
            player.onError(what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        JCVideoPlayer player = JCVideoPlayer.getCurrentJcvd();
        if (player != null) {
            player.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        JCVideoPlayer player = JCVideoPlayer.getCurrentJcvd();
        if (player != null) {
            player.onVideoSizeChanged();
        }
    }
}
