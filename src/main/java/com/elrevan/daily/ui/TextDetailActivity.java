/*
 * Shows one article in a WebView and wires the page to the app through JavaScript bridges, custom
 * URL schemes and `javascript:` calls. onCreate runs getIntentData first, because loadTextData and
 * initUi both read the fields it fills. loadTextData then runs an AsyncTask that fetches the
 * article by item id when no content came in the intent. On the main thread that task builds the
 * HTML through HtmlUtils, loads it and chains loadAboutAndCommentData. That method's background
 * work posts message codes to mHandler, which injects related items, comments and the survey into
 * the page. When type is 1001 the audio bar is used: the activity binds AudioService and follows
 * its progress and prepare broadcasts. The settings dialog and doCollect change font size, image
 * mode and a locally serialized collection list.
 */
package com.elrevan.daily.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.elrevan.daily.R;
import com.elrevan.daily.base.App;
import com.elrevan.daily.base.BgThread;
import com.elrevan.daily.entey.AboutCommentEntry;
import com.elrevan.daily.entey.NewsItem;
import com.elrevan.daily.entey.Survey;
import com.elrevan.daily.entey.TextCommentItem;
import com.elrevan.daily.http.HtmlUtils;
import com.elrevan.daily.http.HttpClientUtils;
import com.elrevan.daily.manager.DmSnsManager;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.manager.UserManager;
import com.elrevan.daily.service.AudioService;
import com.elrevan.daily.util.CheckUtils;
import com.elrevan.daily.util.CommonUtils;
import com.elrevan.daily.util.CompatUtils;
import com.elrevan.daily.util.FileUtils;
import com.elrevan.daily.util.IntentUtils;
import com.elrevan.daily.util.MLog;
import com.elrevan.daily.util.TimeUtils;
import com.elrevan.daily.widget.TextDetailWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the top and bottom bars and the share panel, and its
 * own item listener for the share grid.
 */
