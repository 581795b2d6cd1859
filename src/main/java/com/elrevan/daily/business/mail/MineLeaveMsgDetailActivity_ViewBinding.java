/*
 * Connects MineLeaveMsgDetailActivity to its layout by looking up each annotated view under a root
 * view and storing it in the activity's field. It also installs click listeners that forward to
 * feedBack, onFlShareClick, onFlApproveClick and onFlCollectionClick. The four clicked views are
 * kept in fields so that unbind can detach their listeners. After unbind, every bound field of the
 * activity is null and this binder cannot be used again.
 */
package com.elrevan.daily.business.mail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.CircleImageView;

public class MineLeaveMsgDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private MineLeaveMsgDetailActivity target;

  /**
   * view7f0901cf holds the share container so its listener can be removed in unbind; the next
   * three fields do the same for back, like and collect.
   */
  private View view7f0901cf;

  private View view7f0900ba;

  private View view7f0901c6;

  private View view7f0901c8;

  @UiThread
  public MineLeaveMsgDetailActivity_ViewBinding(MineLeaveMsgDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLeaveMsgDetailActivity_ViewBinding(final MineLeaveMsgDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.rv_imgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rv_imgs'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_user_logo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'iv_user_logo'", CircleImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_replay_status = Utils.findRequiredViewAsType(source, R.id.tv_replay_status, "field 'tv_replay_status'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_replay_content = Utils.findRequiredViewAsType(source, R.id.tv_replay_content, "field 'tv_replay_content'", TextView.class);
    target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
    target.tv_approve_num = Utils.findRequiredViewAsType(source, R.id.tv_approve_num, "field 'tv_approve_num'", TextView.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    // The share container is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.fl_share_container, "field 'fl_share_container' and method 'onFlShareClick'");
    target.fl_share_container = Utils.castView(view, R.id.fl_share_container, "field 'fl_share_container'", FrameLayout.class);
    view7f0901cf = view;
    // DebouncingOnClickListener ignores a repeated tap delivered before the main thread's next
    // pass, so a quick double tap does not open two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlShareClick();
      }
    });
    // Back, like and collect are click targets only, so their views are kept just in the holder
    // fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'feedBack'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_approve_container, "method 'onFlApproveClick'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlApproveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collection_container, "method 'onFlCollectionClick'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlCollectionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLeaveMsgDetailActivity target = this.target;
    // A second unbind fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; any code that reads one afterwards gets
    // null.
    target.tv_bar_title = null;
    target.rv_imgs = null;
    target.tv_title = null;
    target.iv_user_logo = null;
    target.tv_userName = null;
    target.tv_time = null;
    target.tv_replay_status = null;
    target.tv_content = null;
    target.tv_replay_content = null;
    target.iv_approve = null;
    target.tv_approve_num = null;
    target.tv_collection = null;
    target.iv_collection = null;
    target.fl_share_container = null;

    // Removing listeners stops clicks from reaching the activity after unbind.
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
  }
}
