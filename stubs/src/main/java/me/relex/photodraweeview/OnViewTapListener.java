/*
 * Stand-in for PhotoDraweeView (not served by any registry), written for this project: only the
 * members the app calls.
 */
package me.relex.photodraweeview;

import android.view.View;

/** Told about a single tap on the view, with the tap's position in the view. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
