/*
 * Shows one article in whichever form the server returns: rich text in a WebView, an external H5
 * page, audio with a bound playback service, inline or live video, a panoramic VR stream, or a
 * topic page with modules, votes and comments. onCreate reads the intent extras, builds the lists
 * and players, then asks presenters and repositories for the detail. showNewsDetailContent or
 * showTopicList receives the result and picks the layout and player from the numeric content type
 * held in attribute. Praise, collect, comment, share and read events go back through repositories,
 * while EventModel live data and JavaScript bridges keep page audio, video, TTS and the floating
 * media window from playing together. Lifecycle methods pause, resume and release the players,
 * receivers, service binding and WebViews set up earlier.
 */
package com.elrevan.daily.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.CommentAdapter;
import com.elrevan.daily.adapter.RecommendAdapter;
import com.elrevan.daily.adapter.ShareAdapter;
import com.elrevan.daily.adapter.TopicNewsItemAdapter;
import com.elrevan.daily.adapter.TopicVoteAdapter;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.RecommendBean;
import com.elrevan.daily.bean.TopicListBean;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.business.collection.api.CollectionRepository;
import com.elrevan.daily.business.collection.bean.CollectionResultBean;
import com.elrevan.daily.business.comment.api.CommentRepository;
import com.elrevan.daily.business.comment.dialog.CommentAllDialogFragment;
import com.elrevan.daily.business.comment.dialog.CommentDescDialogFragment;
import com.elrevan.daily.business.comment.vm.NewsCommentViewModel;
import com.elrevan.daily.business.floatwindow.FloatDataBean;
import com.elrevan.daily.business.news.api.NewsRepository;
import com.elrevan.daily.business.news.bean.PaperDetailParseBean;
import com.elrevan.daily.business.news.define.NewsType;
import com.elrevan.daily.business.newstag.EditTagDialogFragment;
import com.elrevan.daily.business.newstag.FloatAddTagDialogFragment;
import com.elrevan.daily.business.newstag.ResultStatuesDialogFragment;
import com.elrevan.daily.business.share.SharePosterActivity;
import com.elrevan.daily.business.status.api.StatuesRepository;
import com.elrevan.daily.business.status.bean.CountBean;
import com.elrevan.daily.business.status.bean.CountParseBean;
import com.elrevan.daily.business.status.bean.StatuesBean;
import com.elrevan.daily.business.status.bean.StatuesParseBean;
import com.elrevan.daily.business.topic.api.TopicRepository;
import com.elrevan.daily.business.topic.bean.VoteInfoParseBean;
import com.elrevan.daily.dao.collect.Collect_text;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.manager.AudioServiceManager;
import com.elrevan.daily.manager.ServiceManager;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.manager.UserManager;
import com.elrevan.daily.mvp.presenter.CollectPresenter;
import com.elrevan.daily.mvp.presenter.CommentListPresenter;
import com.elrevan.daily.mvp.presenter.GetIpPresenter;
import com.elrevan.daily.mvp.presenter.NewsDetailPresenter;
import com.elrevan.daily.mvp.presenter.SubmitCommentPresenter;
import com.elrevan.daily.mvp.presenter.impl.CommentPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.GetIpPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.NewsDetailPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.SubmitCommentPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.TopicPresenterImpl;
import com.elrevan.daily.mvp.view.CollectSubstractView;
import com.elrevan.daily.mvp.view.CollectView;
import com.elrevan.daily.mvp.view.CommentListView;
import com.elrevan.daily.mvp.view.DetailRecommendView;
import com.elrevan.daily.mvp.view.GetIpView;
import com.elrevan.daily.mvp.view.NewsDetailView;
import com.elrevan.daily.mvp.view.SubmitCommentView;
import com.elrevan.daily.mvp.view.TopicView;
import com.elrevan.daily.service.AudioService;
import com.elrevan.daily.service.MediaFloatService;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.ui.dialog.CommentInputDialogFragment;
import com.elrevan.daily.ui.dialog.CommonShareDialogFragment;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DaoUtils;
import com.elrevan.daily.utils.DeviceParameter;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.HtmlUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ObjectConvertUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PermissionUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ShareUtils;
import com.elrevan.daily.utils.SpeekUtil;
import com.elrevan.daily.utils.TerrenUtils;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.utils.VRUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.utils.interfac.ShareResult;
import com.elrevan.daily.widget.ExpandTextView;
import com.elrevan.daily.widget.ListViewForScrollView;
import com.elrevan.daily.widget.VideoController;
import com.elrevan.daily.widget.jcplayer.BarrageJCPlayer;
import com.elrevan.daily.widget.jcplayer.JCMediaManager;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayer;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayerStandard;
import com.tencent.qcloudtts.LongTextTTS.LongTextTtsController;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;
import com.zhy.m.permission.MPermissions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情页面
 */

