/*
 * Keeps one MediaPlayer in a bound service and exposes play, pause, resume, stop, speed and mute
 * controls through the service instance that AudioBinder hands out. playUrl starts a one-second
 * Timer and replaces the player when the path changes. It then either restarts a paused player or,
 * through play, prepares the source asynchronously. Preparation, completion and the timer report
 * back by setting EventModel flags and broadcasting the shared progressIntent and prepareIntent
 * with position and duration extras. The pause flag and lastPath together decide whether a call
 * runs start() or prepares the source again.
 */
package com.elrevan.daily.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.elrevan.daily.event.EventModel;

import java.util.Timer;
import java.util.TimerTask;

public class AudioService extends Service implements LifecycleOwner {

    public final static String ACTION = "com.elrevan.daily.service.AudioService";
    private MediaPlayer mMediaPlayer = null;            //  播放器
    private Timer mTimer = null;                   //定义一个隐藏的时钟,监听播放进度
    private boolean pause = false;
    private String lastPath;
    /**
     * Both intents are reused for every broadcast, and each send overwrites the same extras, so a
     * receiver sees only the values put just before that send.
     */
    private final Intent progressIntent  = new Intent("com.elrevan.daily.ui.activity.NewsDetailActivity.AudioProgressReceiver");
    private final Intent prepareIntent = new Intent("com.elrevan.daily.ui.activity.NewsDetailActivity.AudioPrepareReceiver");

    /**
     * Lifecycle state is driven by hand from the service callbacks: create in onCreate, start on
     * onStartCommand, resume on bind, stop on unbind and destroy in onDestroy.
     */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public class AudioBinder extends Binder
    {
        public AudioService getService()
        {
            return AudioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Each bind gets a new binder, but every binder returns this same service instance.
        return new AudioBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        return super.onUnbind(intent);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
       return lifecycleRegistry;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        //  建立播放器
        initPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        if (mTimer != null) {
            mTimerTask.cancel();   //  终止当前正在执行的任务
            mTimer.cancel();       //  关闭时钟
            mTimer = null;         //  置空，使其能被回收
        }

        if (mMediaPlayer != null) {
            //  终止播放
            mMediaPlayer.stop();

            //  启动新线程销毁播放器
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }).start();
        }

