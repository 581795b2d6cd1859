/*
 * Runs a scanning animation while the fragment is in the foreground. Two ring images rotate in
 * opposite directions, and a scan line slides down and back up across the height of the mask
 * layout. The views are looked up in onViewCreated. The animations are built and started in
 * onResume and cancelled in onPause, so each resume and pause pair creates one set of animators
 * and then drops it. The other lifecycle callbacks only log.
 */
package com.bratetec.taitailear;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class ScanAnimationFragment extends BaseFragment {
    /**
     * Log tag used by the lifecycle callbacks.
     */
    public static String TAG = ScanAnimationFragment.class.getSimpleName();
    //外環專用
    AppCompatImageView outsideCircleImageView;
    //內環專用
    AppCompatImageView insideCircleImageView;
    //掃描線
    AppCompatImageView scaningLine;
    LinearLayout scanLayout;
    MaskableFrameLayout maskableLayout;


    /**
     * Held only so that stopAnimation can cancel the animators; each is null whenever the
     * animation is not running.
     */
    private ObjectAnimator animatorLineTransition;
    private AnimatorSet animatorRotationSet;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_scananimation_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        insideCircleImageView = view.findViewById(R.id.insideCircle_ImageView);
        outsideCircleImageView = view.findViewById(R.id.outsideCircle_ImageView);
        scaningLine = view.findViewById(R.id.scaning_line);
        scanLayout = view.findViewById(R.id.scan_layout);
        maskableLayout = view.findViewById(R.id.maskable_Layout);

    }

    /**
     * Plays both ring rotations together, each 2000 ms through AnimationUtil. Each call assigns a
     * new set, and onPause cancels and clears the earlier one before the next onResume calls this
     * again.
     */
    private void startRotationAnim(ImageView firstView, float firstAngle, ImageView secondView, float secondAngle) {
        animatorRotationSet = new AnimatorSet();
        animatorRotationSet.play(AnimationUtil.createAccelerateRotatingAnimation(firstView, firstAngle, 2000, true)).with(AnimationUtil.createAccelerateRotatingAnimation(secondView, secondAngle, 2000, true));
        animatorRotationSet.start();
    }

    private void startScanLineAnim(ImageView imageView, float from, float to) {
        // Moves the line from 0 down to the given offset. REVERSE with INFINITE repeats then
        // brings it back up and down again, each leg taking 2000 ms at constant speed.
        animatorLineTransition = ObjectAnimator.ofFloat(imageView, "translationY", from, to);
        animatorLineTransition.setRepeatMode(ObjectAnimator.REVERSE);
        animatorLineTransition.setRepeatCount(ObjectAnimator.INFINITE);
        animatorLineTransition.setDuration(2000);
        animatorLineTransition.setInterpolator(new LinearInterpolator());
        animatorLineTransition.start();
    }

    private void stopAnimation() {
        // clearAnimation stops view Animations, while cancel stops the property animators. Nulling
        // the fields lets a second stopAnimation call skip them.
        outsideCircleImageView.clearAnimation();
        insideCircleImageView.clearAnimation();
        scaningLine.clearAnimation();
        if (animatorLineTransition != null) {
            animatorLineTransition.cancel();
            animatorLineTransition = null;
        }

        if (animatorRotationSet != null) {
            animatorRotationSet.cancel();
            animatorRotationSet = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        startRotationAnim(outsideCircleImageView, 60f, insideCircleImageView, -60f);

        // height is the layout parameter, in pixels only when the layout sets a fixed size.
        // match_parent and wrap_content come through as the constants -1 and -2, not as a measured
        // height.
        ViewGroup.LayoutParams params = maskableLayout.getLayoutParams();

        startScanLineAnim(scaningLine, 0f, params.height);
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG,"onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG,"onPause");
        // Pairs with the start in onResume, so the animators do not run while the fragment is in
        // the background.
        stopAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG,"onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"onDestroy");
    }


}
