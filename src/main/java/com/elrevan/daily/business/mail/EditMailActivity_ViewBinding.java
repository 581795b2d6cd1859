/*
 * Wires an EditMailActivity's fields and callbacks to the views under a root view, and undoes that
 * wiring in unbind. The constructor looks up each view by id, stores it in the activity's fields,
 * and attaches click listeners or text watchers that call back into the activity. Views that carry
 * a listener are also kept in this object's own fields so unbind can detach them.
 * Utils.findRequiredView and castView throw while the constructor runs if a view is missing or has
 * the wrong type, and unbind may be called only once.
 */
package com.elrevan.daily.business.mail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class EditMailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private EditMailActivity target;

  /**
   * Title edit box, held together with the watcher below so unbind can remove exactly that watcher
   * instance.
   */
  private View view2131296683;

  private TextWatcher view2131296683TextWatcher;

  /**
   * Content edit box, held with its watcher for the same reason as the title box.
   */
  private View view2131296664;

  private TextWatcher view2131296664TextWatcher;

  private View view2131297591;

  private View view2131296716;

  private View view2131297602;

  private View view2131296442;

  /**
   * Searches the activity's window decor view, so every id is looked up across the whole window.
   */
  public EditMailActivity_ViewBinding(EditMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMailActivity_ViewBinding(final EditMailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // One lookup serves both the field and the click handler, and the message names both so a
    // missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'rightText'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131297591 = view;
    // DebouncingOnClickListener forwards to doClick but suppresses clicks that arrive in quick
    // succession, so a double tap does not run rightText twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightText();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_title, "field 'et_title', method 'onEtNameChange', and method 'afterNameChange'");
    target.et_title = Utils.castView(view, R.id.et_title, "field 'et_title'", EditText.class);
    view2131296683 = view;
    // On each title edit, onTextChanged passes the text to onEtNameChange and afterTextChanged
    // then calls afterNameChange. castParam treats the CharSequence as an Editable, which holds
    // for an EditText, and beforeTextChanged does nothing.
    view2131296683TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtNameChange(Utils.castParam(p0, "onTextChanged", 0, "onEtNameChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterNameChange();
      }
    };
    ((TextView) view).addTextChangedListener(view2131296683TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'et_content', method 'afterContentChange', and method 'onEtContentChange'");
    target.et_content = Utils.castView(view, R.id.et_content, "field 'et_content'", EditText.class);
    view2131296664 = view;
    // Same pattern as the title box: onTextChanged feeds onEtContentChange with the text as an
    // Editable, and afterTextChanged calls afterContentChange.
    view2131296664TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtContentChange(Utils.castParam(p0, "onTextChanged", 0, "onEtContentChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterContentChange();
      }
    };
    ((TextView) view).addTextChangedListener(view2131296664TextWatcher);
    target.tv_title_desc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tv_title_desc'", TextView.class);
    target.tv_content_desc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'tv_content_desc'", TextView.class);
    target.rv_imgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rv_imgs'", RecyclerView.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onTvSubmitClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_leave_msg_more, "field 'fl_leave_msg_more' and method 'onFlLeaveMsgClick'");
    // fl_leave_msg_more is cast to TextView, so the view with that id must be a TextView or a
    // subclass or castView throws.
    target.fl_leave_msg_more = Utils.castView(view, R.id.fl_leave_msg_more, "field 'fl_leave_msg_more'", TextView.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlLeaveMsgClick();
      }
    });
    // The back view is bound only for clicks to feedBack, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'feedBack'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
  }

  @Override
  public void unbind() {
    EditMailActivity target = this.target;
    // target is already null after an earlier unbind, so a second call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the view hierarchy.
    target.tv_bar_title = null;
    target.tv_right = null;
    target.et_title = null;
    target.et_content = null;
    target.tv_title_desc = null;
    target.tv_content_desc = null;
    target.rv_imgs = null;
    target.rv_category = null;
    target.tv_submit = null;
    target.fl_leave_msg_more = null;

    // Each listener is detached before its reference is dropped. The text watchers are removed by
    // instance, which is why they were stored.
    view2131297591.setOnClickListener(null);
    view2131297591 = null;
    ((TextView) view2131296683).removeTextChangedListener(view2131296683TextWatcher);
    view2131296683TextWatcher = null;
    view2131296683 = null;
    ((TextView) view2131296664).removeTextChangedListener(view2131296664TextWatcher);
    view2131296664TextWatcher = null;
    view2131296664 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
