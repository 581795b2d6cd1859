/*
 * Shows a VR article: a UVMediaPlayer plays the panoramic video in a top panel, and a WebView
 * below renders the article HTML with praise, collect, comment and related-reading controls.
 * onCreate reads the intent and saved user preferences, builds the views and the player, then
 * requests the article detail. The detail callback sets the video source, unless the player is not
 * initialised yet, in which case createEnv sets it later, and loads the HTML. The WebView's
 * page-finished callback then requests related reading and the first page of comments. A new
 * comment goes through an IP lookup, then submission, then a local insert at the top of the list.
 * Orientation changes switch between a small portrait player and a full-screen landscape player.
 */
package com.elrevan.daily.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.adapter.CommentAdapter;
import com.elrevan.daily.adapter.RecommendAdapter;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.RecommendBean;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.bean.CollectItem;
import com.elrevan.daily.dao.collect.Collect_text;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.manager.UserManager;
import com.elrevan.daily.mvp.presenter.ArticlePraisePresenter;
import com.elrevan.daily.mvp.presenter.CollectPresenter;
import com.elrevan.daily.mvp.presenter.CommentListPresenter;
import com.elrevan.daily.mvp.presenter.GetIpPresenter;
import com.elrevan.daily.mvp.presenter.NewsDetailPresenter;
import com.elrevan.daily.mvp.presenter.SubmitCommentPresenter;
import com.elrevan.daily.mvp.presenter.impl.ArticlePraisePresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.CollectPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.CommentPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.GetIpPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.NewsDetailPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.SubmitCommentPresenterImpl;
import com.elrevan.daily.mvp.view.CollectSubstractView;
import com.elrevan.daily.mvp.view.CollectView;
import com.elrevan.daily.mvp.view.CommentListView;
import com.elrevan.daily.mvp.view.DetailRecommendView;
import com.elrevan.daily.mvp.view.GetIpView;
import com.elrevan.daily.mvp.view.NewsDetailView;
import com.elrevan.daily.mvp.view.SubmitCommentView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DaoUtils;
import com.elrevan.daily.utils.HtmlUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.TerrenUtils;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.utils.VRUtils;
import com.elrevan.daily.widget.EditMessageDialog;
import com.elrevan.daily.widget.ListViewForScrollView;
import com.elrevan.daily.widget.VideoController;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the player's control target (VideoController.PlayerControl), the player's environment
 * callback (UVPlayerCallBack), and the view for every presenter it creates, so network results
 * come back through the show/Finish/Fail methods below.
 */
public class VRActivity extends BaseActivity implements VideoController.PlayerControl, UVPlayerCallBack, NewsDetailView, DetailRecommendView, CommentListView, GetIpView, SubmitCommentView, CollectSubstractView, CollectView {

    @BindView(R.id.activity_imgBack)        /*  关闭图标  */
            ImageView imgBack;
    @BindView(R.id.vrCollect)               /*  收藏标签  */
            ImageView vrCollect;
    @BindView(R.id.activity_imgBuffer)      /*  缓冲标签  */
            ImageView imgBuffer;
    @BindView(R.id.vrProgressBar)           /*  进度条标签  */
            ProgressBar vrProgressBar;

    @BindView(R.id.activity_rlParent)       /*  视频父类  */
            RelativeLayout rlParent;
    @BindView(R.id.activity_rlPlayView)     /*  播放主Controller  */
            RelativeLayout rlPlayView;
    @BindView(R.id.activity_rlToolbar)      /*  播放主Button  */
            RelativeLayout rlToolbar;
    /**
     * Created in initVRView and set to null by releaseVRPlayer. Every accessor checks it for null,
     * so calls after release do nothing or return defaults.
     */
    private UVMediaPlayer mMediaplayer = null;
    private VideoController mCtrl = null;
    /**
     * Filled from the detail response's target URL. createEnv and showNewsDetailContent both read
     * it, whichever runs with the player ready and the URL known.
     */
    private String vrUrl = "";                          // VR地址
    @BindView(R.id.vrScrollView)            /*  VR滚动视图  */
            ScrollView vrScrollView;
    @BindView(R.id.vrTitle)                 /*  VR标题标签  */
            TextView vrTitle;
    @BindView(R.id.vrTime)                  /*  VR时间标签  */
            TextView vrTime;
    @BindView(R.id.vrAuthor)            /*  VR作者标签  */
            TextView vrAuthor;
    @BindView(R.id.vrWebView)             /*  VR内容标签  */
            WebView vrWebView;
    @BindView(R.id.vrArticlePraise)         /*  VR点赞标签  */
            ImageView vrArticlePraise;
    @BindView(R.id.vrArticlePraiseCount)    /*  VR点赞标题标签  */
            TextView vrArticlePraiseCount;
    @BindView(R.id.vrCommentNum)            /*  VR评论标签  */
            TextView vrCommentNum;
    @BindView(R.id.vrRecommendText)         /*  VR下方的相关阅读标签  */
            TextView vrRecommendText;        /* VR相关阅读标题标签 */
    @BindView(R.id.vrRecommendList)         /*  VR下方的相关阅读列表标签  */
            ListViewForScrollView vrRecommendListView;        /* VR相关阅读列表 */
    @BindView(R.id.vrCommentList)            /* VR评论列表 */
            ListViewForScrollView vrCommentListView;

