/*
 * Runs a floating mini-player that either reads a bean's text aloud through a TTS controller or
 * plays its audio URL through the shared AudioService. Each start command lazily builds the
 * floating view, its holder, the FloatPhone and the rotation animator once, then starts or toggles
 * playback for the bean it carries. TTS callbacks, button taps and EventModel LiveData events all
 * update the shared isStart and isSpeeking flags and call setPlayStatues to keep the icon, GIF and
 * rotation in step. The service is its own LifecycleOwner, so the observers registered in onCreate
 * follow its lifecycle. onDestroy removes the window, stops TTS and reports the float as hidden.
 */
package com.elrevan.daily.service;

import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.elrevan.daily.R;
import com.elrevan.daily.business.floatwindow.FloatDataBean;
import com.elrevan.daily.business.floatwindow.widget.FloatPhone;
import com.elrevan.daily.business.floatwindow.widget.FloatView;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.manager.AudioServiceManager;
import com.elrevan.daily.utils.AnimationUtils;
import com.elrevan.daily.utils.DisplayUtils;
import com.elrevan.daily.utils.ForegroundUtils;
import com.elrevan.daily.utils.SpeekUtil;
import com.tencent.qcloudtts.LongTextTTS.LongTextTtsController;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;

public class MediaFloatService extends Service implements LifecycleOwner {
    private static final String TAG = MediaFloatService.class.getSimpleName();
    /**
     * Playback modes; initWindow picks one from which field of the incoming bean is non-empty.
     */
    public static final int MODE_TTS = 1;
    public static final int MODE_AUDIO = 2;
    /**
     * Static, so the chosen mode outlives a single service instance; 0 matches neither constant
     * until a bean with content or URL arrives.
     */
    private static int PLAY_MODE = 0;
    private View floatView;
    private WindowManager windowManager;
    private FloatPhone mFloatPhone;
    private FloatDataBean mCurrentDataBean;
    private FloatDataBean lastDataBean;
    /**
     * Created on the first text bean and reused afterwards; onDestroy stops it and sets it to
     * null.
     */
    private LongTextTtsController speek;
    /**
     * Whether the UI treats playback as running; toggleSpeak decides pause versus resume from this
     * flag alone.
     */
    private boolean isSpeeking = false;
    private FloatViewHolder mFloatViewHolder;
    private ObjectAnimator mRotationAnimation;
    private GifDrawable mGifDrawable;
    private AudioService audioService;
    /**
     * Whether the current source has already begun; when true, startPlay toggles instead of
     * starting again.
     */
    private boolean isStart = false;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public MediaFloatService() {
    }