        super.onDestroy();
    }


    //  播放
    public void playUrl(int position, String videoUrl) {
        /* 如果当前任务为空就重新建立计时器，并开始执行任务 */
        if (mTimer == null) {
            // mTimer is null only before the first call and after onDestroy, so the shared task is
            // scheduled once per timer. The task itself sends nothing while the player is not
            // playing.
            mTimer =new Timer();
            mTimer.schedule(mTimerTask, 0, 1000);            //  每秒更新一次，用于更新进度条
        }

        // Switching to another path releases the player and clears pause through reset(), so the
        // branch below falls into play(), which builds a new player. Example: lastPath "a.mp3" and
        // videoUrl "b.mp3" give reset(), then play(position, "b.mp3").
        if(!TextUtils.isEmpty(lastPath) && !lastPath.equals(videoUrl)) {
            reset();
        }

        // This restarts a paused player in place. After stop() pause is also true, so playback
        // resumes from 0 because of stop's seekTo(0).
        if (pause && mMediaPlayer != null) {
            mMediaPlayer.start();
            pause = false;
        } else {
            play(position, videoUrl);
        }
    }

    //  播放指定路径的音频文件
    private void play(int position, String path) {
        try {

            // After reset() the field is null, so a fresh player with all its listeners is created
            // here.
            if(mMediaPlayer == null) {
                initPlayer();
                mMediaPlayer.reset();
            }

            pause = false;

            // A repeated call for the path that is already playing returns without touching the
            // stream.
            if (!TextUtils.isEmpty(lastPath) && lastPath.equals(path) && mMediaPlayer.isPlaying()) {
                return;
            }

            lastPath = path;

            mMediaPlayer.reset();
            // The listener set in initPlayer carries position 0, so it is replaced here to make
            // onPrepared report the requested position. Nothing in this class calls start() after
            // preparation; onPrepared only raises the flag and broadcasts.
            mMediaPlayer.setOnPreparedListener(new PrepareListener(position));
            //  设置播放播放文件路径
            mMediaPlayer.setDataSource(path);
            //  异步准备音频文件
            mMediaPlayer.prepareAsync();

        } catch (Exception e) {
            // After a failure the flag is false, so a later playUrl prepares the source again
            // instead of calling start().
            pause = false;
            e.printStackTrace();        //  捕捉并输出错误信息
        }
    }

    //  初始化创建播放器并绑定事件
    private void initPlayer() {
        mMediaPlayer = new MediaPlayer();                //  创建MediaPlayer对象
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);    //  设置播放引擎的音频流类型
        //  绑定播放结束事件监听器（CompleteListener事先定义在方法的下面）
        mMediaPlayer.setOnCompletionListener(new CompleteListener());
        //  绑定数据缓存事件监听器（BufferListener事先定义在方法的下面）
        mMediaPlayer.setOnBufferingUpdateListener(new BufferListener());
        //  绑定播放就绪事件监听器（PrepareListener事先定义在方法的下面）
        mMediaPlayer.setOnPreparedListener(new PrepareListener(0));
        //设置异常监听器，在播放器遇到无法播放或播放不成功的音频文件时触发。
        mMediaPlayer.setOnErrorListener(new ErrorListener());
    }

    //  暂停播放音频文件
    public void pause() {
        // pause is set only when the player was actually playing. Pausing an idle player leaves
        // the flag false, so a later playUrl prepares the source again.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            pause = true;
        }
    }

    //  继续播放音频文件
    public void resume() {
        if (mMediaPlayer != null && pause) {
            mMediaPlayer.start();
            pause = false;
        }
    }

    //  终止播放音频文件
    public void stop() {
        // This rewinds and pauses instead of calling MediaPlayer.stop(), which keeps the player
        // prepared so start() can be called again. pause ends up true even when nothing was
        // playing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            pause=true;
            mMediaPlayer.seekTo(0);
            mMediaPlayer.pause();
        }
        pause = true;
    }

    /**
     * This releases and drops the player, and the next play() recreates it through initPlayer.
     * lastPath is kept, so the same path is compared on the next playUrl.
     */
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        pause = false;
    }

    public float getSpeed() {
        PlaybackParams params;
        float speed;

        if (mMediaPlayer == null) {
            return 1.0f;
        }

        // PlaybackParams exist only from API 23 (M), so older devices always report normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            params = mMediaPlayer.getPlaybackParams();
            speed = params.getSpeed();
            return speed;
        } else {
            return 1.0f;
        }

    }

    public float setLoopSpeed() {
        PlaybackParams params;
        float speed;
        int sp;

        if (mMediaPlayer == null) {
            return 1.0f;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            params = mMediaPlayer.getPlaybackParams();
            speed = params.getSpeed();
            // The speed is scaled to an integer percent so it can be switched on. The cycle is 1.0
            // → 1.25 → 1.5 → 2.0; 2.0 (200) or any other value falls back to 1.0. Example: at 1.5,
            // case 150 sets 2.0. The method returns the speed just applied, or 1.0 when there is
            // no player or the API is below M.
            sp = (int) (speed * 100);

            switch (sp) {
                case 100:
                    speed = 1.25f;
                    break;
                case 125:
                    speed = 1.5f;
                    break;
                case 150:
                    speed = 2.0f;
                    break;
                default:
                    speed = 1.0f;
                    break;
            }

            params.setSpeed(speed);
            mMediaPlayer.setPlaybackParams(params);
        } else {
            speed = 1.0f;
        }

        return speed;

    }

    public void setMute() {
        if (mMediaPlayer != null) {
            // Left and right scalars of 0 silence the player without pausing it; setUnMute
            // restores 1.0 on both channels.
            mMediaPlayer.setVolume(0, 0);
        }
    }

    public void setUnMute() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(1.0f, 1.0f);
        }
    }

    public MediaPlayer getMedia() {
        // This is null after reset() or onDestroy until the next play() creates a player.
        return mMediaPlayer;
    }

    //  ********************内部事件监听器和任务******************************/
    private class CompleteListener implements MediaPlayer.OnCompletionListener {
        //  定义播放结束监听器(事件触发方法)
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion rewinds through stop(), which leaves pause true, so playUrl for the same
            // path restarts from the beginning. The broadcast of zero position and duration lets
            // receivers reset their progress.
            AudioService.this.stop();
            EventModel.getInstance().isAudioCompleted.setValue(true);
            progressIntent.putExtra("position", 0);
            progressIntent.putExtra("duration", 0);
            sendBroadcast(progressIntent);
        }
    }

    private class ErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false marks the error as unhandled, so MediaPlayer goes on to call the
            // completion listener, which rewinds and broadcasts zeros.
            return false;
        }
    }

    private class PrepareListener implements MediaPlayer.OnPreparedListener {

        private final int position;

        public PrepareListener(int pos) {
            position = pos;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            EventModel.getInstance().isAudioPrepared.setValue(true);
            prepareIntent.putExtra("position", position);
            sendBroadcast(prepareIntent);
        }
    }

    private class BufferListener implements MediaPlayer.OnBufferingUpdateListener {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }
    }

    private final TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // This runs on the Timer's own thread once per second, and getCurrentPosition and
            // getDuration are in milliseconds. Exceptions, such as from a player in a state where
            // these calls are not allowed, are only printed, so they do not end the Timer thread.
            if (mMediaPlayer != null) {
                try {
                    if (mMediaPlayer.isPlaying()) {
                        int position = mMediaPlayer.getCurrentPosition();
                        int duration = mMediaPlayer.getDuration();
                        progressIntent.putExtra("position", position);
                        progressIntent.putExtra("duration", duration);
                        sendBroadcast(progressIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
