/*
 * Shows a view as a system overlay window through WindowManager and moves it by rewriting its
 * LayoutParams. Callers first configure it with setSize, setView and setGravity, which only fill
 * the shared mLayoutParams. They then call init, which adds the view at once when the overlay
 * permission is held, or else asks for it through FloatActivity and adds the view in the success
 * callback. The update methods change x and y on the same LayoutParams and push them with
 * updateViewLayout, while mX/mY mirror the last position for getX and getY. dismiss removes the
 * view and clears the added flag.
 */
package com.elrevan.daily.business.floatwindow.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.elrevan.daily.business.floatwindow.FloatActivity;
import com.elrevan.daily.business.floatwindow.PermissionListener;
import com.elrevan.daily.utils.PermissionUtils;

public class FloatPhone extends FloatContainer {
  private final String TAG = FloatPhone.class.getSimpleName();
  private final WindowManager mWindowManager;
  private View mView;
  private final WindowManager.LayoutParams mLayoutParams;
  /**
   * True from a completed addView until removeView. Together with isAttachedToWindow, it gates
   * dismiss and the update methods, so they do nothing before the view has been added.
   */
  private boolean mViewAdded = false;
  private final Context mContext;

  /**
   * Last x and y written into mLayoutParams. getX and getY return them, so a caller such as
   * FloatView can compute a new position relative to the current one.
   */
  private int mX;
  private int mY;

  public FloatPhone(Context context) {
    mContext = context;
    mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    mLayoutParams = new WindowManager.LayoutParams();

  }

  @Override
  public void setSize(int width, int height) {
    mLayoutParams.width = width;
    mLayoutParams.height = height;
  }

  @Override
  public void setView(View view) {
    int mLayoutType;
    // From Android O, overlay windows of ordinary apps must use TYPE_APPLICATION_OVERLAY;
    // TYPE_PHONE is used only on older levels.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      mLayoutType = WindowManager.LayoutParams.TYPE_PHONE;
    }
    // Not focusable, so key input and focus stay with whatever is behind. Not touch modal, so
    // touches outside the view's bounds go to the windows underneath instead of being swallowed.
    mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
      | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    ;
    mLayoutParams.type = mLayoutType;
    mLayoutParams.windowAnimations = 0;
    mView = view;
  }

  @Override
  public void setGravity(int gravity, int x, int y) {
    mLayoutParams.gravity = gravity;
    mLayoutParams.x = mX = x;
    mLayoutParams.y = mY = y;
  }

  /**
   * setView must have run first, because addView uses mView and the type and flags that setView
   * stored in mLayoutParams.
   */
  @Override
  public void init() {
    if (PermissionUtils.hasFloatPermission(mContext)) {
      // RGBA_8888 gives the overlay window an alpha channel, so transparent parts of the view show
      // what lies behind them.
      mLayoutParams.format = PixelFormat.RGBA_8888;
      mWindowManager.addView(mView, mLayoutParams);
      initTouchListener();
      mViewAdded = true;
    } else {
      // Without the permission, the view is added only if the request succeeds. On failure nothing
      // is shown and mViewAdded stays false, so later updates and dismiss are skipped unless the
      // view is attached some other way.
      FloatActivity.request(mContext, new PermissionListener() {
        @Override
        public void onSuccess() {
          mLayoutParams.format = PixelFormat.RGBA_8888;
          mWindowManager.addView(mView, mLayoutParams);
          mViewAdded = true;
        }

        @Override
        public void onFail() {

        }
      });
    }
  }



  @Override
  public void dismiss() {
    // Removal happens only while the view still has a parent, meaning it is still in a window.
    // Otherwise nothing is removed and mViewAdded keeps its value. setView must have been called,
    // since mView is dereferenced directly.
    if (mView.isAttachedToWindow() || mViewAdded) {
      if (mView.getParent() != null) {
        mWindowManager.removeView(mView);
        mViewAdded = false;
      }
    }


  }

  private void initTouchListener() {

  }

  /**
   * The new position is stored in LayoutParams and mX/mY whenever the view counts as added, but it
   * is pushed to the window only while the view has a parent. A stored value is still applied by a
   * later update call.
   */
  @Override
  public void updateXY(int x, int y) {
    if (mView.isAttachedToWindow() || mViewAdded) {
      mLayoutParams.x = mX = x;
      mLayoutParams.y = mY = y;
      if (mView.getParent() != null) {
        mWindowManager.updateViewLayout(mView, mLayoutParams);
      }
    }
  }

  @Override
  public void updateX(int x) {
    // Same as updateXY but only x changes, so y keeps its current value. FloatView's snap
    // animation calls this on every frame.
    if (mView.isAttachedToWindow() || mViewAdded) {
      mLayoutParams.x = mX = x;
      if (mView.getParent() != null) {
        mWindowManager.updateViewLayout(mView, mLayoutParams);
      }
    }
  }

  @Override
  public void updateY(int y) {
    if (mView.isAttachedToWindow() || mViewAdded) {
      mLayoutParams.y = mY =y;
      if (mView != null) {
        mWindowManager.updateViewLayout(mView, mLayoutParams);
      }
    }
  }

  private ValueAnimator mAnimator;
  private TimeInterpolator mInterpolator;
  private TimeInterpolator mDecelerateInterpolator;
  private int mMoveType = 3;
  private long mDuration = 300;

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
    mAnimator.setDuration(mDuration).start();
  }

  private void cancelAnimator() {
    if (mAnimator != null && mAnimator.isRunning()) //停止之前的动画。防止和动画叠加混乱
      mAnimator.cancel();
  }

  @Override
  public int getX() {
    // Returns the cached value from setGravity or the last update, not a value read back from the
    // window.
    return mX;
  }

  @Override
  public int getY() {
    return mY;
  }

  public boolean ismViewAdded() {
    return mViewAdded;
  }

  public void setmViewAdded(boolean mViewAdded) {
    this.mViewAdded = mViewAdded;
  }

}