    @BindView(R.id.vrBottomLayout)    /*  VR文章底部编辑框标签  */
            RelativeLayout vrBottomLayout;

    private String userPhoto;
    private String userName;
    private RecommendAdapter vrRecommendAdapter;
    /**
     * Records that portrait mode turned dual screen off, so that the next landscape switch turns
     * it back on.
     */
    private boolean colseDualScreen = false;
    /**
     * Set to 0 in full screen and to ORIENTATION_PORTRAIT otherwise. backEvent only tests for
     * portrait, so any other value means "leave full screen" instead of "finish".
     */
    protected int CurOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Portrait player height in pixels. It is computed once by getSmallPlayHeight and cached; 0
     * means not yet computed.
     */
    private int SmallPlayH = 0;
    /**
     * Set by createEnv to true when it had a URL to play. showNewsDetailContent sets the source
     * itself only while this is still false.
     */
    private boolean vrIsSetSource;        // 是否已设置播放源
    private NewsDetailPresenter vrDetailPresenter;
    private NewsItem _detailItem;
    private String itemId;
    private int commentNumber;
    /**
     * True while the buffer icon may be showing. Whichever of state 4 or onLoadCompleted comes
     * first hides the icon and clears this flag, so the icon is hidden once per buffering period.
     */
    private boolean bufferResume = true;
    private boolean needBufferAnim = true;        // 是否需要Buffer状态
    private CollectPresenter collectPresenter;
    private boolean isLogined;                    // 是否登录
    private String userId;
    /**
     * Cached collect row for this user and article. isCollected, collectFinish and
     * collectSubstractFinish read or replace it.
     */
    private Collect_text collect_text;
    private String gender;
    private int mTextSize;
    private boolean loadImage;
    private CommentListPresenter vrCommentListPresenter;
    private View footerView;
    private ArrayList<CommentListBean> vrCommentNewList = new ArrayList<>();
    /**
     * Comment IDs from UserManager, handed to the comment adapter with every list update. An empty
     * list replaces a missing one.
     */
    private ArrayList<String> mCommentIds = null;
    /**
     * Article IDs the user has already praised. Membership of itemId drives the selected praise
     * icon and blocks repeat praise.
     */
    private ArrayList<String> mPraiseIds = null;
    private CommentAdapter mAdapter;
    private boolean isPraise;
    /**
     * Praise count string from the intent. showNewsDetailContent defaults it to "0" when empty;
     * uploadArticlePraise parses it to show count + 1.
     */
    private String praiseCountStr;

    private ArrayList<RecommendBean> vrRecommendItem = new ArrayList<>();   // 相关阅读数组类型
    private boolean vrCanCommentOrNot = true;                   // 是否可以评论
    private boolean vrCanPraiseOrNot = true;                   // 是否可以点赞
    /**
     * Text from the comment dialog. It is kept here because submission first waits for the
     * asynchronous IP lookup, and submitCommentSuccess reuses it for the local list entry.
     */
    private String toUploadCommentContent;
    private SubmitCommentPresenter submitCommentPresenter;      // 上传评论
    private String ip;
    private GetIpPresenter getIpPresenter;


