/*
 * Connects MineFragment's layout to its fields and click handler. The constructor looks up each
 * view by id and assigns the six view fields. It gives the download, login, messages, collect,
 * history, share, search and settings rows a listener that forwards to onViewClicked. References
 * to those eight clickable views are kept so unbind can remove their listeners and null them along
 * with the fragment's view fields; after unbind a second call throws.
 */
package com.elrevan.daily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag for bindings already cleared.
   */
  private MineFragment target;

  private View rlDownloadView;

  private View rlLoginView;

  private View rlMessagesView;

  private View rlCollectView;

  private View rlHistoryView;

  private View rlShareView;

  private View rlSearchView;

  private View rlSettingsView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.offlineProgress = Utils.findRequiredViewAsType(source, R.id.offlineProgress, "field 'offlineProgress'", TextView.class);
    // rl_download is both a field and a click source, so it is found once, cast for the field, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'onViewClicked'");
    target.rlDownload = Utils.castView(view, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    rlDownloadView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so rapid
    // taps do not open two screens. doClick passes the clicked view on so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_top_img = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'iv_top_img'", ImageView.class);
    target.iv_desc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'iv_desc'", ImageView.class);
    // Rows bound only for clicks have no fragment field; this class's own field is the only
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_messages, "method 'onViewClicked'");
    rlMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onViewClicked'");
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onViewClicked'");
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onViewClicked'");
    rlSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind; target is cleared right after so the check works next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.offlineProgress = null;
    target.rlDownload = null;
    target.iv_top_img = null;
    target.iv_desc = null;

    // Listeners are removed so the views stop holding objects that reference the fragment.
    rlDownloadView.setOnClickListener(null);
    rlDownloadView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    rlMessagesView.setOnClickListener(null);
    rlMessagesView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    rlSettingsView.setOnClickListener(null);
    rlSettingsView = null;
  }
}
