/*
 * Fills LiveActivity's view fields from a root view and attaches click listeners, then undoes both
 * in unbind(). The constructor looks up each view by id; a missing id makes the required lookup
 * fail at once instead of leaving a null field. Each click goes through a debouncing listener to
 * target.onClick(view) or, for et_message, to target.editMessage(). The clicked views are kept in
 * this object's own fields because several of them have no field in the activity, and unbind()
 * needs them to detach the listeners. Construct it after the layout is in place and call unbind()
 * once.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.widget.jcplayer.BarrageJCPlayer;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayerStandard;

/**
 * Binds LiveActivity's player, message list and share views; et_message opens the message editor
 * and the bar buttons go to onClick. unbind() releases every reference taken here.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind() clears it, and the null check there rejects a second call.
   */
  private LiveActivity target;

  /**
   * Kept only so unbind() can remove each listener; without these references the listeners, which
   * capture the activity, would stay on the views.
   */
  private View ivCollectView;
  private View etMessageView;
  private View detailBackView;
  private View ivShareView;
  private View shareCancelView;
  private View shareBlackView;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // The decor view holds the whole window, so every id below must be in the layout already set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.live_player = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'live_player'", BarrageJCPlayer.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoItemPic, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    // One lookup serves both the field and the click: the view is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'bottom_collect' and method 'onClick'");
    target.bottom_collect = Utils.castView(view, R.id.iv_collect, "field 'bottom_collect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the one onClick method shared by iv_collect,
        // detailBack, iv_share, shareCancel and shareBlack can tell them apart.
        target.onClick(p0);
      }
    });
    target.im_msg_listview = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'im_msg_listview'", XRecyclerView.class);
    target.rl_send = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rl_send'", RelativeLayout.class);
    // The views below have no field in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.et_message, "method 'editMessage'");
    etMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the others, this handler receives no view argument.
        target.editMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.detailBack, "method 'onClick'");
    detailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareCancel, "method 'onClick'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlack, "method 'onClick'");
    shareBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above throws on any later call.
    this.target = null;

    target.live_player = null;
    target.progressBar = null;
    target.jcVideoPlayer = null;
    target.shareLayout = null;
    target.bottom_collect = null;
    target.im_msg_listview = null;
    target.rl_send = null;

    // Removing each listener breaks the path from the view, through the listener's captured
    // target, back to the activity.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    etMessageView.setOnClickListener(null);
    etMessageView = null;
    detailBackView.setOnClickListener(null);
    detailBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    shareBlackView.setOnClickListener(null);
    shareBlackView = null;
  }
}