public class NewsDetailActivity extends BaseActivity implements VideoController.PlayerControl, UVPlayerCallBack,
        NewsDetailView, DetailRecommendView, CommentListView, GetIpView, SubmitCommentView, CollectView,
        CollectSubstractView, TopicView {

    /**
     * System audio service fetched in onCreate; it is used only by onKeyDown to raise or lower the
     * music stream volume.
     */
    private AudioManager audio;
    /**
     * Login flag copied from preferences once in onCreate. It gates voting, comment praise,
     * article praise and collecting for the life of this page, so a login made elsewhere while the
     * page stays open is not picked up by those checks.
     */
    private boolean isLogined;
    /**
     * Profile values read once in onCreate. When userId is non-empty it is parsed to an int for
     * the read, count and status requests.
     */
    private String userId, userName, userPhoto;
    private String gender;
    private String ip;
    private CollectPresenter collectPresenter;
    /**
     * Holds the comment paging state (id, pageNo, pageSize) and the live data that getCommentList
     * observes. It is created before getIntentData runs because that method writes the content id
     * into it.
     */
    private NewsCommentViewModel mNewsCommentViewModel;

    @BindView(R.id.detailTitle)
    TextView detailTitle;
    @BindView(R.id.shortTitle)
    TextView shortTitle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.activity_imgBuffer)
    ImageView imgBuffer;
    @BindView(R.id.activity_rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.activity_rlPlayView)
    RelativeLayout rlPlayView;
    @BindView(R.id.scrollViewLayout)
    NestedScrollView scrollViewLayout;
    @BindView(R.id.detailWebView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.topNavigationBar)
    RelativeLayout topNavigationBar;
    @BindView(R.id.topCommentShare)
    ImageView topCommentShare;
    @BindView(R.id.ll_detail_container)
    LinearLayout ll_detail_container;
    @BindView(R.id.speekBtn)
    ImageView speekBtn;
    @BindView(R.id.recommendText)
    TextView recommendText;

    // 音频播放
    @BindView(R.id.audioLayout)
    RelativeLayout audioLayout;
    @BindView(R.id.playTime)
    TextView playTime;
    @BindView(R.id.totalTime)
    TextView totalTime;
    @BindView(R.id.tv_audio_title)
    TextView tv_audio_title;

    // 视频播放器
    @BindView(R.id.videoItemPic)
    JCVideoPlayerStandard jcVideoPlayer;
    @BindView(R.id.videoVertical)
    JCVideoPlayerStandard videoVertical;
    @BindView(R.id.paperVideo)
    JCVideoPlayerStandard paperVideo;
    @BindView(R.id.live_player)
    BarrageJCPlayer live_player;

    /**
     * Looked up once in onCreate and shared by setUpVideo, onResume and onPause to register and
     * drop the accelerometer listener below.
     */
    private SensorManager sensorManager;
    /**
     * Rotation listener from the JC player library. onResume registers it on any non-VR page whose
     * video is not vertical, setUpVideo registers it for horizontal video, and onPause or a
     * vertical video removes it.
     */
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;

    /**
     * Empty or null means no inline video: setUpVideo returns at once and onResume skips
     * restarting the players.
     */
    String videoUrl;// 视频文件url

    // VR播放器
    @BindView(R.id.rl_layout_vr)
    RelativeLayout layout_vr;
    /**
     * Full-screen views handed over by the two WebChromeClients: mH5VideoView for the external H5
     * page and mMyVideoView for the article body. A non-null value means that client already shows
     * a custom view, so a second request is refused, and changeOrientation keeps the scroll layout
     * visible while either one is set.
     */
    private View mH5VideoView;
    private View mMyVideoView;
    @BindView(R.id.activity_imgBack)
    ImageView imgBack;

    @BindView(R.id.tv_wechat_moment)
    TextView tv_wechat_moment;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.commentText)
    TextView commentText;
    @BindView(R.id.commentNum)
    TextView commentNum;

    private ArrayList<RecommendBean> recommendItem = new ArrayList<>();
    @BindView(R.id.recommendList)
    ListViewForScrollView recommendListView;
    private RecommendAdapter recommendAdapter;

    /**
     * Content id from the intent. When a data extra is present it is rewritten to the newspaper_
     * prefixed form, and every request that reads mNewsCommentViewModel.id sees that same prefixed
     * value.
     */
    private String itemId;
    /**
     * True for topic pages: the regular detail request is skipped in onCreate and getTopicData
     * loads the topic and vote data instead.
     */
    private boolean isVote;
    /**
     * Row index of this item in the calling list, -1 by default. It is the key of the maps posted
     * to EventModel.isApprove and isCollect, so the calling list can update that one row after a
     * praise or collect change.
     */
    private int position;
    private int linkType;// 上级页面传递过来，判断是不是直播页

    // 语音播报
    private LongTextTtsController speek;
    /**
     * On a TTS request failure it logs the message, pauses the long-text controller and shows the
     * error text. It dereferences speek, which is assigned only after SpeekUtil.initTTs runs in
     * onCreate.
     */
    private final TtsExceptionHandler mTtsExceptionHandler = new TtsExceptionHandler() {
        @Override
        public void onRequestException(TtsException e) {
            Log.e("TTS", "tts onRequestException :" + e.getMessage());
            speek.pause();
            Toast.makeText(NewsDetailActivity.this, e.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    };
    // 阅读类型
    private int attribute;
    // 评论数
    private int commentNumber;
    // 文稿id
    private String paperId;
    // 是否为报纸稿件
    private boolean mIsUseNewsPaper = false;
    /**
     * Current article model. It is set from the intent data extra, by showNewsDetailContent or by
     * showTopicList, and read by sharing, collecting, the audio service connection and the float
     * window, so those paths expect one of the setters to have run first.
     */
    private NewsItem _detailItem;

    /**
     * Request codes for the overlay permission screen; onActivityResult maps 1002 back to the text
     * float window and 1003 to the audio float window.
     */
    private static final int REQUEST_CODE_FLOAT_TTS = 1002;
    private static final int REQUEST_CODE_FLOAT_AUDIO = 1003;

    /**
     * Receives position and duration broadcasts from the audio service and moves the seek bar plus
     * the elapsed and total labels. It is registered in showNewsDetailContent for audio articles
     * and unregistered in onDestroy when audioRegistered is set.
     */
    public class AudioProgressReceiver extends BroadcastReceiver {

        public static final String ACTION = "com.elrevan.daily.ui.activity.NewsDetailActivity.AudioProgressReceiver";

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Both extras default to 0, so a broadcast without them falls into the reset branch
            // below.
            int currPosition = intent.getIntExtra("position", 0);
            int duration = intent.getIntExtra("duration", 0);
            if (duration > 0) {
                // Scales the playback position onto the seek bar range. With a max of 100,
                // position 30000 ms and duration 120000 ms, the bar moves to 100 * 30000 / 120000
                // = 25. A negative duration matches neither branch and leaves the UI unchanged.
                long pos = mSeekView.getMax() * currPosition / duration;
                mSeekView.setProgress((int) pos);
                playTime.setText("" + TimeUtils.toTime(currPosition));
                totalTime.setText("" + TimeUtils.toTime(duration));
            } else if (duration == 0) {
                mSeekView.setProgress(0);
                playTime.setText("" + TimeUtils.toTime(0));
                iv_play_or_pause.setImageResource(R.drawable.img_player_play_black);
            }
        }
    }

    /**
     * Receives the prepared broadcast from the audio service and starts playback, seeking first
     * when the position extra is above zero.
     */
    public class AudioPrepareReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.elrevan.daily.ui.activity.NewsDetailActivity.AudioPrepareReceiver";

        @Override
        public void onReceive(Context context, final Intent intent) {
            // The start is deferred by 200 ms on mHandler. onDestroy clears that handler, so a
            // start still pending when the page is destroyed is dropped.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int position = intent.getIntExtra("position", 0);
                    // If the service or its player is missing, nothing starts and the button icon
                    // keeps its current image.
                    if (audioService != null && audioService.getMedia() != null) {
                        if (position > 0) {
                            audioService.getMedia().seekTo((int) position);
                            audioService.getMedia().start();
                        } else {
                            // Errors from a plain start are swallowed, so the pause icon below is
                            // still shown.
                            try {
                                audioService.getMedia().start();
                            } catch (Exception e) {
                            }
                        }
                        iv_play_or_pause.setImageResource(R.drawable.img_player_pause_black);
                    }

                }
            }, 200);

        }
    }

    /**
     * Image mode setting. It reaches HtmlUtils.getReplaceContent only when the device is on a
     * connection other than Wi-Fi; Wi-Fi and offline pass fixed values.
     */
    private boolean loadImage;
    /**
     * Font size setting read once in onCreate and passed into the generated article HTML.
     */
    private int mTextSize;
    /**
     * Image sources pulled from the article HTML. The image viewer receives the whole list plus
     * the tapped URL. It stays null when the body text is empty.
     */
    private ArrayList<String> picList;
    /**
     * Plain text for the TTS float window: intro title, title, short title and body joined with
     * full-width commas. It is built only when attribute is 1 or 7.
     */
    private String words;// 文章内容
    // 音频地址
    private String audio_128;
    @BindView(R.id.rl_no_more_container)
    RelativeLayout rl_no_more_container;

    //topic Content
    @BindView(R.id.fl_topic_content)
    FrameLayout fl_topic_content;
    @BindView(R.id.etv_topic_content)
    ExpandTextView etv_topic_content;

    @BindView(R.id.ll_approve_container)
    LinearLayout ll_approve_container;

    @BindView(R.id.view_status_bar_place_holder)
    View view_status_bar_place_holder;
    /**
     * 专题 Start
     */
    @BindView(R.id.ll_topic_container)
    LinearLayout ll_topic_container;
    @BindView(R.id.iv_topic_header_bg)
    ImageView iv_topic_header_bg;
    @BindView(R.id.tv_topic_middle_title_desc)
    TextView tv_topic_middle_title_desc;
    @BindView(R.id.rv_topic_middle)
    RecyclerView rv_topic_middle;
    @BindView(R.id.tv_topic_title)
    TextView tv_topic_title;
    @BindView(R.id.iv_back_white)
    ImageView iv_back_white;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_topic_discuss_desc)
    TextView tv_topic_discuss_desc;
    /**
     * Topic presenter, created only when isVote is true; its result arrives in showTopicList.
     */
    private TopicPresenterImpl topicPresenter;
    private TopicNewsItemAdapter mTopicNewsItemAdapter;
    private TopicVoteAdapter mTopicVoteAdapter;
    private TopicListBean mTopicListBean;
    /**
     * Id of the first topic module, -1 until showTopicList sets it; the view-all click passes it
     * to TopicDetailListActivity.
     */
    private int modelId = -1;
    /**
     * Vote id from getVoteDetail. While it stays -1, vote clicks send nothing.
     */
    private int voteId = -1;
    @BindView(R.id.rv_topic_bottom)
    RecyclerView rv_topic_bottom;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.tv_comment_header_desc)
    TextView tv_comment_header_desc;
    @BindView(R.id.ll_comment_header_container)
    LinearLayout ll_comment_header_container;
    @BindView(R.id.tv_topic_bottom_title)
    TextView tv_topic_bottom_title;

    private com.elrevan.daily.business.comment.adapter.CommentAdapter mCommentAdapter; //专题

    /**
     * 专题 End
     */

    @BindView(R.id.iv_indicator)
    ImageView iv_indicator;
    @BindView(R.id.articlePraise)
    ImageView articlePraise;
    @BindView(R.id.bottom_collect)
    ImageView bottom_collect;
    @BindView(R.id.articlePraiseCount)
    TextView articlePraiseCount;

    @BindView(R.id.firstTitle)
    TextView firstTitle;
    @BindView(R.id.secondTitle)
    TextView secondTitle;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_editor)
    TextView tv_editor;
    @BindView(R.id.textDetailCommentList)
    ListViewForScrollView detailCommentListView;
    @BindView(R.id.activity_rlToolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    @BindView(R.id.fl_detail_video)
    FrameLayout fl_detail_video;
    @BindView(R.id.audioPlay)
    ImageView audioPlay;
    @BindView(R.id.h5WebView)
    WebView h5WebView;
    @BindView(R.id.h5Layout)
    LinearLayout h5Layout;
    @BindView(R.id.h5Title)
    TextView h5Title;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;

    /**
     * Presenters created in onCreate after the views exist, because their callbacks write straight
     * into those views. newsDetailPresenter drives the regular detail request whose result arrives
     * in showNewsDetailContent.
     */
    private NewsDetailPresenter newsDetailPresenter;
    private CommentListPresenter commentListPresenter;
    private GetIpPresenter getIpPresenter;
    private SubmitCommentPresenter submitCommentPresenter;
    /**
     * Rows of the older ListView comment list. refreshCommentList replaces the reference while
     * showCommentList appends, and the tap handler set in initShareUI reads it by position.
     */
    private ArrayList<CommentListBean> commentNewList = new ArrayList<>();
    /**
     * Comment ids from UserManager, filled by getCommentIds and handed to the older list adapter;
     * null until that method runs.
     */
    private ArrayList<String> mCommentIds = null;
    private ArrayList<String> mPraiseIds = null;

    // 设定按钮是否可以点击，默认可以
    private boolean canPraiseOrNot = true;
    private boolean canCommentOrNot = true;
    private boolean canShareOrNot = true;
    /**
     * Publish-date flag from the intent, later overwritten by the detail response. The time label
     * shows only when both this flag and the item's own flag are non-zero.
     */
    private int canPublishDt = 0;
    /**
     * Latest praise and collect status. The praise and collect toggles read it to choose between
     * the add and cancel calls, and update it in place after a success so that initStatues can
     * redraw the icons.
     */
    private StatuesParseBean mStatuesParseBean;
    /**
     * Vertical-video flag from the intent. For attribute 6 it is replaced by the measured height >
     * width result. It decides which standard player is used and whether the rotation sensor
     * listens.
     */
    private boolean isVerticalVideo = false;

    /**
     * Bound audio service, null until onServiceConnected. Callers check it before use.
     */
    private AudioService audioService;
    private AudioProgressReceiver progressReceiver;
    private AudioPrepareReceiver prepareReceiver;
    /**
     * Set once the receivers are registered and the service is bound, so onDestroy unbinds and
     * unregisters only what was set up.
     */
    private boolean audioRegistered = false;
    /**
     * Text of the last comment dialog. It is stored before upLoadCommentContent or getIpSuccess
     * reads it.
     */
    private String toUploadCommentContent;
    /**
     * Comment being replied to. It is sent as parentCommentId only when upLoadCommentContent is
     * called with isReply true.
     */
    private String currentReplayCommentId;
    private boolean isSpeeking = false;
    private boolean isStart = false;
    /**
     * Local database row for this collection. collectFinish looks it up and collectSubstractFinish
     * deletes it.
     */
    private Collect_text collect_text;
    private CommentAdapter mAdapter;
    /**
     * Loading footer on the older comment list. The scroll listener shows it before loading more,
     * and every comment callback hides it again.
     */
    private View footerView;
    private ShareAdapter shareAdapter;

    /**
     * Setup order matters. The view model must exist before getIntentData writes its id.
     * getIntentData must run before initViews reads attribute and before the comment, topic and
     * read-history requests use the ids. initCommentRv and initTopicViews must create the adapters
     * before any response can reach them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the page to portrait on every Android version except API level 26
        // (Build.VERSION_CODES.O), where the declared orientation is left in place.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        initStatuesBar();
        mNewsCommentViewModel = ViewModelProviders.of(this).get(NewsCommentViewModel.class);
        mTextSize = SettingManager.getFontSize(NewsDetailActivity.this);
        loadImage = SettingManager.getImageMode(NewsDetailActivity.this);
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, this);
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        gender = PreferenceUtils.getStringPreference("my_user_gender", "", this);
        userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
        userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
        ip = PreferenceUtils.getStringPreference("ip", "0.0.0.0", this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayerStandard.JCAutoFullscreenListener();
        progressReceiver = new AudioProgressReceiver();
        prepareReceiver = new AudioPrepareReceiver();
        getIntentData(getIntent());
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Attaches the drag listener that loads the next comment page when a drag ends at the
        // bottom of the scroll view.
        scrollViewLayout.setOnTouchListener(new TouchListenerImpl());
        //专题
        initCommentRv();
        initTopicViews();

        initViews();
        initVRView();
        initShareUI();
        initCommentListView();
        // 更新界面
        getTopicData();
        getCommentList();
        // 阅读记录
        saveReadHistory();
        // 语音服务
        speek = SpeekUtil.initTTs(this);
        // Presenters are built after the views and lists, because their callbacks fill those views
        // directly.
        newsDetailPresenter = new NewsDetailPresenterImpl(this, this);
        commentListPresenter = new CommentPresenterImpl(this);
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);
        // The regular detail request carries contentId on top of the common parameter map.
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("contentId", itemId);
        // 专题不加载数据
        if (!isVote) {
            // Newspaper items go to the paper endpoint. An id such as newspaper_123 is stripped to
            // 123. Otherwise the bare paperId, kept by getIntentData when a data extra was
            // present, is used.
            if (NewsType.TYPE_DIGITAL_NEWSPAPER == attribute || mIsUseNewsPaper) {
                if (mIsUseNewsPaper) {
                    getNewsPaperDetail(itemId.replaceAll("newspaper_", ""));
                } else {
                    getNewsPaperDetail(paperId);
                }
            } else {
                // All other non-topic items use the regular detail request, whose result arrives
                // in showNewsDetailContent.
                newsDetailPresenter.loadNewsDetail(map);
            }
        }

        recommendAdapter = new RecommendAdapter(getApplicationContext(), recommendItem);
        recommendListView.setAdapter(recommendAdapter);

        // 初始化WebView
        mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The JavaScript bridges are registered here, before the detail response loads any content
        // into mWebView.
        setWebViewMode();
        initH5WebView();
        initVideoOrAudioPlayOrPauseListener();
    }

    /**
     * Wires the app-wide pause signals. The observers are bound to this activity's lifecycle. When
     * any player here starts, it posts pause requests for TTS, the audio service and the floating
     * window, so that only one source plays.
     */
    private void initVideoOrAudioPlayOrPauseListener() {
        // A global page pause stops the VR player, the bound audio service and web audio together.
        EventModel.getInstance().setPageAudioPause.observe(this, pause -> {
            if (Boolean.TRUE.equals(pause)) {
                pause();
                pauseAudio();
                pauseWebAudio();
            }
        });
        EventModel.getInstance().setWebAudioPause.observe(this, pause -> {
            if (Boolean.TRUE.equals(pause)) {
                pauseWebAudio();
            }
        });
        // Pauses each inline video player that exists and redraws its controls in the paused
        // state.
        EventModel.getInstance().setVideoPause.observe(this, pause -> {
            if (Boolean.TRUE.equals(pause)) {
                if (jcVideoPlayer != null) {
                    jcVideoPlayer.pause();
                    jcVideoPlayer.changeUiToPauseShow();
                }
                if (videoVertical != null) {
                    videoVertical.pause();
                    videoVertical.changeUiToPauseShow();
                }
                if (live_player != null) {
                    live_player.pause();
                    live_player.changeUiToPauseShow();
                }
                if (paperVideo != null) {
                    paperVideo.pause();
                    paperVideo.changeUiToPauseShow();
                }
            }
        });
        // Runs once the shared JC media manager has prepared a video. postValue is accepted from
        // any thread, so the pause requests are delivered however the callback is dispatched.
        JCMediaManager.instance().setOnPreparedListener(() -> {
            EventModel.getInstance().setTTsPause.postValue(true);
            EventModel.getInstance().setAudioPause.postValue(true);
            EventModel.getInstance().setFloatWindowPlayStatus.postValue(false);
        });
        // For JC event type 4, and only while MediaFloatService is running, TTS, the audio service
        // and the floating window are told to pause. setValue is used here, which LiveData accepts
        // only on the main thread.
        JCVideoPlayer.setJcUserAction((eventType, currentSource, position, url) -> {
            if (eventType == 4) {
                if (ServiceManager.getInstance().isServiceWork(getBaseContext(), MediaFloatService.class)) {
                    EventModel.getInstance().setTTsPause.setValue(true);
                    EventModel.getInstance().setAudioPause.setValue(true);
                    EventModel.getInstance().setFloatWindowPlayStatus.setValue(false);
                }
            }
        });
    }

    /**
     * Fetches a newspaper article and hands it to showNewsDetailContent, the same renderer used
     * for the regular detail request.
     */
    private void getNewsPaperDetail(String paperId) {
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("id", paperId);
        NewsRepository.getInstance().getPaperDetail(map, new OkHttpUtils.ResultCallback<PaperDetailParseBean>() {
            @Override
            public void onSuccess(PaperDetailParseBean response) {
                // Responses that arrive after the activity is gone are dropped before any view is
                // touched.
                if (!ActivityUtil.validContext(NewsDetailActivity.this)) {
                    return;
                }
                if (response.getData() != null) {
                    NewsItem newsItem = response.getData();
                    // Content type 5 goes to IntentUtils.redirect, and this page closes without
                    // rendering anything.
                    if (5 == newsItem.getContentType()) {
                        IntentUtils.redirect(newsItem, NewsDetailActivity.this);
                        NewsDetailActivity.this.finish();
                        return;
                    }
                    // A missing share URL falls back to the web URL, so the share sheet still has
                    // a link to send.
                    if (CheckUtils.isEmptyStr(newsItem.getShareUrl())) {
                        newsItem.setShareUrl(newsItem.getWebUrl());
                    }
                    showNewsDetailContent(response.getData());

                }
                // The progress bar is hidden after a successful response, after an empty data
                // field, and in onFailure.
                hideProgress();
            }

            @Override
            public void onFailure(Exception e) {
                if (!ActivityUtil.validContext(NewsDetailActivity.this)) {
                    return;
                }
                hideProgress();
            }
        });
    }

    /**
     * Only topic pages load here: the topic body through the presenter, then the vote detail and
     * getTopicCount.
     */
    private void getTopicData() {
        if (isVote) {
            topicPresenter = new TopicPresenterImpl(this);
            HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
            map.put("contentId", itemId);
            topicPresenter.loadTopic(map);
            getVoteDetail();
            getTopicCount();
        }
    }

    private void getTopicCount() {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("type", "read");
        params.put("source_trigger", "article");
        params.put("source_id", itemId);
    }

    /**
     * VoteDetail
     */
    private void getVoteDetail() {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("contentId", itemId);
        // Fills the vote section title and question list. When data is null, voteId stays -1 and
        // vote clicks send nothing.
        TopicRepository.getInstance().getVoteDetail(params, new OkHttpUtils.ResultCallback<VoteInfoParseBean>() {
            @Override
            public void onSuccess(VoteInfoParseBean response) {
                if (!ActivityUtil.validContext(NewsDetailActivity.this)) {
                    return;
                }
                if (response.getData() != null) {
                    voteId = response.getData().getId();
                    tv_topic_bottom_title.setText(response.getData().getTitle());
                    //voteId == -1不会有投票
                    mTopicVoteAdapter.setData(response.getData().getQuestionsList());
                    // refreshTotalWeight recomputes the totals before the redraw. The click
                    // handler also uses its result to detect a vote already cast.
                    mTopicVoteAdapter.refreshTotalWeight();
                    mTopicVoteAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Exception e) {

                toast(e.getMessage());
            }
        });
    }

    /**
     * Builds the horizontal list of topic articles and the vertical vote list. A tap on an article
     * card either toggles praise or opens the article. A tap on a vote question sends one thumb
     * event for that question.
     */
    private void initTopicViews() {
        LinearLayoutManager newsManager = new LinearLayoutManager(NewsDetailActivity.this);
        newsManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopicNewsItemAdapter = new TopicNewsItemAdapter(NewsDetailActivity.this);
        mTopicNewsItemAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int i = view.getId();
                List<NewsItem> mDataList = mTopicNewsItemAdapter.getmDataList();
                final NewsItem newsItem = mDataList.get(position);
                // Praise toggles by the card's current state: thumbed cards call cancel and lose
                // one from the count, other cards call approve and gain one. Only response code 0
                // changes the local model, but the server message is shown either way.
                if (R.id.ll_approve_container == i) {
                    if (!CheckUtils.validateLogin()) return;
                    HashMap<String, Object> map2 = ParamsUtils.obtainParamsMap();
                    map2.put("contentId", newsItem.getContentId());
                    if (newsItem.isThumbStatus()) {
                        NewsRepository.getInstance().cancelApproveArticle(map2, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                            @Override
                            public void onSuccess(BaseWrapperBean response) {
                                if (response.getCode() == 0) {
                                    newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                    newsItem.setThumbCount(newsItem.getThumbCount() - 1);
                                    mTopicNewsItemAdapter.notifyDataSetChanged();
                                }
                                toast(response.getMsg());
                            }

                            @Override
                            public void onFailure(Exception e) {
                                toast(e.getMessage());
                            }
                        });
                    } else {
                        NewsRepository.getInstance().approveArticles(map2, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                            @Override
                            public void onSuccess(BaseWrapperBean response) {
                                if (response.getCode() == 0) {
                                    newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                    newsItem.setThumbCount(newsItem.getThumbCount() + 1);
                                    mTopicNewsItemAdapter.notifyDataSetChanged();
                                }
                                toast(response.getMsg());
                            }

                            @Override
                            public void onFailure(Exception e) {
                                toast(e.getMessage());

                            }
                        });
                    }

                } else {
                    // Any other tap marks the item with setStanderTask(true) before
                    // IntentUtils.redirect opens it.
                    mDataList.get(position).setStanderTask(true);
                    IntentUtils.redirect(mDataList.get(position), NewsDetailActivity.this);
                }
            }
        });
        rv_topic_middle.setLayoutManager(newsManager);
        rv_topic_middle.setAdapter(mTopicNewsItemAdapter);

        LinearLayoutManager voteManager = new LinearLayoutManager(NewsDetailActivity.this);
        voteManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTopicVoteAdapter = new TopicVoteAdapter(NewsDetailActivity.this);
        rv_topic_bottom.setLayoutManager(voteManager);
        rv_topic_bottom.setAdapter(mTopicVoteAdapter);
        /**
         * 投票
         */
        mTopicVoteAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Voting needs the login flag read in onCreate; guests get a toast and no request.
                if (!isLogined) {
                    toast("为了保存您的投票记录，请先登录");
                    return;
                }
                if (voteId != -1) {
                    // A true result from refreshTotalWeight counts as already voted and stops a
                    // second vote.
                    if (mTopicVoteAdapter.refreshTotalWeight()) {
                        toast("您已经投过票了");
                        return;
                    }
                    HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
                    params.put("source_trigger", "article");
                    params.put("event_type", "thumb");
                    params.put("operator_type", 1);
                    params.put("content_type", 1);
                    // The event id joins the topic id and the question id with an underscore, so
                    // topic abc and question 12 give abc_12, and each question is counted on its
                    // own.
                    params.put("content_id", itemId + "_" + mTopicVoteAdapter.getmDataList().get(position).getId());
                    StatuesRepository.getInstance().event(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                        @Override
                        public void onSuccess(BaseWrapperBean response) {
                            // On success the tapped question gains one vote and is marked as
                            // voted, so the next refreshTotalWeight reports that a vote exists.
                            // Failures change nothing.
                            if (response.getCode() == 0) {
                                //更新票数
                                mTopicVoteAdapter.getmDataList().get(position).setVoteCount(mTopicVoteAdapter.getmDataList().get(position).getVoteCount() + 1);
                                mTopicVoteAdapter.getmDataList().get(position).setVoteStatus(true);
                                mTopicVoteAdapter.refreshTotalWeight();
                                mTopicVoteAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Registers observers for comment submission, total count and comment pages. The last call
     * both starts the first page load and returns the live data observed here. Later reloads only
     * change pageNo and call getCommentList on the view model, and their results come back through
     * this same observer.
     */
    private void getCommentList() {
        mNewsCommentViewModel.isCommentSuccess.observe(this, aBoolean -> {
            // A successful submit resets to page 1 and reloads, so the new comment shows in the
            // refreshed list.
            if (aBoolean) {
                toast("评论提交成功");
                mNewsCommentViewModel.pageNo = 1;
                mNewsCommentViewModel.getCommentList(getCommentParamMap());
            } else {
                toast("评论提交失败，请稍候重试");
            }
        });

        mNewsCommentViewModel.totalCommentCount.observe(this, integer -> {
            tv_comment_header_desc.setText("评论 " + integer);
            // A total of zero hides the header, the list, the end marker and the older list; any
            // other total shows all four. The count label beside the comment button is set in both
            // cases.
            if (integer == 0) {
                ll_comment_header_container.setVisibility(View.GONE);
                rv_comment.setVisibility(View.GONE);
                rl_no_more_container.setVisibility(View.GONE);
                detailCommentListView.setVisibility(View.GONE);
            } else {
                ll_comment_header_container.setVisibility(View.VISIBLE);
                rv_comment.setVisibility(View.VISIBLE);
                rl_no_more_container.setVisibility(View.VISIBLE);
                detailCommentListView.setVisibility(View.VISIBLE);
            }
            commentNum.setText("" + integer);

        });
        mNewsCommentViewModel.getCommentList(getCommentParamMap()).observe(this, commentBeans -> {
            if (commentBeans != null) {
                // Page 1 replaces the adapter data and later pages append. A null page 1 clears
                // the list and hides the section. A null later page keeps the section visible with
                // the rows already loaded.
                if (1 == mNewsCommentViewModel.pageNo) {
                    mCommentAdapter.setData(commentBeans);
                } else {
                    mCommentAdapter.addData(commentBeans);
                }
            } else {
                if (1 == mNewsCommentViewModel.pageNo) {
                    mCommentAdapter.clearData();
                    ll_comment_header_container.setVisibility(View.GONE);
                    rv_comment.setVisibility(View.GONE);
                    rl_no_more_container.setVisibility(View.GONE);
                    detailCommentListView.setVisibility(View.GONE);
                } else {
                    ll_comment_header_container.setVisibility(View.VISIBLE);
                    rv_comment.setVisibility(View.VISIBLE);
                    rl_no_more_container.setVisibility(View.VISIBLE);
                    detailCommentListView.setVisibility(View.VISIBLE);
                }
            }
            // The loading footer is hidden after every page, whether or not it had rows.
            footerView.setVisibility(View.GONE);
        });
    }

    /**
     * Builds the paging request from the view model, for example contentId, size equal to pageSize
     * and current 3 for the third page. Callers set pageNo before calling it.
     */
    private HashMap<String, Object> getCommentParamMap() {
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("contentId", mNewsCommentViewModel.id);
        map.put("size", mNewsCommentViewModel.pageSize);
        map.put("current", mNewsCommentViewModel.pageNo);
        return map;
    }

    /**
     * Sets up the comment RecyclerView. A tap is routed by the id of the tapped child view:
     * praise, reply, delete or open the reply thread.
     */
    private void initCommentRv() {
        LinearLayoutManager newsManager = new LinearLayoutManager(NewsDetailActivity.this);
        newsManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentAdapter = new com.elrevan.daily.business.comment.adapter.CommentAdapter(NewsDetailActivity.this);
        rv_comment.setLayoutManager(newsManager);
        rv_comment.setAdapter(mCommentAdapter);
        mCommentAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int i = view.getId();
                final CommentListBean commentListBean = mCommentAdapter.getmDataList().get(position);
                if (R.id.ll_approve_container == i) {
                    commentApprove(position);
                } else if (R.id.tv_replay == i) {
                    // Reply opens the input dialog titled with the target's nickname. Empty text
                    // only shows a toast and leaves the dialog open.
                    final CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("回复 " + commentListBean.getNickName());
                    commentInputDialogFragment.show(getSupportFragmentManager(), "CommentInputDialogFragment");
                    commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {
                        @Override
                        public void onSaveClick(String desc) {
                            toUploadCommentContent = desc;
                            if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                                currentReplayCommentId = commentListBean.getCommentId();
                                upLoadCommentContent(true);
                                commentInputDialogFragment.dismissAllowingStateLoss();
                            } else {
                                toast("评论不能为空，请重新填写");
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                } else if (R.id.tv_delete == i) {
                    delCommentFromNet(commentListBean);
                } else if (R.id.rv_inner == i) {
                    // The thread dialog receives the comment as JSON with the content id filled
                    // in; confirming it reloads the list from page 1.
                    commentListBean.setContentId(mNewsCommentViewModel.id);
                    CommentDescDialogFragment commentDescDialogFragment = CommentDescDialogFragment.getInstance(GsonUtil.gson().toJson(commentListBean));
                    commentDescDialogFragment.setOnCancelAndConfirmListener(new BaseDialogFragment.ICancelAndConfirmListener() {
                        @Override
                        public void confirm() {
                            mNewsCommentViewModel.pageNo = 1;
                            mNewsCommentViewModel.getCommentList(getCommentParamMap());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    commentDescDialogFragment.show(getSupportFragmentManager(), "CommentDescDialogFragment");
                }
            }
        });
    }

    /**
     * 删除评论
     */
    private void delCommentFromNet(CommentListBean commentListBean) {
        // Sends the comment id and author id. Any response, success code or not, reloads page 1
        // and shows the server message.
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("commentId", commentListBean.getCommentId());
        map.put("userId", commentListBean.getAppUserId());
        CommentRepository.getInstance().commentDel(map, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                mNewsCommentViewModel.pageNo = 1;
                mNewsCommentViewModel.getCommentList(getCommentParamMap());
                toast(response.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                toast(e.getMessage());
            }
        });
    }

    /**
     * 评论点赞或取消点赞
     */
    private void commentApprove(int position) {
        // Requires the login flag. One callback serves both endpoints; which one is called depends
        // on the comment's current thumb status.
        if (!isLogined) {
            toast("请登录后点赞");
            return;
        }
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        final CommentListBean commentListBean = mCommentAdapter.getmDataList().get(position);
        map.put("commentId", commentListBean.getCommentId());
        OkHttpUtils.ResultCallback<BaseWrapperBean> resultCallback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {

                if (response.getCode() == 0) {
                    // The count is moved using the old status before the status is flipped. A
                    // thumbed comment with 5 goes to 4 and becomes unthumbed; an unthumbed one
                    // with 5 goes to 6 and becomes thumbed.
                    commentListBean.setThumbCount(commentListBean.isThumbStatus() ? commentListBean.getThumbCount() - 1 : commentListBean.getThumbCount() + 1);
                    commentListBean.setThumbStatus(!commentListBean.isThumbStatus());
                    mCommentAdapter.notifyDataSetChanged();
                }
                toast(response.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                toast("操作失败：" + e.getMessage());
            }
        };
        if (commentListBean.isThumbStatus()) {
            //cancelApproveComment
            CommentRepository.getInstance().cancelCommentSupport(map, resultCallback);
        } else {
            //approveComment
            CommentRepository.getInstance().commentSupport(map, resultCallback);
        }
    }

    /**
     * Reads the launch extras. It must run after the view model exists, since it copies the
     * content id into it.
     */
    private void getIntentData(Intent intent) {
        itemId = intent.getStringExtra("itemId");
        isVote = intent.getBooleanExtra("isVote", false);
        position = intent.getIntExtra("position", -1);
        linkType = intent.getIntExtra("linkType", -1);
        if (!TextUtils.isEmpty(itemId)) {
            mNewsCommentViewModel.id = itemId;
            // An id that already carries newspaper_ marks the page as a newspaper article.
            if (itemId.contains("newspaper_")) {
                mIsUseNewsPaper = true;
            }
        }
        // attribute defaults to 1 when the caller passes none; showNewsDetailContent later
        // replaces it with the server content type.
        attribute = intent.getIntExtra("attribute", 1);
        commentNumber = intent.getIntExtra("commentNum", 0);
        audio_128 = intent.getStringExtra("audio_128");
        isVerticalVideo = intent.getBooleanExtra("isVerticalVideo", false);
        canPublishDt = intent.getIntExtra("canPublishDt", 0);
        // A data extra means a newspaper item was passed in. itemId becomes newspaper_ plus the
        // original id, and comments, status and read history use that prefixed id. paperId keeps
        // the bare id for the paper request.
        if (intent.hasExtra("data")) {
            paperId = intent.getStringExtra("itemId");
            itemId = "newspaper_" + paperId;
            mNewsCommentViewModel.id = itemId;
            _detailItem = (NewsItem) intent.getSerializableExtra("data");
        }

    }

    /**
     * Sets the first visibility from the intent attribute, before the server detail arrives. 4
     * shows the audio bar with both times at zero, 7 switches to the topic layout, and any other
     * value hides the audio bar.
     */
    private void initViews() {
        //设置Seek，更新音频
        mSeekView.setOnSeekBarChangeListener(mOnSeekListener);
        // 设置可见性
        if (4 == attribute) {
            audioLayout.setVisibility(View.VISIBLE);
            playTime.setText("" + TimeUtils.toTime(0));
            totalTime.setText("" + TimeUtils.toTime(0));
        } else if (7 == attribute) {//专题
            view_status_bar_place_holder.setVisibility(View.GONE);
            topNavigationBar.setVisibility(View.GONE);
            ll_detail_container.setVisibility(View.GONE);
            ll_topic_container.setVisibility(View.VISIBLE);
            iv_back_white.setVisibility(View.VISIBLE);

        } else {
            audioLayout.setVisibility(View.GONE);
        }

        /** 这里读取缓存，对设置进行加载*/
        Boolean aBoolean = PreferenceUtils.getBoolPreference("gray_mode", false, getApplicationContext());
        PreferenceUtils.getStringPreference("skin_config", null, MyApplication.getInstance());
        // Gray mode paints the comment count black and tints the left icon of the two share
        // shortcut labels gray.
        if (aBoolean) {
            commentNum.setTextColor(Color.BLACK);

            Drawable[] drawables3 = tv_wechat_moment.getCompoundDrawables();
            Drawable colorDrawable3 = DrawableCompat.wrap(drawables3[0]);
            DrawableCompat.setTint(colorDrawable3.mutate(), Color.GRAY);
            DrawableCompat.setTintMode(colorDrawable3, PorterDuff.Mode.SRC_IN);
            tv_wechat_moment.setCompoundDrawablesWithIntrinsicBounds(drawables3[0], null, null, null);

            Drawable[] drawables2 = tv_wechat.getCompoundDrawables();
            Drawable colorDrawable2 = DrawableCompat.wrap(drawables2[0]);
            DrawableCompat.setTint(colorDrawable2.mutate(), Color.GRAY);
            DrawableCompat.setTintMode(colorDrawable2, PorterDuff.Mode.SRC_IN);
            tv_wechat.setCompoundDrawablesWithIntrinsicBounds(drawables2[0], null, null, null);

        }
    }

    /**
     * Attaches the horizontal share adapter and the tap handler of the older comment list. A tap
     * opens the comment page for that row only when the list has rows.
     */
    private void initShareUI() {
        RecyclerView shareRecyclerView = findViewById(R.id.shareRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(NewsDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(manager);
        shareAdapter = new ShareAdapter(NewsDetailActivity.this);
        shareRecyclerView.setAdapter(shareAdapter);
        detailCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (commentNewList.size() > 0) {
                    IntentUtils.commentIntentAction(itemId, commentNewList.get(position), NewsDetailActivity.this);
                }
            }
        });
    }

    /**
     * Leaves mCommentIds as a list, empty when UserManager returns none.
     */
    private void getCommentIds() {
        mCommentIds = UserManager.getCommentIdList();
        if (mCommentIds == null || mCommentIds.size() == 0) {
            mCommentIds = new ArrayList<String>();
        }
    }

    /**
     * The footer is added before setAdapter, the order that older ListView versions require, and
     * it starts hidden.
     */
    private void initCommentListView() {
        footerView = getLayoutInflater().inflate(R.layout.footerview_layout, null);
        footerView.setVisibility(View.GONE);
        detailCommentListView.addFooterView(footerView);
        mAdapter = new CommentAdapter(getApplicationContext(), commentNewList);
        detailCommentListView.setAdapter(mAdapter);
    }

    /**
     * Configures the article body WebView: JavaScript on for the injected click and audio scripts,
     * file and cross-file access off, and the cache mode chosen by connectivity.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewMode() {
        // 开启硬件加速功能
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Offline, cached content is preferred so that an article opened before can still render.
        if (NetCheckUtil.isNetConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setLoadWithOverviewMode(true);
        // 如果返回值为true，HTML里面的window.open可弹出新页面，false为当前页打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 从js里面调用本地java方法
        mWebView.addJavascriptInterface(new MyPicJavaScript(getApplicationContext()), "imagelistner");
        // The jumpbrowser bridge exposes jumpbrower, which opens the given URL in the system
        // browser.
        mWebView.addJavascriptInterface(new InJavaScriptJumpBrowser(), "jumpbrowser");
        mWebView.addJavascriptInterface(new MyAudioJavaScript(), "audiolistener");

        // 移除系统注入的 JS 接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setAllowFileAccess(false);

    }

    /**
     * Downloads the long-pressed image on a one-off background thread, then decodes QR content on
     * the main thread and opens it in WebViewActivity. A missing bitmap or an empty decode result
     * leaves the page as it is.
     */
    private void loadBitmapWithExecutor(String url) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 在后台线程加载图片
                    Bitmap bm = getBitmapFromUrl(url);
                    // The bitmap is handed to a main-looper handler, so the scan and startActivity
                    // run on the UI thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 在主线程识别二维码并跳转
                            if (bm != null) {
                                String qrCodeText = decodeQRCodeWithHMS(bm);
                                if (qrCodeText != null && !qrCodeText.isEmpty()) {
                                    Intent intent = new Intent(NewsDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("url", Uri.parse(qrCodeText).toString());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // 捕获并处理异常
                    Log.e("BitmapLoader", "Error: " + e.getMessage());
                }
            }
        });
        // shutdown lets the queued download finish and then ends the thread, so no executor is
        // left behind after each long press.
        executor.shutdown();
    }

    /**
     * Opens a plain HttpURLConnection and decodes the body with BitmapFactory. It returns null on
     * an IO error or when the body does not decode as an image, and closes the stream and
     * connection on every path.
     */
    private static Bitmap getBitmapFromUrl(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            // 打开连接
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            // 设置为输入流
            connection.setDoInput(true);
            // 连接
            connection.connect();
            // 获取输入流
            input = connection.getInputStream();
            // 解码为 Bitmap
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ZXing path: copies the pixels into an RGB luminance source, binarizes it and reads one QR
     * code. It returns null when no code is found or decoding fails.
     */
    private static String decodeQRCode(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The buffer needs width * height ints, so a 1000 x 1000 image takes one million
            // entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            // 创建 LuminanceSource
            LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            // 创建 BinaryBitmap
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            // 使用 ZXing 解码
            Result result = new QRCodeReader().decode(binaryBitmap);
            return result.getText();
        } catch (NotFoundException e) {
            // 无二维码
        } catch (ChecksumException | FormatException e) {
            // 校验失败或格式错误
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null; // 返回 null 表示未找到二维码或解码失败
    }

    /**
     * HMS Scan Kit path used by the long-press flow. Limited to QR codes in photo mode, it returns
     * the raw value of the first result, or null when nothing is found or the kit throws.
     */
    public String decodeQRCodeWithHMS(Bitmap bitmap) {
        try {
            // 构造分析器参数（只识别二维码）
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE) // 只识别二维码
                    .setPhotoMode(true) // 启用相册模式
                    .create();

            // 解码 Bitmap 图像
            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options);

            // 获取扫描结果
            if (hmsScans != null && hmsScans.length > 0) {
                return hmsScans[0].getOriginalValue(); // 返回二维码内容
            } else {
                return null; // 无二维码或解码失败
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Configures the WebView for external H5 links: mixed content allowed on API 21 and above, DOM
     * storage and geolocation on, no zoom. Only the audio bridge is registered on this view.
     */
    @SuppressLint({"DefaultLocale", "SetJavaScriptEnabled", "JavascriptInterface"})
    private void initH5WebView() {
        WebSettings webSettings = h5WebView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //H5支持JS
        webSettings.setJavaScriptEnabled(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //不显示内置缩放工具
        webSettings.setBuiltInZoomControls(false);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //自动适应屏幕
        webSettings.setUseWideViewPort(true);
        //不支持缩放
        webSettings.setSupportZoom(false);
        //不支持多窗体
        webSettings.setSupportMultipleWindows(false);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //开启Geolocation API功能
        webSettings.setGeolocationEnabled(true);
        //开启高性能Renderer
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setLoadWithOverviewMode(true);
        // 如果返回值为true，HTML里面的window.open可弹出新页面，false为当前页打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //关闭从文件访问文件
        webSettings.setAllowFileAccess(false);
        //与JavaScript交互
        h5WebView.addJavascriptInterface(new MyAudioJavaScript(), "audiolistener");
        // The two H5 clients inject the audio script after each page load and move full-screen
        // video into fl_video.
        h5WebView.setWebViewClient(new MyH5WebViewClient());
        h5WebView.setWebChromeClient(new MyH5WebChromeClient());
    }

    /**
     * Renders a detail response. It first copies the permission flags and the item, then branches
     * on attribute: 19 and 12 load the link into the H5 WebView, and every other value fills the
     * header, body HTML and the audio, video or VR parts. Both branches end by requesting the
     * praise and collect status and the praise count.
     */
    @Override
    public void showNewsDetailContent(final NewsItem detailItem) {
        // Each flag is on only when the server value is exactly 1, so 0, 2 or any other value
        // turns that action off.
        canCommentOrNot = (1 == detailItem.getCanComment());
        canPraiseOrNot = (1 == detailItem.getCanPraise());
        canShareOrNot = (1 == detailItem.getCanShare());
        canPublishDt = detailItem.getCanPublishDt();

        _detailItem = detailItem;
        // Content type 7 is redirected to its own page and this activity finishes.
        if (detailItem.getContentType() == 7) {
            IntentUtils.redirect(_detailItem, this);
            finish();
        }
        ll_approve_container.setVisibility(canPraiseOrNot ? View.VISIBLE : View.GONE);
        // From here on attribute follows the server content type instead of the intent value.
        attribute = _detailItem.getContentType();
        // 获取详情信息
        String channel = _detailItem.getChannel();
        String title = "";

        String mPublishTime = "";
        try {
            // A formatting error leaves the publish time empty instead of stopping the render.
            mPublishTime = TimeUtils.getFormatNumTime(detailItem.getPublishDt() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (19 == attribute || 12 == attribute) {
            // h5页面
            final String webUrl = _detailItem.getLink();

            if (!CheckUtils.isEmptyStr(webUrl)) {
                // A type-12 item opened with linkType 1 replaces the bottom bar with the top share
                // button.
                if (12 == attribute && linkType == 1) {
                    bottomLayout.setVisibility(View.GONE);
                    topCommentShare.setVisibility(View.VISIBLE);
                }
                topNavigationBar.setVisibility(View.VISIBLE);
                view_status_bar_place_holder.setVisibility(View.VISIBLE);
                h5Layout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.GONE);
                scrollViewLayout.setVisibility(View.GONE);
                // The article scroll layout and audio bar are hidden so that only the H5 page
                // shows.
                h5WebView.loadUrl(webUrl);
            }
        } else {
            if (!CheckUtils.isEmptyStr(_detailItem.getTitle())) {
                title = Html.fromHtml(_detailItem.getTitle()).toString();
            }

            String author = _detailItem.getAuthor();
            String editor = "";
            if (!CheckUtils.isEmptyStr(_detailItem.getOtherSignature())) {
                // otherSignature is a JSON array of objects with label and name, and only the
                // responsible-editor label is read. A name array is joined with spaces, so names A
                // and B give ' A B' with a leading space; any other value is appended as it is.
                // Malformed JSON leaves editor empty.
                try {
                    JSONArray al = new JSONArray(_detailItem.getOtherSignature());
                    for (int i = 0; i < al.length(); i++) {
                        JSONObject jsonObject = al.getJSONObject(i);
                        if ("责任编辑".equalsIgnoreCase(jsonObject.getString("label"))) {
                            Object object = jsonObject.get("name");
                            if (object instanceof JSONArray) {
                                JSONArray jsonArray = (JSONArray) object;
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    editor = editor + " " + jsonArray.get(k).toString();
                                }
                            } else {
                                editor = editor + object;
                            }


                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String content = _detailItem.getContentTxt();

            String sourceUrl = _detailItem.getShareUrl();
            String source = _detailItem.getSource();

            // An empty source hides the source label instead of showing the bare prefix.
            if (TextUtils.isEmpty(source)) {
                tv_source.setVisibility(View.GONE);
            } else {
                tv_source.setVisibility(View.VISIBLE);
                tv_source.setText(String.format("来源：%s", source));
            }
            // The image list is built only when there is body text, so picList stays null for an
            // empty body.
            if (!CheckUtils.isEmptyStr(content)) {
                picList = HtmlUtils.getImgSrc(content);
            }

            String mPublishDate = "";
            String title_2 = "";
            String introTitle = "";
            try {
                mPublishDate = TimeUtils.getFormatNumTime(_detailItem.getPublishDt() + "");
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            if (CheckUtils.isEmptyStr(_detailItem.getIntroTitle())) {
                introTitle = "";
            } else {
                introTitle = _detailItem.getIntroTitle();
            }
            if (CheckUtils.isEmptyStr(_detailItem.getIntro_title())) {
                title_2 = "";
            } else {
                title_2 = _detailItem.getIntro_title();
            }

            // 判断文章是否是音频
            audio_128 = null;
            // A type-1 article with audios is played as audio: the first audio URL is kept and
            // attribute becomes 4. This check runs before the VR check, so such an article is not
            // turned into a VR page.
            if (1 == attribute
                    && _detailItem.getAudios() != null
                    && _detailItem.getAudios().size() > 0) {
                audio_128 = _detailItem.getAudios().get(0).getUrl();
                attribute = 4;
            }

            // 链接为 m3u8 或 mp4 时按 VR 视频播放
            if (1 == attribute) {
                // A type-1 article whose link ends in .m3u8 or .mp4, in any letter case, becomes
                // 18 and plays in the VR player.
                if (!CheckUtils.isEmpty(_detailItem.getLink())
                        && (_detailItem.getLink().toLowerCase().endsWith(".m3u8") ||
                        _detailItem.getLink().toLowerCase().endsWith(".mp4"))) {
                    attribute = 18;
                }
            }
            // Audio articles get the player bar only when the first audio has type 1. In that case
            // both receivers are registered and the service is bound and also started.
            if (4 == attribute) {
                if (CheckUtils.isEmptyList(_detailItem.getAudios())) {
                    audioLayout.setVisibility(View.GONE);
                } else if (_detailItem.getAudios().get(0).getType() == 1) {//type 等于1 为音频
                    audioLayout.setVisibility(View.VISIBLE);
                    // 注册进度广播并绑定音频服务
                    IntentFilter progressFilter = new IntentFilter();
                    progressFilter.addAction(AudioProgressReceiver.ACTION);
                    registerReceiver(progressReceiver, progressFilter);

                    IntentFilter prepareFilter = new IntentFilter();
                    prepareFilter.addAction(AudioPrepareReceiver.ACTION);
                    registerReceiver(prepareReceiver, prepareFilter);

                    // Binding delivers the service handle to onServiceConnected. The explicit
                    // startService keeps the service running beyond the binding.
                    Intent intent = new Intent(this, AudioService.class);//绑定AudioService
                    intent.setAction("com.elrevan.daily.service.AudioService");
                    intent.setPackage("com.elrevan.daily");
                    bindService(intent, conn, Context.BIND_AUTO_CREATE);
                    // Recorded so that onDestroy knows to unbind the service and unregister both
                    // receivers.
                    audioRegistered = true;
                    startService(intent);
                } else {
                    audioLayout.setVisibility(View.GONE);
                }
                tv_audio_title.setText(title);
            }

            // 视频的话，则使用自动关联播放器
            if (6 == attribute || 10 == attribute || 22 == attribute) {
                int mScreenWidth = DeviceParameter.getIntScreenWidth();
                // 视频列表为空时不取第一项
                if (!CheckUtils.isEmptyList(detailItem.getVideos())) {
                    // The first video's URL is used, with the item's source URL as fallback when
                    // it is empty. The cover loads into the horizontal player's thumbnail.
                    videoUrl = detailItem.getVideos().get(0).getUrl();
                    if (CheckUtils.isEmptyStr(videoUrl)) {
                        videoUrl = detailItem.getSourceUrl();
                    }
                    if (!TextUtils.isEmpty(videoUrl)) {
                        Glide.with(this).load(detailItem.getVideos().get(0).getCover()).into(jcVideoPlayer.thumbImageView);
                    }
                }

                // 普通视频先在子线程中读取宽高，判断横竖屏
                if (6 == attribute && !TextUtils.isEmpty(videoUrl)) {
                    // Reads the video size off the main thread. A portrait video, for example 720
                    // wide and 1280 high, sets isVerticalVideo. On any failure the player is still
                    // set up, using the flag from the intent.
                    AsyncUtils.asyncGetData(new AsyncCallback() {
                        @Override
                        public Object onPreTask() {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();  // 实例化MediaMetadataRetriever对象
                            try {
                                mmr.setDataSource(videoUrl);  // 设置视频路径
                                String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                return Integer.parseInt(height) > Integer.parseInt(width);
                            } finally {
                                try {
                                    mmr.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onSuccess(Object object) {
                            isVerticalVideo = (boolean) object;
                            setUpVideo(detailItem, mScreenWidth);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            setUpVideo(detailItem, mScreenWidth);
                        }
                    });
                } else {
                    setUpVideo(detailItem, mScreenWidth);
                }
            }
            // 设置标题
            detailTitle.setText(title);

            // The time label needs both flags. Since canPublishDt was just copied from this item,
            // the item's own flag decides.
            if (canPublishDt != 0 && detailItem.getCanPublishDt() != 0) {
                time.setVisibility(View.VISIBLE);
            } else {
                time.setVisibility(View.GONE);
            }

            // 设置发布时间
            if (!CheckUtils.isEmptyStr(mPublishDate)) {
                time.setText(mPublishDate);
            }
            // 设置作者
            if (!CheckUtils.isEmptyStr(author)) {
                this.author.setVisibility(View.VISIBLE);
                this.author.setText("作者：" + author);
            } else {
                this.author.setVisibility(View.GONE);
            }
            // The separator image between source and author appears only when both are present.
            if (CheckUtils.isEmptyStr(source) || CheckUtils.isEmptyStr(author)) {
                iv_indicator.setVisibility(View.GONE);
            } else {
                iv_indicator.setVisibility(View.VISIBLE);

            }
            if (!CheckUtils.isEmptyStr(editor)) {
                tv_editor.setText("责任编辑：" + editor);
                tv_editor.setVisibility(View.VISIBLE);
            } else {
                tv_editor.setVisibility(View.GONE);
            }
            // 标题
            if (!CheckUtils.isEmptyStr(title_2)) {
                firstTitle.setVisibility(View.VISIBLE);
                firstTitle.setText(title_2);
            }

            if (!CheckUtils.isEmptyStr(introTitle)) {
                secondTitle.setVisibility(View.VISIBLE);
                secondTitle.setText(introTitle);
            }
            //短标题
            if (!CheckUtils.isEmptyStr(_detailItem.getShortTitle())) {
                shortTitle.setVisibility(View.VISIBLE);
                shortTitle.setText(Html.fromHtml(_detailItem.getShortTitle()));
            }
            // 设置文章正文内容
            String allContent;
            // The last argument to getReplaceContent is false on Wi-Fi, follows the image mode
            // setting on other connections, and is true when offline.
            if (NetCheckUtil.isWifi()) {
                allContent = HtmlUtils.getReplaceContent(getApplicationContext(), content, mTextSize, false);
            } else if (NetCheckUtil.isNetConnected()) {
                allContent = HtmlUtils.getReplaceContent(getApplicationContext(), content, mTextSize, loadImage);
            } else {
                allContent = HtmlUtils.getReplaceContent(getApplicationContext(), content, mTextSize, true);
            }
            // The template's {style} placeholder becomes index.css, which resolves against the
            // asset-folder base URL given to loadDataWithBaseURL.
            String targetContent = allContent.replace("{style}", "index.css");
            mWebView.loadDataWithBaseURL("file:///android_asset/", targetContent, "text/html",
                    "UTF-8", null);
            // 添加Terren详情页面统计
            TerrenUtils.terrenStatistics(NewsDetailActivity.this, title, channel,
                    sourceUrl, itemId, author, editor, mPublishTime, source);

            String shortContent = TextUtils.isEmpty(_detailItem.getShortTitle()) ? "" : _detailItem.getShortTitle();
            // TTS text is built only for types 1 and 7; other types keep whatever words already
            // held.
            if (1 == attribute || 7 == attribute) {
                words = new String(introTitle + "，" + title + "，" + shortContent + "，" + HtmlUtils.Html2Text(content));
                words = words.replaceAll("&nbsp;", " ");
            }
            // VR: shows the VR layout, switches to the portrait layout, and sets the source only
            // if the player is already initialised without a source. Otherwise createEnv sets it
            // from vrUrl when the player environment is created.
            if (18 == attribute) {
                layout_vr.setVisibility(View.VISIBLE);
                //竖屏
                if (ActivityUtil.validActivity(this)) changeOrientation(false);
                if (!CheckUtils.isEmptyStr(_detailItem.getLink())) {
                    vrUrl = _detailItem.getLink();
                    if (mMediaplayer != null && mMediaplayer.isInited() && !vrIsSetSource) {
                        if (vrUrl.toLowerCase().endsWith(".m3u8")) {
                            mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_M3U8, vrUrl);
                        } else {
                            mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, vrUrl);
                        }
                        mMediaplayer.setGyroEnabled(true);
                    }
                }
            }
        }
        // 获取点赞、收藏状态
        getDetailStatues();
        // 获取点赞量
        getApproveCount();
    }

    /**
     * Topic response. It is converted into _detailItem so sharing and collecting work, the header
     * and intro are filled, and only the first module fills the middle list and modelId. An empty
     * introduction hides the intro block.
     */
    @Override
    public void showTopicList(TopicListBean response) {
        mTopicListBean = response;
        _detailItem = ObjectConvertUtils.topicDetail2NewsItem(response);
        Glide.with(this).load(response.getTopicBanner()).into(iv_topic_header_bg);
        tv_topic_title.setText(response.getTitle());
        etv_topic_content.setText(CheckUtils.isEmptyStr(response.getIntroduction()) ? "暂无" : response.getIntroduction());
        fl_topic_content.setVisibility(CheckUtils.isEmptyStr(response.getIntroduction()) ? View.GONE : View.VISIBLE);
        if (response.getModuleContentVos() != null && response.getModuleContentVos().size() > 0) {
            //更新内容列表
            tv_topic_middle_title_desc.setText(response.getModuleContentVos().get(0).getModuleName());
            mTopicNewsItemAdapter.setData(response.getModuleContentVos().get(0).getRecords());
            modelId = response.getModuleContentVos().get(0).getModuleId();
        }
        getDetailStatues();


    }

    /**
     * VR control bar created in initVRView; the progress callbacks check it for null.
     */
    private VideoController mCtrl = null;

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFailureMsg(String msg) {
        toast(msg);
    }

    @Override
    public void showDetailRecommend(ArrayList<RecommendBean> data) {
        CheckUtils.isEmptyList(data);
    }

    /**
     * Builds the form for the older comment endpoint with the resolved address. Profile fields are
     * read again from preferences here, and guests send empty strings for them.
     */
    @Override
    public void getIpSuccess(String result) {
        // 提交评论信息
        HashMap<String, String> params = new HashMap<>();
        params.put("docId", "" + itemId);
        params.put("content", "" + toUploadCommentContent);
        params.put("createTime", "" + System.currentTimeMillis());
        params.put("messageType", "17");
        params.put("Comment_sonID", "");
        params.put("clientType", "2");
        params.put("ip", result);// ip

        if (isLogined) {
            String user_id = PreferenceUtils.getStringPreference("my_user_id", "",
                    getApplicationContext());
            String user_name = PreferenceUtils.getStringPreference("my_user_name", "",
                    getApplicationContext());
            String user_photo = PreferenceUtils.getStringPreference("my_user_photo", "",
                    getApplicationContext());

            params.put("Appuserid", user_id);
            params.put("userName", user_name);
            params.put("Userpic", user_photo);
        } else {
            params.put("Appuserid", "");
            params.put("userName", "");
            params.put("Userpic", "");
        }
        submitCommentPresenter.submitComment(params);
    }

    @Override
    public void getIpFailed(String failureMsg) {
        toast("评论失败");
    }

    /**
     * Older comment path: a new row is inserted at the top of the ListView data and the adapter
     * redraws.
     */
    @Override
    public void submitCommentSuccess(String msg) {
        final CommentListBean commentListBean = new CommentListBean();
        UserItemBean userBean = new UserItemBean();

        if (isLogined) {
            try {
                userBean.setId(userId);
                userBean.setPhoto(userPhoto);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            userBean.setName(userName);
        }
        // 参照评论列表正常使用适配器，而不是在此创建View
        commentNewList.add(0, commentListBean);
        // 提交成功后更换新内容
        mAdapter.notifyDataSetChanged();

        toast(msg);
    }

    @Override
    public void submitCommentFailed(String msg) {
        toast(msg);
    }

    /**
     * Presenter path after a successful collect. It offers the add-tag dialog, which closes itself
     * after 5 seconds, marks the collect icon, and sets the local row's state to 1 if a row
     * exists, then closes the database.
     */
    @Override
    public void collectFinish() {
        FloatAddTagDialogFragment floatAddTagDialogFragment = FloatAddTagDialogFragment.getInstance("");
        floatAddTagDialogFragment.setOnCancelAndConfirmListener(new BaseDialogFragment.ICancelAndConfirmListener() {
            @Override
            public void confirm() {
                //添加标签
                floatAddTagDialogFragment.dismissAllowingStateLoss();
                EditTagDialogFragment editTagDialogFragment = EditTagDialogFragment.getInstance();
                editTagDialogFragment.setmStatuesClickListener(new EditTagDialogFragment.StatuesClickListener() {
                    @Override
                    public void onSaveClick(String desc) {
                        editTagDialogFragment.dismissAllowingStateLoss();
                        ResultStatuesDialogFragment resultStatuesDialogFragment = ResultStatuesDialogFragment.getInstance("");
                        resultStatuesDialogFragment.show(getSupportFragmentManager(), "ResultStatuesDialogFragment");
                        // The success note closes itself after 2 seconds through mHandler, which
                        // onDestroy clears if the page goes first.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resultStatuesDialogFragment.dismissAllowingStateLoss();
                            }
                        }, 2000);


                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onBackClick() {

                    }
                });
                editTagDialogFragment.show(getSupportFragmentManager(), "EditTagDialogFragment");
            }

            @Override
            public void cancel() {

            }
        });
        floatAddTagDialogFragment.show(getSupportFragmentManager(), "FloatAddTagDialogFragment");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatAddTagDialogFragment.dismissAllowingStateLoss();
            }
        }, 5000);
        bottom_collect.setImageResource(R.drawable.img_detail_collection_checked);
        // Looks up the local collection row for this user and item; only an existing row is
        // updated, none is created here.
        collect_text = DaoUtils.getCollect_text(this, userId, itemId);
        if (collect_text != null) {
            collect_text.setState("1");
            DaoUtils.getCollect_textDao(this).update(collect_text);
        }
        DaoUtils.closeDB();
    }

    @Override
    public void collectFailMsg(String msg) {
        toast(msg);
    }

    /**
     * Resets the collect icon and deletes the local row found in collectFinish.
     */
    @Override
    public void collectSubstractFinish() {
        toast("取消收藏成功");
        bottom_collect.setImageResource(R.drawable.img_detail_collection_normal);
        DaoUtils.deleteCollect(this, collect_text);
        DaoUtils.closeDB();
    }

    @Override
    public void collectSubstractFailMsg(String msg) {
        toast(msg);
    }


    /**
     * Panoramic player created in initVRView. releaseVRPlayer sets it to null, after which the
     * PlayerControl methods below return defaults.
     */
    private UVMediaPlayer mMediaplayer = null;
    private String vrUrl = "";
    /**
     * Whether createEnv already gave the player a source; showNewsDetailContent sets one only
     * while this is false.
     */
    private boolean vrIsSetSource;

    /**
     * Player environment callback. It initialises the player, attaches both listeners and, if
     * showNewsDetailContent has already set vrUrl, loads it as M3U8 or MP4 by its extension.
     * Exceptions are printed and leave the player without a source.
     */
    @Override
    public void createEnv() {
        try {
            // 初始化播放器
            mMediaplayer.initPlayer();
            // 设置播放事件监听器，可在onStateChanged中接收事件
            mMediaplayer.setListener(mListener);

            // 设置播放信息监听器，在onLoadCompleted函数中接收事件
            mMediaplayer.setInfoListener(mInfoListener);
            if (!CheckUtils.isEmptyStr(vrUrl)) {
                // 加载全景视频资源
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

    /**
     * Progress tick from the player, passed on to the control bar.
     */
    @Override
    public void updateProgress(long milisecond) {
        if (mCtrl != null) {
            mCtrl.updateCurrentPosition();
        }
    }

    /**
     * This getter and the ones below return 0 or false once the player is released, so the control
     * bar can keep querying.
     */
    @Override
    public long getDuration() {
        long duration = 0;
        if (mMediaplayer != null) {
            duration = mMediaplayer.getDuration();
        }
        return duration;
    }

    @Override
    public long getBufferedPosition() {
        long position = 0;
        if (mMediaplayer != null) {
            position = mMediaplayer.getBufferedPosition();
        }
        return position;
    }

    @Override
    public long getCurrentPosition() {
        long position = 0;
        if (mMediaplayer != null) {
            position = mMediaplayer.getCurrentPosition();
        }
        return position;
    }

    @Override
    public void setGyroEnabled(boolean gyroEnabled) {
        if (mMediaplayer != null) {
            mMediaplayer.setGyroEnabled(gyroEnabled);
        }
    }

    @Override
    public boolean isGyroEnabled() {
        boolean enable = false;
        if (mMediaplayer != null) {
            enable = mMediaplayer.isGyroEnabled();
        }
        return enable;
    }

    @Override
    public boolean isDualScreenEnabled() {
        boolean enable = false;
        if (mMediaplayer != null) {
            enable = mMediaplayer.isDualScreenEnabled();
        }
        return enable;
    }

    @Override
    public void toolbarTouch(boolean isDown) {
        if (mMediaplayer != null) {
            if (isDown) {
                mMediaplayer.cancelHideToolbar();
            } else {
                mMediaplayer.hideToolbarLater();
            }
        }
    }

    @Override
    public void pause() {
        if (mMediaplayer != null && mMediaplayer.isPlaying()) {
            mMediaplayer.pause();
        }
    }

    @Override
    public void seekTo(long position) {
        if (mMediaplayer != null) {
            // 指定开始播放的位置
            mMediaplayer.seekTo(position);
        }
    }

    /**
     * Starts VR playback only when it is not already playing, then asks TTS, the audio service and
     * the floating window to pause.
     */
    @Override
    public void play() {
        if (mMediaplayer != null && !mMediaplayer.isPlaying()) {
            // 开始播放
            mMediaplayer.play();
            EventModel.getInstance().setTTsPause.postValue(true);
            EventModel.getInstance().setAudioPause.postValue(true);
            EventModel.getInstance().setFloatWindowPlayStatus.postValue(false);
        }
    }

    @Override
    public void setDualScreenEnabled(boolean enable) {
        if (mMediaplayer != null) {
            mMediaplayer.setDualScreenEnabled(enable);
        }
    }

    /**
     * Full screen is reached by forcing landscape; onConfigurationChanged then calls
     * changeOrientation(true).
     */
    @Override
    public void toFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Calls play on the first audio element of the H5 page.
     */
    public void autoPlay() {
        h5WebView.loadUrl("javascript: var v = document.getElementsByTagName('audio'); v[0].play();");
    }

    /**
     * Injects into both WebViews a script that hooks every audio and video element: when one
     * starts, the native pauseAudio bridge runs and all other elements pause. Each page-finish
     * handler calls this after a 2-second delay.
     */
    private void addAudioInjectJs() {


        if (h5WebView != null) {
            String audioLoadListener = "javascript: const audios = document.querySelectorAll(\"audio,video\");\n" +
                    "            function pauseAll() {\n" +
                    "                window.audiolistener.pauseAudio();\n" +
                    "                var self = this;\n" +
                    "                [].forEach.call(audios, function(i) {\n" +
                    "                    i !== self && i.pause();\n" +
                    "                })\n" +
                    "            }\n" +
                    "            [].forEach.call(audios, function(i) {\n" +
                    "                i.addEventListener('play', pauseAll.bind(i))\n" +
                    "            })";
            h5WebView.loadUrl(audioLoadListener);
        }
        if (mWebView != null) {
            String audioLoadListener = "javascript: const audios = document.querySelectorAll(\"audio,video\");\n" +
                    "            function pauseAll() {\n" +
                    "                window.audiolistener.pauseAudio();\n" +
                    "                var self = this;\n" +
                    "                [].forEach.call(audios, function(i) {\n" +
                    "                    i !== self && i.pause();\n" +
                    "                })\n" +
                    "            }\n" +
                    "            [].forEach.call(audios, function(i) {\n" +
                    "                i.addEventListener('play', pauseAll.bind(i))\n" +
                    "            })";
            mWebView.loadUrl(audioLoadListener);
        }
    }

    /**
     * 请求短暂的音频焦点，使网页中正在播放的音频暂停，最多尝试 10 次
     */
    public void pauseWebAudio() {
        // Requests transient music focus up to 10 times in a row. It returns after the tenth
        // refusal, and logs only when a request is granted.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int i = 0;
        while (audioManager.requestAudioFocus(focusChange -> {
            Log.d(TAG, "onAudioFocusChange: " + focusChange);
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (++i >= 10) {
                return;
            }
        }
        Log.d(TAG, "I get Audio right: ");
    }


    /**
     * Older recommend request keyed by itemid.
     */
    private void getDetailRecommend() {
        HashMap<String, String> params = new HashMap<>();
        params.put("itemid", itemId);
        newsDetailPresenter.loadDetailRecommend(params);
    }

    /**
     * Older comment request keyed by itemid; results arrive in showCommentList or
     * refreshCommentList.
     */
    private void getDetailComment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("itemid", itemId);
        commentListPresenter.loadCommentList(params, true);
    }

    /**
     * Older list append: hides the footer and adds a non-empty page to both the adapter and
     * commentNewList.
     */
    @Override
    public void showCommentList(ArrayList<CommentListBean> data) {
        footerView.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(data)) {
            mAdapter.setMoreCommentList(data, mCommentIds);
            commentNewList.addAll(data);
            mAdapter.setItemId(itemId);
        }
    }

    /**
     * Older list refresh: replaces the list reference and adapter content and shows the header
     * label. An empty result keeps the previous rows.
     */
    @Override
    public void refreshCommentList(ArrayList<CommentListBean> data) {
        footerView.setVisibility(View.GONE);
        if (!CheckUtils.isEmptyList(data)) {
            commentText.setVisibility(View.VISIBLE);
            commentText.setText("评论");
            commentNewList = data;
            mAdapter.setCommentList(data, mCommentIds);
            mAdapter.setItemId(itemId);
        }
    }

    /**
     * Advances the view model page before requesting, so the observer in getCommentList sees
     * pageNo above 1 and appends.
     */
    private void loadMoreComment() {
        mNewsCommentViewModel.pageNo++;
        mNewsCommentViewModel.getCommentList(getCommentParamMap());
    }

    @Override
    public void showLoadFailMsg(String msg) {
        toast(msg);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * The VR back arrow acts only when the page is not in portrait; backEvent then turns it back
     * to portrait.
     */
    @OnClick(R.id.activity_imgBack)
    void onVrPlayerBackClick() {
        if (CurOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) backEvent();

    }

    /**
     * Orientation of the VR layout, kept in step by changeOrientation.
     */
    protected int CurOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Cached portrait height of the VR area, 0 until getSmallPlayHeight computes it.
     */
    private int SmallPlayH = 0;
    /**
     * Remembers that dual-screen mode was switched off when going to portrait, so the next
     * landscape switch turns it back on.
     */
    private boolean colseDualScreen = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While article video is in full screen, rotation is ignored, so the VR area and page
        // chrome are not rearranged behind it.
        if (isInCustomViewMode) return;//防止视频横屏了，播放按钮等也展示出来了
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            //横屏
            changeOrientation(true);
        } else {
            changeOrientation(false);
        }
    }

    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause;

    @BindView(R.id.seekBar)
    SeekBar mSeekView;

    /**
     * Creates the VR player inside rlPlayView with the toolbar and back button, plus the control
     * bar that calls back into this activity's PlayerControl methods.
     */
    private void initVRView() {
        // 创建播放器，指定播放内容所在的父布局
        mMediaplayer = new UVMediaPlayer(this, rlPlayView);

        // 指定标题栏和返回按钮
        mMediaplayer.setToolbar(rlToolbar, null, imgBack);
        // 创建默认控制条
        mCtrl = new VideoController(rlToolbar, this, true);
    }


    /**
     * Switches the page chrome and VR area between modes. Landscape hides the bars and the scroll
     * layout, unless a web full-screen video is showing, sets the full-screen and keep-screen-on
     * flags and stretches the player. Portrait restores them and sizes the player to SmallPlayH.
     */
    private void changeOrientation(boolean isLandscape) {

        if (isLandscape) {
            CurOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            bottomLayout.setVisibility(View.GONE);
            view_status_bar_place_holder.setVisibility(View.GONE);
            topNavigationBar.setVisibility(View.GONE);
            if (mH5VideoView == null && mMyVideoView == null) {
                scrollViewLayout.setVisibility(View.GONE);
            }
            // 隐藏顶部电池条，
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (rlParent != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rlParent.setLayoutParams(layoutParams);
                // Dual-screen mode that was switched off for portrait is switched back on here,
                // and the flag is cleared.
                if (colseDualScreen && mMediaplayer != null) {
                    // 返回时候是否为双目模式
                    mCtrl.setDualScreenEnabled(true);
                }
                colseDualScreen = false;
                mCtrl.changeOrientation(true, 0);
                imgBack.setVisibility(View.VISIBLE);
            }
        } else {
            imgBack.setVisibility(View.GONE);
            CurOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            scrollViewLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            view_status_bar_place_holder.setVisibility(View.VISIBLE);
            topNavigationBar.setVisibility(View.VISIBLE);
            // 不隐藏顶部电池条
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (rlParent != null) {
                getSmallPlayHeight();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SmallPlayH);
                rlParent.setLayoutParams(layoutParams);
                // Portrait does not keep dual-screen mode; it is switched off and remembered in
                // colseDualScreen.
                if (mMediaplayer != null && mMediaplayer.isDualScreenEnabled()) {
                    // 返回时候是否为双目模式
                    mCtrl.setDualScreenEnabled(false);
                    colseDualScreen = true;
                }
                mCtrl.changeOrientation(false, 0);
            }
        }
    }

    /**
     * 获取竖屏状态下的视频高度
     */
    private void getSmallPlayHeight() {
        // Computed once. Width and height are swapped if the screen reports landscape, then the
        // height is width squared over height: a 1080 x 1920 screen gives 1080 * 1080 / 1920 = 607
        // in integer division.
        if (SmallPlayH != 0) return;
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        if (width > height) //防止不同的模拟器情况不一样
        {
            int tmp = width;
            width = height;
            height = tmp;
        }
        SmallPlayH = (width * width) / height;
    }

    /**
     * Starts the right inline player for videoUrl, or does nothing when it is empty. 22 uses the
     * paper player, 10 the live player, and any other value the vertical or horizontal standard
     * player chosen by isVerticalVideo.
     */
    private void setUpVideo(NewsItem detailItem, int mScreenWidth) {
        if (TextUtils.isEmpty(videoUrl)) return;

        Log.d("videotest1111", "setupVideoPlayer -> isVerticalVideo: " + isVerticalVideo);

        if (22 == attribute) {
            JCVideoPlayerStandard text_chain = findViewById(R.id.paperVideo);
            text_chain.setVisibility(View.VISIBLE);
            text_chain.setUp(videoUrl, 1, "");
            // performClick on the start button begins playback immediately after setUp.
            text_chain.startButton.performClick();
        } else if (10 == attribute) {
            BarrageJCPlayer live = findViewById(R.id.live_player);
            live.setVisibility(View.VISIBLE);
            live.setUp(videoUrl, 0, "");
            live.startButton.performClick();
        } else {
            if (isVerticalVideo) {
                videoVertical.setVisibility(View.VISIBLE);
                jcVideoPlayer.setVisibility(View.GONE);
                videoVertical.widthRatio = mScreenWidth;
                // Vertical size is width * 16 / 9, so 1080 wide gives 1920.
                videoVertical.heightRatio = (int) (mScreenWidth * 16 / 9f);
                videoVertical.setUp(videoUrl, 1, "");
                videoVertical.startButton.performClick();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoVertical.setVerticalVideo(true);
                sensorManager.unregisterListener(sensorEventListener); // 竖屏的时候不能监听
            } else {
                jcVideoPlayer.setVisibility(View.VISIBLE);
                videoVertical.setVisibility(View.GONE);
                jcVideoPlayer.widthRatio = mScreenWidth;
                // Horizontal size is width * 9 / 16, so 1080 wide gives 607 after the int cast.
                jcVideoPlayer.heightRatio = (int) (mScreenWidth * 9f / 16);
                jcVideoPlayer.setUp(videoUrl, 1, "");
                jcVideoPlayer.startButton.performClick();
                Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // The horizontal player listens to the accelerometer so that turning the device
                // can switch it to full screen.
                sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * Sends a read event for this content, with the user id as an int when one is stored. The
     * result is ignored.
     */
    private void saveReadHistory() {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("source_trigger", "article");
        params.put("event_type", "read");
        params.put("content_id", mNewsCommentViewModel.id);
        if (!CheckUtils.isEmptyStr(userId)) {
            params.put("user_id", Integer.parseInt(userId));
        }
        StatuesRepository.getInstance().event(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {

            }

            @Override
            public void onFailure(Exception e) {

            }

        });
    }

    /**
     * Sends a share event with the item's type and id before the share sheet opens. A null item
     * sends nothing, and the result is ignored.
     */
    private void sendShareEvent(NewsItem itemBean) {
        if (itemBean == null) return;
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("source_trigger", "article");
        params.put("event_type", "share");
        params.put("content_type", itemBean.getContentType());
        params.put("content_id", itemBean.getContentId());
        StatuesRepository.getInstance().event(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {

            }

            @Override
            public void onFailure(Exception e) {

            }

        });
    }

    /**
     * Fetches the thumb count for the article and writes it to the praise label.
     * uploadArticlePraise later parses that label to add or subtract one.
     */
    private void getApproveCount() {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("type", "thumb");
        params.put("source_trigger", "article");
        if (!CheckUtils.isEmptyStr(userId)) {
            params.put("user_id", Integer.parseInt(userId));
        }
        params.put("source_id", mNewsCommentViewModel.id);

        StatuesRepository.getInstance().count(params, new OkHttpUtils.ResultCallback<CountParseBean>() {
            @Override
            public void onSuccess(CountParseBean response) {

                if (response.getData() != null) {
                    CountBean countBean = response.getData();
                    articlePraiseCount.setText("" + countBean.getThumb());
                }
            }

            @Override
            public void onFailure(Exception e) {

            }

        });
    }

    /**
     * Fetches collect and thumb status in one call, stores it for the toggles and redraws both
     * icons. A failure leaves the icons and the stored status unchanged.
     */
    private void getDetailStatues() {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("type", "collect,thumb");
        params.put("source_trigger", "article");
        if (!CheckUtils.isEmptyStr(userId)) {
            params.put("user_id", Integer.parseInt(userId));
        }
        params.put("source_id", mNewsCommentViewModel.id);
        StatuesRepository.getInstance().satatues(params, new OkHttpUtils.ResultCallback<StatuesParseBean>() {
            @Override
            public void onSuccess(StatuesParseBean response) {
                mStatuesParseBean = response;
                initStatues(mStatuesParseBean);
            }

            @Override
            public void onFailure(Exception e) {

            }

        });

    }

    /**
     * Redraws the praise and collect icons from the stored status; nothing changes when data is
     * null.
     */
    private void initStatues(StatuesParseBean response) {

        if (response.getData() != null) {
            StatuesBean statuesBean = response.getData();
            articlePraise.setImageResource(statuesBean.isThumb() ? R.drawable.img_detail_approved : R.drawable.img_detail_approve);
            bottom_collect.setImageResource(statuesBean.isCollect() ? R.drawable.img_detail_collection_checked : R.drawable.img_detail_collection_normal);
        }
    }

    // 长按正文图片时识别其中的二维码
    @OnLongClick(R.id.detailWebView)
    public boolean onLongClick(View view) {
        // Only image hits are handled: the long press is consumed and the image URL goes to the QR
        // flow. Other hits return false so the WebView keeps its default handling.
        WebView.HitTestResult result = mWebView.getHitTestResult();
        if (result != null && result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            // 获取图片的路径
            String picUrl = result.getExtra();
            loadBitmapWithExecutor(picUrl);
            return true;
        }
        Log.e("_____", "not pic");
        return false;
    }

    /**
     * Single handler for the bound buttons, dispatched on the view id.
     */
    @OnClick({R.id.articlePraise, R.id.bottom_collect, R.id.commentNum, R.id.rl_commentNum_container,
            R.id.commentShare, R.id.audioPlay, R.id.commentEditLayout, R.id.detailBack, R.id.shareCancel,
            R.id.shareBlack, R.id.topCommentShare, R.id.iv_report, R.id.iv_back_white, R.id.iv_play_or_pause, R.id.tv_speed, R.id.speekBtn, R.id.ll_wechat_container, R.id.ll_wechat_moment_container, R.id.ll_approve_container, R.id.tv_topic_middle_all})
    public void onClick(View view) {
        int i = view.getId();
        // The toolbar praise icon and the praise container share the same permission check.
        if (R.id.articlePraise == i || R.id.ll_approve_container == i) {
            if (canPraiseOrNot) {
                uploadArticlePraise();
            } else {
                showAlertDialog("该文章暂时不允许点赞");
            }
        } else if (R.id.bottom_collect == i) {
            doCollect();
        } else if (R.id.iv_play_or_pause == i) {
            // When paused, play starts from mProgress, the seek target, and web audio and TTS are
            // paused; when playing, it pauses. Errors from the player are printed and the icon
            // keeps its state.
            if (audioService != null && audioService.getMedia() != null) {
                try {
                    if (!audioService.getMedia().isPlaying()) {
                        audioService.playUrl(mProgress, audio_128);
                        iv_play_or_pause.setImageResource(R.drawable.img_player_pause_black);
                        pauseWebAudio();
                        EventModel.getInstance().setTTsPause.postValue(true);
                    } else {
                        pauseAudio();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (R.id.commentNum == i
                || R.id.rl_commentNum_container == i) {
            // 设置跳转评论列表页,以及评论列表也面显示方式更改
            if (12 == attribute) {
                // Type-12 pages show comments in a dialog when comments are allowed, and an alert
                // otherwise.
                if (canCommentOrNot) {
                    CommentAllDialogFragment commentAllDialogFragment = CommentAllDialogFragment.getInstance(itemId);
                    commentAllDialogFragment.show(getSupportFragmentManager(), "CommentAllDialogFragment");
                } else {
                    showAlertDialog("该文章暂时不允许评论");
                }
            } else {
                // Other types scroll the page to the top of the comment header.
                scrollViewLayout.scrollTo(0, ll_comment_header_container.getTop());
            }

        } else if (R.id.commentShare == i
                || R.id.topCommentShare == i) {
            if (ShareUtils.validateCanShare(_detailItem)) {
                // Type 1 shares the 1:1 cover and others the share cover. Without a cover image,
                // or on newspaper pages, the dialog opens without the poster option.
                String imageUrl = attribute == 1 ? _detailItem.getShare1_1Cover() : _detailItem.getShareCover();
                final CommonShareDialogFragment commonShareDialogFragment =
                        (_detailItem != null && TextUtils.isEmpty(imageUrl)) || mIsUseNewsPaper ? CommonShareDialogFragment.getInstance("type_no_poster") : CommonShareDialogFragment.getInstance("");//没有封面时不显示海报
                commonShareDialogFragment.setSelectClickListener(new CommonShareDialogFragment.SelectClickListener() {
                    @Override
                    public void onItemClick(String shareMedia, int desc) {
                        if (commonShareDialogFragment != null) {
                            commonShareDialogFragment.dismissAllowingStateLoss();
                            showShare(shareMedia);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        if (commonShareDialogFragment != null) {
                            commonShareDialogFragment.dismissAllowingStateLoss();
                        }
                    }
                });
                commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
            }
        } else if (R.id.audioPlay == i) {
            // The view tag holds the mute state. A view with no tag counts as unmuted, so the
            // first tap mutes.
            if (audioPlay.getTag() != null && audioPlay.getTag().equals("mute")) {
                audioPlay.setImageResource(R.drawable.audio_play);
                audioPlay.setTag("unmute");
                if (audioService != null) {
                    audioService.setUnMute();
                }
            } else {
                audioPlay.setImageResource(R.drawable.audio_pause);
                audioPlay.setTag("mute");
                if (audioService != null) {
                    audioService.setMute();
                }
            }
        } else if (R.id.commentEditLayout == i) {
            if (canCommentOrNot) {
                final CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("");
                commentInputDialogFragment.show(getSupportFragmentManager(), "CommentInputDialogFragment");
                commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {

                    @Override
                    public void onSaveClick(String desc) {
                        // A new top-level comment checks login when it is saved; if the check
                        // fails nothing is sent and the dialog stays.
                        if (!CheckUtils.validateLogin()) {
                            return;
                        }
                        toUploadCommentContent = desc;
                        if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                            upLoadCommentContent(false);
                            commentInputDialogFragment.dismissAllowingStateLoss();
                        } else {
                            toast("评论不能为空，请重新填写");
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            } else {
                showAlertDialog("该文章暂时不允许评论");
            }

        } else if (R.id.detailBack == i || R.id.iv_back_white == i) {
            finish();
        } else if (R.id.shareBlack == i) {
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
            }
        } else if (R.id.iv_report == i) {
            Intent it2 = new Intent(this, MyUserAgreementActivity.class);
            it2.putExtra("url", "http://report.example/index.html");
            it2.putExtra("title", "");
            startActivity(it2);
        } else if (R.id.shareCancel == i) {
            shareLayout.setVisibility(View.GONE);
        } else if (R.id.tv_speed == i) {
            if (audioService != null) {
                // The speed returned by setLoopSpeed is shown with the 倍 suffix, so 1.5 becomes
                // 1.5倍.
                float speed = audioService.setLoopSpeed();
                tv_speed.setText(String.format("%s倍", speed));
            }
        } else if (R.id.speekBtn == i) {
            // The read-aloud button opens the text float window, asking for the overlay permission
            // first if it is missing.
            requestFloatPermission(1, REQUEST_CODE_FLOAT_TTS);
        } else if (R.id.ll_wechat_container == i) {
            if (ShareUtils.validateCanShare(_detailItem)) {
                showShare("wechat");
            }
        } else if (R.id.ll_wechat_moment_container == i) {
            if (ShareUtils.validateCanShare(_detailItem)) {
                showShare("wechat_moments");
            }
        } else if (R.id.tv_topic_middle_all == i) {
            // Opens the full module list. It reads mTopicListBean, so it relies on showTopicList
            // having run.
            Intent it_topic = new Intent(this, TopicDetailListActivity.class);
            it_topic.putExtra("contentId", itemId);
            it_topic.putExtra("moduleId", modelId);
            if (mTopicListBean.getModuleContentVos() != null && mTopicListBean.getModuleContentVos().size() > 0) {
                it_topic.putExtra("title", mTopicListBean.getModuleContentVos().get(0).getModuleName());
            }
            startActivity(it_topic);
        }
    }

    /**
     * Pauses the service only if it is playing, and shows the play icon.
     */
    private void pauseAudio() {
        if (audioService != null && audioService.getMedia() != null && audioService.getMedia().isPlaying()) {
            audioService.pause();
            iv_play_or_pause.setImageResource(R.drawable.img_player_play_black);
        }
    }

    /**
     * Maps the chosen channel key to the same key, or to an empty string for unknown keys, fills a
     * missing share title with the title, records the share event and opens ShareUtils. Type-7
     * items send no cover except on the poster channel.
     */
    private void showShare(String shareMedia) {
        if (_detailItem != null) {
            String imageUrl = attribute == 1 ? _detailItem.getShare1_1Cover() : _detailItem.getShareCover();
            String cover = attribute == 7 && !"poster".equals(shareMedia) ? "" : imageUrl;
            String media;
            switch (shareMedia) {
                case "poster":
                    media = "poster";
                    break;
                case "wechat":
                    media = "wechat";
                    break;
                case "qq":
                    media = "qq";
                    break;
                case "qzone":
                    media = "qzone";
                    break;
                case "wechat_moments":
                    media = "wechat_moments";
                    break;
                case "copy_link":
                    media = "copy_link";
                    break;
                default:
                    media = "";
                    break;
            }
            if (CheckUtils.isEmptyStr(_detailItem.getShareTitle())) {
                _detailItem.setShareTitle(_detailItem.getTitle());
            }
            sendShareEvent(_detailItem);
            ShareUtils.showShare(NewsDetailActivity.this, media, _detailItem.getShareTitle(), _detailItem.getShareUrl(),
                    _detailItem.getShareTxt(), cover, new ShareResult() {
                        @Override
                        public void onSucceed(String type) {
                            // The poster channel opens SharePosterActivity with a fresh NewsItem
                            // that holds only the share fields and the content id.
                            if ("poster".equalsIgnoreCase(type)) {
                                //跳转到分享海报页面
                                String image = _detailItem.getShareCover();
                                Intent intent = new Intent(NewsDetailActivity.this, SharePosterActivity.class);
                                NewsItem newsItem = new NewsItem();
                                newsItem.setShareTitle(_detailItem.getShareTitle());
                                newsItem.setContentId(_detailItem.getContentId());
                                newsItem.setShareCover(image);
                                newsItem.setShareUrl(_detailItem.getShareUrl());
                                newsItem.setShareTxt(_detailItem.getShareTxt());
                                intent.putExtra("data", newsItem);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        } else {
            toast("分享失败");
        }
    }

    /**
     * 悬浮窗权限申请结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the overlay settings screen, the permission is checked again and the matching
        // float window starts only when it is granted.
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_FLOAT_TTS == requestCode) {
            if (PermissionUtils.checkFloatPermission(this)) {
                startMediaFloatService(1);
            }
        } else if (REQUEST_CODE_FLOAT_AUDIO == requestCode) {
            if (PermissionUtils.checkFloatPermission(this)) {
                startMediaFloatService(2);
            }
        }

    }

    /**
     * Starts the floating media window: type 2 for the article audio, any other type for TTS of
     * words. The audio window gets the title, URL, speed 1.0 and whether the service is playing at
     * that moment.
     */
    private void startMediaFloatService(int type) {
        switch (type) {
            case 2:
                try {
                    // 单纯的音频
                    if (!CheckUtils.isEmptyStr(audio_128) && !CheckUtils.isEmptyList(_detailItem.getAudios())) {
                        if (_detailItem.getAudios().get(0).getType() == 1) {
                            MediaFloatService.startService(this, new FloatDataBean(_detailItem.getTitle(),
                                    audio_128, 1.0f,
                                    audioService != null && audioService.getMedia() != null && audioService.getMedia().isPlaying()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                //文字
                MediaFloatService.startService(this, new FloatDataBean(_detailItem.getTitle(), words));

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes permission results to MPermissions before the base class sees them.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Toggles the article thumb. It needs a connection, the login flag and a loaded status;
     * without a status it does nothing. The endpoint follows the current thumb state.
     */
    private void uploadArticlePraise() {
        if (!NetCheckUtil.isNetConnected()) {
            toast("请检查网络");
        } else {
            if (!isLogined) {
                toast("请登录后点赞");
                return;
            }
            if (mStatuesParseBean != null && mStatuesParseBean.getData() != null) {
                StatuesBean statuesBean = mStatuesParseBean.getData();
                HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
                params.put("contentId", itemId);
                if (statuesBean.isThumb()) {
                    NewsRepository.getInstance().cancelApproveArticle(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                        @Override
                        public void onSuccess(BaseWrapperBean response) {
                            if (response.getCode() == 0) {
                                // The label count is parsed and moved down by one, the stored
                                // status is flipped, and the calling list is told through
                                // EventModel.isApprove keyed by position.
                                articlePraiseCount.setText("" + (Integer.parseInt(articlePraiseCount.getText().toString()) - 1));
                                mStatuesParseBean.getData().setThumb(false);
                                initStatues(mStatuesParseBean);
                                HashMap<Integer, Boolean> map = new HashMap<>();
                                map.put(position, false);
                                EventModel.getInstance().isApprove.postValue(map);
                            }
                            toast(response.getMsg());
                        }

                        @Override
                        public void onFailure(Exception e) {
                            toast(e.getMessage());

                        }

                    });
                } else {
                    NewsRepository.getInstance().approveArticles(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                        @Override
                        public void onSuccess(BaseWrapperBean response) {
                            if (response.getCode() == 0) {
                                // Same steps in the other direction: the count goes up by one and
                                // the status becomes thumbed.
                                articlePraiseCount.setText("" + (Integer.parseInt(articlePraiseCount.getText().toString()) + 1));
                                mStatuesParseBean.getData().setThumb(true);
                                initStatues(mStatuesParseBean);

                                HashMap<Integer, Boolean> map = new HashMap<>();
                                map.put(position, true);
                                EventModel.getInstance().isApprove.postValue(map);
                            }
                            toast(response.getMsg());
                        }

                        @Override
                        public void onFailure(Exception e) {
                            toast(e.getMessage());


                        }

                    });
                }
            }

        }
    }

    /**
     * Toggles collecting. It needs login; without a detail item or status it shows the failure
     * toast. Uncollect flips the stored status and notifies the list. Collect shows the add-tag
     * flow, then flips the status and notifies the list.
     */
    private void doCollect() {
        if (!isLogined) {
            toast("为了保存您的收藏记录，请先登录");
            return;
        }
        if (_detailItem != null && mStatuesParseBean != null) {
            StatuesBean statuesBean = mStatuesParseBean.getData();
            HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
            params.put("contentId", itemId);
            if (statuesBean.isCollect()) {
                CollectionRepository.getInstance().delete(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                    @Override
                    public void onSuccess(BaseWrapperBean response) {
                        if (response.getCode() == 0) {
                            toast("取消收藏成功");
                            mStatuesParseBean.getData().setCollect(false);
                            initStatues(mStatuesParseBean);
                            HashMap<Integer, Boolean> map = new HashMap<>();
                            map.put(position, false);
                            EventModel.getInstance().isCollect.postValue(map);
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                    }

                });
                // Returning here keeps the failure toast at the end for the missing-data case
                // only.
                return;
            } else {
                CollectionRepository.getInstance().collect(params, new OkHttpUtils.ResultCallback<CollectionResultBean>() {
                    @Override
                    public void onSuccess(CollectionResultBean response) {
                        if (!ActivityUtil.validContext(NewsDetailActivity.this))
                            return;
                        if (response.getCode() == 0 && response.getData() != null) {
                            FloatAddTagDialogFragment floatAddTagDialogFragment = FloatAddTagDialogFragment.getInstance("");
                            floatAddTagDialogFragment.show(getSupportFragmentManager(), "FloatAddTagDialogFragment");
                            floatAddTagDialogFragment.setOnCancelAndConfirmListener(new BaseDialogFragment.ICancelAndConfirmListener() {
                                @Override
                                public void confirm() {
                                    //添加标签
                                    EditTagDialogFragment editTagDialogFragment = EditTagDialogFragment.getInstance();
                                    editTagDialogFragment.show(getSupportFragmentManager(), "EditTagDialogFragment");
                                    editTagDialogFragment.setmStatuesClickListener(new EditTagDialogFragment.StatuesClickListener() {
                                        @Override
                                        public void onSaveClick(String desc) {
                                            editTagDialogFragment.dismissAllowingStateLoss();
                                            HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
                                            // The tag request uses the new collection's id and a
                                            // one-item tag list holding the text entered.
                                            params.put("conllectionId", response.getData().getId());
                                            List<String> labels = new ArrayList<>();
                                            labels.add(desc);
                                            params.put("tags", labels);
                                            CollectionRepository.getInstance().updateTags(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                                @Override
                                                public void onSuccess(BaseWrapperBean response) {
                                                    if (response.getCode() == 0) {
                                                        ResultStatuesDialogFragment resultStatuesDialogFragment = ResultStatuesDialogFragment.getInstance("");
                                                        resultStatuesDialogFragment.show(getSupportFragmentManager(), "ResultStatuesDialogFragment");
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Exception e) {

                                                }


                                            });
                                        }

                                        @Override
                                        public void onCancelClick() {
                                            editTagDialogFragment.dismissAllowingStateLoss();
                                        }

                                        @Override
                                        public void onBackClick() {
                                            editTagDialogFragment.dismissAllowingStateLoss();
                                        }
                                    });


                                }

                                @Override
                                public void cancel() {

                                }
                            });


                            // The status and list notice change as soon as the collect call
                            // succeeds, whether or not a tag is added.
                            mStatuesParseBean.getData().setCollect(true);
                            initStatues(mStatuesParseBean);

                            HashMap<Integer, Boolean> map = new HashMap<>();
                            map.put(position, true);
                            EventModel.getInstance().isCollect.postValue(map);

                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        toast(e.getMessage());

                    }

                });
                return;
            }
        }
        toast("收藏失败");

    }

    /**
     * Sends the comment through the view model; replies also send parentCommentId. The result
     * reaches the isCommentSuccess observer in getCommentList.
     */
    private void upLoadCommentContent(boolean isReply) {

        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("contentId", "" + mNewsCommentViewModel.id);
        params.put("comment", toUploadCommentContent);
        if (isReply) {
            params.put("parentCommentId", currentReplayCommentId);
        }
        // 提交评论信息
        mNewsCommentViewModel.comment(params);

    }


    /**
     * VR pages resume the VR player. Other pages register the rotation sensor unless the video is
     * vertical, and restart whichever standard player is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (18 == attribute) {
            if (mMediaplayer != null) mMediaplayer.onResume(this);
        } else {
            if (!isVerticalVideo) {
                Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (!CheckUtils.isEmptyStr(videoUrl)) {
                if (isVerticalVideo) {
                    if (videoVertical != null) {
                        if (videoVertical.getVisibility() == View.VISIBLE) {
                            videoVertical.startVideo();
                        }
                    }
                } else {
                    if (jcVideoPlayer != null) {
                        if (jcVideoPlayer.getVisibility() == View.VISIBLE) {
                            jcVideoPlayer.startVideo();
                        }
                    }
                }
            }

        }
    }

    /**
     * VR pages pause the VR player. Other pages drop the sensor and release every JC video, which
     * is why onResume starts playback again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (18 == attribute) {
            if (mMediaplayer != null) mMediaplayer.onPause();
        } else {
            sensorManager.unregisterListener(sensorEventListener);
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Teardown order: VR player, then both WebViews detached from their parents before destroy,
     * then pending handler tasks, the audio service, the receivers and binding if they were set
     * up, and finally TTS.
     */
    @Override
    protected void onDestroy() {
        releaseVRPlayer();
        if (h5WebView != null) {
            if (h5WebView.getParent() != null) {
                ((ViewGroup) h5WebView.getParent()).removeView(h5WebView);
                h5WebView.setWebChromeClient(null);
                h5WebView.setWebViewClient(null);
                h5WebView.destroy();
                h5WebView = null;
            }
        }

        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
                mWebView = null;
            }
        }

        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (audioService != null) {
            // With overlay permission held, the audio service is left running; without it the
            // service is stopped.
            if (!PermissionUtils.hasFloatPermission(this)) {
                audioService.stop();
            }
        }
        if (audioRegistered) {
            unbindService(conn);
            if (progressReceiver != null)
                unregisterReceiver(progressReceiver);
            if (prepareReceiver != null)
                unregisterReceiver(prepareReceiver);
        }
        if (speek != null) {
            speek.stop();
            speek = null;
        }
    }

    // 尝试返回上级界面
    private void backEvent() {
        // VR pages only: in portrait the player is released, in landscape the page is turned back
        // to portrait.
        if (18 == attribute) {
            if (CurOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                releaseVRPlayer();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    // 释放VR播放器
    private void releaseVRPlayer() {
        if (mMediaplayer != null) {
            mMediaplayer.release();
            mMediaplayer = null;
        }
    }

    /**
     * Back is handled in layers: exit JC full screen, close the share panel, turn a landscape VR
     * page back, step back in the H5 history, then finish. Volume keys move the music stream with
     * the system UI and a click sound.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //退出全屏
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            // 分享面板显示时先关闭面板
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            }
            // The landscape state is read before backEvent, because the orientation request there
            // changes CurOrientation only once the configuration change arrives.
            boolean vrLandscape = 18 == attribute && CurOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            backEvent();
            if (vrLandscape) {
                return true;
            }
            if (h5WebView != null) {
                if (h5WebView.canGoBack()) {
                    h5WebView.goBack();
                    return true;
                }
            }
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else {
            // Other keys fall through to the default handling.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * VR player events: state 2 turns the gyroscope on, 5 replays for looping, 3 shows the
     * buffering image while playing, and 4 refreshes the control info and hides the buffering
     * image.
     */
    private UVEventListener mListener = new UVEventListener() {
        @Override
        public void onStateChanged(int state) {
            if (state == 2) {
                mMediaplayer.setGyroEnabled(true);
            } else if (state == 5) {
                mMediaplayer.replay();  // 循环播放
            } else if (state == 3) {
                // 缓冲中
                if (needBufferAnim && (mMediaplayer != null && mMediaplayer.isPlaying())) {
                    bufferResume = true;
                    VRUtils.setBufferVisibility(imgBuffer, true);
                }
            } else if (state == 4) {
                // 缓冲完成
                mCtrl.setInfo();
                if (bufferResume) {
                    bufferResume = false;
                    VRUtils.setBufferVisibility(imgBuffer, false);
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // 大小发生变化
        }

        @Override
        public void onError(Exception e, int errCode) {
            //弹出错误信息
            toast("播放失败");
        }
    };
    /**
     * needBufferAnim allows the buffering image; bufferResume records that it is showing, so it is
     * hidden once when buffering ends or loading completes.
     */
    private boolean needBufferAnim = true;
    private boolean bufferResume = true;
    private UVInfoListener mInfoListener = new UVInfoListener() {

        @Override
        public void onLoadStarted() {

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
        public void onBandwidthSample(int sampleCount, long bandwidthSample, long averageBandwidth) {

        }
    };


    /**
     * After the article body loads, it hooks image clicks, schedules the audio script after 2
     * seconds and shows the praise controls.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            addImageClickListner();
            Handler handler = new Handler();
            handler.postDelayed(() -> addAudioInjectJs(), 2000);
            articlePraise.setVisibility(View.VISIBLE);
            articlePraiseCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the next comment page when a drag ends at the bottom. A touch-up counts only if at
     * least one move came before it. The bottom is reached when the content height is at most
     * scrollY plus the view height, for example content 3000, scroll 2200, view 800.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        int count = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ++count;
            }
            if (event.getAction() == MotionEvent.ACTION_UP && count > 0) {
                count = 0;
                if (((NestedScrollView) v).getChildAt(0).getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreComment();
                }
            }
            return false;
        }
    }

    // 内部类：自定义javascript交互
    private class MyPicJavaScript {
        /**
         * Bridge named imagelistner. openImage is called from the onclick set on every img by
         * addImageClickListner and opens the viewer with the full picList; the context argument is
         * not stored.
         */
        private MyPicJavaScript(Context context) {
        }

        // 本方法会在JavaScript中通过属性imagelistner调用
        @JavascriptInterface
        public void openImage(String imgUrl) {
            // 以图片浏览页展示
            Intent intent2 = new Intent(getApplicationContext(), PicNoContentActivity.class);
            intent2.putStringArrayListExtra("picList", picList);
            intent2.putExtra("currentImg", imgUrl);
            startActivity(intent2);
        }
    }

    /**
     * Bridge class whose qrjump opens the given URL in the system browser.
     */
    private final class InJavaScriptQRCodeJump {
        @JavascriptInterface
        public void qrjump(final String img_url) {
            IntentUtils.callSystemBrowser(img_url, NewsDetailActivity.this);
        }
    }

    private final class InJavaScriptJumpBrowser {
        @JavascriptInterface
        public void jumpbrower(final String img_url) {
            IntentUtils.callSystemBrowser(img_url, NewsDetailActivity.this);
        }
    }

    /**
     * Bridge named audiolistener. The injected script calls it when any page media starts; it
     * pauses the service audio if playing and posts pause requests for TTS, audio and the float
     * window.
     */
    private final class MyAudioJavaScript {
        @JavascriptInterface
        public void pauseAudio() {
            if (audioService != null && audioService.getMedia() != null && audioService.getMedia().isPlaying()) {
                NewsDetailActivity.this.pauseAudio(); // 暂停页面音频
            }
            EventModel.getInstance().setTTsPause.postValue(true);
            EventModel.getInstance().setAudioPause.postValue(true);
            EventModel.getInstance().setFloatWindowPlayStatus.postValue(false);
        }
    }

    /**
     * Hosts full-screen video from the article body in fl_detail_video and picks the orientation
     * from the video's aspect ratio.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // The flag is set before the duplicate check, so onConfigurationChanged stops
            // rearranging the layout from this point.
            isInCustomViewMode = true;
            if (mMyVideoView != null) {
                callback.onCustomViewHidden();
                return;
            }
            originalOrientation = getRequestedOrientation();
            mMyVideoView = view;
            mMyVideoView.setVisibility(View.VISIBLE);
            fl_detail_video.addView(mMyVideoView);
            fl_detail_video.setVisibility(View.VISIBLE);
            fl_detail_video.bringToFront();
            mCustomViewCallback = callback;
            // Ratios above 1.6 go landscape: 1920/1080 is about 1.78 and turns the screen, while
            // 4:3 is about 1.33 and stays portrait. No video returns 0, and a video without a
            // known size gives NaN; both end in portrait.
            mWebView.evaluateJavascript("(function() { " +
                            "  var video = document.querySelector('video');" +
                            "  if (video) return video.videoWidth / video.videoHeight;" +
                            "  return 0;" +
                            "})()",
                    value -> {
                        // 根据宽高比判断
                        try {
                            float ratio = Float.parseFloat(value);
                            if (ratio > 1.6) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

        }

        /**
         * Restores the saved orientation, tells the WebView the custom view is gone, clears full
         * screen, removes the video view and makes the WebView's grandparent visible again.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mMyVideoView != null) {
                isInCustomViewMode = false;
                if (originalOrientation != -1) {
                    setRequestedOrientation(originalOrientation); // 恢复原始方向
                }
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden(); // 恢复WebView视图
                    mCustomViewCallback = null;
                }
                // 显示顶部状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (mMyVideoView != null && mMyVideoView.getParent() != null) {
                    ((ViewGroup) mMyVideoView.getParent()).removeView(mMyVideoView); // 移除视频布局
                    if (mWebView.getParent().getParent() != null) {
                        ((ViewGroup) mWebView.getParent().getParent()).setVisibility(View.VISIBLE); // 确保WebView是可见的
                    }
                }
                mMyVideoView = null;
            }

        }

    }

    /**
     * H5 page client: schedules the audio script 2 seconds after each page finishes.
     */
    private class MyH5WebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Handler handler = new Handler();
            handler.postDelayed(() -> addAudioInjectJs(), 2000);
        }
    }


    /**
     * H5 页面的全屏视频播放
     */
    private class MyH5WebChromeClient extends WebChromeClient {
        //表示进入全屏的时候
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Same steps as the article client, but it uses fl_video and mH5VideoView and does not
            // save the previous orientation.
            super.onShowCustomView(view, callback);
            if (mH5VideoView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mH5VideoView = view;
            mH5VideoView.setVisibility(View.VISIBLE);
            fl_video.addView(mH5VideoView);
            fl_video.setVisibility(View.VISIBLE);
            fl_video.bringToFront();
            h5WebView.evaluateJavascript(
                    "(function() { " +
                            "  var video = document.querySelector('video');" +
                            "  if (video) return video.videoWidth / video.videoHeight;" +
                            "  return 0;" +
                            "})()",
                    value -> {
                        // 根据宽高比判断
                        try {
                            float ratio = Float.parseFloat(value);
                            if (ratio > 1.6) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        }

        //表示退出全屏的时候
        @Override
        public void onHideCustomView() {
            // Exit removes the video view and returns the page to portrait rather than to a saved
            // orientation.
            super.onHideCustomView();
            if (mH5VideoView == null) {
                return;
            }
            mH5VideoView.setVisibility(View.GONE);
            fl_video.removeView(mH5VideoView);
            mH5VideoView = null;
            fl_video.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * One connection object, so unbindService in onDestroy receives the same instance that
     * bindService used.
     */
    private AudioServiceDisconnector conn = new AudioServiceDisconnector();

    /**
     * True while the article WebView shows full-screen video.
     */
    private boolean isInCustomViewMode = false;
    /**
     * Orientation saved when article video goes full screen; -1 means none was saved.
     */
    private int originalOrientation = -1;

    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Seek bar for the audio service. onProgressChanged only computes mProgress, and the seek
     * happens on touch release. Progress 99 or above maps to 0, otherwise progress * duration /
     * max: 50 of 100 on a 200000 ms track gives 100000.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (audioService == null || audioService.getMedia() == null) return;
            if (progress >= 99) {
                mProgress = 0;
            } else {
                try {
                    mProgress = (progress * audioService.getMedia().getDuration() / seekBar.getMax());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A zero target also resets the bar; then the player seeks and the elapsed label reads
            // the real position.
            if (audioService == null || audioService.getMedia() == null) return;
            if (mProgress == 0) {
                seekBar.setProgress(0);
            }
            audioService.getMedia().seekTo((int) mProgress);
            playTime.setText("" + TimeUtils.toTime(audioService.getMedia().getCurrentPosition()));
        }
    };

    /**
     * Target position in ms for the next seek or playUrl call; playback starts from here.
     */
    private int mProgress = 0;

    /**
     * Handler for the delayed prepare start and the dialog auto-dismiss, created with the
     * activity; onDestroy clears it.
     */
    private Handler mHandler = new Handler();

    /**
     * On connect, the first bound service is stored in AudioServiceManager, and later pages reuse
     * the stored instance. It then asks for the overlay permission for the audio float window and
     * starts playback from mProgress when the first audio has type 1.
     */
    private class AudioServiceDisconnector implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (AudioServiceManager.getInstance().getAudioService() == null) {
                audioService = ((AudioService.AudioBinder) service).getService();
                AudioServiceManager.getInstance().setAudioService(audioService);
            } else {
                audioService = AudioServiceManager.getInstance().getAudioService();
            }
            requestFloatPermission(2, REQUEST_CODE_FLOAT_AUDIO);
            // 自动播放
            if (!CheckUtils.isEmptyStr(audio_128) && !CheckUtils.isEmptyList(_detailItem.getAudios())) {
                if (_detailItem.getAudios().get(0).getType() == 1) {
                    try {
                        audioService.playUrl(mProgress, audio_128);
                        iv_play_or_pause.setImageResource(R.drawable.img_player_pause_black);
                        EventModel.getInstance().setTTsPause.postValue(true);
                        tv_speed.setText(String.format("%s倍", audioService.getSpeed()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Starts the float window at once when the overlay permission is held. Otherwise it shows a
     * hint and opens the request, whose result arrives in onActivityResult under the given code.
     */
    private void requestFloatPermission(int type, int requestCode) {
        boolean hasPermission = PermissionUtils.hasFloatPermission(this);
        if (hasPermission) {
            startMediaFloatService(type);
        } else {
            toast("请前往开启悬浮窗权限");
            PermissionUtils.requestFloatPermission(this, requestCode);
        }
    }

    /**
     * Sets onclick on every img in the loaded body so a tap calls window.imagelistner.openImage
     * with its src.
     */
    private void addImageClickListner() {
        try {
            mWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