    /**
     * The bean is optional. Without it, initWindow keeps the previous bean, so startPlay sees the
     * same source and toggles playback if it had started.
     */
    public static void startService(Context context, FloatDataBean bean) {
        Log.i(TAG, "startService");
        Intent intent = new Intent(context, MediaFloatService.class);
        if (bean != null) {
            intent.putExtra("data", bean);
        }
        intent.putExtra("from_foreground_service", "true");
        ForegroundUtils.invokeService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only CREATED here. LiveData observers registered in initPlayListener receive values once
        // onStartCommand moves the registry to STARTED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        initPlayListener();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so binding gives no interface; it only drives the lifecycle to RESUMED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Dropping to CREATED makes the LiveData observers inactive until the next start command.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Moving to STARTED before initWindow lets the observers receive events during and after
        // window setup.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        initWindow(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        try {
            // removeViewImmediate is called only when the view is attached. The try block keeps a
            // failure here from skipping the TTS stop and the hidden-state event below.
            if (windowManager != null && floatView != null && floatView.getParent() != null) {
                windowManager.removeViewImmediate(floatView);
            }
            if (mFloatPhone != null) {
                mFloatPhone.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventModel.getInstance().isMediaFloatShow.setValue(false);
        if (speek != null) {
            speek.stop();
            speek = null;
        }
        // Cancelling stops the rotation animator, which would otherwise keep driving iv_player
        // after the window is removed.
        if(mRotationAnimation !=null){
            mRotationAnimation.cancel();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * A null intent is ignored. Content takes priority, so a bean with both content and an audio
     * URL plays as TTS. A bean with neither keeps the previous PLAY_MODE.
     */
    private void initWindow(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("data")) {
            mCurrentDataBean = (FloatDataBean) intent.getSerializableExtra("data");
            if (!TextUtils.isEmpty(mCurrentDataBean.getContent())) {
                PLAY_MODE = MODE_TTS;
                if (speek == null) {
                    speek = SpeekUtil.initTTs(this);
                }
            } else if (!TextUtils.isEmpty(mCurrentDataBean.getAudioUrl())) {
                PLAY_MODE = MODE_AUDIO;
                this.audioService = AudioServiceManager.getInstance().getAudioService();
            }
        }
        // The view, holder, FloatPhone and animator are created only on the first call and reused
        // by later start commands.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (floatView == null) {
            floatView = View.inflate(this, R.layout.layout_float_audio, null);
        }
        if (mFloatViewHolder == null) {
            mFloatViewHolder = new FloatViewHolder(floatView);
        }
        if (mFloatPhone == null) mFloatPhone = new FloatPhone(getApplicationContext());
        if (mRotationAnimation == null) {
            mRotationAnimation = AnimationUtils.getRotationAnimation(mFloatViewHolder.iv_player);
        }
        // Placement and click listeners are set only while the view is not yet added, so repeated
        // starts do not register them twice. The offsets are 13dp horizontally and 82dp up from
        // the bottom-start corner.
        if (!mFloatPhone.ismViewAdded()) {
            mFloatPhone.setView(floatView);
            mFloatPhone.setGravity(Gravity.BOTTOM | Gravity.START, DisplayUtils.dip2px(this, 13), DisplayUtils.dip2px(this, 82));
            mFloatPhone.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mFloatViewHolder.fv_container.setmFloatContainer(mFloatPhone);
            // In audio mode the shared AudioService is stopped here. TTS is stopped by onDestroy,
            // which stopSelf triggers.
            mFloatViewHolder.iv_close.setOnClickListener(v -> {
                if (PLAY_MODE == MODE_AUDIO && audioService != null) {
                    audioService.stop();
                }
                stopSelf();

            });
            // Tapping the title behaves like tapping the play/pause button.
            mFloatViewHolder.fl_title.setOnClickListener(v -> {
                mFloatViewHolder.iv_play_statues.performClick();
            });
            // Other playback is asked to pause through EventModel before this player toggles.
            mFloatViewHolder.iv_play_statues.setOnClickListener(v -> {
                EventModel.getInstance().setWebAudioPause.setValue(true);
                EventModel.getInstance().setVideoPause.setValue(true);
                toggleSpeak();
            });
            // Each tap flips the description panel between VISIBLE and GONE. The title gets focus
            // only when the panel is shown.
            mFloatViewHolder.iv_player.setOnClickListener(v -> {
                if (mFloatViewHolder != null) {
                    mFloatViewHolder.ll_desc_container.setVisibility(mFloatViewHolder.ll_desc_container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (mFloatViewHolder.ll_desc_container.getVisibility() == View.VISIBLE) {
                        mFloatViewHolder.tv_title.requestFocus();
                    }
                }
            });
            mFloatPhone.init();
        }
        if (mCurrentDataBean != null) {
            mFloatViewHolder.tv_title.setText(mCurrentDataBean.getTitle());
            mFloatViewHolder.tv_title.requestFocus();
            // The inner image gets an animated GIF. setPlayStatues later takes that drawable from
            // iv_player_inside to start and stop it.
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.img_player_cd_inside)
                    .into(mFloatViewHolder.iv_player_inside);
            startPlay(mCurrentDataBean);
            // Recorded after startPlay, so the next start compares its bean against this one in
            // isSameDataSource.
            lastDataBean = mCurrentDataBean;
        }
        EventModel.getInstance().isMediaFloatShow.setValue(true);
    }

    /**
     * On a TTS request error, playback is paused and the error message is shown in a toast.
     */
    private final TtsExceptionHandler mTtsExceptionHandler = new TtsExceptionHandler() {
        @Override
        public void onRequestException(TtsException ex) {
            Log.e("TTS", "tts onRequestException :" + ex.getMessage());
            if (speek != null) {
                speek.pause();
            }
            Toast.makeText(getApplicationContext(), ex.getErrMsg(), Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * A different source resets isStart, so it starts fresh. In MODE_AUDIO nothing is started
     * while isStart is false; for audio, isStart becomes true only through the isAudioPrepared
     * event. When already started, TTS always toggles, while audio toggles unless the bean asks to
     * keep playing.
     */
    private void startPlay(FloatDataBean bean) {
        if (!isSameDataSource()) {
            isStart = false;
        }
        if (!isStart) {
            try {
                if (PLAY_MODE == MODE_TTS) {
                    if (speek == null) {
                        return;
                    }
                    speek.startTts(bean.getContent(), mTtsExceptionHandler, new QCloudPlayerCallback() {
                        @Override
                        public void onTTSPlayStart() {
                            // Set only when playback actually begins, not when startTts is called.
                            isStart = true;
                            isSpeeking = true;
                            setPlayStatues(true);
                            Log.d("tts", "onPlayStart");
                        }

                        @Override
                        public void onTTSPlayProgress(String textBuffer, int currentTime) {

                        }

                        @Override
                        public void onTTSPlayWait() {
                            Log.d("tts", "onPlayWait");
                        }

                        @Override
                        public void onTTSPlayResume() {
                            setPlayStatues(true);
                            Log.d("tts", "onPlayResume");

                        }

                        @Override
                        public void onTTSPlayNext() {
                            Log.d("tts", "onPlayNext");

                        }

                        @Override
                        public void onTTSPlayStop() {
                            // Stop clears isStart but leaves isSpeeking, so the next resumeSpeak
                            // restarts through startPlay rather than calling resume.
                            isStart = false;
                            setPlayStatues(false);
                            Log.d("tts", "onPlayStop");

                        }

                        @Override
                        public void onTTSPlayEnd() {
                            isStart = false;
                            isSpeeking = false;
                            setPlayStatues(false);
                            Log.d("tts", "onPlayEnd");
                        }

                        @Override
                        public void onTTSPlayAudioCachePath(String audioCachePath) {

                        }

                    });
                }
            } catch (TtsNotInitializedException e) {
                Log.e("tts", "TtsNotInitializedException e:" + e.getMessage());
            }

        } else {
            if (PLAY_MODE == MODE_AUDIO) {
                if (!bean.isKeepPlaying()) {
                    toggleSpeak();
                }
            } else {
                toggleSpeak();
            }
        }
    }

    /**
     * Compares content in TTS mode and the URL in audio mode. It returns false when either bean is
     * null or either compared field is empty. For example, content "a" against "a" gives true, but
     * "a" against "" gives false, so playback restarts.
     */
    private boolean isSameDataSource() {
        if (mCurrentDataBean != null && lastDataBean != null) {
            if (PLAY_MODE != MODE_AUDIO) {
                if (!TextUtils.isEmpty(mCurrentDataBean.getContent()) && !TextUtils.isEmpty(lastDataBean.getContent())) {
                    return mCurrentDataBean.getContent().equals(lastDataBean.getContent());
                }
            } else {
                if (!TextUtils.isEmpty(mCurrentDataBean.getAudioUrl()) && !TextUtils.isEmpty(lastDataBean.getAudioUrl())) {
                    return mCurrentDataBean.getAudioUrl().equals(lastDataBean.getAudioUrl());
                }
            }
        }
        return false;
    }

    /**
     * The flags and icon change at once, before any player callback confirms the change.
     */
    private void toggleSpeak() {
        if (isSpeeking) {
            pause();
            isSpeeking = false;
            setPlayStatues(false);

        } else {
            resumeSpeak();
            isSpeeking = true;
            setPlayStatues(true);
        }
    }

    /**
     * In TTS mode, a started source resumes and an unstarted one goes through startPlay. The
     * setAudioPause event is also observed by this service, so its own audioService gets paused
     * too. Audio mode calls playUrl with the current bean's URL instead of a resume call.
     */
    private void resumeSpeak() {
        if (PLAY_MODE != MODE_AUDIO) {
            if (speek != null) {
                if (isStart) {
                    speek.resume();
                } else {
                    startPlay(mCurrentDataBean);
                }
            }
            EventModel.getInstance().setAudioPause.setValue(true);
            EventModel.getInstance().setPageAudioPause.setValue(true);
        } else {
            if (audioService != null) {
                audioService.playUrl(0, mCurrentDataBean.getAudioUrl());
            }
        }
    }

    private void pauseSpeak() {
        if (speek != null) {
            speek.pause();
        }
    }

    private void pause() {
        if (PLAY_MODE != MODE_AUDIO) {
            pauseSpeak();
        } else {
            pauseAudio();
        }
    }

    private void pauseAudio() {
        if (audioService != null) {
            audioService.pause();
        }
    }

    /**
     * On the first call, the GIF drawable is cached from iv_player_inside. When stopping, the
     * rotation is paused rather than cancelled, so it stays started and the next play resumes it
     * from the same angle.
     */
    private void setPlayStatues(boolean isPlaying) {
        if (mFloatViewHolder == null) {
            return;
        }
        if (this.mGifDrawable == null) {
            this.mGifDrawable = (GifDrawable) mFloatViewHolder.iv_player_inside.getDrawable();
        }
        if (mFloatViewHolder != null) {
            mFloatViewHolder.iv_play_statues.setImageResource(isPlaying ? R.drawable.img_player_play : R.drawable.img_player_pause);
            if (isPlaying) {
                mFloatViewHolder.tv_title.requestFocus();
            } else {
                mFloatViewHolder.tv_title.clearFocus();
            }
        }
        if (isPlaying) {
            if (mGifDrawable != null) {
                mGifDrawable.start();
            }
            if (mRotationAnimation != null) {
                if (mRotationAnimation.isStarted()) {
                    mRotationAnimation.resume();
                } else {
                    mRotationAnimation.start();
                }
            }
        } else {
            if (mGifDrawable != null) {
                mGifDrawable.stop();
            }
            if (mRotationAnimation != null) {
                mRotationAnimation.pause();
            }
        }
    }

    /**
     * The observers are bound to this service's lifecycle. They get values only while it is
     * STARTED or RESUMED and are removed on ON_DESTROY.
     */
    public void initPlayListener() {
        EventModel.getInstance().setTTsPause.observe(this, aBoolean -> {
            if (Boolean.TRUE.equals(aBoolean)) {
                pauseSpeak();
            }
        });
        EventModel.getInstance().setAudioPause.observe(this, aBoolean -> {
            if (Boolean.TRUE.equals(aBoolean)) {
                pauseAudio();
            }
        });
        // Sets the UI and isSpeeking but leaves isStart unchanged.
        EventModel.getInstance().setFloatWindowPlayStatus.observe(this, aBoolean -> {
            setPlayStatues(Boolean.TRUE.equals(aBoolean));
            isSpeeking = Boolean.TRUE.equals(aBoolean);
        });

        // Audio completion and preparation mirror the TTS end and start callbacks: they clear or
        // set both flags and the UI together.
        EventModel.getInstance().isAudioCompleted.observe(this,aBoolean -> {
            if(Boolean.TRUE.equals(aBoolean)){
               isStart = false;
                isSpeeking = false;
                setPlayStatues(false);
            }
        });
        EventModel.getInstance().isAudioPrepared.observe(this,aBoolean -> {
            if(Boolean.TRUE.equals(aBoolean)){
                isStart = true;
                isSpeeking = true;
                setPlayStatues(true);
            }
        });
    }

    /**
     * ButterKnife.bind fills these package-private fields from itemView through the generated
     * binding class, which throws if a required view is missing.
     */
    public static class FloatViewHolder {
        @BindView(R.id.iv_player)
        ImageView iv_player;
        @BindView(R.id.ll_desc_container)
        LinearLayout ll_desc_container;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_play_statues)
        ImageView iv_play_statues;
        @BindView(R.id.iv_next)
        ImageView iv_next;
        @BindView(R.id.iv_close)
        ImageView iv_close;
        @BindView(R.id.iv_player_inside)
        ImageView iv_player_inside;
        @BindView(R.id.fv_container)
        FloatView fv_container;
        @BindView(R.id.fl_title)
        FrameLayout fl_title;

        FloatViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
