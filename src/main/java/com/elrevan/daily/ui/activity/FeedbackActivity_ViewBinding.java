/*
 * Binds FeedbackActivity's content field, contact field and title text, and sends clicks on the
 * back view to feedBack and on the OK view to submitFeedback. The two click views are kept in
 * fields only so that unbind can remove their listeners. unbind then nulls every activity field it
 * set. It must run at most once.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f0900ba;

  private View view7f0901b8;

  /**
   * Searches from the window's decor view, so setContentView must come before binding.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not an
    // AutoCompleteTextView.
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedbackContent, "field 'feedbackContent'", AutoCompleteTextView.class);
    target.feedbackQQ = Utils.findRequiredViewAsType(source, R.id.feedbackQQ, "field 'feedbackQQ'", EditText.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'feedBack'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackOK, "method 'submitFeedback'");
    view7f0901b8 = view;
    // The debounced listener ignores a repeat tap that lands while a submit click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Reusing a binding after unbind throws here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackContent = null;
    target.feedbackQQ = null;
    target.tv_bar_title = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
  }
}
