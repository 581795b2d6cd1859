/*
 * Callbacks for GIF frame counts and playback end, plus constants choosing which callbacks fire.
 */
package com.elrevan.daily.libwidget.gifview;

/*
 * GIF动画播放时候执行的接口，播放一次执行一次FRAME_COUNT_ONLY和LOOP_AND_FRAME_COUNT的回调函数
 * 而LOOP_ONLY只是在执行完最后一帧的时候才回调loopEnd函数
 */
public interface GifListener {

	public void frameCount(int fc);

	public void gifEnd(int flag);

	static int LOOP_ONLY = 1;

	static int FRAME_COUNT_ONLY = 2;

	static int LOOP_AND_FRAME_COUNT = 3;
}
