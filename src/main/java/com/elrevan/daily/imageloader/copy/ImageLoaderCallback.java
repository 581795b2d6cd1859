/*
 * Contract for passing a loaded bitmap from a loader task to whatever displays it.
 */
package com.elrevan.daily.imageloader.copy;

import android.graphics.Bitmap;

public interface ImageLoaderCallback {

	public void sendLoadedMessage(Bitmap bitmap);

	public boolean handleImageLoaded(Bitmap bitmap);

}
