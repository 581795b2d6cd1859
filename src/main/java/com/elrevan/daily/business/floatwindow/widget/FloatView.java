/*
 * A draggable container for a floating window. It turns touch drags into position updates on a
 * FloatContainer and, on release, animates the window to the left or right screen edge.
 * onInterceptTouchEvent watches the gesture and takes it from child views once a single move step
 * is 2 px or more, so taps still reach the children. onTouchEvent then moves the container by each
 * raw-coordinate delta. lastX/lastY are shared by both methods and reset on ACTION_DOWN, and any
 * running snap animation is cancelled when a new touch starts. setmFloatContainer must be called
 * before touches reach onTouchEvent, which dereferences the container without a check.
 */
package com.elrevan.daily.business.floatwindow.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.elrevan.daily.business.floatwindow.Util;

public class FloatView extends RelativeLayout {
  private int tabHeight;

  private final Context mContext;
  /**
   * Set once a gesture counts as a drag. It is reset only on ACTION_DOWN, so the rest of that
   * gesture stays intercepted.
   */
  private boolean mIsDrug = false ; //是否拖拽了
  private boolean mCustomIsAttach = true;
  private boolean mCustomIsDrag = true;


  public FloatView(Context context) {
   this(context,null);
  }

  public FloatView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    init();
  }

  private void init() {
    tabHeight = (int) (TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 75,
      mContext.getResources().getDisplayMetrics()) + 0.5f);
  }
  private int mRootMeasuredWidth = 0;
  private int mRootMeasuredHeight = 0;
  private int mRootTopY = 0;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }


  /**
   * Raw screen coordinates of the previous event, written by both touch methods. Each move is
   * measured against the previous event, not against the touch-down point.
   */
  float lastX, lastY;
  float changeX, changeY;
  private float mLastRawX;
  private float mLastRawY;
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        mIsDrug = false;
        lastX = ev.getRawX();
        lastY = ev.getRawY();
        cancelAnimator();
        break;
      case MotionEvent.ACTION_MOVE:
        changeX = ev.getRawX() - lastX;
        changeY = ev.getRawY() - lastY;
        // Only the step since the previous event is tested, not the total distance. A step of (1,
        // 1) gives about 1.41 and is not a drag; a step of (3, 4) gives 5 and is.
        if (!mIsDrug) mIsDrug = Math.sqrt(changeX * changeX + changeY * changeY) < 2 ? false : true;
        lastX = ev.getRawX();
        lastY = ev.getRawY();
        break;
    }

    // Returning true hands the rest of the gesture to this view's onTouchEvent, and the child
    // under the finger gets a cancel event.
    if (mIsDrug) {
//    只有拖动时才拦截
      return mIsDrug;
    }
    return super.onInterceptTouchEvent(ev);
  }
  int newX, newY;
  private ValueAnimator mAnimator;

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:

        lastX = event.getRawX();
        lastY = event.getRawY();

        cancelAnimator();
        break;
      case MotionEvent.ACTION_MOVE:
        changeX = event.getRawX() - lastX;
        changeY = event.getRawY() - lastY;
        newX = (int) (mFloatContainer.getX() + changeX);
        // Y is subtracted: moving the finger down by 10 px lowers newY by 10. That moves the
        // window down only when its y offset is measured up from the bottom edge, as with BOTTOM
        // gravity.
        newY = (int) (mFloatContainer.getY() - changeY);
        if (mFloatContainer != null) {
          mFloatContainer.updateXY(newX, newY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        break;
      case MotionEvent.ACTION_UP:
        int startX = mFloatContainer.getX();
        // Snaps to whichever side holds the window's centre, because startX * 2 + width >
        // screenWidth is the same as startX + width / 2 > screenWidth / 2. With a 1080 px screen
        // and a 200 px wide view, startX 500 gives 1200 > 1080, so it moves to 880; startX 400
        // gives 1000, so it moves to 0.
        mAnimator = ObjectAnimator.ofInt(startX, startX * 2 + getWidth() > Util.getScreenWidth(getContext().getApplicationContext()) ?  Util.getScreenWidth(getContext().getApplicationContext())-getWidth() : 0);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            int currentX = (int) animation.getAnimatedValue();
            mFloatContainer.updateX(currentX);
          }
        });
        startAnimator();
        break;
    }

    return true;
  }

  private TimeInterpolator mInterpolator;
  private TimeInterpolator mDecelerateInterpolator;
  /**
   * The decelerate interpolator is created once and reused. The end listener strips the listeners
   * and nulls mAnimator, so each release builds a new animator and cancelAnimator sees null once a
   * snap has finished.
   */
  private void startAnimator() {
    if (mInterpolator == null) {
      if (mDecelerateInterpolator == null) {
        mDecelerateInterpolator = new DecelerateInterpolator();
      }
      mInterpolator = mDecelerateInterpolator;
    }
    mAnimator.setInterpolator(mInterpolator);
    mAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        mAnimator.removeAllUpdateListeners();
        mAnimator.removeAllListeners();
        mAnimator = null;
      }
    });
    mAnimator.setDuration(300).start();
  }

  /**
   * Called on ACTION_DOWN so that a snap still running from the last release does not keep moving
   * the window while the user drags it again.
   */
  private void cancelAnimator() {
    if (mAnimator != null && mAnimator.isRunning()) //停止之前的动画。防止和动画叠加混乱
      mAnimator.cancel();
  }

  /**
   * The window this view moves. Both getX/getY and the update calls go through it, so its cached
   * position must match the real one for drags to track the finger.
   */
  private FloatContainer mFloatContainer;

  public FloatContainer getmFloatContainer() {
    return mFloatContainer;
  }

  public void setmFloatContainer(FloatContainer mFloatContainer) {
    this.mFloatContainer = mFloatContainer;
  }
}
