/*
 * Single-method callback asking the implementer to redraw and return an int.
 */
package com.elrevan.daily.libwidget.gifview;

/*
 * 类似于回调性质的接口
 */
public interface GifReDraw {

	int reDraw();
}
