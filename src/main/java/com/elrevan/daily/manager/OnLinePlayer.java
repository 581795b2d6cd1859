/*
 * Streams audio from a URL with MediaPlayer and keeps a SeekBar and two time labels in step. A
 * Timer ticks every second on its own thread and, while playing and the bar isn't pressed, posts
 * to a Handler that updates the views. playUrl either resumes a player paused through pause() or
 * resets it and prepares the new source asynchronously, seeking once prepared. Completion resets
 * the bar, the time label and the play icon. destory() cancels the timer and releases the player;
 * a later play() builds a new player, but the cancelled timer stops progress updates for this
 * instance.
 */
package com.elrevan.daily.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrevan.daily.R;
import com.elrevan.daily.util.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

public class OnLinePlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	public MediaPlayer mediaPlayer;

	private SeekBar skbProgress;

	private Context context;

	/**
	 * True only after pause() paused playback; it makes playUrl resume and ignore its arguments.
	 */
	private boolean pause = false;

	private Timer mTimer = new Timer();

	private TextView mPlayTextView, mTotalTimeView;

	private ImageView playImag;

	public OnLinePlayer(Context context, SeekBar mSeekView,
			TextView mPlayTimeView, TextView mTotalTimeView, ImageView playImag) {
		super();
		this.context = context;
		this.skbProgress = mSeekView;
		this.mPlayTextView = mPlayTimeView;
		this.mTotalTimeView = mTotalTimeView;
		this.playImag = playImag;
		// Setup exceptions are swallowed here; play() creates a player again if the field is still
		// null.
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
		}
		// Ticks start immediately and repeat every 1000 ms until destory() cancels the timer.
		mTimer.schedule(mTimerTask, 0, 1000);
	}

	public void playUrl(int mProgress, String videoUrl) {
		// While paused, the given position and URL are ignored and playback continues where it
		// stopped.
		if (pause && (mediaPlayer != null)) {
			mediaPlayer.start();
			pause = false;
		} else {
			play(mProgress, videoUrl); // 播放网络里面的媒体
		}
	}

	public void pause() {
		// Acts as a toggle: pauses while playing, resumes if paused through this method, and
		// otherwise does nothing.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			pause = true;
		} else if (mediaPlayer != null && pause) {
			mediaPlayer.start();
			pause = false;
		}
	}

	private void play(int position, String path) {
		try {
			// Recreates the player, with the same listeners, after destory() released it.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.setOnCompletionListener(this);
			}
			// reset() puts the player back in the idle state, where setDataSource is allowed
			// whatever state it was in before.
			mediaPlayer.reset();
			// A new listener is set each call so every prepare seeks to its own start position.
			mediaPlayer.setOnPreparedListener(new PrepareListener(position));
			mediaPlayer.setDataSource(context, Uri.parse(path));
			// prepareAsync() returns at once; the PrepareListener starts playback once the data
			// source is ready.
			mediaPlayer.prepareAsync();
			pause = false;
		} catch (Exception e) {
			// Failures, such as a bad path, are only printed and no playback starts.
			e.printStackTrace();
		}
	}

	// 停止播放，需要时释放播放器
	public void stop(boolean isNeedRealse) {
		// Stops only while playing; the player is released whenever that is requested.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			pause = false;
			mediaPlayer.stop();
		}
		if (isNeedRealse) {
			destory();
		}
	}

	public void destory() {
		if (mTimer != null) {
			// A cancelled Timer cannot be scheduled again, so progress ticks end for this
			// instance.
			mTimer.cancel();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Nulling the field lets play(), the timer task and the Handler detect the released
			// player.
			mediaPlayer = null;
		}
	}

	private final class PrepareListener implements MediaPlayer.OnPreparedListener {
		private int position;

		public PrepareListener(int position) {
			this.position = position;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			// 快进到指定的位置
			if (position > 0) {
				// A positive position seeks there before starting playback; zero or less starts from
				// the beginning.
				mediaPlayer.seekTo(position);
				mediaPlayer.start();
			} else {
				mediaPlayer.start(); // 开始播放
			}
		}
	}

	public int getCurrentPosition() {
		// Returns 0 once the player has been released.
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	public int getTotalDuration() {
		return mediaPlayer.getDuration();
	}

	TimerTask mTimerTask = new TimerTask() {

		@Override
		public void run() {
			// The field is read once into a local, so destory() nulling it mid-check cannot cause
			// a NullPointerException here.
			MediaPlayer player = mediaPlayer;
			if (player == null)
				return;
			try {
				// No update is posted while the user holds the bar; isPlaying throws
				// IllegalStateException on a player in an invalid state, and that tick is skipped.
				if (player.isPlaying() && skbProgress.isPressed() == false) {
					handleProgress.sendEmptyMessage(0);
				}
			} catch (IllegalStateException e) {
			}
		}
	};

	/**
	 * A Handler built with no Looper binds to the constructing thread's Looper, so view updates
	 * run there rather than on the Timer thread.
	 */
	Handler handleProgress = new Handler() {  // 更新进度条和计时

		public void handleMessage(Message msg) {
			if (mediaPlayer == null) {
				return;
			}
			int position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();

			// Durations of 0 or less, as before preparing, skip the update and the division.
			if (duration > 0) {
				// Maps milliseconds to bar units: max 100, position 30000 and duration 120000 give
				// 100 * 30000 / 120000 = 25.
				long pos = skbProgress.getMax() * position / duration;
				skbProgress.setProgress((int) pos); // 滑动条调到指定位置
				mPlayTextView.setText("" + TimeUtils.toTime(position)); // 当前第几秒
				mTotalTimeView.setText("" + TimeUtils.toTime(duration)); // 总时间
			}
		};
	};

	// 播放完毕的处理
	@Override
	public void onCompletion(MediaPlayer mp) {
		skbProgress.setProgress(0); // 更新进度条
		mPlayTextView.setText("" + TimeUtils.toTime(0)); // 更新时间
		playImag.setImageResource(R.drawable.audio_play);
		// After completion isPlaying is false, so stop(false) neither stops nor releases the
		// player.
		stop(false);
	}

	// 缓存进度条
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent runs 0 to 100 and is set directly, so it lines up with the main progress only
		// when the bar's max is 100.
		skbProgress.setSecondaryProgress(percent);
		int currentProgress = skbProgress.getMax()
				* mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false makes MediaPlayer call onCompletion after an error, which resets the
		// bar, the time label and the icon.
		return false;
	}

}
