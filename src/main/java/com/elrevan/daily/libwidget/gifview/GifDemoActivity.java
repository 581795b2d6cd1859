/*
 * An activity implementing GifListener with empty handlers, so GIF end and frame-count callbacks
 * do nothing.
 */
package com.elrevan.daily.libwidget.gifview;

import android.app.Activity;

public class GifDemoActivity extends Activity implements GifListener {

	// Gif动画结束时候执行的函数
	public void gifEnd(int flag) {
	}

	// Gif动画每次播放结束时候执行的函数
	public void frameCount(int fc) {
	}

}
