/*
 * Shows the splash screen once the user agreement is settled, then moves on to HomeActivity.
 * checkPermission resolves the agreement from a stored flag or a dialog, then initData starts
 * background fetches (tabs, skin, hot words, tags and the next splash ad) and draws the splash
 * from the ad JSON stored under "ad". getPicFromNet overwrites that JSON when its result arrives.
 * The splash is either an image with a countdown label or a video with a skip dialog. A Timer
 * posts one tick per second to mHandler, which updates the label or dialog and calls start when
 * the count reaches zero. Skip, ad tap, video completion and countdown end all end in start, which
 * opens HomeActivity and finishes this screen; onDestroy stops the timer and clears queued ticks.
 */
package com.elrevan.daily.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.elrevan.daily.R;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.AdBean;
import com.elrevan.daily.bean.MainTabInfo;
import com.elrevan.daily.business.home.api.HomeRepository;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.business.home.bean.ChannelListParseBean;
import com.elrevan.daily.business.home.bean.HomeControllerParseBean;
import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.http.GeneralCallback;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.WelcomePicModel;
import com.elrevan.daily.mvp.model.impl.WelcomePicModelImpl;
import com.elrevan.daily.sp.SharedPreferenceUtil;
import com.elrevan.daily.sp.TagSpUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DaoUtilsForTag;
import com.elrevan.daily.utils.DeviceUtil;
import com.elrevan.daily.utils.DisplayUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.HomeDataUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.widget.CustomAlertDialog;
import com.elrevan.daily.widget.CustomSkipDialog;
import com.elrevan.daily.widget.CustomVideoView;
import com.elrevan.daily.widget.ShapeTextView;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 进入应用的欢迎界面
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * 访问SDcard的请求码
     **/
    private static final int REQUECT_CODE_SDCARD = 2;

    /**
     * 读取手机识别码的请求码
     **/
    private static final int REQUECT_CODE_READ_PHONE_STATE = 4;
    private static final int REQUECT_CODE_ACCESS_FINE_LOCATION = 5;

    private ImageView welcomePic;
    private RelativeLayout rl_root_container, rl_icon, videoViewLayout;
    /**
     * True when the splash is an image: countdown text then goes to tv_skip, and when false it
     * goes to mDialog instead.
     */
    private boolean isPic = false;
    private RelativeLayout rl_video_container;

    private ShapeTextView tv_skip;
    private CustomVideoView mVideoView;
    /**
     * Ad duration in milliseconds, set in loadAd; for example a duration of 3 seconds gives 3000.
     */
    private long delayMillis = 2000;
    private Timer timer;
    /**
     * Seconds left on the countdown; the timer thread posts the current value and then decrements
     * it, so the first tick shows the full duration.
     */
    private int waitingTime = 60;
    /**
     * Skip dialog for video splashes; it stays null until showSkipDialog runs, which is why the
     * tick handler checks it before use.
     */
    private CustomSkipDialog mDialog;
    private boolean firstInstall;
    /**
     * Current ad, read by the root click listener; getPicFromNet can replace it while the splash
     * is still showing.
     */
    private AdBean mAdBean;

    /**
     * Timer 跳过进程对UI的更新
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, the tick sent by timerStart. For example a duration of 3
            // posts 3, 2, 1, 0 at one-second steps starting immediately, so the branch below
            // navigates on the fourth tick, about three seconds in.
            if (msg.what == 1) {
                if (msg.arg1 <= 0) {
                    if (isPic) {
                        tv_skip.setText(msg.arg1 + "S");
                    } else {
                        if (mDialog != null) {
                            mDialog.updateText(msg.arg1);
                        }
                    }
                    // The timer is cancelled before start so it schedules no further ticks once
                    // navigation has begun.
                    cancelTimer();
                    start();
                } else {
                    if (isPic) {
                        tv_skip.setText(msg.arg1 + "S");
                    } else {
                        if (mDialog != null) {
                            mDialog.updateText(msg.arg1);
                        }
                    }
                }
            }
        }
    };

    /**
     * Starts a one-second countdown from the given seconds. The Timer runs on its own thread, so
     * each tick is handed to mHandler, which was created on the main thread, rather than touching
     * views directly. The label and dialog get the full count here so it shows before the first
     * tick arrives.
     */
    private void timerStart(int waitingTime) {
        this.waitingTime = waitingTime;

        timer = new Timer();
        if (tv_skip != null) {
            tv_skip.setText(waitingTime + "S");
        }
        // The dialog carries the count only for video splashes.
        if (mDialog != null && !isPic) {
            mDialog.updateText(waitingTime);
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                // Post-decrement: the message carries the current value and the field drops by one
                // for the next tick.
                msg.arg1 = WelcomeActivity.this.waitingTime--;
                mHandler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The white window background is set before super.onCreate and setContentView so the
        // screen is plain white while the splash content loads.
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        welcomePic = findViewById(R.id.welcomePic);
        mVideoView = findViewById(R.id.videoView);
        videoViewLayout = findViewById(R.id.videoViewLayout);
        rl_root_container = findViewById(R.id.rl_root_container);
        tv_skip = findViewById(R.id.tv_skip);
        rl_icon = findViewById(R.id.rl_icon);
        // Nothing else loads here; data fetching and the splash wait until checkPermission has
        // settled the agreement.
        checkPermission();

    }

    /**
     * Starts the background fetches first, then draws the splash. No fetch callback calls start,
     * so leaving after the countdown never waits for any of them.
     */
    private void initData() {

        //先为底部栏 头部栏做退出时的数据
        getHomeTabData();
        //获取皮肤信息
        getAppStyleConfig();
        //拉去热词配置
        getHotKeyWord();
        //   从网络上获取标签列表
        getTagsFromNet();
        // 获取图片
        getPicFromNet();

        initListener();
        loadSplash();
    }


    private void loadSplash() {
        // Reads the ad JSON stored by getPicFromNet; when nothing is stored the parse can yield
        // null, and loadAd then falls back to a built-in image.
        String ad = SharedPreferenceUtil.getString(this, "ad", null);
        loadAd(ad);

    }

    private void loadAd(String s) {
        mAdBean = GsonUtils.fromJson(s, AdBean.class);
        // A null parse result is replaced by a 3-second image splash that points at a resource
        // packaged in the app.
        if (mAdBean == null) {
            mAdBean = new AdBean();
            mAdBean.setImageUrl("android.resource://com.elrevan.daily/2131231175");
            mAdBean.setDuration(3);
            mAdBean.setSplashType(0);
        }
        if (mAdBean != null) {
            // splashType 0 means image; any other value takes the video branch.
            if (mAdBean.getSplashType() == 0) {
                //图片
                if (!CheckUtils.isEmptyStr(mAdBean.getImageUrl())) {
                    isPic = true;
                    videoViewLayout.setVisibility(View.GONE);
                    welcomePic.setVisibility(View.VISIBLE);
                    // Duration is in seconds; multiplying by 1000L keeps the product in long
                    // arithmetic, so 5 becomes 5000 ms.
                    delayMillis = mAdBean.getDuration() * 1000L;
                    Uri uri = Uri.parse(mAdBean.getImageUrl());
                    // The scheme decides what Glide gets: an android.resource URI is passed as a
                    // Uri, and anything else as the raw URL string.
                    Glide.with(welcomePic.getContext())
                            .load("android.resource".equals(uri.getScheme()) ? uri : mAdBean.getImageUrl())
                            .into(welcomePic);
                }
                // The skip label and countdown start even when the image URL is empty.
                tv_skip.setVisibility(View.VISIBLE);
                timerStart(mAdBean.getDuration());
            } else {
                // Video ads play only from a copy already in the local video cache, located by the
                // cache path plus the file name StringUtils derives from the URL. When the URL is
                // empty this branch shows nothing and starts no countdown.
                if (!CheckUtils.isEmpty(mAdBean.getSvgaUrl())) {
                    isPic = false;
                    String fileName = mAdBean.getSvgaUrl();
                    String localVideoPath = FileCache.getLocalVideoPath();
                    String local = localVideoPath + StringUtils.getFileNameFromUrl(fileName);
                    File file = new File(local);
                    // A cached file plays at full window height with the skip dialog and a
                    // countdown of the ad's duration. Otherwise the packaged video plays with the
                    // icon strip shown and no countdown, so navigation waits for the video to
                    // finish or for a skip.
                    if (file.exists()) {
                        rl_icon.setVisibility(View.GONE);
                        showSkipDialog();
                        delayMillis = mAdBean.getDuration() * 1000L;
                        timerStart(mAdBean.getDuration());
                        loadVideoFromNet(file.getAbsolutePath());
                    } else {
                        rl_icon.setVisibility(View.VISIBLE);
                        loadVideo();
                    }
                }

            }
        }
    }

    /**
     * 布局控件的监听
     */
    private void initListener() {
        // Skip stops the countdown and leaves at once; the video skip dialog also ends up here
        // through performClick.
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelTimer();
                start();
            }
        });
        // A tap on the root acts only when the ad has content. start runs before the redirect, so
        // HomeActivity is launched first and the ad's target is opened after it, while this
        // activity finishes.
        rl_root_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdBean != null && mAdBean.getContentVo() != null) {
                    cancelTimer();
                    start();
                    IntentUtils.redirect(mAdBean.getContentVo(), WelcomeActivity.this);
                }
            }
        });
    }

    /***
     * 获取主界面底部导航栏信息
     */
    private void getHomeTabData() {

        // Both callbacks are empty, so this only makes HomeDataUtils fetch the tab list; nothing
        // here uses the result.
        HomeDataUtils.getInstance().getHomeTabDataList(new GeneralCallback<List<MainTabInfo>>() {
            @Override
            public void onSuccess(final List<MainTabInfo> list) {

            }

            @Override
            public void onFail(int errorMsg, String resultMsg) {


            }
        });

    }

    /***
     * 获取热词
     */
    private void getHotKeyWord() {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();

        HomeRepository.getInstance().getHomeController(params, new OkHttpUtils.ResultCallback<HomeControllerParseBean>() {
            @Override
            public void onSuccess(final HomeControllerParseBean response) {

                // Hot keywords are saved only when the response, its data and the key list are all
                // present; the save runs through AsyncUtils.asyncSaveData, whose result callbacks
                // do nothing.
                if (response != null && response.getData() != null
                        && response.getData().getKeys() != null) {
                    AsyncUtils.asyncSaveData(new AsyncCallback() {
                        @Override
                        public Object onPreTask() {
                            TagSpUtils.saveHotKeywords(response.getData().getKeys());
                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });


    }

    /***
     * 获取主题,灰色模式此接口获取
     */
    private void getAppStyleConfig() {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();

        HomeRepository.getInstance().getAppStyleConfig(params, new OkHttpUtils.ResultCallback<List<AppStyleConfigBean>>() {
            @Override
            public void onSuccess(final List<AppStyleConfigBean> list) {
                Log.e("WelcomeActivity", String.valueOf(list));

                // Only the first config entry is used: type 1 turns gray mode on, and the whole
                // bean is stored as JSON under skin_config. A null or empty list turns gray mode
                // off, blanks skin_config and deletes the local skin folder and zip.
                if (list != null && list.size() > 0) {
                    AppStyleConfigBean bean = list.get(0);
                    PreferenceUtils.saveBoolPreference("gray_mode", 1 == bean.getType(), getApplicationContext());
                    PreferenceUtils.saveStringPreference("skin_config", GsonUtil.gson().toJson(bean), MyApplication.getInstance());
                } else {
                    PreferenceUtils.saveBoolPreference("gray_mode", false, getApplicationContext());
                    PreferenceUtils.saveStringPreference("skin_config", "", MyApplication.getInstance());

                    File local = new File(FileCache.getLocalSkinPath());
                    FileUtils.delete(local);

                    File localZip = new File(FileCache.getLocalZipPath());
                    FileUtils.delete(localZip);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });

    }

    /**
     * @category 从网络上获取标签列表
     */
    private void getTagsFromNet() {
        // Merges the server's channel lists with the user's saved tags on a background task, then
        // stores the results under user_tag, other_tag and total_tag.
        HomeRepository.getInstance().getTagList(new OkHttpUtils.ResultCallback<ChannelListParseBean>() {
            @Override
            public void onSuccess(final ChannelListParseBean response) {
                if (response != null) {

                    AsyncUtils.asyncGetData(new AsyncCallback() {
                        @Override
                        public Object onPreTask() {
                            List<TagBean> myChannels = response.getMyChannels();
                            List<TagBean> moreChannels = response.getMoreChannels();
                            List<TagBean> localTagList = TagSpUtils.getTagList(
                                    "user_tag");
                            List<TagBean> localNoTag = TagSpUtils
                                    .getTagList("other_tag");
                            // fixedChannels is the first five server channels, or all of them when
                            // there are five or fewer. Either way it shares storage with
                            // myChannels (subList is a view), so the swap below is visible through
                            // it too.
                            List<TagBean> fixedChannels = null;
                            if (myChannels != null) {
                                if (myChannels.size() > 5) {
                                    fixedChannels = myChannels.subList(0,
                                            5);
                                } else {
                                    fixedChannels = myChannels;
                                }
                                int size = myChannels.size();
                                // The condition reduces to size >= 2: the first two server
                                // channels swap places, so [A, B, C] becomes [B, A, C].
                                if (0 < size && 1 < size) {
                                    TagBean fixTag = myChannels.get(0);
                                    myChannels.set(0, myChannels.get(1));
                                    myChannels.set(1, fixTag);
                                }
                            }
                            // Every server channel, the user's channels first and then the more
                            // channels; this list is saved as total_tag.
                            List<TagBean> totalTagList = new ArrayList<TagBean>();
                            totalTagList.addAll(myChannels);
                            totalTagList.addAll(moreChannels);
                            // A saved user tag is kept only if it is still on the server and is
                            // not fixed; fixed ones are dropped because they are re-added at the
                            // front below. The empty if-branch keeps the entry and the else
                            // removes it.
                            if (localTagList != null && fixedChannels != null) {
                                Iterator<TagBean> iterator = localTagList.iterator();
                                while (iterator.hasNext()) {
                                    TagBean entry = iterator.next();
                                    if (!fixedChannels.contains(entry)
                                            && totalTagList.contains(entry)) {
                                    } else {
                                        iterator.remove();
                                    }
                                }
                            }
                            // The same filter runs on the saved other tags, so a channel that
                            // became fixed or left the server drops out of that list.
                            if (localNoTag != null && fixedChannels != null) {
                                Iterator<TagBean> iterator = localNoTag.iterator();
                                while (iterator.hasNext()) {
                                    TagBean entry = iterator.next();
                                    if (!fixedChannels.contains(entry)
                                            && totalTagList.contains(entry)) {
                                    } else {
                                        iterator.remove();
                                    }
                                }
                            }

                            // 本地已有标签时，固定标签放在最前，再补上服务器新增的标签
                            if (localTagList != null && myChannels != null) {
                                // The fixed channels go first. Server channels the user did not
                                // have yet, nor removed to the other tags, are appended after the
                                // kept user tags.
                                localTagList.addAll(0, fixedChannels);
                                // Example: server channels [A, B, C, D, E, F, G] give fixed [B, A,
                                // C, D, E] after the swap. With saved user tags [F] and saved
                                // other tags [G], the result is [B, A, C, D, E, F], and G stays in
                                // the other list.
                                for (TagBean bean : myChannels) {
                                    if (!localTagList.contains(bean) && (localNoTag == null || !localNoTag.contains(bean))) {
                                        localTagList.add(bean);
                                    }
                                }
                                // From here myChannels holds the merged list that is saved as
                                // user_tag.
                                myChannels = localTagList;
                            }

                            // 保存默认显示的标签
                            TagSpUtils.saveTagList("user_tag", myChannels);
                            // 保存非默认显示的标签
                            if (localNoTag == null || localNoTag.size() <= 0) {
                                // With no saved other tags, every server channel that is not in
                                // the user list becomes the other list.
                                List<TagBean> unuserTagList = new ArrayList<TagBean>();
                                for (TagBean bean2 : totalTagList) {
                                    if (!myChannels.contains(bean2)) {
                                        unuserTagList.add(bean2);
                                    }

                                }
                                TagSpUtils.saveTagList("other_tag", unuserTagList);
                            } else {
                                // Otherwise the saved other list is kept and only more channels
                                // missing from both lists are appended. When moreChannels is null
                                // or empty, nothing is saved and the filtered list from above is
                                // not written back.
                                if (moreChannels == null || moreChannels.size() <= 0) {
                                } else {
                                    for (int i = 0; i < moreChannels.size(); i++) {
                                        if (!myChannels.contains(moreChannels.get(i))
                                                && !localNoTag.contains(moreChannels.get(i))) {
                                            localNoTag.add(moreChannels.get(i));
                                        }

                                    }
                                    TagSpUtils.saveTagList("other_tag", localNoTag);
                                }
                            }

                            // 保存全部的标签，服务器下发的
                            TagSpUtils.saveTagList("total_tag", totalTagList);


                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onFail(int code, String msg) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(final Exception e) {
                // A failed tag fetch is shown to the user as a toast carrying the exception
                // message.
                toast(e.getMessage());
            }
        });
    }


    /**
     * 获取头部栏的背景图
     */
    private void getTopBarBackground() {
        // Stores the img1 field of the response as the top bar background URL. With no network, a
        // JSON error or a failed request, the stored URL is removed instead so an old one is not
        // kept.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        PreferenceUtils.saveStringPreference(
                                "topbar_background_url", object.getString("img1"),
                                WelcomeActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        PreferenceUtils.removePreference("topbar_background_url", WelcomeActivity.this);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    PreferenceUtils.removePreference("topbar_background_url", WelcomeActivity.this);
                }
            };
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "2");
            OkHttpUtils.post(NetUrls.GRT_TOPBAR_BACKGROUND_URL, callback, params);
        } else {
            PreferenceUtils.removePreference("topbar_background_url", this);
        }
    }

    /**
     * description ：从网络获取图片
     */
    private void getPicFromNet() {
        // Requests a splash ad sized to the screen. On success it replaces mAdBean, so a later
        // root tap uses the new ad, and stores the JSON under "ad" for the next loadSplash; on
        // error it writes null under that key.
        WelcomePicModel welcomePicModel = new WelcomePicModelImpl();
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("width", DeviceUtil.getIntScreenWidth(this));
        params.put("height", DeviceUtil.getIntScreenHeight(this));
        welcomePicModel.getSplashList(params, new WelcomePicModelImpl.getAdsListener() {
            @Override
            public void onGetAdsSuccess(AdBean ads) {
                mAdBean = ads;
                SharedPreferenceUtil.putString(WelcomeActivity.this, "ad", GsonUtils.toJson(mAdBean));

            }

            @Override
            public void onGetAdsError(String msg) {
                SharedPreferenceUtil.putString(WelcomeActivity.this, "ad", null);
            }
        });
    }

    /**
     * description ：进入欢迎界面加载视频
     */
    private void loadVideo() {
        //加载视频
        isPic = false;
        mVideoView.setVisibility(View.VISIBLE);
        videoViewLayout.setVisibility(View.VISIBLE);
        welcomePic.setVisibility(View.GONE);
        // Fallback video taken from the app's own resources.
        Uri uri = Uri.parse("android.resource://com.elrevan.daily/2131755010");
        mVideoView.setVideoURI(uri);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Height is the window height minus 150 dp; for example, if 150 dp is 450 px, a 2000 px
        // window gives a 1550 px video.
        relativeParams.height = DisplayUtils.getWindowHeight(this) - DisplayUtils.dip2px(this, 150);
        mVideoView.setLayoutParams(relativeParams);
        // No countdown runs for this video; the dialog only offers skipping, and otherwise
        // navigation happens when playback completes.
        showSkipDialog();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
                // mVideoPlaying lets onResume restart playback when the activity comes back to the
                // foreground.
                mVideoPlaying = true;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                start();
            }
        });
    }

    /**
     * Plays the cached ad video from a local path at full window height. Unlike loadVideo, the
     * caller has already shown the skip dialog and started the countdown, so completion, skip or
     * countdown end can each call start.
     */
    private void loadVideoFromNet(String attachFile) {
        mVideoView.setVisibility(View.VISIBLE);
        videoViewLayout.setVisibility(View.VISIBLE);
        welcomePic.setVisibility(View.GONE);
        Uri uri = Uri.parse(attachFile);
        mVideoView.setVideoURI(uri);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.height = DisplayUtils.getWindowHeight(this);
        mVideoView.setLayoutParams(relativeParams);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
                mVideoPlaying = true;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                start();

            }
        });
    }

    /**
     * Shows a non-cancelable dialog, so Back cannot dismiss it, that displays the video countdown.
     * Its click is forwarded to tv_skip so skipping always goes through the same listener.
     */
    public void showSkipDialog() {
        mDialog = new CustomSkipDialog(this,
                R.style.FeatureDialogTheme);
        LayoutInflater inflater = LayoutInflater
                .from(getApplicationContext());
        mDialog.setContentView(inflater.inflate(
                R.layout.layout_skip_dialog, null, false));
        mDialog.setCancelable(false);
        mDialog.setOnDialogClickListener(() -> tv_skip.performClick());
        mDialog.show();
    }

    private boolean mVideoPlaying = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only after onPrepared has fired, so a video that is still preparing is not
        // started early.
        if (mVideoPlaying && mVideoView != null) {
            mVideoView.start();
        }
    }

    /**
     * When the installed versionCode is greater than the stored one (default 1), it calls
     * DaoUtilsForTag.deleteTags for keys "2" through "7" and then stores the new version, so this
     * runs once per upgrade. The block synchronizes on the class object.
     */
    private void checkUpdate() {
        synchronized (WelcomeActivity.class) {
            PackageInfo packageInfo;
            try {
                packageInfo = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
                int versionInt = packageInfo.versionCode;
                if (versionInt > PreferenceUtils.getIntPreference(
                        "versionInt", 1, this)) {
                    // 更新数据库
                    DaoUtilsForTag.deleteTags(this, "2");
                    DaoUtilsForTag.deleteTags(this, "3");
                    DaoUtilsForTag.deleteTags(this, "4");
                    DaoUtilsForTag.deleteTags(this, "5");
                    DaoUtilsForTag.deleteTags(this, "6");
                    DaoUtilsForTag.deleteTags(this, "7");
                    PreferenceUtils.saveIntPreference("versionInt", versionInt, this);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A stored agreement flag skips the dialog: the SDK is initialised with true and data loads.
     * Otherwise a dialog asks. Accepting saves the flag and initialises with true; declining
     * initialises with false without saving, so the dialog appears again next launch. Both paths
     * reach initData.
     */
    public void checkPermission() {
        if (PreferenceUtils.getBoolPreference("is_confirm_agreement", getApplicationContext())) {
            MyApplication.getInstance().setAgree(true);
            MyApplication.getInstance().initSdk(true);
            initData();
        } else {
            CustomAlertDialog alertDialog = new CustomAlertDialog(
                    this, "用户服务协议和隐私概要", getApplicationContext().getResources().getString(R.string.guid_url),
                    "同意并继续", "不同意，仅浏览");
            alertDialog.setAlertListener(new CustomAlertDialog.AlertDialogMessageListener() {
                @Override
                public void positiveClick() {
                    PreferenceUtils.saveBoolPreference("is_confirm_agreement", true, getApplicationContext());
                    MyApplication.getInstance().initSdk(true);
                    initData();
                }

                @Override
                public void negativeClick() {
                    MyApplication.getInstance().initSdk(false);
                    initData();

                }
            });
            alertDialog.show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Hands results to MPermissions, which dispatches request code 2 through
        // WelcomeActivity$$PermissionProxy to requestSdcardSuccess or requestSdcardFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    /**
     * Whether storage was granted or not, the next step asks for the phone state permission with
     * code 4; a denial only adds a toast first.
     */
    public void requestSdcardSuccess() {
        MPermissions.requestPermissions(this, REQUECT_CODE_READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_STATE);
    }

    public void requestSdcardFailed() {
        toast("已取消SD卡写权限，缓存功能将无法使用，图片无法保存");
        MPermissions.requestPermissions(this, REQUECT_CODE_READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /***
     * 进入主界面
     */
    private void start() {
        // Single exit used by the countdown end, skip, ad tap and video completion.
        toActivity();
    }


    /**
     * 跳转到主界面
     */
    private void toActivity() {
        Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing Back in HomeActivity does not
        // return here.
        finish();
    }


    @Override
    public Resources getResources() {
        // Reapplies AutoSize's density adaptation each time resources are fetched, before
        // returning them.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer and dropping queued ticks keeps a pending message from calling start
        // after the activity is gone; the dialog is dismissed so its window does not outlive the
        // activity.
        cancelTimer();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    private void cancelTimer() {
        // Can be called repeatedly: timer is nulled after cancelling, so later calls do nothing.
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception e) {
                Log.e(TAG, e.toString());

            }
        }
    }


}
