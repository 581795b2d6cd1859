/*
 * Plays a video from the link passed in the arguments under "data", drawing it onto a TextureView
 * with MediaPlayer. When the texture surface becomes available, the view is sized to 16:9 at
 * screen width. 500 ms later a new player is prepared asynchronously, and when preparation
 * finishes, playback starts from the saved progress. A double tap on the video pauses it and shows
 * the play button, and the play button resumes from the same position. Losing the surface also
 * saves progress. On completion the fragment leaves through the activity's back press, and
 * onDestroy notifies the close listener and releases the player.
 */
package com.bratetec.taitailear;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

public class VideoFragment extends Fragment implements View.OnClickListener, TextureView.SurfaceTextureListener {
    public static String TAG = VideoFragment.class.getSimpleName();
    TextureView textureView;
    ConstraintLayout rootLayout;
    LinearLayout loadingLayout;
    AppCompatImageView play, loadingImageView;
    private MediaPlayer mMediaPlayer;
    /**
     * Time of the last single tap on the video, used to detect a double tap.
     */
    private long time;
    /**
     * Playback position in milliseconds, saved on pause and on surface loss and restored with
     * seekTo; it is reset to 0 at completion.
     */
    private int progress = 0;
    private Uri videoUri = null;
    private FragmentCloseListener fragmentCloseListener;
    private Surface surface;

    /**
     * onCreate replaces this with the "data" argument, which may be null; a null or empty link
     * means no player is ever created.
     */
    private String videoLink = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        // Requires arguments to be set on the fragment, otherwise getArguments() returns null
        // here.
        videoLink = getArguments().getString("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_video_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingImageView = view.findViewById(R.id.loading_ImageView);
        // Loading spinner at one full turn per 300 ms, repeating; it is cleared once buffering
        // reports progress.
        Animation animation = AnimationUtil.createLinearInterpolatorRotatingAnimation(360f, 300, true);
        loadingImageView.setAnimation(animation);

        loadingLayout = view.findViewById(R.id.loading_Layout);
        rootLayout = view.findViewById(R.id.rootLayout);
        textureView = view.findViewById(R.id.textureView);
        play = view.findViewById(R.id.play);

        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(this);
        play.setOnClickListener(this);

        // The video view becomes visible 700 ms after the view is created.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            textureView.setVisibility(View.VISIBLE);
        }, 700);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Restarts only a player that already exists and is paused. On the first resume the player
        // is still null, and playback starts from onPrepared instead.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            play.setVisibility(View.GONE);
            mMediaPlayer.seekTo(progress);
            mMediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // The listener is called before the player is stopped and released.
        if (fragmentCloseListener != null) {
            fragmentCloseListener.onFragmentClose();
        }
        surface = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rootLayout:
                break;
            case R.id.play:
                play.setVisibility(View.GONE);
                // Assumes the player exists; the play button is shown only by the pause branch
                // below, after a player has been created.
                mMediaPlayer.seekTo(progress);
                mMediaPlayer.start();
                break;
            case R.id.textureView:
                // First tap records the time, and a second tap within 300 ms pauses. For example,
                // taps at 1000 ms and 1200 ms differ by 200, which is at most 300, so the second
                // tap saves the position and shows the play button.
                if (System.currentTimeMillis() - time > 300) {
                    time = System.currentTimeMillis();
                } else {
                    play.setVisibility(View.VISIBLE);
                    progress = mMediaPlayer.getCurrentPosition();
                    mMediaPlayer.pause();
                }
                break;
        }
    }

    private void setTextureViewLayoutparams() {
        int[] absoluteScreen = ConUtilImpl.getAbsoluteScreen(getActivity());
        int screenWidth = absoluteScreen[0];
        // Keeps a 16:9 box at full screen width. For a width of 1080, ratioX is 0.5625, and the
        // height becomes 1080 × 0.5625 = 607.5, truncated to 607.
        float ratioX = ((float) screenWidth) / 1920;
        float ratioY = 1080 * ratioX;
        int mLength = (int) ratioY;
        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = mLength;
        textureView.setLayoutParams(layoutParams);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        setTextureViewLayoutparams();
        // Wraps the SurfaceTexture so the player can render to it; playerVideo hands this surface
        // to the new player.
        this.surface = new Surface(surface);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            if(!TextUtils.isEmpty(videoLink)){
                videoUri = Uri.parse(videoLink);
            }
            if (videoUri != null) {
                playerVideo(videoUri);
            }
        }, 500);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself. The saved
        // position lets a later resume or replay seek back to it.
        this.surface = null;
        if (mMediaPlayer != null) {
            progress = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.pause();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void playerVideo(Uri uri) {
        try {
            // A new surface gets a new player; the one it replaces is released.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(getContext(), uri);
            mMediaPlayer.setSurface(surface);
            // Routes the audio through the music stream, so the media volume controls it.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(mp -> {
                play.setVisibility(View.GONE);
                // On first load progress is 0. After a surface was lost it is the saved position,
                // so playback continues from there.
                mMediaPlayer.seekTo(progress);
                mMediaPlayer.start();
            });

            mMediaPlayer.setOnCompletionListener(mp -> {
                progress = 0;
                // Leaves the screen through the activity's back handling as soon as the video
                // ends.
                getActivity().onBackPressed();
            });
            mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                // The first nonzero buffering percentage hides the loading view, and later updates
                // repeat the same calls.
                if (percent != 0) {
                    loadingImageView.clearAnimation();
                    loadingLayout.setVisibility(View.GONE);
                }
            });
            // prepareAsync() returns at once; the source, for a network stream with its connection
            // time, is made ready off the main thread and onPrepared then starts playback.
            mMediaPlayer.prepareAsync();// must call this method after setup the datasource in setDataSource method.
        } catch (Exception e) {
            // Failures are only logged. The loading view stays visible and no playback starts. A
            // source that fails while preparing ends as at completion.
            e.printStackTrace();
        }
    }

    /**
     * Must be set before the fragment is destroyed for onDestroy to notify it.
     */
    public void setFragmentCloseListener(FragmentCloseListener fragmentCloseListener) {
        this.fragmentCloseListener = fragmentCloseListener;
    }

    /**
     * Callback run from onDestroy when this fragment is being destroyed.
     */
    public interface FragmentCloseListener {
        void onFragmentClose();
    }
}
