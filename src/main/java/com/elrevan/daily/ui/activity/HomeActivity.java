/*
 * Hosts the app's main screen: a five-column bottom tab bar whose selection swaps fragments inside
 * the layFrame container, plus a share sheet, a comment dialog, an update prompt and a first-run
 * guide. Creation reads cached skin and ad settings from preferences, loads the tab list
 * asynchronously and starts a version check. Once the main thread goes idle it binds
 * DownloadService to fetch the skin zip and the splash video, and the main-thread handler receives
 * unzip and progress messages, unbinds the service and posts a completion event. LiveData in
 * EventModel drives tab jumps, the mail dot and the guide blur, and a local broadcast opens
 * content detail pages.
 */
package com.elrevan.daily.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.blankj.utilcode.util.LogUtils;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.HomeTabListAdapter;
import com.elrevan.daily.adapter.ShareAdapter;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.AdBean;
import com.elrevan.daily.bean.MainTabInfo;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.VersionBean;
import com.elrevan.daily.business.guide.GuideDialogFragment;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.business.mail.MailFragment;
import com.elrevan.daily.business.mail.viewmodel.MailViewModel;
import com.elrevan.daily.business.update.UpdateDialogFragment;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.http.GeneralCallback;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.http.TagsSynchronize;
import com.elrevan.daily.mvp.presenter.SubmitCommentPresenter;
import com.elrevan.daily.mvp.presenter.impl.CheckVersionPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.SubmitCommentPresenterImpl;
import com.elrevan.daily.mvp.view.CheckVersionView;
import com.elrevan.daily.mvp.view.SubmitCommentView;
import com.elrevan.daily.service.DownloadService;
import com.elrevan.daily.sp.SharedPreferenceUtil;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.ui.dialog.CommonShareDialogFragment;
import com.elrevan.daily.ui.fragment.EmptyFragment;
import com.elrevan.daily.ui.fragment.MainTabFragment;
import com.elrevan.daily.ui.fragment.MineFragment;
import com.elrevan.daily.ui.fragment.VideoFragment;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceParameter;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.FragmentFactory;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.HomeDataUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.PackageUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ShareUtils;
import com.elrevan.daily.utils.StatusBarUtils;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.utils.ZipUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.BlurBGImageView;
import com.elrevan.daily.widget.EditMessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import net.lingala.zip4j.exception.ZipException;

