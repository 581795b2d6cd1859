/*
 * A FrameLayout subclass with no behaviour of its own. Each of its four constructors passes its
 * arguments straight to the matching FrameLayout constructor, so it can be built in code or
 * inflated from XML with attributes and styles.
 */
package com.elrevan.daily.business.floatwindow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseFloatView extends FrameLayout {

 public BaseFloatView(@NonNull Context context) {
  super(context);
 }

 public BaseFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
  super(context, attrs);
 }

 public BaseFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
  super(context, attrs, defStyleAttr);
 }

 public BaseFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
  super(context, attrs, defStyleAttr, defStyleRes);
 }
}
