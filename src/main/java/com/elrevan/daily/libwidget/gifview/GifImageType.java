/*
 * Enumerates the three GIF decode-and-display modes, each carrying a fixed integer code in
 * nativeInt.
 */
package com.elrevan.daily.libwidget.gifview;

/*
 * gif图解码的类型，一共三种。 WAIT_FINISH表示完全解码完以后再显示，SYNC_DECODER表示边解码边显示，显示的永远是前一针。
 * COVER表示边解码边显示，gif动画有操作前一帧的指令，这样显示出来的动画，就不会出现花屏的情况
 */
public enum GifImageType {

	WAIT_FINISH(0), SYNC_DECODER(1), COVER(2);

	final int nativeInt;

	private GifImageType(int ni) {
		nativeInt = ni;

	}
}
