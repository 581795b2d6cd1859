/*
 * Abstract holder for a floating window that a floating view drives. Subclasses must supply size,
 * view, gravity, showing and dismissal. The position update methods do nothing here, and getX/getY
 * return 0 unless a subclass overrides them.
 */
package com.elrevan.daily.business.floatwindow.widget;

import android.view.View;

public abstract class FloatContainer {
  public abstract void setSize(int width, int height);

  public abstract void setView(View view);

  public abstract void setGravity(int gravity, int x, int y);

  public abstract void init();

  public abstract void dismiss();

  public void updateXY(int x, int y) {

  }

  public void updateX(int x) {

  }

  public void updateY(int y) {

  }

  public int getX() {
    return 0;
  }

  public int getY() {
    return 0;
  }
}
