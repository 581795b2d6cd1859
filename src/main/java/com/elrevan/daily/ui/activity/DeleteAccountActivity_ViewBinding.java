/*
 * Connects DeleteAccountActivity's four text views to its fields. It also routes clicks on the
 * agree text to onAgree and clicks on the back view to settingBack. The two click views are kept
 * in fields so that unbind can detach their listeners and clear every field it set. Lookups that
 * find no view, or a view of the wrong type, fail at bind time rather than later.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View view7f0904d7;

  private View view7f0900ba;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    // tv_agree is both stored on the activity and wired to onAgree, so the view is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onAgree'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    view7f0904d7 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'settingBack'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingBack();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.tv_account = null;
    target.tv_notice = null;
    target.tv_agree = null;

    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
