/*
 * Binds UserAgreementActivity's WebView field and wires the agreement_back view to the activity's
 * onClick, keeping that view so unbind can remove its listener. unbind clears the field and throws
 * if called a second time.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View view2131230767;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.agreementWebView = Utils.findRequiredViewAsType(source, R.id.web_agreement, "field 'agreementWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.agreement_back, "method 'onClick'");
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's onClick takes no arguments;
        // there is only one bound click target.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementWebView = null;

    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