    /**
     * Player state listener. States 3 and 4 show and hide the buffer icon, 5 restarts the video so
     * it loops, and 2 turns the gyroscope on.
     */
    private UVEventListener mListener = new UVEventListener() {

        @Override
        public void onStateChanged(int newState) {                      /* VR视频播放的各种状态   */
            switch (newState) {
                case 2:
                    mMediaplayer.setGyroEnabled(true);
                    break;
                case 5:                                                 /*  播放结束后重播  */
                    mMediaplayer.replay();
                    break;
                case 3:                                                 /*  缓冲状态  */
                    // The icon is shown only while the player is actually playing; it also sets
                    // bufferResume so the next state 4 or load completion hides it.
                    if (needBufferAnim && mMediaplayer != null && mMediaplayer.isPlaying()) {
                        bufferResume = true;
                        VRUtils.setBufferVisibility(imgBuffer, true);
                    }
                    break;
                case 4:
                    // Refreshes the controller's info display before the buffer icon check; the
                    // icon is hidden only if a buffering period had set bufferResume.
                    mCtrl.setInfo();
                    if (bufferResume) {
                        bufferResume = false;
                        VRUtils.setBufferVisibility(imgBuffer, false);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Exception e, int errorCode) {               /*  播放失败  */
            // Playback errors only produce a short toast; the player is not released or retried
            // here.
            Toast.makeText(VRActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            return;
        }
    };

    /**
     * Load listener: a completed chunk load also ends the buffer indicator and pushes the new
     * buffered position to the controller's progress bar.
     */
    private UVInfoListener mInfoListener = new UVInfoListener() {
        @Override
        public void onLoadStarted() {
            return;
        }

        @Override
        public void onLoadCompleted() {
            if (bufferResume) {
                bufferResume = false;
                VRUtils.setBufferVisibility(imgBuffer, false);
            }
            if (mCtrl != null) {
                mCtrl.updateBufferProgress();
            }
        }

        @Override
        public void onBandwidthSample(int uv_sampleTimeMs, long uv_Bytes, long bitrateEstimate) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr);
        ButterKnife.bind(this);

        // Must run before initView and getPraiseIds, because both read itemId set here.
        getIntentData(getIntent());

        // Login state and user details are read once here; getIpSuccess reads the name and photo
        // again at submit time.
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, this);
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        gender = PreferenceUtils.getStringPreference("my_user_gender", "", this);
        userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
        userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
        ip = PreferenceUtils.getStringPreference("ip", "0.0.0.0", this);

        // The order matters: views and WebView first, then the player, then the list adapters, and
        // the presenters before getVRDetail uses vrDetailPresenter.
        initView();                      // 初始化布局

        initVRView();                     // 初始化VR内容

        initVRCommentListView();       // 初始化VR评论内容

        initRecommendList();        // 初始化同频道阅读相关内容

        vrDetailPresenter = new NewsDetailPresenterImpl(this, this);   // VR详情数据填充
        vrCommentListPresenter = new CommentPresenterImpl(this);
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);

        // Loaded before any comment response arrives, because both list callbacks pass mCommentIds
        // to the adapter.
        getCommentIds();

        getPraiseIds();

        // Starts the chain: detail response → HTML load → onPageFinished → related reading and
        // comments.
        getVRDetail();

        // 布局评论列表点击事件
        vrCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 底部加载视图的位置不对应评论
                if (position < vrCommentNewList.size()) {
                    // Uses vrCommentNewList, which refreshCommentList may replace and
                    // submitCommentSuccess may prepend to, so positions follow the list the
                    // adapter was last given.
                    IntentUtils.commentIntentAction(itemId, vrCommentNewList.get(position), VRActivity.this);
                }
            }
        });
    }

    /**
     * 获取评论的ID号
     */
    private void getCommentIds() {
        mCommentIds = UserManager.getCommentIdList();
        // A missing or empty result becomes a fresh list, so later contains/add calls never see
        // null.
        if (mCommentIds == null || mCommentIds.size() == 0) {
            mCommentIds = new ArrayList<>();
        }
    }

    /**
     * 获取点赞的ID号
     */
    private void getPraiseIds() {
        mPraiseIds = UserManager.getPraiseIdList();
        if (mPraiseIds == null || mPraiseIds.size() == 0) {
            mPraiseIds = new ArrayList<>();
        }

        // If the article was praised in an earlier visit, the selected icon and isPraise are
        // restored, so uploadArticlePraise will refuse a second praise.
        if (!CheckUtils.isEmptyList(mPraiseIds) && mPraiseIds.contains(itemId)) {
            vrArticlePraise.setImageResource(R.drawable.article_praise_select);
            isPraise = true;
        }
    }

    /**
     * 请求VR的数据
     */
    private void getVRDetail() {
        HashMap<String, Object> vrParams = ParamsUtils.obtainParamsMap();
        // The detail API takes the id as an Integer, so itemId must be a decimal number string or
        // parseInt throws here.
        vrParams.put("id", Integer.parseInt(itemId));
        vrDetailPresenter.loadNewsDetail(vrParams);
    }

    /**
     * 获取Intent过来的数据
     *
     * @param intent
     */
    private void getIntentData(Intent intent) {
        itemId = intent.getStringExtra("itemId");
        commentNumber = intent.getIntExtra("commentNum", 0);
        // The comment count comes only from the intent (default 0); it is not updated when a
        // comment is submitted.
        vrCommentNum.setText("" + commentNumber);
        praiseCountStr = intent.getStringExtra("praiseNum");
    }

    /* 初始化Webview内容   */
    private void initView() {
        /*  收藏  */
        if (isLogined) {
            // The collected icon is shown only for a logged-in user whose local collect row is
            // active.
            if (isCollected()) {
                vrCollect.setImageResource(R.drawable.collected);
            }
        }

        mTextSize = SettingManager.getFontSize(this);
        loadImage = SettingManager.getImageMode(this);

        vrWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        vrWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条风格，为0就是不给滚动条一点空间

        vrWebView.setWebViewClient(new VRWebViewClient());    /*  VRWebSetting Client  */

        WebSettings vrWebSetting = vrWebView.getSettings();
        vrWebSetting.setSavePassword(false);
        vrWebSetting.setLoadsImagesAutomatically(true);
        vrWebSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Online the WebView uses the normal cache policy; offline it uses cached content when it
        // has any before trying the network.
        if (NetCheckUtil.isNetConnected()) {
            vrWebSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            vrWebSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        vrWebSetting.setLoadWithOverviewMode(true);  /*  缩放至屏幕的大小  */
        vrWebSetting.setAllowFileAccess(false);    // 禁止访问文件
        // This listener drives paging: lifting a finger at the bottom of the scroll view loads
        // more comments.
        vrScrollView.setOnTouchListener(new loadMoreTouchListenerImpl());
    }

    /**
     * 查询文章是否被收藏
     */
    private boolean isCollected() {
        // The DB is closed right after the lookup. A row counts as collected only when its
        // isactive field is "0".
        collect_text = DaoUtils.getCollect_text(this, userId, itemId);
        DaoUtils.closeDB();
        if (collect_text != null && collect_text.getIsactive().equals("0")) {
            return true;
        }
        return false;
    }

    /* 初始化VR样式   */
    private void initVRView() {
        // The player attaches to rlPlayView; it calls createEnv back when it is ready to be set
        // up.
        mMediaplayer = new UVMediaPlayer(this, rlPlayView);     /*  初始化VR的播放视图  */
        mMediaplayer.setToolbar(rlToolbar, null, imgBack);  /*  设置VR视图的显示样式   */
        mCtrl = new VideoController(rlToolbar, this, true);      /*  初始化播放按钮  */

        // The activity always starts in portrait layout, which also computes SmallPlayH and turns
        // dual screen off if it was on.
        changeOrientation(false);
    }

    /**
     * 初始化评论列表视图
     */
    private void initVRCommentListView() {
        // The footer stays hidden until the touch listener detects a scroll to the bottom; both
        // comment callbacks hide it again.
        footerView = getLayoutInflater().inflate(R.layout.footerview_layout, null);
        footerView.setVisibility(View.GONE);
        vrCommentListView.addFooterView(footerView);
        mAdapter = new CommentAdapter(getApplicationContext(), vrCommentNewList);
        vrCommentListView.setAdapter(mAdapter);
    }

    /**
     * 初始化同频道列表页
     */
    private void initRecommendList() {
        // The adapter wraps an empty list; showDetailRecommend later supplies the real items.
        vrRecommendAdapter = new RecommendAdapter(getApplicationContext(), vrRecommendItem);
        vrRecommendListView.setAdapter(vrRecommendAdapter);
    }

    /**
     * 获取同频道阅读数据
     */
    private void getVRRecommend() {
        HashMap<String, String> params = new HashMap<>();            /* 同频道列表数据  */
        params.put("itemid", itemId);
        vrDetailPresenter.loadDetailRecommend(params);
    }

    /**
     * 显示同频道列表
     *
     * @param recommendItemList
     */
    @Override
    public void showDetailRecommend(final ArrayList<RecommendBean> recommendItemList) {
        // With an empty or missing result, the related-reading heading stays hidden and no click
        // listener is installed.
        if (!CheckUtils.isEmptyList(recommendItemList)) {
            vrRecommendText.setVisibility(View.VISIBLE);
            vrRecommendText.setText("相关阅读");
            vrRecommendAdapter.setRecommendAdapter(recommendItemList);
            vrRecommendAdapter.notifyDataSetChanged();

            // 同频道列表点击事件
            vrRecommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RecommendBean recommendItem = recommendItemList.get(position);
                    IntentUtils.recommendRedirect(recommendItem, VRActivity.this);
                }
            });
        }
    }

    /**
     * 获取评论列表
     */
    private void getVRCommentList() {
        HashMap<String, String> commentMap = new HashMap<>();
        commentMap.put("itemid", itemId);
        // The true flag marks the first load; loadVRMoreComment passes false when paging.
        vrCommentListPresenter.loadCommentList(commentMap, true);
    }

    /**
     * Pages through comments using the last loaded comment's ID as maxid. With no comments loaded
     * yet it falls back to the first-page request.
     */
    private void loadVRMoreComment() {
        if (vrCommentNewList != null && vrCommentNewList.size() > 0) {
            String maxId = vrCommentNewList.get(vrCommentNewList.size() - 1).getCommentId();
            // A last comment without an ID sends no request, so the footer shown by the touch
            // listener stays visible until another response hides it.
            if (!CheckUtils.isEmptyStr(maxId) && maxId != null) {
                HashMap<String, String> commentMap = new HashMap<>();
                commentMap.put("itemid", itemId);
                commentMap.put("maxid", maxId);
                vrCommentListPresenter.loadCommentList(commentMap, false);
            }

        } else {
            getVRCommentList();
        }
    }

    @Override
    public void showCommentList(ArrayList<CommentListBean> commentItem) {
        footerView.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(commentItem)) {
            // The new page goes to the adapter and is appended to vrCommentNewList, so item clicks
            // map to the same positions.
            mAdapter.setMoreCommentList(commentItem, mCommentIds);
            vrCommentNewList.addAll(commentItem);
            mAdapter.setItemId(itemId);
        }
    }

    @Override
    public void refreshCommentList(ArrayList<CommentListBean> commentItem) {
        footerView.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(commentItem)) {
            // Replaces the list reference instead of copying, and the adapter is handed that same
            // list; an empty response keeps the old list on screen.
            vrCommentNewList = commentItem;
            mAdapter.setCommentList(vrCommentNewList, mCommentIds);
            mAdapter.setItemId(itemId);
        }
    }

    @Override
    public void showLoadFailMsg(String msg) {
        toast(msg);
    }

    @Override
    public void collectFinish() {
        // Runs after the server accepted a new collect: the row's state becomes "1", which
        // doCollect later uses to choose between local delete and server cancel.
        collect_text = DaoUtils.getCollect_text(this, userId, itemId);
        if (collect_text != null) {
            collect_text.setState("1");        // 设置状态为已上传
            DaoUtils.getCollect_textDao(this).update(collect_text);
        }
        DaoUtils.closeDB();
        return;
    }

    @Override
    public void collectFailMsg(String msg) {
        toast(msg);
    }

    @Override
    public void collectSubstractFinish() {
        // Removes the cached row after the server confirmed the cancel.
        DaoUtils.deleteCollect(this, collect_text);
    }

    @Override
    public void collectSubstractFailMsg(String msg) {
        toast(msg);
    }

    /*请求网络返回的VR数据回调   */
    @Override
    public void showNewsDetailContent(NewsItem newsDetailBean) {
        // These flags gate the praise and comment click paths in onClick; until the detail arrives
        // both default to allowed.
        vrCanCommentOrNot = newsDetailBean.isIs_comment();
        vrCanPraiseOrNot = newsDetailBean.isIs_like();

        _detailItem = newsDetailBean;
        String title = newsDetailBean.getTitle();
        String call = newsDetailBean.getTime();
        String docSource = newsDetailBean.getDoings_source();
        String content = newsDetailBean.getContent();
        String vrChannel = newsDetailBean.getTarget_url();
        String channel = newsDetailBean.getChannel();
        String shareUrl = newsDetailBean.getShareUrl();
        String editor = newsDetailBean.getEditor();

        // A missing praise count from the intent shows as "0赞".
        if (CheckUtils.isEmptyStr(praiseCountStr)) {
            praiseCountStr = "0";
        }

        vrArticlePraiseCount.setText(praiseCountStr + "赞");

        if (!CheckUtils.isEmptyStr(vrChannel)) {
            vrUrl = vrChannel;
            // Covers the case where createEnv ran before the URL was known. A URL ending in .m3u8,
            // in any letter case, plays as HLS; anything else plays as MP4.
            if (mMediaplayer != null && mMediaplayer.isInited() && !vrIsSetSource) {
                if (vrUrl.toLowerCase().endsWith(".m3u8")) {
                    mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_M3U8, vrUrl);    /*   设置VR源码  */
                } else {
                    mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, vrUrl);
                }
                mMediaplayer.setGyroEnabled(true);
            }
        }

        vrTitle.setText(title);/*  标题  */
        String strTime = "";
        try {
            // A formatted time whose last five characters are "00:00" drops them. For example, a
            // 16-character value ending in "00:00" shows only its first 11 characters. A string
            // shorter than five characters makes substring throw, and the catch leaves the time
            // blank.
            strTime = TimeUtils.getFormatNumTime(call);
            if (!CheckUtils.isEmptyStr(strTime)) {
                String timeEnd = strTime.substring(strTime.length() - 5, strTime.length());
                String timeStart = strTime.substring(0, strTime.length() - 5);
                if (timeEnd.equals("00:00")) {
                    vrTime.setText("" + timeStart);
                } else {
                    vrTime.setText("" + strTime);
                }
            }

        } catch (Exception e) {
            vrTime.setText("");
        }

        vrAuthor.setText(docSource);/*  作者  */
        // The last argument of getReplaceContent is false on Wi-Fi, the user's image setting on
        // other connections, and true when offline.
        if (NetCheckUtil.isWifi()) {
            content = HtmlUtils.getReplaceContent(getApplicationContext(), content, mTextSize, false);
        } else if (NetCheckUtil.isNetConnected()) {
            content = HtmlUtils.getReplaceContent(getApplicationContext(), content, mTextSize, loadImage);
        } else {
            content = HtmlUtils.getReplaceContent(getApplicationContext(), content, mTextSize, true);
        }
        // The {style} placeholder becomes index.css. Because the base URL is the assets folder,
        // that stylesheet and other relative links load from the app's assets.
        content = content.replace("{style}", "index.css");      /*  添加html页面样式信息  */

        vrWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);

        // The formatted time is passed to statistics, with docSource used for two arguments.
        TerrenUtils.terrenStatistics(this, title, channel, shareUrl, itemId, docSource, editor, strTime, docSource);
    }

    @Override
    public void showProgress() {
        vrProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        vrProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFailureMsg(String msg) {
        toast(msg);
    }

    /* 页面加载完成后加载相关阅读和评论   */
    private class VRWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Related reading and comments are requested only after the article HTML has rendered, and
         * the praise controls appear at the same time. Reloading the page would request them
         * again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // 同频道数据取出
            getVRRecommend();

            // 取出评论列表数据
            getVRCommentList();

            vrArticlePraise.setVisibility(View.VISIBLE);
            vrArticlePraiseCount.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.vrDetailBack, R.id.vrCollect, R.id.vrArticlePraise, R.id.vrCommentEditLayout
            , R.id.vrCommentNum, R.id.activity_imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            // The player's own back icon honours orientation: in landscape it returns to portrait
            // instead of closing.
            case R.id.activity_imgBack:         /*  返回  */
                backEvent();
                break;
            case R.id.vrDetailBack:
                // The page's back button always releases the player and closes, whatever the
                // orientation.
                releaseVRPlayer();
                finish();
                break;
            case R.id.vrCollect:               /*  收藏  */
                doCollect();
                break;
            case R.id.vrArticlePraise:             /*  点赞  */
                if (vrCanPraiseOrNot) {
                    uploadArticlePraise();
                } else {
                    showAlertDialog("该文章暂时不允许点赞");
                }
                break;
            case R.id.vrCommentEditLayout:      /*  编辑框点击事件  */
                if (vrCanCommentOrNot) {
                    // Both dialog buttons only dismiss the dialog; the text arrives through
                    // getMessage, and empty text is rejected with a toast instead of being sent.
                    EditMessageDialog dialog = new EditMessageDialog.Builder(VRActivity.this)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {

                                @Override
                                public void getMessage(String msg) {
                                    toUploadCommentContent = msg;
                                    if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                                        upLoadCommentContent();
                                    } else {
                                        toast("评论不能为空，请重新填写");
                                    }
                                }
                            }).create();
                    dialog.show();
                } else {
                    showAlertDialog("该文章暂时不允许评论");
                    return;
                }
                break;
            case R.id.vrCommentNum:            /*  点击评论列表  */
                if (vrCanCommentOrNot) {
                    // Opens the full comment screen for this article, but only while commenting is
                    // allowed.
                    Intent commentListView = new Intent(getApplicationContext(), CommentActivity.class);
                    commentListView.putExtra("itemId", itemId);
                    startActivity(commentListView);
                } else {
                    showAlertDialog("该文章暂时不允许评论");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 上传文章点赞
     */
    private void uploadArticlePraise() {
        // The saved praise list is checked first, so praise from a previous visit is refused even
        // after a restart.
        if (!CheckUtils.isEmptyList(mPraiseIds) && mPraiseIds.contains(itemId)) {
            toast("您已经赞过了，不用重复点赞");
        } else {
            if (!NetCheckUtil.isNetConnected()) {
                toast("请检查网络");
                return;
            }

            // isPraise blocks a second tap in this visit. The id is saved locally and the UI
            // updated before the server request, and nothing here rolls them back.
            if (!isPraise) {
                isPraise = true;
                UserManager.savePraiseId(itemId, mPraiseIds);
                vrArticlePraise.setImageResource(R.drawable.article_praise_select);
                toast("点赞成功");

                try {
                    // The count shown is the intent value + 1, e.g. "12" becomes "13赞"; if the
                    // value is not a number the label keeps its old text.
                    int praise = Integer.parseInt(praiseCountStr);
                    vrArticlePraiseCount.setText((praise + 1) + "赞");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                ArticlePraisePresenter articlePraisePresenter = new ArticlePraisePresenterImpl();
                HashMap praiseParams = new HashMap<>();

                praiseParams.put("docId", "" + itemId);
                praiseParams.put("messageType", "20");

                articlePraisePresenter.uploadArticlePraise(praiseParams);
            }
        }
    }

    /**
     * VR收藏
     */
    private void doCollect() {
        // Collecting requires login, and the detail must have loaded, because a new row is built
        // from _detailItem.
        if (!isLogined) {
            toast("为了保存您的收藏记录，请先登录");
            return;
        }
        if (_detailItem != null) {
            Collect_text collect_text = DaoUtils.getCollect_text(this, userId, itemId);
            // Un-collect: a row never confirmed by the server (state "0") is simply deleted. A
            // confirmed row is marked inactive and a cancel request is sent;
            // collectSubstractFinish deletes it on success.
            if (collect_text != null && collect_text.getIsactive().equals("0")) {
                vrCollect.setImageResource(R.drawable.collect);
                if (collect_text.getState().equals("0")) {
                    DaoUtils.deleteCollect(this, collect_text);
                } else {
                    collect_text.setIsactive("1");
                    DaoUtils.getCollect_textDao(this).update(collect_text);
                    collectPresenter = new CollectPresenterImpl(this, this);
                    HashMap<String, String> collectParams = new HashMap<String, String>();
                    collectParams.put("userid", userId);
                    collectParams.put("itemid", itemId);

                    collectParams = ParamsUtils.getSignParamsMap(this, collectParams);
                    collectPresenter.collect(collectParams, false);
                }
            } else {
                // Collect: with no row, one is inserted with state "0" and sent to the server, and
                // collectFinish marks it "1". An inactive row is only reactivated locally.
                vrCollect.setImageResource(R.drawable.collected);
                if (collect_text == null) {
                    CollectItem collectItem = DaoUtils.transNewsItemToCollectItem(_detailItem, userId);
                    DaoUtils.insert_CollectText(this, collectItem, "0");
                    collectPresenter = new CollectPresenterImpl(this, this);
                    HashMap<String, String> collectParams = new HashMap<String, String>();
                    collectParams.put("userid", userId);
                    collectParams.put("itemid", itemId);

                    collectParams = ParamsUtils.getSignParamsMap(this, collectParams);
                    collectPresenter.collect(collectParams, true);
                } else if (collect_text.getIsactive().equals("1")) {
                    collect_text.setIsactive("0");
                    DaoUtils.getCollect_textDao(this).insertOrReplace(collect_text);
                }
            }
            // Closes the DB in both branches after the DAO work above.
            DaoUtils.closeDB();
        } else {
            toast("收藏失败");
        }
    }

    /**
     * 上传评论内容
     */
    private void upLoadCommentContent() {
        // Submission is two-step: the IP lookup result arrives in getIpSuccess, which builds and
        // sends the comment.
        getIpPresenter.getIp();
    }

    /**
     * 获取Ip地址
     *
     * @param ip
     */
    @Override
    public void getIpSuccess(String ip) {
        // The ip parameter from the lookup is what is sent, not the ip field read from
        // preferences. createTime is the current time in milliseconds.
        HashMap comment = new HashMap<>();          // 保存评论信息
        comment.put("docId", "" + itemId);
        comment.put("content", "" + toUploadCommentContent);
        comment.put("createTime", "" + System.currentTimeMillis());  // 当前时间
        comment.put("messageType", "17");
        comment.put("Comment_sonID", "");
        comment.put("clientType", "2");
        comment.put("ip", ip);

        // Logged-in comments carry the user ID, name and photo as saved at submit time; anonymous
        // ones send empty strings for all three.
        if (isLogined) {
            String myUserId = PreferenceUtils.getStringPreference("my_user_id", "",
                    getApplicationContext());
            String userName = PreferenceUtils.getStringPreference("my_user_name", "",
                    getApplicationContext());
            String userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "",
                    getApplicationContext());
            comment.put("Appuserid", myUserId);
            comment.put("userName", userName);
            comment.put("Userpic", userPhoto);
        } else {
            comment.put("Appuserid", "");
            comment.put("userName", "");
            comment.put("Userpic", "");
        }
        /* 上传评论   */
        submitCommentPresenter.submitComment(comment);
    }

    @Override
    public void getIpFailed(String msg) {
        toast("评论失败");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape goes to the portrait layout.
        changeOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 提交评论成功
     */
    @Override
    public void submitCommentSuccess(String successMsg) {
        CommentListBean commentItem = new CommentListBean();            // 提交数据中的内容
        UserItemBean userItem = new UserItemBean();

        // The local entry uses the name and photo read in onCreate; an anonymous comment gets no
        // name or avatar.
        if (isLogined) {
            try {
                userItem.setId(userId);
                userItem.setPhoto(userPhoto);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            userItem.setName(userName);
            commentItem.setNickName(userName);
            commentItem.setAvatar(userPhoto);
        }
        commentItem.setComment(toUploadCommentContent);
        // The new comment goes in at index 0 so it shows first without reloading; the server's
        // copy is not fetched again.
        vrCommentNewList.add(0, commentItem);
        mAdapter.notifyDataSetChanged();
        toast(successMsg);
    }

    @Override
    public void submitCommentFailed(String errorMsg) {
        toast(errorMsg);
    }

    /**
     * Counts move events so that a plain tap without scrolling never triggers paging.
     */
    private class loadMoreTouchListenerImpl implements View.OnTouchListener {
        int count = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                count++;
            }

            // 滑动到底部后抬起时加载更多评论
            if (event.getAction() == MotionEvent.ACTION_UP && count > 0) {
                count = 0;
                ScrollView scrollView = (ScrollView) v;

                View contentView = scrollView.getChildAt(0);

                // At the bottom when content height ≤ scrollY + view height. For example, content
                // 3000, scrollY 2200 and height 800 gives 3000 ≤ 3000, so the footer appears and
                // more comments load.
                if (contentView.getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
                    footerView.setVisibility(View.VISIBLE);
                    loadVRMoreComment();
                }
            }

            // Returning false leaves the touch to the ScrollView, so scrolling itself is
            // unaffected.
            return false;
        }
    }

    /**
     * Switches between the full-screen landscape layout and the portrait layout. It swaps the
     * window flags, resizes the player's parent and tells the controller which mode it is in. The
     * screen stays on in both modes.
     */
    private void changeOrientation(boolean isFull) {
        if (rlParent == null) {
            return;
        }
        if (isFull) {
            CurOrientation = 0;
            vrBottomLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlParent.setLayoutParams(lp);
            /*恢复双屏*/
            if (colseDualScreen && mMediaplayer != null) {
                mCtrl.setDualScreenEnabled(true);
            }
            colseDualScreen = false;
            mCtrl.changeOrientation(true, 0);
        } else {
            CurOrientation = Configuration.ORIENTATION_PORTRAIT;
            vrBottomLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getSmallPlayHeight();
            // The portrait player spans the full width with the cached height from
            // getSmallPlayHeight.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SmallPlayH);
            rlParent.setLayoutParams(lp);
            /*关闭双屏*/
            if (mMediaplayer != null && mMediaplayer.isDualScreenEnabled()) {
                mCtrl.setDualScreenEnabled(false);
                colseDualScreen = true;
            }
            mCtrl.changeOrientation(false, 0);
        }
    }

    /**
     * 根据屏幕宽高比计算竖屏时小屏播放的高度
     */
    private void getSmallPlayHeight() {
        if (SmallPlayH != 0) {
            return;
        }
        // The two sides are sorted so the result is the same whichever way the device is held when
        // this first runs.
        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        if (screenWidth > screenHeight) {
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }
        // The height makes the player's aspect match the screen's, turned on its side. For
        // example, on a 1080×1920 screen, 1080×1080 / 1920 = 607 after integer division.
        SmallPlayH = screenWidth * screenWidth / screenHeight;
    }

    @Override
    public void createEnv() {
        try {
            // Player callback once its surface is ready. It wires the listeners and sets the
            // source if the detail already supplied a URL, otherwise it records that the source is
            // still pending.
            mMediaplayer.initPlayer();  /*  初始化播放视图  */
            mMediaplayer.setListener(mListener);    /*  设置VR监听  */
            mMediaplayer.setInfoListener(mInfoListener);  /* 设置VR信息监听 */
            if (!CheckUtils.isEmptyStr(vrUrl)) {
                if (vrUrl.toLowerCase().endsWith(".m3u8")) {
                    mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_M3U8, vrUrl);
                } else {
                    mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, vrUrl);
                }
                mMediaplayer.setGyroEnabled(true);
                vrIsSetSource = true;
            } else {
                vrIsSetSource = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateProgress(long progress) {

        if (mCtrl != null) {
            mCtrl.updateCurrentPosition();/*  更新当前播放的位置  */
        }
    }

    @Override
    public long getDuration() {
        // These accessors return 0 or false once the player has been released, so the controller
        // can keep polling safely.
        return (mMediaplayer != null) ? mMediaplayer.getDuration() : 0L;   /*  获取视频总时长  */
    }

    @Override
    public long getBufferedPosition() {
        return (mMediaplayer != null) ? mMediaplayer.getBufferedPosition() : 0L;    /* 获取缓冲进度*/
    }

    @Override
    public long getCurrentPosition() {
        return (mMediaplayer != null) ? mMediaplayer.getCurrentPosition() : 0L;  /*  获取当前播放位置  */
    }

    @Override
    public void setGyroEnabled(boolean enabled) {
        if (mMediaplayer != null) {
            mMediaplayer.setGyroEnabled(enabled);
        }
    }

    @Override
    public boolean isGyroEnabled() {
        return (mMediaplayer != null) ? mMediaplayer.isGyroEnabled() : false;
    }


    @Override
    public boolean isDualScreenEnabled() {
        return (mMediaplayer != null) ? mMediaplayer.isDualScreenEnabled() : false;
    }

    @Override
    public void toolbarTouch(boolean isTouched) {
        if (mMediaplayer != null) {
            // A touch on the toolbar cancels its auto-hide; releasing the touch schedules the hide
            // again.
            if (isTouched)
                mMediaplayer.cancelHideToolbar();
            else
                mMediaplayer.hideToolbarLater();
        }
    }

    @Override
    public void pause() {
        // Guarded by isPlaying so a repeated pause or play request does not reach the player.
        if (mMediaplayer != null && mMediaplayer.isPlaying())
            mMediaplayer.pause();
    }

    @Override
    public void seekTo(long millisecond) {
        if (mMediaplayer != null) {
            mMediaplayer.seekTo(millisecond);
        }
    }

    @Override
    public void play() {
        if (mMediaplayer != null && !mMediaplayer.isPlaying()) {
            mMediaplayer.play();
        }
    }

    @Override
    public void setDualScreenEnabled(boolean isDual) {
        if (mMediaplayer != null) {
            mMediaplayer.setDualScreenEnabled(isDual);
        }
    }


    @Override
    public void toFullScreen() {
        // Only asks for landscape; the layout switches when the change reaches
        // onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaplayer != null) {
            // Forwards the lifecycle events so the player can pause and resume with the activity;
            // nothing is done after release.
            mMediaplayer.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaplayer != null) {
            mMediaplayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Safe to reach after an earlier release, because releaseVRPlayer checks for null.
        releaseVRPlayer();
    }

    /**
     * 设置返回按钮
     * 1.竖屏时，进入没有播放的页面(finish)
     * 2.横屏时，进入竖屏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down and routed through backEvent. Other keys return false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backEvent();
            return true;
        }
        return false;
    }

    /**
     * 处理返回事件
     */
    private void backEvent() {
        // In portrait the player is released and the activity closes; in full screen, back only
        // requests portrait.
        if (CurOrientation == Configuration.ORIENTATION_PORTRAIT) {
            releaseVRPlayer();
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 销毁播放器
     */
    private void releaseVRPlayer() {
        if (mMediaplayer != null) {
            // The reference is cleared after release so later lifecycle and control calls are
            // skipped.
            mMediaplayer.release();
            mMediaplayer = null;
        }
    }

}
