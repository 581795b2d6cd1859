/*
 * Lazily created singleton that slides views vertically with linear TranslateAnimations sized
 * relative to each view's own height. Sliding down makes the view visible at once and moves it
 * into place from above; sliding up moves it one full height up and hides it when done. Both keep
 * the final offset through fillAfter.
 */
package com.elrevan.daily.manager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationManager {

	private static AnimationManager instance = null;

	private AnimationManager() {
	}

	public static AnimationManager getInstance() {
		if (null == instance) {
			instance = new AnimationManager();
		}
		return instance;
	}

	// 从上到下的动画
	public void loadFromTopToButtom(View view, long animDuration) {
		TranslateAnimation headAnimation;
		// Y starts at -0.7 of the view's height, so a 100px view begins 70px above its layout
		// position and ends at 0.
		headAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -0.7f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		headAnimation.setInterpolator(new LinearInterpolator());
		headAnimation.setDuration(animDuration);
		// fillAfter keeps the end offset applied once the animation finishes.
		headAnimation.setFillAfter(true);
		view.startAnimation(headAnimation);
		// Visibility is set right after start, so the view shows from the first animated frame.
		view.setVisibility(View.VISIBLE);
	}

	// 从下到上的动画
	public void loadFromButtomToTop(final View view, long animDuration) {
		TranslateAnimation headAnimation;
		// Y moves from 0 to -100% of the view's own height; the view is set GONE once the
		// animation ends.
		headAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		headAnimation.setInterpolator(new LinearInterpolator());
		headAnimation.setDuration(animDuration);
		headAnimation.setFillAfter(true);
		headAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The identity check skips hiding when another animation has since replaced this
				// one on the view, e.g. a slide-down started before this one ended.
				if (view.getAnimation() == animation) {
					view.setVisibility(View.GONE);
				}
			}
		});
		view.startAnimation(headAnimation);
	}

}
