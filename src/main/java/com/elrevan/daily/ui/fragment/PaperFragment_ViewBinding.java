/*
 * Finds three views under a source view, stores two of them as TextView fields on a PaperFragment,
 * and sends clicks on all three to the fragment's onClick. The constructor wires everything, and
 * unbind later detaches the listeners and clears the references; a second unbind throws.
 */
package com.elrevan.daily.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class PaperFragment_ViewBinding implements Unbinder {
  private PaperFragment target;

  /**
   * These view references are kept so unbind can still remove the listeners after the fragment's
   * fields are nulled.
   */
  private View jfjbView;

  private View gfbView;

  private View paperSearchView;

  public PaperFragment_ViewBinding(final PaperFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text names the missing
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_jfjb, "field 'tv_jfjb' and method 'onClick'");
    target.tv_jfjb = Utils.castView(view, R.id.tv_jfjb, "field 'tv_jfjb'", TextView.class);
    jfjbView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gfb, "field 'tv_gfb' and method 'onClick'");
    target.tv_gfb = Utils.castView(view, R.id.tv_gfb, "field 'tv_gfb'", TextView.class);
    gfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view has no fragment field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.paperSearch, "method 'onClick'");
    paperSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaperFragment target = this.target;
    // A second call to unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jfjb = null;
    target.tv_gfb = null;

    jfjbView.setOnClickListener(null);
    jfjbView = null;
    gfbView.setOnClickListener(null);
    gfbView = null;
    paperSearchView.setOnClickListener(null);
    paperSearchView = null;
  }
}