public class HomeActivity extends BaseActivity implements CheckVersionView, SubmitCommentView {
    /**
     * Identity of the fragment now attached and visible in layFrame; addFragment compares the
     * requested fragment against it to choose between hide/show and add, and it stays null until
     * the first tab fragment is added.
     */
    private Fragment mFragment;//记录当前正在显示的fragment
    @BindView(R.id.layFrame)
    FrameLayout layFrame;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.bbg_view)
    BlurBGImageView BbgView;
    private int mPosition;
    /**
     * Filled only by initFragments, which clears it first so that calling it again rebuilds the
     * list instead of appending duplicates.
     */
    private List<BaseFragment> listFragment = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; a second press less
     * than 2000 ms later finishes the app.
     */
    private long exitTime = 0;
    private HomeTabListAdapter mHomeTabListAdapter;

    private int currentVersionCode;
    /**
     * Taken from the cached skin config in initLocalSkin; while it is null or empty,
     * initSkinTypeHandle skips the skin download entirely.
     */
    private String skinTypeZipUrl;
    private String splashVideoUrl;//启动页视频地址
    /**
     * Null until onServiceConnected fires; both download methods return without doing anything
     * while it is still null, and they do not retry later.
     */
    private DownloadService.DownloadBinder downloadBinder;
    private CommonShareDialogFragment mCommonShareDialogFragment;
    private LocalBroadCastReceiver mLocalBroadCastReceiver;
    private MailViewModel mailViewModel;
    private String userId;
    private String gender;
    private String commentItemId;
    private String toUploadCommentContent;
    /**
     * Set when the delayed guide runnable is posted and cleared when it runs, so repeated focus
     * gains inside that one-second window cannot post a second guide dialog.
     */
    private boolean isGuidePosted = false;

    //外线进入详情页
    public class LocalBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case "com.pladailyar.jumppage":
                        if (intent.hasExtra("contentId")) {
                            HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
                            String contentId = intent.getStringExtra("contentId");
                            //电子报跳转到电子报页面
                            if (!CheckUtils.isEmptyStr(contentId) && contentId.startsWith("newspaper_")) {
                                NewsItem item = new NewsItem();
                                // Attribute and content type 100 mark the item for
                                // IntentUtils.redirect; the id is copied into both item_id and
                                // contentId so either lookup finds it.
                                item.setAttribute(100);
                                item.setItem_id(contentId);
                                item.setContentId(contentId);
                                item.setContentType(100);
                                IntentUtils.redirect(item, HomeActivity.this);
                            } else {
                                params.put("contentId", contentId);
                                OkHttpUtils.ResultCallback<NewsItem> listener = new OkHttpUtils.ResultCallback<NewsItem>() {
                                    @Override
                                    public void onSuccess(NewsItem item) {
                                        // The response arrives asynchronously, so the redirect is
                                        // made only when ActivityUtil.validContext still accepts
                                        // this activity.
                                        if (ActivityUtil.validContext(HomeActivity.this)) {
                                            IntentUtils.redirect(item, HomeActivity.this);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        toast("加载失败！");
                                    }
                                };
                                // Connectivity is checked before sending; when offline only a
                                // toast is shown and the listener is never called.
                                if (NetCheckUtil.isNetConnected()) {
                                    OkHttpUtils.postJson(NetUrls.CONTENT_DETAIL_URL, listener, params);
                                } else {
                                    toast("没有网络");
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Set by showShareUI. initShareUI reads it to choose the poster or no-poster dialog type, and
     * the share listener reads it to build the shared title, URL, description and cover; when it
     * is null, a share attempt shows a failure toast.
     */
    private NewsItem _detailItem;//记录点击分享时的 新闻详情 条目

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null rather than the saved state stops the fragment manager from restoring old
        // fragments, so layFrame only ever holds the fragments that addFragment adds during this
        // run.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Scoped to this activity; onResume asks it to refresh the mail read status whenever the
        // user is logged in.
        mailViewModel = ViewModelProviders.of(this).get(MailViewModel.class);
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        gender = PreferenceUtils.getStringPreference("my_user_gender", "", this);

        // initLocalSkin and initSplashVideo must run before the idle handler binds the service,
        // because onServiceConnected reads the two URLs they set. initBottomRv must come before
        // the observers and tab loading, which all use mHomeTabListAdapter.
        initLocalSkin();
        initSplashVideo();
        initBottomRv();
        initJumpListener();
        initBottomTabData();
        initShareUI();
        getVersionCode();

        // Binding is deferred until the main queue is idle, so downloads start after first layout
        // rather than during creation.
        Looper.myQueue().addIdleHandler(new DownloadSkinHandler());

        initReceiver();
        initGuideListener();
        initMailReadStatus();

        Log.i(TAG, "registrationId:" + JPushInterface.getRegistrationID(this));
    }

    /**
     * Parses the JSON stored under "skin_config"; when none is stored, the status bar and skin URL
     * are left unchanged. On API 23 and above a stateColour of 0 requests dark status-bar icons
     * (light-status-bar flag) plus fullscreen layout, and any other value requests fullscreen
     * layout only; below API 23 StatusBarUtils handles it.
     */
    private void initLocalSkin() {
        AppStyleConfigBean homeConfig = null;
        String skinString = PreferenceUtils.getStringPreference("skin_config", "", MyApplication.getInstance());
        if (!CheckUtils.isEmptyStr(skinString)) {
            homeConfig = GsonUtil.gson().fromJson(skinString, AppStyleConfigBean.class);
        }
        if (homeConfig != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int stateColour = homeConfig.getStateColour();
                if (stateColour == 0) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                StatusBarUtils.setStatusBarLightMode(getWindow());
            }
            skinTypeZipUrl = homeConfig.getUrl();
        }
    }

    /**
     * Reads the "ad" JSON from shared preferences and keeps its SVGA URL as the splash video
     * address; with no stored ad, splashVideoUrl stays null and the video download is skipped.
     */
    private void initSplashVideo() {
        AdBean adBean = null;
        String adString = SharedPreferenceUtil.getString(this, "ad", null);
        if (!CheckUtils.isEmptyStr(adString)) {
            adBean = GsonUtil.gson().fromJson(adString, AdBean.class);
        }
        if (adBean != null) {
            splashVideoUrl = adBean.getSvgaUrl();
        }
    }

    /**
     * Each call applies AutoSize density conversion to the resources. runOnUiThread runs the
     * conversion immediately when called on the UI thread and posts it otherwise, so off-thread
     * callers may receive the resources before conversion.
     */
    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //配置像素密度的变化
                AutoSizeCompat.autoConvertDensityOfGlobal(resources);
            }
        });
        return super.getResources();
    }

    /**
     * 引导页首次登陆加载
     */
    private void initGuideDialog() {
        //首次启动才出引导页
        final boolean isFirstGuide = SharedPreferenceUtil.getBoolean(getApplicationContext(), "is_first_guide", false);
        //判断如果是首次启动
        if (!isFirstGuide && !isGuidePosted
                && getSupportFragmentManager().findFragmentByTag("GuideDialogFragment") == null) {
            // Set before posting so that focus changes during the one-second delay see a pending
            // post; the runnable clears it again.
            isGuidePosted = true;
            final GuideDialogFragment mGuideDialogFragment = GuideDialogFragment.getInstance("");
            mGuideDialogFragment.setOnCancelAndConfirmListener(new BaseDialogFragment.ICancelAndConfirmListener() {
                @Override
                public void confirm() {
                    // Confirming hides the blur layer and records that the guide was shown, so it
                    // never appears again.
                    BbgView.setVisibility(View.GONE);
                    //标记引导页已显示
                    SharedPreferenceUtil.putBoolean(getApplicationContext(), "is_first_guide", true);
                    //重新判断是否登录
                    boolean is_relogin = SharedPreferenceUtil.getBoolean(getApplicationContext(), "is_relogin", false);
                    // The relogin check runs at most once successfully. If an "ip" preference
                    // exists but no user token is stored, local user data and the collect.db
                    // database are cleared, any valid ShareSDK authorization for the platform is
                    // removed, the login screen opens, and "is_relogin" is set to true so this
                    // path is skipped afterwards.
                    if (!is_relogin) {
                        boolean hasIPAddress = PreferenceUtils.containsPreference("ip", HomeActivity.this);
                        String token = UserInfoUtils.getUserToken();
                        if (hasIPAddress && TextUtils.isEmpty(token)) {
                            UserInfoUtils.clearUserInfo();
                            deleteDatabase("collect.db");//清空收藏数据库
                            Platform qq = ShareSDK.getPlatform(QQ.NAME);
                            if (qq.isAuthValid()) {
                                qq.removeAccount(true);
                            }
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                            SharedPreferenceUtil.putBoolean(getApplicationContext(), "is_relogin", true);
                        }
                    }
                }

                @Override
                public void cancel() {

                }
            });
            //模糊UI刷新
            BbgView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isGuidePosted = false;
                    // DialogFragment.show commits a fragment transaction, which throws once the
                    // activity state has been saved, so the show is skipped in that state.
                    if (getSupportFragmentManager().isStateSaved()) {
                        return;
                    }
                    BbgView.refreshBG(layFrame);
                    mGuideDialogFragment.show(getSupportFragmentManager(), "GuideDialogFragment");
                }
            }, 1000);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Called on every focus gain, not only the first; initGuideDialog's guards turn the repeat
        // calls into no-ops once the guide is posted or confirmed.
        if (hasFocus) {
            initGuideDialog();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    //刷新引导页
    private void initGuideListener() {
        // A true value hides the blur layer, then 500 ms later re-captures layFrame into it and
        // shows it again, so the blur reflects the current screen.
        EventModel.getInstance().isRefreshGuideBg.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                if (isRefresh) {
                    BbgView.setVisibility(View.GONE);
                    BbgView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BbgView.refreshBG(layFrame);
                            BbgView.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                }
            }
        });
    }

    private void initMailReadStatus() {
        EventModel.getInstance().showDot.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRead) {
                // The mail dot is always stored on the tab at index 3, so the tab list must have
                // at least four entries by the time this fires; a null or false value clears the
                // dot.
                MainTabInfo mainTabInfo = (MainTabInfo) mHomeTabListAdapter.getmDataList().get(3);
                mainTabInfo.setShowDot(isRead != null && isRead);
                mHomeTabListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initJumpListener() {
        // A jump request replays a tab tap through the adapter's own listener with a null view and
        // then marks that tab as checked. The order matters: the listener compares the position
        // with the current check position first, so marking it beforehand would make the jump look
        // like a re-tap and only refresh the current fragment.
        EventModel.getInstance().homeIndexPosition.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                if (mHomeTabListAdapter.getmOnItemClickListener() != null) {
                    mHomeTabListAdapter.getmOnItemClickListener().onItemClick(null, position);
                }
                mHomeTabListAdapter.setmCheckPosition(position);
                mHomeTabListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initReceiver() {
        mLocalBroadCastReceiver = new LocalBroadCastReceiver();
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // arrive; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadCastReceiver, new IntentFilter("com.pladailyar.jumppage"));
    }

    //下载活动皮肤zip
    class DownloadSkinHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            Intent intent = new Intent(HomeActivity.this, DownloadService.class);
            // BIND_AUTO_CREATE starts the service if it is not running; the downloads themselves
            // start in the connection's onServiceConnected.
            bindService(intent, connection, BIND_AUTO_CREATE);
            // Returning false removes this idle handler after its first run, so the service is
            // bound once per creation.
            return false;
        }
    }

    /**
     * 下载并解压活动皮肤zip
     */
    private void initSkinTypeHandle() {

        //判断本地是否存在该zip文件
        if (!CheckUtils.isEmptyStr(skinTypeZipUrl)) {
            String zipName = StringUtils.getFileNameFromUrl(skinTypeZipUrl);//获取zip的名字
            String zipDir = FileCache.getLocalZipPath();
            // The directory and the name are joined by plain concatenation, so
            // FileCache.getLocalZipPath must end with a path separator for the file to land inside
            // that directory.
            String zipPath = zipDir + zipName;//皮肤zip文件路径
            File zipFile = new File(zipPath);
            if (!zipFile.exists()) {//不存在该zip
                if (downloadBinder == null) {
                    return;
                }
                try {
                    // Old skin files are removed before the new download so that files from two
                    // skins never mix; if the delete throws, the download is not started.
                    FileUtils.delete(new File(FileCache.getLocalSkinPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                downloadBinder.startDownloadAutoCreateFile(skinTypeZipUrl, FileCache.getLocalZipPath(), new DownloadService.DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        // Download progress is forwarded as message 101; the handler runs on the
                        // main looper, so the logging happens on the main thread whichever thread
                        // calls back.
                        Bundle b = new Bundle();
                        b.putInt("downloadProgress", progress);
                        Message msg = new Message();
                        msg.what = 101;
                        msg.setData(b);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess() {
                        //下载成功
                        String zipName = StringUtils.getFileNameFromUrl(skinTypeZipUrl);//获取zip的名字
                        String zipDir = FileCache.getLocalZipPath();
                        String zipPath = zipDir + zipName;//皮肤zip文件路径
                        File zipFile = new File(zipPath);
                        try {
                            String outputDir = FileCache.getLocalSkinPath();
                            // UnzipFile reports through the handler with codes 0 (start), 1
                            // (progress), 2 or 4 (done) and 3 (error). On a ZipException the zip
                            // is deleted, because a zip left on disk would make the existence
                            // check skip the download on every later launch.
                            ZipUtils.UnzipFile(zipFile, outputDir, handler, false);
                        } catch (ZipException e) {
                            e.printStackTrace();
                            zipFile.delete();
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        }
    }


    /**
     * Works like the skin download but keeps the file as it is: when the named video is missing,
     * the whole video directory is cleared and the new video is downloaded into it, so at most the
     * latest video is kept and no unzip step follows.
     */
    private void initSplashVideoHandler() {
        //判断本地是否存在该视频文件
        if (!CheckUtils.isEmptyStr(splashVideoUrl)) {
            String videoName = StringUtils.getFileNameFromUrl(splashVideoUrl);//获取视频的名字
            String zipDir = FileCache.getLocalVideoPath();
            String videoPath = zipDir + videoName;//视频路径
            File zipFile = new File(videoPath);
            if (!zipFile.exists()) {//不存在该视频
                if (downloadBinder == null) {
                    return;
                }
                try {
                    FileUtils.delete(new File(FileCache.getLocalVideoPath()));
                } catch (Exception e) {
                    Log.e(TAG, "Error delete file: " + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                downloadBinder.startDownloadAutoCreateFile(splashVideoUrl, FileCache.getLocalVideoPath(), new DownloadService.DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        Bundle b = new Bundle();
                        b.putInt("downloadProgress", progress);
                        Message msg = new Message();
                        msg.what = 101;
                        msg.setData(b);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess() {
                        //下载成功
                        Log.i(TAG, "download splash video success!");
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        }
    }

    /**
     * Connecting stores the binder and starts both downloads; each one checks for an existing file
     * first, so reconnecting does not download again.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
            initSkinTypeHandle();
            initSplashVideoHandler();//视频下载
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Makes the completion work in the handler run once, even if both completion codes 2 and 4
     * arrive or completion is reported more than once.
     */
    private boolean isComplete = false;

    /**
     * 消息处理
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle b;
            int percent;
            switch (msg.what) {
                case 0://解压开始
                    Log.e(TAG, "UNZIP_START ...");
                    break;
                case 1://解压中
                    b = msg.getData();
                    percent = b.getInt("unZipPercent");
                    Log.e(TAG, "UNZIP_HANDLING ..." + percent);
                    break;
                case 2://解压完成
                case 4:
                    Log.e(TAG, "UNZIP_COMPLETED ...");
                    if (!isComplete) {
                        isComplete = true;
                        // The download service is unbound once unzipping completes;
                        // unBindDownloadService tolerates being called again later from onDestroy.
                        unBindDownloadService();

                        String localSkinPath = FileCache.getLocalSkinPath();
                        File localSkinDir = new File(localSkinPath);
                        if (localSkinDir.exists()) {
                            File[] files = localSkinDir.listFiles();
                            // Flattens a zip that wraps everything in one top-level folder: if the
                            // first entry is a directory, its contents are moved up into the skin
                            // directory, and the folder is deleted only when fileMove returns 0.
                            // For example, skin/theme/a.png becomes skin/a.png.
                            if (files.length > 0) {
                                File file = files[0];
                                if (file.isDirectory()) {

                                    int result = FileUtils.fileMove(file.getPath(), localSkinDir.getPath());
                                    if (result == 0) {
                                        file.delete();
                                    }
                                }
                            }
                        }
                        // postValue can be called from any thread and delivers the completion to
                        // observers on the main thread.
                        EventModel.getInstance().zipFileUnZipCompleted.postValue(true);
                    }
                    break;
                case 3://解压出错
                    Bundle bd = msg.getData();
                    String errorMsg = bd.getString("unZipError");
                    Log.e(TAG, "UNZIP_ERROR ..." + errorMsg);
                    // Unzip errors also release the service binding, so no further work waits on
                    // it.
                    unBindDownloadService();
                    break;
                case 101://下载进度
                    b = msg.getData();
                    int downloadPercent = b.getInt("downloadProgress");
                    Log.i(TAG, "downloadPercent: " + downloadPercent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 加载分享UI信息
     */
    private void initShareUI() {
        // The dialog instance is built in onCreate and rebuilt by showShareUI for each item.
        if (_detailItem != null && TextUtils.isEmpty(_detailItem.getShareCover())) {//此情况为没海报图
            // A NewsItem with an empty share cover gets the no-poster dialog type; otherwise,
            // including when no item is set yet during onCreate, the default empty type is used.
            mCommonShareDialogFragment = CommonShareDialogFragment.getInstance("type_no_poster");
        } else {
            mCommonShareDialogFragment = CommonShareDialogFragment.getInstance("");
        }

        // Both callbacks close the sheet with dismissAllowingStateLoss, which does not throw if
        // state was already saved. An item tap first hands the platform short name to
        // mOnShareItemClickListener.
        mCommonShareDialogFragment.setSelectClickListener(new CommonShareDialogFragment.SelectClickListener() {
            @Override
            public void onCancelClick() {
                if (mCommonShareDialogFragment != null) {
                    mCommonShareDialogFragment.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onItemClick(String shortname, int position) {
                mOnShareItemClickListener.onItemClick(null, shortname, position);
                if (mCommonShareDialogFragment != null) {
                    mCommonShareDialogFragment.dismissAllowingStateLoss();
                }
            }
        });
    }

    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, String shortname, int position) {
            if (_detailItem != null) {
                PreferenceUtils.getStringPreference("ip", "0.0.0.0", HomeActivity.this);
                // The share is built from the remembered item's title, share URL, description and
                // cover, for the platform given by shortname.
                ShareUtils.showShare(HomeActivity.this, shortname, _detailItem.getTitle(), _detailItem.getShareUrl(), _detailItem.getDescription(), _detailItem.getCover());
            } else {
                toast("分享失败");
            }
        }
    };

    /**
     * 底部Rv
     */
    private void initBottomRv() {
        //设置不滚动
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mHomeTabListAdapter = new HomeTabListAdapter(this);
        rvBottom.setLayoutManager(gridLayoutManager);
        rvBottom.setAdapter(mHomeTabListAdapter);
        mHomeTabListAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the tab that is already checked refreshes its fragment instead of
                // switching. mFragment is the fragment currently shown for the checked tab.
                if (position == mHomeTabListAdapter.getmCheckPosition()) {
                    if (mFragment instanceof BaseFragment) {
                        ((BaseFragment) mFragment).clickToRefresh();
                    }
                    return;
                }
                //电子报界面
                if (position == 2) {
                    Intent intent = new Intent(HomeActivity.this, PaperActivity.class);
                    startActivity(intent);
                } else {
                    mPosition = position;
                    MainTabInfo mainTabInfo = (MainTabInfo) mHomeTabListAdapter.getmDataList().get(position);
                    // The fragment comes from FragmentFactory for this tab's info; if it is the
                    // same instance as mFragment, addFragment does nothing.
                    Fragment fragment = FragmentFactory.getFragment(mainTabInfo);
                    addFragment(fragment);
                }
            }
        });
    }

    /**
     * 根据Fragment的状态做添加
     *
     * @param fragment
     */
    private void addFragment(Fragment fragment) {
        //1.开启事务
        FragmentManager ft = getSupportFragmentManager();
        // The first call adds and shows the fragment. Later calls hide the current one and then
        // show the target if it is already attached, or add it otherwise. Hide/show keeps every
        // visited tab's fragment and view alive, and commitAllowingStateLoss avoids the exception
        // after state is saved, at the cost that such a change may be lost on restore.
        FragmentTransaction transaction = ft.beginTransaction();
        if (mFragment == null) {//初始时Fragment没有被添加
            mFragment = fragment;
            transaction.add(R.id.layFrame, fragment).show(fragment).commitAllowingStateLoss();
        } else {
            if (fragment != mFragment) {
                //显示
                if (fragment.isAdded()) {
                    transaction.hide(mFragment).show(fragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(mFragment).add(R.id.layFrame, fragment).commitAllowingStateLoss();
                }
                mFragment = fragment;
            }
        }
    }

    /**
     * 初始化底部tab数据
     */
    private void initBottomTabData() {
        // Tab data arrives by callback. The adapter gets the list, and only a non-empty list
        // causes the first tab's fragment to be shown. A failure leaves the bar empty and no
        // fragment is added.
        HomeDataUtils.getInstance().getHomeTabDataList(new GeneralCallback<List<MainTabInfo>>() {
            @Override
            public void onSuccess(final List<MainTabInfo> dataList) {
                mHomeTabListAdapter.setData(dataList);
                if (dataList != null && dataList.size() > 0) {
                    MainTabInfo mainTabInfo = dataList.get(0);
                    //首页Fragment赋值
                    Fragment fragment = FragmentFactory.getFragment(mainTabInfo);
                    addFragment(fragment);
                }
                AsyncUtils.asyncGetData(new AsyncCallback() {

                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFail(int statusCode, String result) {

                    }

                    @Override
                    public Object onPreTask() {
                        // Calls the factory for every tab from the async pre-task step; the
                        // returned fragments are discarded here.
                        for (MainTabInfo mainTabInfo : dataList) {
                            FragmentFactory.getFragment(mainTabInfo);
                        }
                        return null;
                    }
                });
            }

            @Override
            public void onFail(int failFlag, String failMsg) {

            }
        });
    }

    /**
     * 获取版本号
     */
    private void getVersionCode() {
        // Sends the installed version name; the presenter replies through showVersionDialog, which
        // this activity implements as a CheckVersionView.
        final HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        currentVersionCode = DeviceParameter.getCurrentVersionCode();
        params.put("version", PackageUtils.getVersionName(MyApplication.getInstance()));
        CheckVersionPresenterImpl presenter = new CheckVersionPresenterImpl(this);
        presenter.loadCheckVersion(params);
    }

    @Override
    public void showVersionDialog(VersionBean versionBean) {
        // The update dialog is shown only when notify equals 1 and a non-empty download URL is
        // present; every other response is ignored.
        if (versionBean != null) {
            String downloadUrl = versionBean.getDownloadUrl();
            int notify = versionBean.getNotify();
            if (1 == notify) {//提示
                if (!CheckUtils.isEmptyStr(downloadUrl)) {
                    createUpdateDialog(versionBean);
                }
            }
        }
    }

    private void createUpdateDialog(final VersionBean version) {
        UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.getInstance(version);
        updateDialogFragment.setOnCancelAndConfirmListener(new BaseDialogFragment.ICancelAndConfirmListener() {
            @Override
            public void confirm() {
                IntentUtils.callSystemBrowser(version.getDownloadUrl(), HomeActivity.this);
                // The force flag is turned into a string and compared with "1": a value of 1 opens
                // the browser, then finishes the activity and ends the process, while 0 just opens
                // the browser and keeps the app running.
                String force = version.getForceUpdate() + "";
                //强制更新
                if ("1".equalsIgnoreCase(force)) {
                    finish();
                    System.exit(0);
                }
            }

            @Override
            public void cancel() {

            }
        });
        updateDialogFragment.show(getSupportFragmentManager(), "UpdateDialogFragment");
    }

    /**
     * 获取最新的标签数据
     */
    @Deprecated
    private void getNewTags() {
        // Tag synchronisation runs on a new plain thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
                TagsSynchronize.getNewTags(HomeActivity.this, params);
            }
        }).start();
    }

    @OnClick({R.id.shareBlack, R.id.shareCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareBlack:
                // Tapping the dark backdrop hides the share layout only if it is showing; the
                // cancel button hides it unconditionally.
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible share layout. Otherwise the first press shows a toast and
        // records the time, and a second press within 2000 ms finishes the activity and ends the
        // process. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500
        // ms show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (shareLayout.getVisibility() == View.VISIBLE) {//先处理分享界面
                shareLayout.setVisibility(View.GONE);
                return true;
            }
            if (System.currentTimeMillis() - exitTime > 2000) {
                toast(getString(R.string.app_exit_notify_text));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mail read status is refreshed on every resume, but only while UserInfoUtils reports
        // a logged-in user.
        if (UserInfoUtils.getIsLogin()) {
            mailViewModel.getMailReadStatus();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 点击提交评论（新闻 、电子报区）
     *
     * @param itemId
     */
    public void submitComment(String itemId) {
        // The item id is kept in a field because the upload runs later from the dialog's text
        // listener. Both buttons only dismiss the dialog; the text arrives through getMessage, and
        // empty text gives a toast without sending anything.
        commentItemId = itemId;
        EditMessageDialog.Builder builder = new EditMessageDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialoginterface.dismiss();
            }
        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 关闭会话窗口
                                dialog.dismiss();
                            }
                        });
        //获取输入的信息
        builder.setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
            @Override
            public void getMessage(String s) {
                toUploadCommentContent = s;
                if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                    upLoadCommentContent();
                } else {
                    toast("评论不能为空，请重新填写");
                }
            }
        });
        EditMessageDialog editMessageDialog = builder.create();
        editMessageDialog.show();
    }

    /**
     * 提交评论信息
     */
    private void upLoadCommentContent() {
        String ip = PreferenceUtils.getStringPreference("ip", "0.0.0.0", this);
        SubmitCommentPresenter presenter = new SubmitCommentPresenterImpl(this);
        HashMap params = new HashMap<>();
        params.put("docId", commentItemId);
        params.put("content", toUploadCommentContent + "");
        params.put("createTime", System.currentTimeMillis() + "");
        params.put("messageType", "17");
        params.put("Comment_sonID", "");
        params.put("clientType", "2");
        params.put("ip", ip);
        boolean isLogin = PreferenceUtils.getBoolPreference("isLogin", false, this);
        if (isLogin) {
            String userId = PreferenceUtils.getStringPreference("my_user_id", "", this.getApplicationContext());
            String userName = PreferenceUtils.getStringPreference("my_user_name", "", this.getApplicationContext());
            String userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", this.getApplicationContext());
            params.put("Appuserid", userId);
            params.put("userName", userName);
            params.put("Userpic", userPhoto);
        } else {
            params.put("Appuserid", "");
            params.put("userName", "");
            params.put("Userpic", "");
        }
        // The outcome comes back through submitCommentSuccess or submitCommentFailed, and each one
        // shows the server's message as a toast.
        presenter.submitComment(params);
    }

    /*
     *显示底部分享UI
     * @param item
     */
    public void showShareUI(NewsItem item) {
        // The item must be stored before the dialog is rebuilt, because initShareUI reads it to
        // choose the poster or no-poster type.
        _detailItem = item;
        initShareUI();
        if (mCommonShareDialogFragment != null) {
            mCommonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        }
    }

    @Override
    public void submitCommentSuccess(String message) {
        toast(message);
    }

    @Override
    public void submitCommentFailed(String message) {
        toast(message);
    }

    /**
     * 根据底部tab数据初始化Fragment列表
     */
    private void initFragments(List<MainTabInfo> mainTabInfos) {
        // Maps tab codes "-1" to "3" onto fixed fragment types; any other code adds nothing, so
        // the list can be shorter than the tab list.
        listFragment.clear();
        for (MainTabInfo mainTabInfo : mainTabInfos) {
            switch (mainTabInfo.getCode()) {
                case "-1":
                    listFragment.add(new MainTabFragment());
                    break;
                case "0":
                    listFragment.add(VideoFragment.getInstance("be6a9814b0e44278a22e17ab4a4b2000", false, false));
                    break;
                case "1":
                    listFragment.add(new EmptyFragment());
                    break;
                case "2":
                    listFragment.add(MailFragment.getInstance(false, false));
                    break;
                case "3":
                    listFragment.add(new MineFragment());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler messages are dropped so that late unzip or download callbacks are not
        // processed after destruction; the local receiver and the service binding are released
        // too.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mLocalBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadCastReceiver);
        }
        unBindDownloadService();
    }


    /**
     * 解绑下载服务
     */
    private void unBindDownloadService() {
        // unbindService throws IllegalArgumentException when the connection is not bound, for
        // example when unzip completion already unbound it or the service was never bound; the
        // exception is caught and logged so onDestroy can continue.
        if (connection != null) {
            try {
                unbindService(connection);
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }
}
