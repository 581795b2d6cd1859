/*
 * Binds PicNoContentActivity's pager and counter fields and sends clicks on the pictureDown view
 * to downPictureClick through a debounced listener. That view is kept in view7f09036b so unbind
 * can detach the listener. unbind clears both activity fields and throws if called a second time.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.MyViewPager;

public class PicNoContentActivity_ViewBinding implements Unbinder {
  private PicNoContentActivity target;

  private View view7f09036b;

  public PicNoContentActivity_ViewBinding(PicNoContentActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PicNoContentActivity_ViewBinding(final PicNoContentActivity target, View source) {
    this.target = target;

    View view;
    target.pictureViewPager = Utils.findRequiredViewAsType(source, R.id.pictureViewPager, "field 'pictureViewPager'", MyViewPager.class);
    target.pictureCount = Utils.findRequiredViewAsType(source, R.id.pictureCount, "field 'pictureCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pictureDown, "method 'downPictureClick'");
    view7f09036b = view;
    // Debouncing drops rapid repeated taps, so one tap does not start several downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downPictureClick();
      }
    });
  }

  @Override
  public void unbind() {
    PicNoContentActivity target = this.target;
    // target is nulled on the first call, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureViewPager = null;
    target.pictureCount = null;

    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
  }
}