public class TextDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra key whose value, when equal to FROM_PUSH, makes back() open HomeActivity before
     * finishing.
     */
    public static final String FROM = "from";
    public static final String FROM_PUSH = "1";
    /** 加载延时 */
    private static final int DELAY_LOAD_TIME = 500;
    /**
     * Message codes handled by mHandler. Background work sends them so that every WebView call
     * happens on the main thread.
     */
    public static final int REFRESH_DATA_MESSAGE = 0x1;
    public static final int REFRESH_DATA_SURVEY = 0x2;
    public static final int SUBMIT_OK = 0x3;
    public static final int NEWS_PEOPLE = 0;
    public static final int NEWS_OTHER = 1;
    public static final int COMMENT = 2;

    private LayoutInflater mInflater;
    private View popupView;
    /**
     * Filled only when the article is fetched by id; only element 0 is ever read. It stays null
     * when content arrived in the intent.
     */
    private ArrayList<NewsItem> mList = null;
    private Dialog settingDialog;
    private boolean noImageMode;
    private boolean wifiImg;
    private String itemId;
    private ImageView mBackView, mSettingView, mTextBg, mCollectView;
    private RelativeLayout mEditLayout, mBottomLayout, mAudioLayout;
    private TextDetailWebView mWebView;
    /**
     * Font size handed to HtmlUtils when building the page. The settings dialog sets it to 16, 19
     * or 26.
     */
    private int mTextSize;
    private TextView mTitle, tvFirstTitle  ,tvSecondTitle, tvAuthor, mTime, mCommentNum;
    /**
     * nextItemId and previousItemId are set by initNextAndPreviousId from the app-wide id lists,
     * and only in audio mode.
     */
    private String newContent = "", nextItemId = null, previousItemId = null;
    private String content = "", doingResource = "", videoUrl = null, author = "";
    /**
     * type defaults to -1 and chooses the audio layout when it is 1001. attribute defaults to 7
     * and fromFragment to 1 when the intent lacks them.
     */
    private int isFrom = 0, attribute, fromFragment, type;
    /**
     * Set to true only in getIntentData, from a non-empty "video" extra. It decides whether
     * HtmlUtils gets the video HTML block.
     */
    private boolean isVideo = false;
    private ScrollView mContentLayout;
    private ProgressBar mProgressBg;
    private String imgList;
    /**
     * Item ids whose survey was already answered, read from and written back to the SURVEYED_LIST
     * file.
     */
    private ArrayList<String> surveyedIdList;
    private ArrayList<String> currentCommentIds;
    private boolean isAuto = false;
    private PopupWindow popupWindow;
    View picLine, fontLine1, fontLine2;
    RelativeLayout picSwitch;
    CheckBox cbxBig, cbxMiddle, cbxSmall, cbxPic;
    ImageView cbxCol;
    protected GestureDetector detector;
    private int commentNum = 0;
    private String from, title, description, time, share_url;
    private String shareTitle, shareImg, firstTitle , secondTitle;
    private RelativeLayout mShareBg;
    private ImageView mShareIv;
    private GridView mShareGv;
    private Button mCancelBtn;
    /**
     * isCollected tracks the add and undo branch of doCollect's background path. isLiked records
     * the outcome of the last like upload.
     */
    private boolean isCollected = false, isLiked = false;
    private SimpleAdapter mShareAdapter;
    private GestureDetector gestureDetector;
    public static final String LOCAL_COLLECT_NAME = "local_collect";
    public static final String SURVEYED_LIST = "surveyed_list";
    /**
     * Static, so every instance of this activity shares it. loadTextData sets it for the current
     * item and the survey JSON builder reads it.
     */
    public static boolean isSurveyed = false;
    /**
     * audio_128 is played on Wi-Fi and audio_64 otherwise. cachePath is the file that holds
     * currentCommentIds.
     */
    private String audio_128, audio_64, videoPlayUrl, cachePath;
    /**
     * Seek target in milliseconds, computed from the seek bar. play() and loadTextData also pass
     * it as the start position to playUrl.
     */
    private int mProgress = 0;
    private SeekBar mSeekView;
    private ImageView mPlayView;
    private TextView mPlayTimeView, mTotalTimeView;
    private AudioProgressReceiver progressReceiver;
    private AudioPrepareReceiver prepareReceiver;
    private AudioService audioService;
    private AudioManager audio;
    /**
     * Set just before the comment list opens so that onStop pauses audio. onResume clears it.
     */
    private boolean isIntoComment = false;
    private App app;
    /**
     * Extra key and value that identify a home-key press in an ACTION_CLOSE_SYSTEM_DIALOGS
     * broadcast.
     */
    static final String SYSTEM_HOME_KEY = "homekey";
    static final String SYSTEM_REASON = "reason";
    public static final String COMMENT_LIKE_URL = "comment_like_list";
    private boolean isBackHome = false;
    private ArrayList<AboutCommentEntry> mAboutList;
    private ArrayList<TextCommentItem> mCommentList;
    private Survey mSurvey;
    /**
     * Built in a field initializer, so it is bound to the main looper. The fetch thread,
     * AsyncTasks and the survey thread all post here to touch the WebView.
     */
    public Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_DATA_MESSAGE) {
                // Related items are pushed by calling the page's relateList function with the JSON
                // built by HtmlUtils. Nothing is pushed when the list is null or empty.
                if (mAboutList != null && mAboutList.size() > 0) {
                    String generateAboutData = HtmlUtils.generateAboutData(mAboutList);
                    mWebView.loadUrl("javascript:relateList(" + generateAboutData.toString() + ")");
                }
                if (mCommentList != null && mCommentList.size() > 0) {
                    // Comments are passed together with currentCommentIds to the JSON builder
                    // before the page's commentList function is called.
                    ArrayList<JSONObject> generateCommentData =
                            HtmlUtils.generateCommentData(mCommentList, currentCommentIds);
                    mWebView.loadUrl("javascript:commentList(" + generateCommentData.toString() + ")");
                }
            } else if (msg.what == REFRESH_DATA_SURVEY) {
                // The survey is injected only when the article was fetched. If content came in the
                // intent, mList is null and setSurvey is never called.
                if (mList != null && mList.size() > 0) {
                    if (mList.get(0) != null) {

                        String s = HtmlUtils.getJsonSurvey(mSurvey, isSurveyed);
                        MLog.s("---------------------javascript:setSurvey------------------ " + s);
                        mWebView.loadUrl("javascript:setSurvey(" + s + ")");
                    }
                }

            } else if (msg.what == SUBMIT_OK) {

                MLog.s("---------------------javascript:showSurveyResult------------------ ");

                // Sent after a survey answer was accepted and saved, so the page can switch to its
                // result view.
                mWebView.loadUrl("javascript:showSurveyResult()");
            }
        }

    };
    /**
     * Click handler for the audio bar: play/pause, share and comments.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.play:
                    play();
                    break;

                case R.id.audio_share:
                    // The share panel opens when there is either a fetched list or some content.
                    // It is a plain overlay that onClick and onItemClick hide again.
                    if ((mList != null) || (content != null)) {
                        mShareBg.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.audio_comment:
                    // Marks the jump to the comment list so that onStop pauses playback while that
                    // screen is in front.
                    isIntoComment = true;
                    Intent it = new Intent(getApplicationContext(), CommentListActivity.class);
                    // The comment list reads the id under the lower-case key "itemid", not the
                    // "itemId" key this activity reads.
                    it.putExtra("itemid", itemId);
                    it.putExtra("title", title);
                    it.putExtra("time", time);
                    it.putExtra("fromFragment", fromFragment);
                    startActivity(it);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
            }
        }
    };
    /**
     * Turns the bar position into a media position while dragging, and seeks only when the finger
     * lifts.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Dragging before the service has bound, or before it has a player, changes nothing.
            if (audioService == null || audioService.getMedia() == null) {
                return;
            }
            // A zero target is shown as an empty bar before seeking to the start.
            if (mProgress == 0) {
                seekBar.setProgress(0);
            }
            audioService.getMedia().seekTo(mProgress);
            mPlayTimeView.setText(TimeUtils.toTime(audioService.getMedia().getCurrentPosition()) + "");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (audioService == null || audioService.getMedia() == null) {
                return;
            }
            // The bar value is scaled to milliseconds. With a max of 100, progress 40 and a
            // duration of 300000 ms, this gives 40 * 300000 / 100 = 120000. A value of 99 or more
            // gives 0, so the seek goes to the start.
            if (progress >= 99) {
                mProgress = 0;
            } else {
                mProgress = progress * audioService.getMedia().getDuration() / seekBar.getMax();
                Log.d("wdp", "mProgress" + mProgress);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_detail_layout);

        // Both receivers are created for every article but registered only in audio mode.
        // onDestroy unregisters them inside a try.
        progressReceiver = new AudioProgressReceiver();
        prepareReceiver = new AudioPrepareReceiver();
        // Image mode: with the Wi-Fi-only image setting on, images follow the saved preference on
        // Wi-Fi and are turned off on any other network. Without that setting the saved preference
        // is used directly.
        wifiImg = SettingManager.getWifiDownloadImage(TextDetailActivity.this);
        if (wifiImg) {
            if (CommonUtils.isWifiConnected()) {
                noImageMode = SettingManager.getImageMode(this.getApplicationContext());
            } else {
                noImageMode = true;
            }
        } else {
            noImageMode = SettingManager.getImageMode(this.getApplicationContext());
        }

        app = (App) getApplication();
        // Initialises the sharing SDK before onItemClick may call DmSnsManager.doShare.
        ShareSDK.initSDK(this.getApplicationContext());
        // Must run before loadTextData and initUi, which read itemId, content and type from the
        // fields it fills.
        getIntentData(getIntent());
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        mTextSize = SettingManager.getFontSize(this.getApplicationContext());
        mInflater = LayoutInflater.from(this.getApplicationContext());
        popupView = mInflater.inflate(R.layout.text_collect_layout, null);

        mWebView = (TextDetailWebView) findViewById(R.id.detail_webView);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new MyWebViewClient());
        final WebSettings webSettings = mWebView.getSettings();
        setWebViewMode(webSettings);

        mBackView = (ImageView) findViewById(R.id.back);
        mSettingView = (ImageView) findViewById(R.id.setting);
        mTitle = (TextView) findViewById(R.id.title);
        tvFirstTitle = (TextView) findViewById(R.id.first_title);
        tvSecondTitle = (TextView) findViewById(R.id.second_title);
        tvAuthor = (TextView) findViewById(R.id.author);
        mTime = (TextView) findViewById(R.id.time);
        mCommentNum = (TextView) findViewById(R.id.good_num);
        mEditLayout = (RelativeLayout) findViewById(R.id.comment_edit_layout);
        mBottomLayout = (RelativeLayout) findViewById(R.id.buttom_layout);
        mAudioLayout = (RelativeLayout) findViewById(R.id.audio_layout);
        mShareIv = (ImageView) findViewById(R.id.text_comment_share);
        mContentLayout = (ScrollView) findViewById(R.id.middle_layout);

        mBackView.setOnClickListener(this);
        mSettingView.setOnClickListener(this);
        mEditLayout.setOnClickListener(this);
        mCommentNum.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mCommentNum.setText(commentNum + "");
        // Settings stay inert until loadTextData has a fetched article; its onPostExecute makes
        // them clickable.
        mSettingView.setClickable(false);

        mShareBg = (RelativeLayout) findViewById(R.id.share_bg);
        mShareBg.setOnClickListener(this);
        mShareGv = (GridView) findViewById(R.id.shareGridView);
        mShareGv.setOnItemClickListener(this);
        mCancelBtn = (Button) findViewById(R.id.shareCancel);
        mCancelBtn.setOnClickListener(this);
        mTextBg = (ImageView) findViewById(R.id.default_bg);
        mProgressBg = (ProgressBar) findViewById(R.id.default_progressbar);

        // The task it starts finishes in onPostExecute on the main thread, after onCreate returns.
        // So initUi has already set mPlayView and mSeekView by then.
        loadTextData();

        initUi();
        initDetector();
        // Listens for system-dialog closes so that a home-key press can be seen. A failed
        // registration is only logged.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Stores the new intent so getIntent() returns it, then copies its extras into the fields.
        // The page is not reloaded here.
        setIntent(intent);
        if (null != intent) {
            getIntentData(intent);
        }
    }

    private void setWebViewMode(WebSettings webSettings) {
        // JavaScript is needed both for the `javascript:` calls from mHandler and for the four
        // bridge objects added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The cache mode is chosen once, from the network state at setup. Offline, cached pages
        // are used before the network is tried.
        if (CommonUtils.isNetworkConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page reaches these objects as window.video, window.local_obj, window.survey and
        // window.jumpbrowser.
        mWebView.addJavascriptInterface(new MyJavaScript(this.getApplicationContext()), "video");
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        mWebView.addJavascriptInterface(new InJavaScriptSubmitSurvey(), "survey");
        mWebView.addJavascriptInterface(new InJavaScriptJumpBrowser(), "jumpbrowser");

    }

    /**
     * Swipes on the article: a long rightward swipe goes back, a leftward swipe opens the comment
     * list.
     */
    private void initDetector() {
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                if (null != e1 && null != e2) {
                    // xDistance is start minus end, so a rightward swipe is negative. Example: x
                    // from 100 to 300 with a 30 px vertical drift gives -200. That is below -150
                    // and 200 > 120, so it goes back.
                    int yDistance = (int) Math.abs(e1.getY() - e2.getY());
                    int xDistance = (int) (e1.getX() - e2.getX());

                    int xDistanceABS = Math.abs(xDistance);
                    if (xDistance < -150 && xDistanceABS > (yDistance * 4)) {
                        // 返回
                        back();
                        return true;
                    } else if (xDistance > 100 && xDistanceABS > (yDistance * 2)) {
                        // 进入评论
                        Intent it = new Intent(getApplicationContext(), CommentListActivity.class);
                        it.putExtra("itemid", itemId);
                        it.putExtra("title", title);
                        it.putExtra("time", time);
                        it.putExtra("fromFragment", fromFragment);
                        startActivity(it);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        return true;
                    }
                }

                // Flings that match neither rule, or that lack a start or end event, get the
                // listener's default handling.
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                return super.onSingleTapConfirmed(e);
            }

        };
        detector = new GestureDetector(this, gestureListener);
        // The custom WebView receives the detector, so swipes over the page reach the listener
        // above.
        mWebView.setGestureDetector(detector);

    }

    /**
     * Copies every extra into fields, keeping these defaults: type -1, attribute 7, fragment 1,
     * isfrom 0, commentNum 0. String extras that are missing become null.
     */
    private void getIntentData(Intent intent) {

        from = intent.getStringExtra(FROM);
        itemId = intent.getStringExtra("itemId");
        type = intent.getIntExtra("type", -1);
        content = intent.getStringExtra("content");
        title = intent.getStringExtra("title");
        shareTitle = intent.getStringExtra("shareTitle");
        shareImg = intent.getStringExtra("shareImg");
        doingResource = intent.getStringExtra("doingResource");
        author = intent.getStringExtra("author");
        time = intent.getStringExtra("time");
        imgList = intent.getStringExtra("imgList");
        isFrom = intent.getIntExtra("isfrom", 0);
        videoUrl = intent.getStringExtra("video");
        isAuto = intent.getBooleanExtra("isAuto", false);
        commentNum = intent.getIntExtra("commentNum", 0);

        description = intent.getStringExtra("description");
        attribute = intent.getIntExtra("attribute", 7);
        audio_128 = intent.getStringExtra("audio_128");
        audio_64 = intent.getStringExtra("audio_64");
        fromFragment = intent.getIntExtra("fragment", 1);
        // Only a non-null, non-empty video URL switches the page to the video HTML form.
        if ((videoUrl != null) && (!videoUrl.equals(""))) {
            isVideo = true;
        }
    }

    private void initUi() {

        // The share grid pairs each label with the drawable share_icon_<index>. The grid position
        // later passed to DmSnsManager.doShare is that same index.
        ArrayList<Map<String, Object>> shareItems = new ArrayList<Map<String, Object>>();
        Class<R.drawable> ress = R.drawable.class;
        String[] strs = {"微信好友", "微信朋友圈", "新浪微博", "腾讯微博", "易信好友", "易信朋友圈", "邮件", "短信"};

        mSeekView = (SeekBar) this.findViewById(R.id.seek_bar);
        mPlayView = (ImageView) this.findViewById(R.id.play);
        // The seek bar and play button stay disabled until a fetched article enables them in
        // loadTextData.
        mSeekView.setEnabled(false);
        mPlayView.setEnabled(false);
        ImageView mNextView = (ImageView) this.findViewById(R.id.next);
        ImageView mPreviousView = (ImageView) this.findViewById(R.id.previous);
        ImageView mAudioShareView = (ImageView) this.findViewById(R.id.audio_share);
        ImageView mAudioCommentView = (ImageView) this.findViewById(R.id.audio_comment);
        mPlayTimeView = (TextView) this.findViewById(R.id.play_time);
        mTotalTimeView = (TextView) this.findViewById(R.id.toal_time);
        mPlayView.setOnClickListener(mOnClickListener);
        mNextView.setOnClickListener(mOnClickListener);
        mPreviousView.setOnClickListener(mOnClickListener);
        mSeekView.setOnSeekBarChangeListener(mOnSeekListener);
        mAudioShareView.setOnClickListener(mOnClickListener);
        mAudioCommentView.setOnClickListener(mOnClickListener);
        // Audio mode swaps the bottom bar for the audio bar and registers the two audio receivers.
        // It then binds the service by action name; conn fills audioService only once binding
        // completes.
        if (type == 1001) {
            mBottomLayout.setVisibility(View.GONE);
            mAudioLayout.setVisibility(View.VISIBLE);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioProgressReceiver.ACTION);
            this.registerReceiver(progressReceiver, intentFilter);
            IntentFilter intentFilterr = new IntentFilter();
            intentFilterr.addAction(AudioPrepareReceiver.ACTION);
            this.registerReceiver(prepareReceiver, intentFilterr);
            Intent audioIntent = new Intent("com.elrevan.daily.service.AudioService");
            bindService(audioIntent, conn, BIND_AUTO_CREATE);
            mPlayTimeView.setText(TimeUtils.toTime(0) + "");
            mTotalTimeView.setText( TimeUtils.toTime(0) + "");
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            mAudioLayout.setVisibility(View.GONE);

        }
        // Each icon id is read by reflection from the static int field on R.drawable. If a field
        // is missing, the NoSuchFieldException ends the loop, and the grid keeps only the entries
        // added before it.
        Field field = null;
        int r_id = 0;
        try {
            for (int i = 0; i < strs.length; i++) {
                Map<String, Object> item = new HashMap<String, Object>();
                field = ress.getDeclaredField("share_icon_" + i);
                r_id = field.getInt(null);
                item.put("ItemImage", r_id);
                item.put("ItemText", strs[i]);
                shareItems.add(item);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // The SimpleAdapter maps the "ItemImage" and "ItemText" keys to the matching view ids in
        // each grid cell.
        mShareAdapter = new SimpleAdapter(this, shareItems, R.layout.text_item_share, new String[] {
                "ItemImage", "ItemText"}, new int[] {
                R.id.ItemImage, R.id.ItemText});
        mShareGv.setAdapter(mShareAdapter);
    }

    /**
     * Starts two independent background loads. Their messages may reach mHandler in either order,
     * and each one updates only its own part of the page.
     */
    private void loadAboutAndCommentData() {

        new BgThread() {

            @Override
            public void doTask() {

                // These list fields are written off the main thread and read in handleMessage,
                // after the message that follows them is delivered.
                mAboutList = HttpClientUtils.getAboutCommentListByItemId(itemId);
                mCommentList = HttpClientUtils.getTextCommentListByItemId(itemId);
                mHandler.sendEmptyMessage(REFRESH_DATA_MESSAGE);

            }
        }.start();

        new AsyncTask<String, Boolean, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                // Even though onPostExecute already runs on the main thread, the survey still goes
                // through mHandler so that all page injection stays in one place.
                mSurvey = HttpClientUtils.getSurvey(itemId);

                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                mHandler.sendEmptyMessage(REFRESH_DATA_SURVEY);
            }

        }.execute();
    }

    /**
     * Fills the article fields (fetching them if needed), restores the liked-comment and
     * surveyed-id lists, then renders the page on the main thread.
     */
    private void loadTextData() {

        // Offline, the placeholder image is shown and the spinner hidden, but execution goes on,
        // so a later fetch may still run.
        if (!CommonUtils.isNetworkConnected()) {
            toast(R.string.errot_web_notify_text);
            mProgressBg.setVisibility(View.GONE);
            mTextBg.setImageResource(R.drawable.text_default_icon);
            mTextBg.setVisibility(View.VISIBLE);
        }

        // Without an item id nothing is loaded and the page stays empty.
        if (itemId == null) {
            mProgressBg.setVisibility(View.GONE);
            toast("没有数据");
        } else {

            new AsyncTask<Boolean, Boolean, Boolean>() {

                @Override
                protected Boolean doInBackground(Boolean... params) {

                    // The network fetch happens only when the intent gave no content. Intent
                    // content skips it and leaves mList null.
                    if (content == null || content.equals("") || content.length() == 0) {

                        mList = HttpClientUtils.getTextDetailByItemId(itemId);

                        if (mList != null && mList.size() > 0) {

                            // A share title from the intent takes priority over the fetched one.
                            if (TextUtils.isEmpty(shareTitle)) {
                                shareTitle = mList.get(0).getTitle();
                            }
                            title = mList.get(0).getContentTitle();
                            content = mList.get(0).getContent();
                            audio_128 = mList.get(0).getAudio_128();
                            audio_64 = mList.get(0).getAudio_64();
                            videoUrl = mList.get(0).getVideo();
                            share_url = mList.get(0).getShare_url();
                            firstTitle = mList.get(0).getIntro_title();
                            secondTitle = mList.get(0).getSub_title();
                            attribute = mList.get(0).getAttribute();
                            time = mList.get(0).getTime();
                            author = mList.get(0).getAuthor();
                            commentNum = mList.get(0).getComment_num();
                            doingResource = mList.get(0).getDoings_source();
                            author = mList.get(0).getAuthor();
                            description = mList.get(0).getDescription();
                            // The first image URL becomes imgList, which is given to
                            // HtmlUtils.getVideoHtml when the page has video.
                            image_list = mList.get(0).getImage_list();
                            if (image_list != null && image_list.size() > 0) {
                                imgList = image_list.get(0).getUrl();
                            }

                        }
                    }

                    // Liked-comment ids come from a serialized file. A missing or unreadable file
                    // yields a fresh empty list, so later add calls have a list to work on.
                    cachePath = FileUtils.getFileUrl(COMMENT_LIKE_URL);
                    currentCommentIds = (ArrayList<String>) FileUtils.unserializeObject(cachePath);
                    if ((null == currentCommentIds)) {
                        currentCommentIds = new ArrayList<String>();
                    }

                    surveyedIdList =
                            (ArrayList<String>) FileUtils.unserializeObject(FileUtils.getFileUrl(SURVEYED_LIST));
                    if ((null == surveyedIdList)) {
                        surveyedIdList = new ArrayList<String>();
                    }

                    // Sets the shared survey flag for this item before the survey JSON is built.
                    if (surveyedIdList != null && surveyedIdList.contains(itemId)) {
                        MLog.s("已经参与过调查" + itemId);
                        isSurveyed = true;
                    } else {
                        isSurveyed = false;
                        MLog.s("没有参与过调查" + itemId);
                    }

                    // Neighbour ids are resolved only for audio articles, on this background
                    // thread.
                    if (type == 1001) {
                        initNextAndPreviousId(itemId);
                    }

                    // true means there is content to show, and that only hides the placeholder
                    // image. The page is rendered in either case.
                    if ((content != null) && (!content.equals("")) && (content.length() > 0)) {
                        return true;
                    } else {
                        return false;
                    }

                }

                @Override
                protected void onPostExecute(Boolean result) {

                    if (result) {
                        mTextBg.setVisibility(View.GONE);
                    }
                    mProgressBg.setVisibility(View.GONE);
                    // Controls and the app's current item are set only for a fetched article.
                    // doCollect later reads that current item.
                    if (mList != null && mList.size() > 0) {
                        mSettingView.setClickable(true);
                        mPlayView.setEnabled(true);
                        mSeekView.setEnabled(true);
                        app.setCurrentNewsItem(mList.get(0));
                    }
                    if (isVideo) {
                        newContent =
                                HtmlUtils.getReplaceContent(TextDetailActivity.this.getApplicationContext(),
                                        HtmlUtils.getVideoHtml(imgList), content, mTextSize, noImageMode);
                    } else {
                        newContent =
                                HtmlUtils.getReplaceContent(TextDetailActivity.this.getApplicationContext(), "",
                                        content, mTextSize, noImageMode);
                    }

                    // Audio mode adds five line breaks to the end of the page. The asset base URL
                    // lets relative references in the HTML resolve to bundled files.
                    if (type == 1001) {
                        mWebView.loadDataWithBaseURL("file:///android_asset/", (newContent + "<br><br><br><br><br>"),
                                "text/html", "UTF-8", null);
                    } else {
                        mWebView.loadDataWithBaseURL("file:///android_asset/", newContent, "text/html", "UTF-8", null);
                    }
                    if(!TextUtils.isEmpty(firstTitle)){
                        tvFirstTitle.setVisibility(View.VISIBLE);
                        tvFirstTitle.setText(firstTitle);
                    }
                    if(!TextUtils.isEmpty(secondTitle)){
                        tvSecondTitle.setVisibility(View.VISIBLE);
                        tvSecondTitle.setText(secondTitle);
                    }
                    tvAuthor.setText(doingResource);
                    mTitle.setText(title + "");
                    try {
                        // time is parsed as a number; a null or non-numeric value falls into the
                        // catch and clears the field. If the formatted text ends in "00:00", those
                        // last five characters are cut off and only the rest is shown. A string
                        // shorter than five characters throws and also ends up empty.
                        String formatTime = TimeUtils.getFormatNumTime(Long.valueOf(time));
                        if (!CheckUtils.isEmptyStr(formatTime)) {
                            String endStr = formatTime.substring(formatTime.length() - 5, formatTime.length());
                            String headStr = formatTime.substring(0, formatTime.length() - 5);
                            if (endStr.equals("00:00")) {
                                mTime.setText( headStr + "");
                            } else {
                                mTime.setText(formatTime + "");
                            }
                        }
                    } catch (Exception e) {
                        mTime.setText("");
                    }

                    // Wi-Fi selects the 128 stream and any other network the 64 stream.
                    if (CommonUtils.isWifiConnected()) {
                        videoPlayUrl = audio_128;
                    } else {
                        videoPlayUrl = audio_64;
                    }

                    // Auto-play starts from mProgress, and the button shows pause right away.
                    try {
                        audioService.playUrl(mProgress, videoPlayUrl);
                        mPlayView.setImageResource(R.drawable.audio_pause);
                    } catch (Exception e) {
                        // the audio service may not be bound yet
                    }

                    // Related items, comments and the survey load only after the page HTML has
                    // been handed to the WebView.
                    loadAboutAndCommentData();
                }

            }.execute();
        }
    }

    /**
     * Finds the previous and next ids around itemId in the app list chosen by fromFragment: 4, 1
     * or 2. Other values leave both ids null. For lists 1 and 2, a neighbour is kept only if its
     * entry in the parallel video URL list is non-empty.
     */
    protected void initNextAndPreviousId(String itemId) {

        if (CheckUtils.isEmptyStr(itemId)) {
            return;
        }

        if (fromFragment == 4) {

            int index = 0;
            ArrayList<String> itemIdList = app.getListenItemIdList();

            if (CheckUtils.isEmptyList(itemIdList)) {
                return;
            } else {

                // The last match wins. If itemId is absent, index stays 0. Example: list [a, b, c]
                // with itemId b gives index 1, so next is c and previous is a.
                for (int i = 0; i < itemIdList.size(); i++) {
                    if (itemIdList.get(i).equals(itemId)) {
                        index = i;
                    }
                }

                if ((index + 1) < itemIdList.size()) {
                    nextItemId = itemIdList.get(index + 1);
                }
                if ((index - 1) >= 0) {
                    previousItemId = itemIdList.get(index - 1);
                }
            }

        } else if (fromFragment == 1) {

            int index = 0;
            ArrayList<String> itemIdList = app.getNewsItemIdList();
            ArrayList<String> videoUrlList = app.getNewsVideoUrlList();

            if (CheckUtils.isEmptyList(itemIdList) || CheckUtils.isEmptyList(videoUrlList)) {
                return;
            } else {
                for (int i = 0; i < itemIdList.size(); i++) {
                    if (itemIdList.get(i).equals(itemId)) {
                        index = i;
                    }
                }

                if ((index + 1) < itemIdList.size()) {
                    if (videoUrlList.get(index + 1) != null && videoUrlList.get(index + 1).length() > 0
                            && !videoUrlList.get(index + 1).equals("")) {
                        nextItemId = itemIdList.get(index + 1);
                    }
                }
                if ((index - 1) >= 0) {
                    if (videoUrlList.get(index - 1) != null && videoUrlList.get(index - 1).length() > 0
                            && !videoUrlList.get(index - 1).equals("")) {

                        previousItemId = itemIdList.get(index - 1);
                    }
                }

            }
        } else if (fromFragment == 2) {

            int index = 0;
            ArrayList<String> itemIdList = app.getCommentItemIdList();
            ArrayList<String> videoUrlList = app.getCommentVideoUrlList();
            if (CheckUtils.isEmptyList(itemIdList) || CheckUtils.isEmptyList(videoUrlList)) {
                return;
            } else {
                for (int i = 0; i < itemIdList.size(); i++) {
                    if (itemIdList.get(i).equals(itemId)) {
                        index = i;
                    }
                }
                if ((index + 1) < itemIdList.size()) {
                    if (videoUrlList.get(index + 1) != null && videoUrlList.get(index + 1).length() > 0
                            && !videoUrlList.get(index + 1).equals("")) {
                        nextItemId = itemIdList.get(index + 1);
                    }
                }
                if ((index - 1) >= 0) {
                    if (videoUrlList.get(index - 1) != null && videoUrlList.get(index - 1).length() > 0
                            && !videoUrlList.get(index - 1).equals("")) {
                        previousItemId = itemIdList.get(index - 1);
                    }
                }

            }
        }

    }

    /**
     * Toggles playback. Playing resumes from mProgress with the stream picked by network type.
     * Nothing happens until the service and its player exist.
     */
    private void play() {

        String tmpUrl;
        if (CommonUtils.isWifiConnected()) {
            tmpUrl = audio_128;
        } else {
            tmpUrl = audio_64;

        }

        if (audioService == null || audioService.getMedia() == null) {
            return;
        }
        if (!audioService.getMedia().isPlaying()) {
            audioService.playUrl(mProgress, tmpUrl);
            mPlayView.setImageResource(R.drawable.audio_pause);
        } else {
            audioService.pause();
            mPlayView.setImageResource(R.drawable.audio_play);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        isIntoComment = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Audio is paused on stop only when the user went into the comment list. Leaving in any
        // other way keeps it playing.
        if (audioService != null && audioService.getMedia() != null && audioService.getMedia().isPlaying()
                && isIntoComment) {
            audioService.pause();
            mPlayView.setImageResource(R.drawable.audio_play);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The back arrow stops audio before leaving. The system back key does the same in
                // onKeyDown.
                if (audioService != null) {
                    audioService.stop();
                }
                back();
                break;
            case R.id.setting:
                show();
                break;
            case R.id.comment_edit_layout:
                // The comment editor is opened for a result. onActivityResult accepts request
                // 10001 only when the result code is 1001.
                startActivityForResult(new Intent(getApplicationContext(), CommentEditActivity.class), 10001);
                break;
            case R.id.good_num:
                Intent it = new Intent(getApplicationContext(), CommentListActivity.class);
                it.putExtra("itemid", itemId);
                it.putExtra("title", title);
                it.putExtra("time", time);
                it.putExtra("fromFragment", fromFragment);
                startActivity(it);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.text_comment_share:
                if ((mList != null) || (content != null)) {
                    mShareBg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.share_bg:
                mShareBg.setVisibility(View.GONE);
                break;
            case R.id.shareCancel:
                mShareBg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void show() {
        showSettingDialog();
    }

    /**
     * The dialog and its listeners are built once and reused. Each showing re-reads the collection
     * file and resets every control to the current state.
     */
    private void showSettingDialog() {

        if (settingDialog == null) {
            settingDialog = new Dialog(this, R.style.dm_alert_dialog);
            settingDialog.getWindow().setContentView(R.layout.news_details_setting_dialog);
            cbxPic = (CheckBox) settingDialog.findViewById(R.id.news_details_setting_pic_mode);
            cbxCol = (ImageView) settingDialog.findViewById(R.id.news_details_setting_cbx_collection);
            cbxSmall = (CheckBox) settingDialog.findViewById(R.id.news_details_setting_font_small);
            cbxMiddle = (CheckBox) settingDialog.findViewById(R.id.news_details_setting_font_middle);
            cbxBig = (CheckBox) settingDialog.findViewById(R.id.news_details_setting_font_big);
            fontLine1 = settingDialog.findViewById(R.id.news_details_setting_font_line1);
            fontLine2 = settingDialog.findViewById(R.id.news_details_setting_font_line2);
            picSwitch = (RelativeLayout) settingDialog.findViewById(R.id.news_details_setting_pic_switch);
            picLine = settingDialog.findViewById(R.id.news_details_setting_pic_line);
            cbxSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The three font boxes act as one choice. Checking one unchecks the other two
                    // and disables itself, so it cannot be tapped off. A box unchecked by a
                    // sibling becomes enabled again. The divider colours show the level: small is
                    // gray and gray, middle is green and gray, big is green and green.
                    if (isChecked) {
                        buttonView.setEnabled(false);
                        cbxMiddle.setChecked(false);
                        cbxBig.setChecked(false);
                        fontLine1.setBackgroundResource(R.color.setting_font_line_gray);
                        fontLine2.setBackgroundResource(R.color.setting_font_line_gray);
                        // Saves the size, resizes the loaded page at once, and keeps mTextSize in
                        // step so the dialog checks the right box next time.
                        SettingManager.setFontSize(16);
                        HtmlUtils.setTextSize(mWebView, 16);
                        mTextSize = 16;
                    } else {
                        buttonView.setEnabled(true);
                    }
                }
            });
            cbxMiddle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        buttonView.setEnabled(false);
                        cbxSmall.setChecked(false);
                        cbxBig.setChecked(false);
                        fontLine1.setBackgroundResource(R.color.setting_font_line_green);
                        fontLine2.setBackgroundResource(R.color.setting_font_line_gray);
                        SettingManager.setFontSize(19);
                        HtmlUtils.setTextSize(mWebView, 19);
                        mTextSize = 19;
                    } else {
                        buttonView.setEnabled(true);
                    }
                }
            });
            cbxBig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        buttonView.setEnabled(false);
                        cbxMiddle.setChecked(false);
                        cbxSmall.setChecked(false);
                        fontLine1.setBackgroundResource(R.color.setting_font_line_green);
                        fontLine2.setBackgroundResource(R.color.setting_font_line_green);
                        SettingManager.setFontSize(26);
                        HtmlUtils.setTextSize(mWebView, 26);
                        mTextSize = 26;

                    } else {
                        buttonView.setEnabled(true);
                    }
                }
            });

            cbxPic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // A checked box means no images. setImgMode gets the opposite flag, true
                    // meaning images are shown, and the choice is saved.
                    if (!isChecked) {
                        noImageMode = false;
                        HtmlUtils.setImgMode(mWebView, true);
                        SettingManager.setImageMode(false, TextDetailActivity.this.getApplicationContext());
                    } else {
                        noImageMode = true;
                        HtmlUtils.setImgMode(mWebView, false);
                        SettingManager.setImageMode(true, TextDetailActivity.this.getApplicationContext());
                    }
                }
            });

            cbxCol.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    doCollect();
                }
            });
        }

        if (!settingDialog.isShowing()) {

            // Searches the serialized collection list for this item id to choose the collect icon.
            // A missing file counts as not collected.
            boolean isContains = false;
            String path = FileUtils.getCollectFileUrl(LOCAL_COLLECT_NAME);
            @SuppressWarnings("unchecked")
            ArrayList<NewsItem> itemList = (ArrayList<NewsItem>) FileUtils.unserializeObject(path);
            if ((null != itemList) && (itemList.size() > 0)) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getItem_id().equals(itemId)) {
                        isContains = true;
                        break;
                    } else {
                        isContains = false;
                    }
                }
            }

            // With the Wi-Fi-only setting on and no Wi-Fi, images are forced off on the page and
            // the switch is hidden. The saved preference is left unchanged in that case.
            if (wifiImg) {
                if (CommonUtils.isWifiConnected()) {
                    picSwitch.setVisibility(View.VISIBLE);
                    picLine.setVisibility(View.VISIBLE);
                    if (noImageMode) {
                        cbxPic.setChecked(true);
                    } else {
                        cbxPic.setChecked(false);
                    }
                } else {
                    noImageMode = true;
                    HtmlUtils.setImgMode(mWebView, false);
                    picSwitch.setVisibility(View.GONE);
                    picLine.setVisibility(View.GONE);
                }
            } else {
                if (noImageMode) {
                    cbxPic.setChecked(true);
                } else {
                    cbxPic.setChecked(false);
                }
                picSwitch.setVisibility(View.VISIBLE);
                picLine.setVisibility(View.VISIBLE);
            }
            if (isContains) {
                cbxCol.setImageResource(R.drawable.text_collect_liked);
            } else {
                cbxCol.setImageResource(R.drawable.collect_icon);
            }

            // setChecked fires the listeners above, so opening the dialog also saves the current
            // size again. A size other than 16, 19 or 26 leaves every box as it was.
            if (mTextSize == 19) {
                cbxMiddle.setChecked(true);
            } else if (mTextSize == 26) {
                cbxBig.setChecked(true);
            } else if (mTextSize == 16) {
                cbxSmall.setChecked(true);
            }
            settingDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 from CommentEditActivity means a comment was written. Its text comes
        // back under "content".
        if (requestCode == 10001 && resultCode == 1001) {

            upLoadCommentContent(data.getStringExtra("content"));
        }
    }

    /**
     * The parameter hides the content field. The upload sends this item id with the text on a
     * background thread and reports the result with a toast.
     */
    private void upLoadCommentContent(final String content) {

        new AsyncTask<Boolean, Boolean, Boolean>() {

            @Override
            protected Boolean doInBackground(Boolean... params) {

                boolean result = HttpClientUtils.uploadCommentContent(itemId, content);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    toast(getString(R.string.edit_comment_text));
                } else {
                    toast("评论失败");
                }
            }

        }.execute();

    }

    /**
     * Toggles whether this item is in the local collection file. If the item is already in the
     * file, it is removed at once on the main thread. Otherwise a background task either appends
     * the app's current item or, after an earlier append, removes the list's last entry, which is
     * where the append put it.
     */
    private void doCollect() {

        boolean isContains = false;
        int index = 0;
        String path = FileUtils.getCollectFileUrl(LOCAL_COLLECT_NAME);
        @SuppressWarnings("unchecked")
        ArrayList<NewsItem> itemList = (ArrayList<NewsItem>) FileUtils.unserializeObject(path);
        if ((null != itemList) && (itemList.size() > 0)) {
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getItem_id().equals(itemId)) {
                    index = i;
                    isContains = true;
                    break;
                } else {
                    isContains = false;
                }
            }
        }

        // Removal writes the shortened list back, updates the app copy, closes the dialog and
        // resets the icon.
        if (isContains && !CheckUtils.isEmptyList(itemList)) {
            itemList.remove(index);
            FileUtils.serializeObject(path, itemList);
            app.setLocalCollectList(itemList);
            if (settingDialog != null) {
                settingDialog.dismiss();
            }
            isCollected = false;
            Toast.makeText(getApplicationContext(), "取消收藏", Toast.LENGTH_SHORT).show();
            cbxCol.setImageResource(R.drawable.collect_icon);
        } else {

            new AsyncTask<Boolean, Boolean, Boolean>() {

                @Override
                protected Boolean doInBackground(Boolean... params) {

                    if (!isCollected) {
                        ArrayList<NewsItem> tmpList = new ArrayList<NewsItem>();
                        NewsItem item = app.getCurrentNewsItem();
                        if (item == null) {
                            return false;
                        }
                        // The collect time is stored in whole seconds as a string; for example
                        // 12345678 ms becomes "12345".
                        item.setCollect_time(System.currentTimeMillis() / 1000 + "");
                        if (type == 1001) {
                            // Attribute 8 is the value that MyWebViewClient maps to the audio type
                            // 1001 when opening an item.
                            item.setAttribute(8);
                        }
                        String path = FileUtils.getCollectFileUrl(LOCAL_COLLECT_NAME);
                        @SuppressWarnings("unchecked")
                        ArrayList<NewsItem> itemList = (ArrayList<NewsItem>) FileUtils.unserializeObject(path);
                        if (itemList == null) {
                            itemList = new ArrayList<NewsItem>();
                        }
                        tmpList.add(item);
                        itemList.addAll(tmpList);
                        FileUtils.serializeObject(path, itemList);
                        app.setLocalCollectList(itemList);
                    } else {
                        String path = FileUtils.getCollectFileUrl(LOCAL_COLLECT_NAME);
                        @SuppressWarnings("unchecked")
                        ArrayList<NewsItem> itemList = (ArrayList<NewsItem>) FileUtils.unserializeObject(path);
                        if (!CheckUtils.isEmptyList(itemList)) {
                            itemList.remove(itemList.size() - 1);
                            FileUtils.serializeObject(path, itemList);
                            app.setLocalCollectList(itemList);
                        }
                    }
                    return true;
                }

                // Flips isCollected and the icon to match the branch just run, then closes the
                // dialog.
                protected void onPostExecute(Boolean result) {

                    if (!isCollected) {
                        Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        cbxCol.setImageResource(R.drawable.text_collect_liked);
                        isCollected = true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.local_uncollect_notify_text),
                                Toast.LENGTH_SHORT).show();
                        cbxCol.setImageResource(R.drawable.collect_icon);
                        isCollected = false;
                    }

                    if (settingDialog != null) {
                        settingDialog.dismiss();
                    }
                }

            }.execute();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos is the grid index, which matches the label order built in initUi. mHandler is passed
        // along to the share manager.
        ShareSDK.initSDK(this);
        DmSnsManager.doShare(this.getApplicationContext(), pos, shareTitle, shareImg, itemId, mHandler, description,
                share_url);
        mShareBg.setVisibility(View.GONE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // If this is the only running activity and the top-activity check matches, the cover page
        // is opened first so that leaving does not end on nothing. Audio then stops and back()
        // finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((app.getCurrentRunningActivitySize() == 1)
                    && app.getTopActivity().equals("com.peopledailychina.activity.ui.TextDetailActivity")) {
                startActivity(new Intent(TextDetailActivity.this.getApplicationContext(), CoverPageActivity.class));
            }
            if (audioService != null) {
                audioService.stop();
            }
            back();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys change the music stream, with the system volume UI and a click sound.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }
        // Every key is reported as handled, so keys other than back and volume do nothing in this
        // activity.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Outside audio mode the service was never bound and the receivers never registered.
        // unbindService then throws, and the catch skips the remaining calls in that block.
        super.onDestroy();

        if (audioService != null) {
            audioService.stop();
        }
        try {
            unbindService(conn);
            if (progressReceiver != null) {
                unregisterReceiver(progressReceiver);
            }
            if (prepareReceiver != null) {
                unregisterReceiver(prepareReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
        }
    }

    /**
     * An article opened from a push starts HomeActivity first, so finishing lands in the app
     * rather than outside it.
     */
    private void back() {

        if (!TextUtils.isEmpty(from) && from.equals(TextDetailActivity.FROM_PUSH)) {

            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.unhold, R.anim.unfade);
    }

    /**
     * Bridge named "video". playVideo opens the article's video URL in an external viewer. The
     * MIME type is guessed from the URL's extension and may be null when the URL has none.
     */
    public class MyJavaScript {

        public MyJavaScript(Context applicationContext) {

        }

        @SuppressWarnings("unused")
        public void playVideo() {

            String extension = MimeTypeMap.getFileExtensionFromUrl(TextDetailActivity.this.videoUrl);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
            mediaIntent.setDataAndType(Uri.parse(videoUrl), mimeType);
            startActivity(mediaIntent);
        }

    }

    class MyWebViewClient extends WebViewClient {

        /**
         * Returning true keeps the WebView from navigating. Every other URL returns false and
         * loads normally.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag = false;

            if ((url != null) && (url.startsWith("relative://"))) {
                flag = true;

                String itemId = url.substring(14);
                Intent intent = new Intent(TextDetailActivity.this.getApplicationContext(), TextDetailActivity.class);
                if (attribute == 7) {
                    intent.putExtra("type", 1003);
                } else if (attribute == 8) {
                    intent.putExtra("type", 1001);
                } else if (attribute == 5) {
                    if (CheckUtils.isNoEmptyStr(videoUrl)) {
                        intent.putExtra("type", 1003);
                        intent.putExtra("video", videoUrl);
                    } else if (CheckUtils.isNoEmptyStr(audio_128) || CheckUtils.isNoEmptyStr(audio_64)) {
                        intent.putExtra("type", 1001);
                        intent.putExtra("audio_128", audio_128);
                        intent.putExtra("audio_64", audio_64);
                    } else {
                        intent.putExtra("type", 1002);
                    }

                } else {
                    intent.putExtra("type", 1002);
                }
                intent.putExtra("fragment", fromFragment);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
                overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
            } else if ((url != null) && (url.startsWith("comment://"))) {
                flag = true;

                String commentId = url.substring(13);

                if ((currentCommentIds != null) && (currentCommentIds.contains(commentId))) {
                    toast("您已赞过");
                } else {
                    // The id is added before the upload, so MyAsyncTask saves it to cachePath even
                    // if the server call fails.
                    currentCommentIds.add(commentId);
                    CompatUtils.executeAsyncTask(new MyAsyncTask(), new String[] {commentId});
                }
            }

            return flag;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("WebView", "onPageFinished ");
            // After each load, the page hands its full HTML to local_obj.showSource.
            view.loadUrl("javascript:window.local_obj.showSource('<html>'"
                    + "+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            super.onPageFinished(view, url);

        }

    }

    /**
     * Saves the liked-comment ids, sends the like to the server, and records the id through
     * UserManager. The server result only sets isLiked.
     */
    class MyAsyncTask extends AsyncTask<String, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            FileUtils.serializeObject(cachePath, currentCommentIds);
            String id = params[0];
            boolean result = HttpClientUtils.uploadCommentSupport(itemId, id, "");
            ArrayList<String> mCommentIds = UserManager.getCommentIdList();
            if ((mCommentIds == null) || (mCommentIds.size() == 0)) {
                mCommentIds = new ArrayList<String>();
            }
            UserManager.saveCommentId(id, mCommentIds);
            return result;
        }

        protected void onPostExecute(Boolean result) {

            if (result) {
                Log.d("wdp", "successful");
                isLiked = true;
            } else {
                Log.d("wdp", "failed");
                isLiked = false;
            }
        }

    }

    /**
     * Bridge named "local_obj". It receives the page HTML from onPageFinished and does nothing
     * with it.
     */
    final class InJavaScriptLocalObj {

        public void showSource(String html) {

        }
    }

    // 调查提交
    final class InJavaScriptSubmitSurvey {

        /**
         * Bridge named "survey". The page passes its answer string here, and the upload runs in a
         * separate AsyncTask.
         */
        public void submit(String answer) {
            MLog.s(answer);
            CompatUtils.executeAsyncTask(new SurveyAsyncTask(), new String[] {answer});
        }

        class SurveyAsyncTask extends AsyncTask<String, Boolean, Boolean> {

            @Override
            protected Boolean doInBackground(String... params) {
                String answer = params[0];
                boolean result = HttpClientUtils.submitSurvey(itemId, answer, "");
                return result;
            }

            protected void onPostExecute(Boolean result) {

                // On success the item id is added to the surveyed list and saved on a worker
                // thread. SUBMIT_OK then tells the page to show the results.
                if (result) { // 提交成功 添加到已经提交成功的数组
                    new BgThread() {

                        @Override
                        public void doTask() {

                            surveyedIdList.add(itemId);
                            FileUtils.serializeObject(FileUtils.getFileUrl(SURVEYED_LIST), surveyedIdList);
                            mHandler.sendEmptyMessage(SUBMIT_OK);

                        }
                    }.start();

                    Log.d("wdp", "successful");

                } else {
                    Log.d("wdp", "failed");
                }

            }
        }

    }

    /**
     * Bridge named "jumpbrowser". The page calls jumpbrower with a URL to open it in the system
     * browser.
     */
    final class InJavaScriptJumpBrowser {

        public void jumpbrower(String url) {
            IntentUtils.callSystemBrowser(url, "", TextDetailActivity.this);
        }
    }

    /**
     * Receives the player position and duration in milliseconds. Example: a bar max of 100,
     * position 30000 and duration 120000 give 100 * 30000 / 120000 = 25. A duration of 0 resets
     * the bar and time and shows the play icon; negative values change nothing.
     */
    public class AudioProgressReceiver extends BroadcastReceiver {

        public static final String ACTION = "com.elrevan.daily.TextDetailActivity.AudioProgressReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            int position = intent.getIntExtra("position", 0);
            int duration = intent.getIntExtra("duration", 0);
            if (duration > 0) {
                long pos = mSeekView.getMax() * position / duration;
                mSeekView.setProgress((int) pos);
                mPlayTimeView.setText(TimeUtils.toTime(position) + "");
                mTotalTimeView.setText(TimeUtils.toTime(duration) + "");
            } else if (duration == 0) {
                mSeekView.setProgress(0);
                mPlayTimeView.setText(TimeUtils.toTime(0) + "");
                mPlayView.setImageResource(R.drawable.audio_play);
            }
        }

    }

    /**
     * Once the service reports that the media is prepared, this waits 200 ms on the main thread.
     * It then seeks to the given position if it is positive, starts playback and shows the pause
     * icon.
     */
    public class AudioPrepareReceiver extends BroadcastReceiver {

        public static final String ACTION = "com.elrevan.daily.TextDetailActivity.AudioPrepareReceiver";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    int position = intent.getIntExtra("position", 0);
                    if (audioService == null || audioService.getMedia() == null) {
                        return;
                    }
                    if (position > 0) {
                        audioService.getMedia().seekTo(position);
                        audioService.getMedia().start();
                    } else {
                        audioService.getMedia().start();
                    }
                    mPlayView.setImageResource(R.drawable.audio_pause);
                }
            }, 200);

        }

    }

    /**
     * First-image source filled by loadTextData when the article is fetched.
     */
    private ArrayList<NewsItem.ImageListItem> image_list;
    /**
     * audioService is set only when the binding completes. On disconnect it is left as it was.
     */
    ServiceConnection conn = new ServiceConnection() {

        public void onServiceDisconnected(ComponentName name) {

        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = ((AudioService.AudioBinder) service).getService();
        }
    };

    /**
     * Sets isBackHome when the system closes its dialogs because the home key was pressed. Other
     * reasons are ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) {
                        isBackHome = true;// 按下了HOME键
                    }
                }
            }
        }
    };

}
