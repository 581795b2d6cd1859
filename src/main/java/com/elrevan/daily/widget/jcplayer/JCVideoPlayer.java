/*
 * Plays one url at a time through the shared JCMediaManager instance. The static sCurrentPlayer
 * marks which player owns the media, and sFullscreenPlayer marks the fullscreen copy while one is
 * shown. A start click goes through onStartClick to startVideo, which releases any other video,
 * attaches a new TextureView and asks the manager to prepare. The manager's callbacks (onPrepared,
 * onInfo, onAutoCompletion, onError, setBufferProgress) all end in setUiWitStateAndScreen, which
 * stores the state and redraws the controls. While a video is playing, paused or buffering, a
 * main-looper Runnable polls the position every 300 ms for the seek bar and time labels.
 * Fullscreen builds a new instance of the same subclass by reflection, moves the TextureView into
 * it, and backPress moves it back and hands its state to the small player.
 */
package com.elrevan.daily.widget.jcplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevan.daily.R;

import java.util.Locale;

/**
 * Base of the JC video players: a frame that plays one url through the shared JCMediaManager,
 * with a start/pause button, a seek bar with times, and a fullscreen button. Only one player
 * plays at a time. Fullscreen puts a second instance of the same class over the activity's
 * content and moves the picture into it; backPress() brings it back.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "JCVideoPlayer";

    /**
     * Screen modes kept in currentScreen; only SCREEN_WINDOW_FULLSCREEN changes behaviour here: it
     * shows the top bar, swaps the fullscreen icon, skips ratio measuring and makes completion
     * leave fullscreen.
     */
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * Values kept in currentState, which starts at -1 before setUp or any state change.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Milliseconds between progress polls while a video is playing, paused or buffering.
     */
    private static final long PROGRESS_INTERVAL = 300;

    /**
     * Hears what the user does with a player (event constants below).
     */
    public interface JCUserAction {
        int ON_CLICK_START_ICON = 0;
        int ON_CLICK_START_ERROR = 1;
        int ON_CLICK_START_AUTO_COMPLETE = 2;
        int ON_CLICK_PAUSE = 3;
        int ON_CLICK_RESUME = 4;
        int ON_SEEK_POSITION = 5;
        int ON_AUTO_COMPLETE = 6;
        int ON_ENTER_FULLSCREEN = 7;
        int ON_QUIT_FULLSCREEN = 8;

        /**
         * @param eventType     one of the constants above
         * @param currentSource the player the event happened on
         * @param position      the playback position in milliseconds
         * @param url           the video's url
         */
        void onEvent(int eventType, JCVideoPlayer currentSource, int position, String url);
    }

    /** The player the media belongs to (the small one while fullscreen is shown). */
    private static JCVideoPlayer sCurrentPlayer;
    /** The fullscreen copy while it is shown. */
    private static JCVideoPlayer sFullscreenPlayer;
    /**
     * One global listener, set through setJcUserAction; onEvent does nothing while it is null.
     */
    private static JCUserAction sJcUserAction;

    /**
     * setUp reads -1 as "never bound", so it does not keep an unbound player unchanged even if the
     * url matches.
     */
    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public String title = "";
    /** When both are set the player keeps this width:height ratio. */
    public int widthRatio = 0;
    public int heightRatio = 0;

    public ImageView startButton;
    public ImageView thumbImageView;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView, totalTimeTextView, titleTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;

    /**
     * Copied to the fullscreen copy, where it picks portrait instead of sensor landscape.
     */
    protected boolean isVerticalVideo = false;
    /** The small player a fullscreen copy was made from. */
    protected JCVideoPlayer originPlayer;
    /**
     * True while the user drags the seek bar, so updateProgress leaves the bar and labels alone
     * until the drag ends.
     */
    private boolean touchingProgressBar = false;
    /**
     * backPress and onDetachedFromWindow clear every callback on a fullscreen copy's handler,
     * which also ends its progress poll.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself only while the state is playing, paused or buffering. setUiWitStateAndScreen
     * removes it on every state change and posts it again only for those three states, so each
     * player runs at most one chain.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                    || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                updateProgress();
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Both constructors call init right after super(), before any subclass field initializers run,
     * so an overriding init must not rely on subclass fields that have initializers.
     */
    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from init during construction, so the result must not depend on subclass fields.
     */
    public abstract int getLayoutId();

    /**
     * Looks up the controls by fixed ids; a layout may leave any of them out, and listeners are
     * only attached to views that were found.
     */
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        thumbImageView = findViewById(R.id.thumb);
        progressBar = findViewById(R.id.progress);
        fullscreenButton = findViewById(R.id.fullscreen);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        titleTextView = findViewById(R.id.title);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);

        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            // The bar works in percent of duration: updateProgress writes position*100/duration
            // and seeking maps the percent back to milliseconds.
            progressBar.setMax(100);
            progressBar.setOnSeekBarChangeListener(this);
        }
        // An optional back view leaves fullscreen through the static backPress.
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    backPress();
                }
            });
        }
    }

    /**
     * Returning early when the same url is set again on the player that owns bound media lets a
     * rebinding caller, such as a list, keep the video running. Otherwise a player that owns the
     * media releases it before taking the new url.
     */
    public void setUp(String url, int screen, String title) {
        if (this.url != null && this.url.equals(url) && currentState != -1 && this == sCurrentPlayer) {
            // Already set up and bound to the media; keep playing.
            return;
        }
        if (this == sCurrentPlayer) {
            releaseAllVideos();
        }
        // Null becomes an empty string, which startVideo and onStartClick turn away with a toast.
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        this.currentScreen = screen;
        if (titleTextView != null) {
            titleTextView.setText(this.title);
        }
        // The normal state also empties this player's TextureView container and zeroes the
        // progress.
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    // ------------------------------------------------------------------ playback

    /**
     * Starts playing this player's url, stopping any other video first.
     */
    public void startVideo() {
        // An empty url only shows a short toast; nothing is released or changed.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), "视频地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // When the fullscreen copy itself is started again, for example after an error, the media
        // is prepared again without leaving fullscreen. sCurrentPlayer is pointed back at the
        // small origin player so backPress can return the picture to it.
        if (this == sFullscreenPlayer && originPlayer != null) {
            // Started again inside fullscreen: stays fullscreen, the media stays the small
            // player's.
            JCMediaManager.instance().release();
            // Another small player that still owns the media is reset first; the origin is spared
            // because it stays the owner.
            if (sCurrentPlayer != null && sCurrentPlayer != originPlayer) {
                sCurrentPlayer.setKeepScreenOn(false);
                sCurrentPlayer.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
            }
            sCurrentPlayer = originPlayer;
            // The new TextureView goes into the copy's container, where the picture is shown.
            addTextureView();
            setKeepScreenOn(true);
            setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
            JCMediaManager.instance().prepare(getContext(), url);
            return;
        }
        // releaseAllVideos also leaves any fullscreen copy and resets the previous owner, so only
        // one player holds the media; it clears sCurrentPlayer, which is set again just after.
        releaseAllVideos();
        sCurrentPlayer = this;
        addTextureView();
        setKeepScreenOn(true);
        // onPrepared only starts playback from PREPARING, so this state must be set before prepare
        // is called.
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        JCMediaManager.instance().prepare(getContext(), url);
    }

    /**
     * Pauses this player's video if it is the one playing.
     */
    public void pause() {
        // A player that neither owns the media nor is the fullscreen copy does nothing, so pausing
        // a stale row cannot stop another video.
        if (this != sCurrentPlayer && this != sFullscreenPlayer) {
            return;
        }
        // The state checked and changed is that of the player on screen, the fullscreen copy while
        // it exists, because the small player only gets that state back in backPress.
        JCVideoPlayer shown = getCurrentJcvd();
        if (shown != null && (shown.currentState == CURRENT_STATE_PLAYING
                || shown.currentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            JCMediaManager.instance().pause();
            shown.setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            onStartClick();
        } else if (id == R.id.fullscreen) {
            // The same button leaves fullscreen on the copy and enters it on a small player.
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                startWindowFullscreen();
            }
        }
    }

    /**
     * Start from normal, error or completion; pause while playing or buffering; resume from pause.
     * PREPARING and the unset -1 ignore the click. Each branch reports its event before acting, so
     * the listener gets the position from before the change.
     */
    protected void onStartClick() {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), "视频地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                onEvent(JCUserAction.ON_CLICK_START_ICON);
                startVideo();
                break;
            case CURRENT_STATE_ERROR:
                onEvent(JCUserAction.ON_CLICK_START_ERROR);
                startVideo();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onEvent(JCUserAction.ON_CLICK_START_AUTO_COMPLETE);
                startVideo();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onEvent(JCUserAction.ON_CLICK_PAUSE);
                JCMediaManager.instance().pause();
                setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                onEvent(JCUserAction.ON_CLICK_RESUME);
                JCMediaManager.instance().start();
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    /**
     * The position comes from the manager, so it belongs to whichever video currently holds the
     * media.
     */
    protected void onEvent(int type) {
        if (sJcUserAction != null) {
            sJcUserAction.onEvent(type, this, JCMediaManager.instance().getCurrentPosition(), url);
        }
    }

    private void addTextureView() {
        if (textureViewContainer == null) {
            return;
        }
        // Any previous view is removed, so the container holds exactly the manager's new
        // TextureView.
        textureViewContainer.removeAllViews();
        TextureView textureView = JCMediaManager.instance().newTextureView(getContext());
        textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void removeTextureView() {
        if (textureViewContainer != null) {
            textureViewContainer.removeAllViews();
        }
    }

    // ------------------------------------------------------------------ media events

    void onPrepared() {
        // Only a player waiting in PREPARING starts playback, so a prepare finishing after a reset
        // to normal is ignored.
        if (currentState != CURRENT_STATE_PREPARING) {
            return;
        }
        JCMediaManager.instance().start();
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        onVideoSizeChanged();
    }

    /**
     * In fullscreen, completion also leaves it. backPress then hands AUTO_COMPLETE to the origin
     * player if that player still owns the media.
     */
    void onAutoCompletion() {
        onEvent(JCUserAction.ON_AUTO_COMPLETE);
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        setKeepScreenOn(false);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
        }
    }

    /**
     * what and extra are not used; any error shows the error state, and a start click from there
     * retries.
     */
    void onError(int what, int extra) {
        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        setKeepScreenOn(false);
    }

    /**
     * Only switches between playing and buffering; buffering info in a paused or other state is
     * ignored, so it cannot resume a paused player.
     */
    void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (currentState == CURRENT_STATE_PLAYING) {
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
            }
        }
    }

    /**
     * percent is on the same 0-100 scale as the bar; negative values are skipped.
     */
    void setBufferProgress(int percent) {
        if (progressBar != null && percent >= 0) {
            progressBar.setSecondaryProgress(percent);
        }
    }

    /**
     * Fits the picture into the frame, keeping the video's aspect ratio.
     */
    void onVideoSizeChanged() {
        JCMediaManager manager = JCMediaManager.instance();
        TextureView textureView = manager.textureView;
        // Nothing is fitted until there is a TextureView and a known video size. A container that
        // is still 0 before layout returns too, and onSizeChanged tries again once it has a size.
        if (textureView == null || textureViewContainer == null || manager.videoWidth <= 0 || manager.videoHeight <= 0) {
            return;
        }
        int width = textureViewContainer.getWidth();
        int height = textureViewContainer.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The smaller factor makes the whole picture fit inside the frame. For example, a 1280x720
        // video in a 1080x1080 container gives min(0.84375, 1.5) = 0.84375, so the view is
        // 1080x608.
        float scale = Math.min((float) width / manager.videoWidth, (float) height / manager.videoHeight);
        ViewGroup.LayoutParams lp = textureView.getLayoutParams();
        lp.width = Math.round(manager.videoWidth * scale);
        lp.height = Math.round(manager.videoHeight * scale);
        textureView.setLayoutParams(lp);
    }

    // ------------------------------------------------------------------ UI

    /**
     * Shows the given state; subclasses add their own views.
     */
    protected void setUiWitStateAndScreen(int state) {
        // Each change first stops the progress poll; only the three running states post it again.
        currentState = state;
        mHandler.removeCallbacks(progressUpdater);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                // Only an owner that is not a fullscreen copy gives up ownership when reset to
                // normal.
                if (this == sCurrentPlayer && originPlayer == null) {
                    sCurrentPlayer = null;
                }
                removeTextureView();
                resetProgress();
                break;
            case CURRENT_STATE_PREPARING:
                resetProgress();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                // Posted rather than run directly, so the first poll happens on the next pass of
                // the main loop.
                mHandler.post(progressUpdater);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                // Completion fills the bar and copies the total time into the current-time label.
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                if (currentTimeTextView != null && totalTimeTextView != null) {
                    currentTimeTextView.setText(totalTimeTextView.getText());
                }
                break;
            default:
                break;
        }
        updateStartImage();
        if (fullscreenButton != null) {
            fullscreenButton.setImageResource(currentScreen == SCREEN_WINDOW_FULLSCREEN
                    ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_zoom);
        }
        // The top bar is shown only in fullscreen; subclasses may change visibility again after
        // this call.
        if (topContainer != null) {
            topContainer.setVisibility(currentScreen == SCREEN_WINDOW_FULLSCREEN ? View.VISIBLE : View.GONE);
        }
    }

    protected void updateStartImage() {
        if (startButton == null) {
            return;
        }
        // Pause icon while playing or buffering, play icon in every other state.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    private void resetProgress() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(stringForTime(0));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(stringForTime(0));
        }
    }

    private void updateProgress() {
        // Skipped during a drag so the thumb does not jump back to the playing position.
        if (touchingProgressBar) {
            return;
        }
        int position = JCMediaManager.instance().getCurrentPosition();
        int duration = JCMediaManager.instance().getDuration();
        if (progressBar != null && duration > 0) {
            // position*100L widens to long so long videos cannot overflow int; for example, 45000
            // ms of 180000 ms gives 25.
            progressBar.setProgress((int) (position * 100L / duration));
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(stringForTime(position));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(stringForTime(duration));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && currentTimeTextView != null) {
            // During a drag only the label follows the thumb: progress 25 of a 180000 ms video
            // shows 00:45. The seek itself happens on release.
            currentTimeTextView.setText(stringForTime((int) ((long) progress * JCMediaManager.instance().getDuration() / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = true;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Keeps a scrolling parent, such as a list, from taking over the drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = false;
        // The event is sent before the seek, so it reports the old position.
        onEvent(JCUserAction.ON_SEEK_POSITION);
        // Seeks only while playing or paused; after a drag in any other state the next poll moves
        // the bar back.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            int time = (int) ((long) seekBar.getProgress() * JCMediaManager.instance().getDuration() / 100);
            JCMediaManager.instance().seekTo(time);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside fullscreen, when both ratios are set, the height comes from the offered width:
        // width 1080 at 16:9 gives 1080*9/16 = 607. An UNSPECIFIED width has no size to work from,
        // so normal measuring applies.
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN && widthRatio > 0 && heightRatio > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) ((long) width * heightRatio / widthRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the player showing the media refits the picture, and it is posted so the container
        // has its new size by then.
        if (this == getCurrentJcvd()) {
            post(new Runnable() {
                @Override
                public void run() {
                    onVideoSizeChanged();
                }
            });
        }
    }

    static String stringForTime(int timeMs) {
        // Zero, negative and 24 hours or more all show 00:00. Otherwise the format is mm:ss, or
        // h:mm:ss from one hour up: 65000 ms gives 01:05 and 3725000 ms gives 1:02:05.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    // ------------------------------------------------------------------ fullscreen

    /**
     * Shows a fullscreen copy of this player over the activity and moves the picture into it.
     */
    public void startWindowFullscreen() {
        Activity activity = scanForActivity(getContext());
        // Needs an activity found by unwrapping the context, and allows only one fullscreen copy
        // at a time.
        if (activity == null || sFullscreenPlayer != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        JCVideoPlayer fullscreen;
        try {
            // The copy is the same subclass, so it needs a public (Context) constructor; without
            // one, fullscreen only logs a warning and does nothing.
            fullscreen = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            Log.w(TAG, "cannot create the fullscreen player", e);
            return;
        }
        onEvent(JCUserAction.ON_ENTER_FULLSCREEN);
        fullscreen.setId(View.generateViewId());
        // originPlayer marks the instance as a copy; startVideo, setUiWitStateAndScreen and
        // backPress all branch on it.
        fullscreen.originPlayer = this;
        fullscreen.isVerticalVideo = isVerticalVideo;
        // Fields are set directly rather than through setUp, so no state change runs before the
        // picture is moved.
        fullscreen.url = url;
        fullscreen.title = title;
        fullscreen.currentScreen = SCREEN_WINDOW_FULLSCREEN;
        if (fullscreen.titleTextView != null) {
            fullscreen.titleTextView.setText(title);
        }
        fullscreen.setBackgroundColor(0xFF000000);
        content.addView(fullscreen, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The live TextureView leaves its old container for the copy only when this player owns
        // the media; otherwise the copy starts in the normal state with nothing in it.
        TextureView textureView = JCMediaManager.instance().textureView;
        if (textureView != null && this == sCurrentPlayer && fullscreen.textureViewContainer != null) {
            if (textureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) textureView.getParent()).removeView(textureView);
            }
            fullscreen.textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        // Set before the copy's state change, so getCurrentJcvd and pause already point at the
        // copy.
        sFullscreenPlayer = fullscreen;
        fullscreen.setUiWitStateAndScreen(this == sCurrentPlayer ? currentState : CURRENT_STATE_NORMAL);

        // Hides the status bar and turns to sensor landscape, or portrait for a vertical video;
        // backPress clears the flag and always returns to portrait.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(isVerticalVideo
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        onEnterFullscreen(fullscreen);
    }

    /**
     * Called on the small player once its fullscreen copy is shown.
     */
    protected void onEnterFullscreen(JCVideoPlayer fullscreenPlayer) {
    }

    /**
     * The player that shows the media now: the fullscreen copy while there is one.
     */
    static JCVideoPlayer getCurrentJcvd() {
        return sFullscreenPlayer != null ? sFullscreenPlayer : sCurrentPlayer;
    }

    /**
     * The owner of the media, which stays the small player even while a fullscreen copy is shown.
     */
    static JCVideoPlayer getPlayingJcvd() {
        return sCurrentPlayer;
    }

    static boolean isFullscreenShown() {
        return sFullscreenPlayer != null;
    }

    /**
     * Leaves fullscreen if it is shown. Returns true when it did, so the back key is used up.
     */
    public static boolean backPress() {
        JCVideoPlayer fullscreen = sFullscreenPlayer;
        if (fullscreen == null) {
            return false;
        }
        // Cleared before anything else, so any nested call to backPress or releaseAllVideos finds
        // no copy and does not enter this path again.
        sFullscreenPlayer = null;
        JCVideoPlayer origin = fullscreen.originPlayer;
        fullscreen.onEvent(JCUserAction.ON_QUIT_FULLSCREEN);
        // Stops the copy's progress poll and any other callback pending on its handler.
        fullscreen.mHandler.removeCallbacksAndMessages(null);

        TextureView textureView = JCMediaManager.instance().textureView;
        // The TextureView goes back only if the origin still owns the media. The origin's
        // container is emptied first so it holds only this view, and the picture is then refitted
        // to the smaller frame.
        if (origin != null && origin == sCurrentPlayer && textureView != null && origin.textureViewContainer != null) {
            if (textureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) textureView.getParent()).removeView(textureView);
            }
            origin.textureViewContainer.removeAllViews();
            origin.textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            origin.onVideoSizeChanged();
        }
        if (fullscreen.getParent() instanceof ViewGroup) {
            ((ViewGroup) fullscreen.getParent()).removeView(fullscreen);
        }
        Activity activity = scanForActivity(fullscreen.getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (origin != null) {
            // The origin takes the copy's final state (for example PAUSE after pausing in
            // fullscreen), so its icons and progress poll carry on; a player that no longer owns
            // the media goes back to normal.
            origin.setUiWitStateAndScreen(origin == sCurrentPlayer ? fullscreen.currentState : CURRENT_STATE_NORMAL);
        }
        return true;
    }

    /**
     * Stops the video that is playing (if any) and resets its player.
     */
    public static void releaseAllVideos() {
        // Leaving fullscreen first moves the picture back, so the reset below applies to the small
        // player.
        if (sFullscreenPlayer != null) {
            backPress();
        }
        JCVideoPlayer current = sCurrentPlayer;
        sCurrentPlayer = null;
        JCMediaManager.instance().release();
        if (current != null) {
            current.setKeepScreenOn(false);
            current.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        }
    }

    public static void setJcUserAction(JCUserAction jcUserAction) {
        sJcUserAction = jcUserAction;
    }

    /**
     * Walks down the ContextWrapper chain to an Activity; returns null when the chain ends without
     * one.
     */
    static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // While a fullscreen copy is shown, a detached owner, such as a list row scrolled away
        // underneath, keeps its video playing in the copy.
        super.onDetachedFromWindow();
        // A list row scrolled away (or a closed page) stops its own video.
        if (this == sCurrentPlayer && sFullscreenPlayer == null) {
            releaseAllVideos();
        } else if (this == sFullscreenPlayer) {
            // The page closed under the fullscreen copy: drop it and stop the video.
            sFullscreenPlayer = null;
            // sFullscreenPlayer is already null, so releaseAllVideos skips backPress for a copy
            // that is leaving the window anyway.
            mHandler.removeCallbacksAndMessages(null);
            releaseAllVideos();
        }
    }
}
