/*
 * Binds the views of a ColumnActivity layout into the activity's fields and wires click handlers
 * to its methods, then undoes both on unbind. The constructor looks up each required view by id
 * under a root view, assigns typed references to the activity, and keeps the clickable views in
 * its own fields so their listeners can be removed later. unbind must follow construction and may
 * run only once: it clears the activity's fields first, then detaches every listener it set.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;
import com.elrevan.daily.widget.DragGrid;

public class ColumnActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ColumnActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; columnCloseView has no matching
   * field on the activity.
   */
  private View tags2View;
  private View tags6View;
  private View tags7View;
  private View tvDragDoneView;
  private View columnCloseView;

  public ColumnActivity_ViewBinding(ColumnActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ColumnActivity_ViewBinding(final ColumnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a missing view
    // stops binding here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tags_2, "field 'tags_2' and method 'check2'");
    target.tags_2 = Utils.castView(view, R.id.tags_2, "field 'tags_2'", TextView.class);
    tags2View = view;
    // A debouncing listener drops a repeated click that arrives before its debounce resets, so
    // check2 is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_6, "field 'tags_6' and method 'check6'");
    target.tags_6 = Utils.castView(view, R.id.tags_6, "field 'tags_6'", TextView.class);
    tags6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check6();
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_7, "field 'tags_7' and method 'check7'");
    target.tags_7 = Utils.castView(view, R.id.tags_7, "field 'tags_7'", TextView.class);
    tags7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check7();
      }
    });
    // These two views are bound by type only and get no listener, so unbind just nulls their
    // fields.
    target.topBar_background = Utils.findRequiredViewAsType(source, R.id.topBar_background3, "field 'topBar_background'", SimpleDraweeView.class);
    target.userGridView = Utils.findRequiredViewAsType(source, R.id.userGridView, "field 'userGridView'", DragGrid.class);
    view = Utils.findRequiredView(source, R.id.tvDragDone, "field 'tvDragDone' and method 'dragDone'");
    target.tvDragDone = Utils.castView(view, R.id.tvDragDone, "field 'tvDragDone'", TextView.class);
    tvDragDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dragDone();
      }
    });
    // Only a click handler is bound for columnClose; the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.columnClose, "method 'close'");
    columnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ColumnActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tags_2 = null;
    target.tags_6 = null;
    target.tags_7 = null;
    target.topBar_background = null;
    target.userGridView = null;
    target.tvDragDone = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    tags2View.setOnClickListener(null);
    tags2View = null;
    tags6View.setOnClickListener(null);
    tags6View = null;
    tags7View.setOnClickListener(null);
    tags7View = null;
    tvDragDoneView.setOnClickListener(null);
    tvDragDoneView = null;
    columnCloseView.setOnClickListener(null);
    columnCloseView = null;
  }
}
