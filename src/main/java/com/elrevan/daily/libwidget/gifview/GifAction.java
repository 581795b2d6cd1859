/*
 * Reports GIF parse progress through flag constants and signals when a playback loop ends.
 */
package com.elrevan.daily.libwidget.gifview;

public interface GifAction {

	static final int RETURN_FIRST = 0x1;
	static final int RETURN_FINISH = 0x2;
	static final int RETURN_CACHE_FINISH = 0x3;
	static final int RETURN_ERROR=0x4;

	void parseReturn(int flag);

	void loopEnd();
}
