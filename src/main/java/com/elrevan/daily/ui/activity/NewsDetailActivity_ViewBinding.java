/*
 * Connects NewsDetailActivity's view fields and click handlers to the views in its layout, and can
 * later undo that wiring. The constructor finds each view by resource ID under a root view and
 * casts it to the type of the matching activity field. It stores the view in that field and, for
 * clickable views, attaches a listener that forwards to the activity. unbind then nulls those same
 * activity fields and detaches every listener. Between the two calls the binding keeps the
 * activity and each listened-to view in its own fields, and unbind can succeed only once per
 * instance.
 */
package com.elrevan.daily.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;
import com.elrevan.daily.widget.ExpandTextView;
import com.elrevan.daily.widget.ListViewForScrollView;
import com.elrevan.daily.widget.jcplayer.BarrageJCPlayer;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayerStandard;

/**
 * Holds the activity plus one reference for each view that got a listener, so unbind can detach
 * exactly the listeners the constructor attached.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and cleared at the start of unbind; a null value here means the
   * bindings were already released.
   */
  private NewsDetailActivity target;

  /**
   * Each of the view fields below belongs to a view that received a listener, 22 in all. Views
   * that only fill an activity field are not kept here, because unbind reaches them through
   * target.
   */
  private View detailWebViewView;

  private View commentNumView;

  private View bottomCollectView;

  private View audioPlayView;

  private View ivPlayOrPauseView;

  private View tvSpeedView;

  private View articlePraiseView;

  private View speekBtnView;

  private View topCommentShareView;

  private View ivBackWhiteView;

  /**
   * Holds the button whose listener calls onVrPlayerBackClick rather than the shared onClick.
   */
  private View imgBackView;

  private View llApproveContainerView;

  /**
   * This field and the ones after it hold views that have a listener but no activity field, so the
   * binding's own reference is the only one it keeps to them.
   */
  private View detailBackView;

  private View rlCommentNumContainerView;

  private View commentEditLayoutView;

  private View commentShareView;

  private View shareCancelView;

  private View tvTopicMiddleAllView;

  private View shareBlackView;

  private View llWechatContainerView;

  private View llWechatMomentContainerView;

  private View ivReportView;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set.
   * Otherwise the first required lookup fails and this constructor throws.
   */
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against a given root view. Every lookup is required: a missing ID, or a view of the
   * wrong class, makes Utils throw with a message built from the quoted description. A layout
   * change that drops or retypes one of these views therefore fails here, not later at use. Fields
   * are assigned in order, so an exception partway leaves the activity partly bound.
   */
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener, so the listener goes on the very
    // instance stored in the activity field.
    View view;
    target.firstTitle = Utils.findRequiredViewAsType(source, R.id.firstTitle, "field 'firstTitle'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detailTitle, "field 'detailTitle'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.secondTitle, "field 'secondTitle'", TextView.class);
    target.shortTitle = Utils.findRequiredViewAsType(source, R.id.shortTitle, "field 'shortTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.iv_indicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'iv_indicator'", ImageView.class);
    // The WebView is the only view given a long-click listener. The activity's boolean is returned
    // unchanged, so true consumes the long press and false lets it continue to other handling.
    view = Utils.findRequiredView(source, R.id.detailWebView, "field 'mWebView' and method 'onLongClick'");
    target.mWebView = Utils.castView(view, R.id.detailWebView, "field 'mWebView'", WebView.class);
    // Kept so unbind can remove the long-click listener later.
    detailWebViewView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.fl_detail_video = Utils.findRequiredViewAsType(source, R.id.fl_detail_video, "field 'fl_detail_video'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The description names both the field and the handler, so a failed lookup reports both uses
    // of the ID.
    view = Utils.findRequiredView(source, R.id.commentNum, "field 'commentNum' and method 'onClick'");
    target.commentNum = Utils.castView(view, R.id.commentNum, "field 'commentNum'", TextView.class);
    commentNumView = view;
    // Every click handler in this constructor is a DebouncingOnClickListener, which drops a repeat
    // tap arriving too soon after an earlier one. All but one forward the tapped view to the
    // single onClick, so the activity tells the buttons apart by the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_collect, "field 'bottom_collect' and method 'onClick'");
    target.bottom_collect = Utils.castView(view, R.id.bottom_collect, "field 'bottom_collect'", ImageView.class);
    bottomCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the resource ID differ here: jcVideoPlayer is bound to videoItemPic.
    // Searching the layout for the field name will not find this view.
    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoItemPic, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
    target.videoVertical = Utils.findRequiredViewAsType(source, R.id.videoVertical, "field 'videoVertical'", JCVideoPlayerStandard.class);
    target.live_player = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'live_player'", BarrageJCPlayer.class);
    // Three fields in a row take the same player class, each from its own ID, so they are separate
    // player instances.
    target.paperVideo = Utils.findRequiredViewAsType(source, R.id.paperVideo, "field 'paperVideo'", JCVideoPlayerStandard.class);
    // Another mismatch between name and ID: recommendListView comes from recommendList.
    target.recommendListView = Utils.findRequiredViewAsType(source, R.id.recommendList, "field 'recommendListView'", ListViewForScrollView.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'audioLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    // mSeekView is bound to the ID seekBar.
    target.mSeekView = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekView'", SeekBar.class);
    // Both the audio play icon and the play-or-pause icon route to the same onClick. The activity
    // must branch on their IDs to treat them differently.
    view = Utils.findRequiredView(source, R.id.audioPlay, "field 'audioPlay' and method 'onClick'");
    target.audioPlay = Utils.castView(view, R.id.audioPlay, "field 'audioPlay'", ImageView.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause' and method 'onClick'");
    target.iv_play_or_pause = Utils.castView(view, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
    ivPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.playTime = Utils.findRequiredViewAsType(source, R.id.playTime, "field 'playTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tv_speed' and method 'onClick'");
    target.tv_speed = Utils.castView(view, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // detailCommentListView is bound to textDetailCommentList, and rv_comment below is a separate
    // RecyclerView for comments.
    target.detailCommentListView = Utils.findRequiredViewAsType(source, R.id.textDetailCommentList, "field 'detailCommentListView'", ListViewForScrollView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.scrollViewLayout = Utils.findRequiredViewAsType(source, R.id.scrollViewLayout, "field 'scrollViewLayout'", NestedScrollView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    target.recommendText = Utils.findRequiredViewAsType(source, R.id.recommendText, "field 'recommendText'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5Layout, "field 'h5Layout'", LinearLayout.class);
    target.h5Title = Utils.findRequiredViewAsType(source, R.id.h5Title, "field 'h5Title'", TextView.class);
    target.h5WebView = Utils.findRequiredViewAsType(source, R.id.h5WebView, "field 'h5WebView'", WebView.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.articlePraise, "field 'articlePraise' and method 'onClick'");
    target.articlePraise = Utils.castView(view, R.id.articlePraise, "field 'articlePraise'", ImageView.class);
    articlePraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.articlePraiseCount = Utils.findRequiredViewAsType(source, R.id.articlePraiseCount, "field 'articlePraiseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speekBtn, "field 'speekBtn' and method 'onClick'");
    target.speekBtn = Utils.castView(view, R.id.speekBtn, "field 'speekBtn'", ImageView.class);
    speekBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_no_more_container = Utils.findRequiredViewAsType(source, R.id.rl_no_more_container, "field 'rl_no_more_container'", RelativeLayout.class);
    target.topNavigationBar = Utils.findRequiredViewAsType(source, R.id.topNavigationBar, "field 'topNavigationBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.topCommentShare, "field 'topCommentShare' and method 'onClick'");
    target.topCommentShare = Utils.castView(view, R.id.topCommentShare, "field 'topCommentShare'", ImageView.class);
    topCommentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so a view of any class under this ID passes the lookup.
    target.view_status_bar_place_holder = Utils.findRequiredView(source, R.id.view_status_bar_place_holder, "field 'view_status_bar_place_holder'");
    target.tv_audio_title = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tv_audio_title'", TextView.class);
    target.ll_topic_container = Utils.findRequiredViewAsType(source, R.id.ll_topic_container, "field 'll_topic_container'", LinearLayout.class);
    target.iv_topic_header_bg = Utils.findRequiredViewAsType(source, R.id.iv_topic_header_bg, "field 'iv_topic_header_bg'", ImageView.class);
    target.tv_topic_discuss_desc = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_desc, "field 'tv_topic_discuss_desc'", TextView.class);
    target.tv_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tv_topic_title'", TextView.class);
    target.etv_topic_content = Utils.findRequiredViewAsType(source, R.id.etv_topic_content, "field 'etv_topic_content'", ExpandTextView.class);
    target.fl_topic_content = Utils.findRequiredViewAsType(source, R.id.fl_topic_content, "field 'fl_topic_content'", FrameLayout.class);
    target.tv_topic_middle_title_desc = Utils.findRequiredViewAsType(source, R.id.tv_topic_middle_title_desc, "field 'tv_topic_middle_title_desc'", TextView.class);
    target.rv_topic_middle = Utils.findRequiredViewAsType(source, R.id.rv_topic_middle, "field 'rv_topic_middle'", RecyclerView.class);
    target.tv_topic_bottom_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_bottom_title, "field 'tv_topic_bottom_title'", TextView.class);
    target.rv_topic_bottom = Utils.findRequiredViewAsType(source, R.id.rv_topic_bottom, "field 'rv_topic_bottom'", RecyclerView.class);
    target.tv_comment_header_desc = Utils.findRequiredViewAsType(source, R.id.tv_comment_header_desc, "field 'tv_comment_header_desc'", TextView.class);
    target.ll_comment_header_container = Utils.findRequiredViewAsType(source, R.id.ll_comment_header_container, "field 'll_comment_header_container'", LinearLayout.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_editor = Utils.findRequiredViewAsType(source, R.id.tv_editor, "field 'tv_editor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'iv_back_white' and method 'onClick'");
    target.iv_back_white = Utils.castView(view, R.id.iv_back_white, "field 'iv_back_white'", ImageView.class);
    ivBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_detail_container = Utils.findRequiredViewAsType(source, R.id.ll_detail_container, "field 'll_detail_container'", LinearLayout.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_wechat_moment = Utils.findRequiredViewAsType(source, R.id.tv_wechat_moment, "field 'tv_wechat_moment'", TextView.class);
    // Several fields here drop a prefix that their IDs carry. For example, layout_vr comes from
    // rl_layout_vr and rlParent comes from activity_rlParent.
    target.layout_vr = Utils.findRequiredViewAsType(source, R.id.rl_layout_vr, "field 'layout_vr'", RelativeLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.activity_rlParent, "field 'rlParent'", RelativeLayout.class);
    target.imgBuffer = Utils.findRequiredViewAsType(source, R.id.activity_imgBuffer, "field 'imgBuffer'", ImageView.class);
    target.rlPlayView = Utils.findRequiredViewAsType(source, R.id.activity_rlPlayView, "field 'rlPlayView'", RelativeLayout.class);
    // Unlike the other click targets, this one calls onVrPlayerBackClick without passing the view.
    // Within this class only this button reaches that method.
    view = Utils.findRequiredView(source, R.id.activity_imgBack, "field 'imgBack' and method 'onVrPlayerBackClick'");
    target.imgBack = Utils.castView(view, R.id.activity_imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVrPlayerBackClick();
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.activity_rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    // A LinearLayout container is made clickable here, so taps anywhere inside it arrive at
    // onClick with the container's ID unless a child handles them first.
    view = Utils.findRequiredView(source, R.id.ll_approve_container, "field 'll_approve_container' and method 'onClick'");
    target.ll_approve_container = Utils.castView(view, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
    llApproveContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are looked up only to receive listeners. The activity gets no field for
    // them, and the description names only the method, so a missing view reports just 'onClick'.
    view = Utils.findRequiredView(source, R.id.detailBack, "method 'onClick'");
    detailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commentNum_container, "method 'onClick'");
    rlCommentNumContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentEditLayout, "method 'onClick'");
    commentEditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentShare, "method 'onClick'");
    commentShareView = view;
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
    // Like the others in this run, this view's only binding is the listener; the activity sees it
    // solely as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.tv_topic_middle_all, "method 'onClick'");
    tvTopicMiddleAllView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_wechat_container, "method 'onClick'");
    llWechatContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_moment_container, "method 'onClick'");
    llWechatMomentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup, so once it completes without throwing, every field of this class
    // has been set, which unbind relies on.
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set. target is read and nulled first, so a second call
   * finds null and throws IllegalStateException instead of touching cleared fields. After a
   * successful call every bound activity field is null, so activity code that runs afterwards must
   * not use them.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the work, while the
    // activity stays reachable for nulling its fields.
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, in the same order, including fields
    // whose views also got listeners. Those listeners are removed below through this class's own
    // fields.
    target.firstTitle = null;
    target.detailTitle = null;
    target.secondTitle = null;
    target.shortTitle = null;
    target.time = null;
    target.author = null;
    target.iv_indicator = null;
    target.mWebView = null;
    target.fl_detail_video = null;
    target.progressBar = null;
    target.commentNum = null;
    target.bottom_collect = null;
    target.jcVideoPlayer = null;
    target.videoVertical = null;
    target.live_player = null;
    target.paperVideo = null;
    target.recommendListView = null;
    target.audioLayout = null;
    target.bottomLayout = null;
    target.mSeekView = null;
    target.audioPlay = null;
    target.iv_play_or_pause = null;
    target.playTime = null;
    target.totalTime = null;
    target.tv_speed = null;
    target.detailCommentListView = null;
    target.rv_comment = null;
    target.scrollViewLayout = null;
    target.shareLayout = null;
    target.recommendText = null;
    target.commentText = null;
    target.h5Layout = null;
    target.h5Title = null;
    target.h5WebView = null;
    target.fl_video = null;
    target.articlePraise = null;
    target.articlePraiseCount = null;
    target.speekBtn = null;
    target.rl_no_more_container = null;
    target.topNavigationBar = null;
    target.topCommentShare = null;
    // This field was bound as a plain View and is cleared the same way as the typed ones.
    target.view_status_bar_place_holder = null;
    target.tv_audio_title = null;
    target.ll_topic_container = null;
    target.iv_topic_header_bg = null;
    target.tv_topic_discuss_desc = null;
    target.tv_topic_title = null;
    target.etv_topic_content = null;
    target.fl_topic_content = null;
    target.tv_topic_middle_title_desc = null;
    target.rv_topic_middle = null;
    target.tv_topic_bottom_title = null;
    target.rv_topic_bottom = null;
    target.tv_comment_header_desc = null;
    target.ll_comment_header_container = null;
    target.tv_source = null;
    target.tv_editor = null;
    target.iv_back_white = null;
    target.ll_detail_container = null;
    target.tv_wechat = null;
    target.tv_wechat_moment = null;
    target.layout_vr = null;
    target.rlParent = null;
    target.imgBuffer = null;
    target.rlPlayView = null;
    target.imgBack = null;
    target.rlToolbar = null;
    // This is the last activity field; the views that had listeners but no activity field are
    // released only in the block below.
    target.ll_approve_container = null;

    // Each anonymous handler captures target, so detaching it stops the view from reaching the
    // activity through it. The field is then nulled so the binding stops holding the view. This is
    // the only long-click listener, hence the different setter.
    detailWebViewView.setOnLongClickListener(null);
    detailWebViewView = null;
    // Passing null removes the click listener, so a tap after unbind no longer reaches the
    // activity's onClick.
    commentNumView.setOnClickListener(null);
    commentNumView = null;
    bottomCollectView.setOnClickListener(null);
    bottomCollectView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    ivPlayOrPauseView.setOnClickListener(null);
    ivPlayOrPauseView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    articlePraiseView.setOnClickListener(null);
    articlePraiseView = null;
    speekBtnView.setOnClickListener(null);
    speekBtnView = null;
    topCommentShareView.setOnClickListener(null);
    topCommentShareView = null;
    ivBackWhiteView.setOnClickListener(null);
    ivBackWhiteView = null;
    // imgBack's listener is removed the same way as the rest, even though it calls
    // onVrPlayerBackClick rather than onClick.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llApproveContainerView.setOnClickListener(null);
    llApproveContainerView = null;
    // These views had no activity field, so clearing them here is the only release step they get.
    detailBackView.setOnClickListener(null);
    detailBackView = null;
    rlCommentNumContainerView.setOnClickListener(null);
    rlCommentNumContainerView = null;
    commentEditLayoutView.setOnClickListener(null);
    commentEditLayoutView = null;
    commentShareView.setOnClickListener(null);
    commentShareView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    tvTopicMiddleAllView.setOnClickListener(null);
    tvTopicMiddleAllView = null;
    shareBlackView.setOnClickListener(null);
    shareBlackView = null;
    llWechatContainerView.setOnClickListener(null);
    llWechatContainerView = null;
    llWechatMomentContainerView.setOnClickListener(null);
    llWechatMomentContainerView = null;
    // Every field released in this block was assigned in the constructor, and the null check at
    // the top stops a second pass. So none of these calls runs on a field that is already null.
    ivReportView.setOnClickListener(null);
    ivReportView = null;
  }
}
