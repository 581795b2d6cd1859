/*
 * Plays a news item's video and runs a chat room beside it. onCreate asks NewsDetailPresenter for
 * the item and loads the first page of comment history. When the item arrives,
 * showNewsDetailContent starts one of two players: an .mp4 plays in jcVideoPlayer, and any other
 * URL plays in live_player, which shows barrage. It then joins the IM group named by the item's
 * stream id. The chat list mixes older comments, added at the front, with incoming group messages
 * and the user's own posts, added at the end. A collect toggle keeps a local DAO record in step
 * with CollectPresenter, and back or detailBack quits the group before finishing.
 */
package com.elrevan.daily.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.ChatMsgListAdapter;
import com.elrevan.daily.adapter.ShareAdapter;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.ChatEntity;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.RecommendBean;
import com.elrevan.daily.dao.collect.Collect_text;
import com.elrevan.daily.mvp.presenter.CollectPresenter;
import com.elrevan.daily.mvp.presenter.CommentListPresenter;
import com.elrevan.daily.mvp.presenter.NewsDetailPresenter;
import com.elrevan.daily.mvp.presenter.SubmitCommentPresenter;
import com.elrevan.daily.mvp.presenter.impl.CollectPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.CommentPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.NewsDetailPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.SubmitCommentPresenterImpl;
import com.elrevan.daily.mvp.view.CollectSubstractView;
import com.elrevan.daily.mvp.view.CollectView;
import com.elrevan.daily.mvp.view.CommentListView;
import com.elrevan.daily.mvp.view.DetailRecommendView;
import com.elrevan.daily.mvp.view.NewsDetailView;
import com.elrevan.daily.mvp.view.SubmitCommentView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DaoUtils;
import com.elrevan.daily.utils.DeviceParameter;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ShareUtils;
import com.elrevan.daily.widget.EditMessageDialog;
import com.elrevan.daily.widget.jcplayer.BarrageJCPlayer;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayer;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayerStandard;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveActivity extends BaseActivity implements NewsDetailView, DetailRecommendView, CollectView,
        CommentListView, CollectSubstractView, SubmitCommentView, MyApplication.MessageListener {


    /**
     * Player for non-.mp4 streams; only this one takes chat input and shows barrage.
     */
    @BindView(R.id.live_player)
    BarrageJCPlayer live_player;
    /**
     * Set only through live_player's full-screen callback; stays null until the player has gone
     * full screen once, and then gates barrage output in showNewMessage.
     */
    public BarrageJCPlayer mFullScreenPlayer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.videoItemPic)
    JCVideoPlayerStandard jcVideoPlayer;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    /**
     * Drives automatic full screen through the accelerometer. The listener is registered in
     * onResume and unregistered in onPause.
     */
    private SensorManager sensorManager;
    private JCVideoPlayerStandard.JCAutoFullscreenListener sensorEventListener;

    /**
     * Null until showNewsDetailContent runs; doCollect and the share listener refuse to work while
     * it is null.
     */
    private NewsItem _detailItem;
    /**
     * Cached DAO record for this user and item, refilled by isCollected, collectFinish and
     * collectSubstractFinish.
     */
    private Collect_text collect_text;
    @BindView(R.id.iv_collect)
    ImageView bottom_collect;

    /**
     * The item's video, or its target_url when video is empty; onResume restarts players only when
     * this is non-empty.
     */
    private String videoUrl;

    private String itemId;
    private String userId;
    private String userName;
    private String userPhoto;
    /**
     * Last text handed to sentTCIMMessage; showSelMessage falls back to it when pendingMessages is
     * empty.
     */
    private String toSendMessage;
    /**
     * FIFO of texts submitted but not yet answered. Each submit appends one entry; each success or
     * failure callback removes the oldest, so replies are matched in submit order.
     */
    private final ArrayList<String> pendingMessages = new ArrayList<String>();

    private String gender, ip;
    private boolean isLogined;



    private NewsDetailPresenter newsDetailPresenter;
    private ShareAdapter shareAdapter;

    /**
     * Last comment page that had items; its final commentId is the paging cursor in
     * loadMoreComment.
     */
    private ArrayList<CommentListBean> commentNewList;


    private CollectPresenter collectPresenter;
    private CommentListPresenter commentListPresenter;
    private SubmitCommentPresenter submitCommentPresenter;

    @BindView(R.id.im_msg_listview)
    XRecyclerView im_msg_listview;
    @BindView(R.id.rl_send)
    RelativeLayout rl_send;

    /**
     * Stays null until joinGroup succeeds or reports that the user is already in the group;
     * sentTCIMMessage will not post while it is null.
     */
    TIMConversation timConversation;
    TIMManager timManager;

    /**
     * Shared with mChatMsgListAdapter. showHistory replaces the reference and hands the new list
     * back to the adapter.
     */
    private ArrayList<ChatEntity> mArrayListChatEntity = new ArrayList<ChatEntity>();// 消息对象数组

    private ChatMsgListAdapter mChatMsgListAdapter;// 消息对象适配器

    /**
     * Stream id of the current item; used for joining, filtering incoming messages and quitting.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Binding has to come before initViews, which uses bound views such as bottom_collect and
        // im_msg_listview.
        ButterKnife.bind(LiveActivity.this);

        // Login state and profile fields are read once here; onActivityResult re-reads
        // isLogined, userId, userName and userPhoto.
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, this);
        // An empty userId means no user is logged in; isCollected and doCollect query the DAO with
        // it as it is.
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        gender = PreferenceUtils.getStringPreference("my_user_gender", "", this);
        userName = PreferenceUtils.getStringPreference("my_user_name", "", this);
        userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", this);
        ip = PreferenceUtils.getStringPreference("ip", "0.0.0.0", this);
        Intent intent = getIntent();
        // itemId is the key for the detail request, comment paging, collect records and the
        // submitted comment's docId.
        itemId = intent.getStringExtra("itemId");

        // initViews calls isCollected, so it depends on userId and itemId being read above.
        initViews();
        initShareUI();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayerStandard.JCAutoFullscreenListener();

        newsDetailPresenter = new NewsDetailPresenterImpl(this, this);
        HashMap<String, Object> requestMap = ParamsUtils.obtainParamsMap();
        requestMap.put("contentId", itemId);
        // The reply reaches showNewsDetailContent, which starts the player and the chat group.
        newsDetailPresenter.loadNewsDetail(requestMap);// 获取新闻详情

        // commentNewList is still null here, so this always takes the getDetailComment branch and
        // creates commentListPresenter.
        loadMoreComment();
    }


    private void initViews() {
        // The collected icon is set only when logged in; isCollected also refreshes the
        // collect_text field as a side effect.
        if (isLogined && isCollected()) {
            bottom_collect.setImageResource(R.drawable.collected);
        }

        im_msg_listview.callHeaderToFooter();
        im_msg_listview.setHasFixedSize(true);
        im_msg_listview.setLayoutManager(new LinearLayoutManager(this));
        im_msg_listview.setRefreshProgressStyle(6);
        im_msg_listview.setLoadingMoreProgressStyle(1);

        im_msg_listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh fetches the next page of older history, which showHistory puts
                // in front of the current messages.
                loadMoreComment();
            }

            @Override
            public void onLoadMore() {
                // Load-more only ends the spinner; more history comes only through onRefresh.
                im_msg_listview.loadMoreComplete();
            }
        });


        mChatMsgListAdapter = new ChatMsgListAdapter(LiveActivity.this, mArrayListChatEntity);
        im_msg_listview.setAdapter(mChatMsgListAdapter);
    }

    /**
     * Collected means a local record exists with isactive "0". The record is also kept in the
     * collect_text field.
     */
    private boolean isCollected() {
        // The database is closed right after the read; every DAO use in this class closes it the
        // same way.
        collect_text = DaoUtils.getCollect_text(LiveActivity.this, userId, itemId);
        DaoUtils.closeDB();
        // A record whose isactive is "1" counts as not collected, as doCollect does.
        return collect_text != null && collect_text.getIsactive().equals("0");
    }

    private void initShareUI() {
        // The share strip scrolls sideways; shareLayout is its container and is shown by iv_share.
        RecyclerView shareRecyclerView = findViewById(R.id.shareRecyclerView);
        LinearLayoutManager shareLayoutManager = new LinearLayoutManager(this);
        shareLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(shareLayoutManager);
        shareAdapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(shareAdapter);
    }



    @Override
    public void showNewsDetailContent(NewsItem item) {
        this._detailItem = item;
        videoUrl = item.getVideo();
        // Falls back to target_url, so an item with no video field can still play.
        if (CheckUtils.isEmptyStr(videoUrl)) {
            videoUrl = item.getTarget_url();
        }

        if (!CheckUtils.isEmptyStr(videoUrl)) {
            // The player is chosen by file suffix only: .mp4 gets the standard player, and every
            // other URL is treated as a stream for live_player.
            if (videoUrl.endsWith(".mp4")) {

                int videoWidth = DeviceParameter.getIntScreenWidth();
                // The height keeps a 16:9 box by integer division, e.g. width 1080 gives 1080*9/16
                // = 607.
                int videoHeigth = videoWidth * 9 / 16;
                RelativeLayout.LayoutParams videoItemPicPara = new RelativeLayout.LayoutParams(videoWidth, videoHeigth);
                jcVideoPlayer.setLayoutParams(videoItemPicPara);
                jcVideoPlayer.setVisibility(View.VISIBLE);
                if (!CheckUtils.isEmptyList(item.getImage_list())) {
                    // The first image in image_list becomes the thumbnail while the video loads.
                    Glide.with(this).load(item.getImage_list().get(0)).into(jcVideoPlayer.thumbImageView);
                }
                if (!TextUtils.isEmpty(videoUrl)) {
                    jcVideoPlayer.setUp(videoUrl, 1, "");
                    // A simulated press on the start button begins playback without any user
                    // action.
                    jcVideoPlayer.startButton.performClick();
                }
            } else {
                live_player.setVisibility(View.VISIBLE);
                live_player.setOnSendMsgListener(new BarrageJCPlayer.OnSendMsgListener() {
                    @Override
                    public void sendMsg(String message) {
                        // Barrage input from a logged-out user is turned away with a toast;
                        // editMessage sends such users to LoginActivity instead.
                        if (isLogined) {
                            toSendMessage = message;
                            sentTCIMMessage(toSendMessage);
                        } else {
                            toast("请先登录");
                        }
                    }
                });
                live_player.setOnFullScreenListener(new BarrageJCPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(BarrageJCPlayer player) {
                        // The player reference is kept so showNewMessage and onPause can drive
                        // barrage on the full-screen instance.
                        mFullScreenPlayer = player;
                    }
                });
                live_player.setUp(videoUrl, 0, "");

                live_player.startButton.performClick();
            }
            // The IM setup below runs for both player types whenever videoUrl is non-empty; an
            // empty URL leaves groupId null and skips the chat room.
            timManager = MyApplication.getInstance().getTimManager();
            // Registers this activity for getMessage; onDestroy clears the registration.
            MyApplication.getInstance().setMessageListener(this);
            // 监听腾讯云连接状态
            timManager.setConnectionListener(new TIMConnListener() {
                @Override
                public void onConnected() {
                }

                @Override
                public void onDisconnected(int i, String s) {
                }

                @Override
                public void onWifiNeedAuth(String s) {

                }
            });
            // The stream id doubles as the IM group id.
            groupId = item.getStreamid();

            // 已登录腾讯云则直接加群，否则重新登录
            boolean tcimLogin = MyApplication.getInstance().isTcimLogin();
            boolean tcimHashLogin = MyApplication.getInstance().isTcimHashLogin();
            // Either login flag is enough to join at once; with neither, reloginTC logs in first
            // and joins from its success callback.
            if (tcimLogin || tcimHashLogin) {
                joinGroup(groupId);
            } else {
                reloginTC();
            }
        }
    }

    private void reloginTC() {
        // Joins the group only after the application-level IM login succeeds; on failure it only
        // shows a toast, so the room stays silent until the activity is opened again.
        MyApplication.getInstance().tcim(new MyApplication.TcLoginListener() {
            @Override
            public void tcLoginSuccess() {
                joinGroup(groupId);
            }

            @Override
            public void tcLoginFailed() {
                toast("需要重新进入房间才能收到消息~");
            }
        });
    }

    /**
     * Picks the display name in this order: profile nickname, then profile identifier if the
     * nickname is empty, then the raw sender id when there is no profile.
     */
    private String getMessageSenderName(TIMMessage message, TIMUserProfile timUserProfile) {
        String name;
        if (timUserProfile != null) {
            name = timUserProfile.getNickName();
            if (CheckUtils.isEmptyStr(name)) {
                name = timUserProfile.getIdentifier();
            }
        } else {
            name = message.getSender();
        }
        return name;
    }



    private void joinGroup(final String groupId) {
        // The join is asynchronous; timConversation is set only inside the callback, so code that
        // runs right after this call can still see null.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // For this code the group conversation is taken as if the join had succeeded. Any
                // other error leaves timConversation null, and the next send retries the join.
                if (code == 10013) {//重复加入
                    timConversation = timManager.getConversation(TIMConversationType.Group, groupId);
                }
            }

            @Override
            public void onSuccess() {
                //加群成功
                timConversation = timManager.getConversation(TIMConversationType.Group, groupId);
            }
        });

    }

    @OnClick(R.id.et_message)
    public void editMessage() {
        // Logged-out users go to LoginActivity with request code 6, which onActivityResult
        // handles.
        if (isLogined) {
            EditMessageDialog.Builder builder = new EditMessageDialog.Builder(this);

            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Both buttons only dismiss; text reaches sentTCIMMessage through
                            // setEditTextListener.
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                @Override
                public void getMessage(String message) {
                    toSendMessage = message;
                    sentTCIMMessage(message);
                }
            });
            builder.create().show();
        } else {
            startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 6);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 6 with result 7 reloads the login fields and rejoins; every other result is
        // ignored.
        if (requestCode == 6) {

            if (resultCode == 7) {
                isLogined = PreferenceUtils.getBoolPreference("isLogin", false, this);
                userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
                userName = PreferenceUtils.getStringPreference("my_user_name", "", this);
                userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", this);

                boolean tcimLogin = MyApplication.getInstance().isTcimLogin();
                // Only isTcimLogin is checked here, unlike showNewsDetailContent, which also
                // accepts isTcimHashLogin.
                if (tcimLogin) {
                    joinGroup(groupId);
                } else {
                    reloginTC();
                }
            }
        }
    }

    private void sentTCIMMessage(String toSendMessage) {
        // Empty text is rejected with a toast before any network work.
        if (CheckUtils.isEmptyStr(toSendMessage)) {
            toast("请输入文本");
            return;
        }
        // Text goes out as a comment through submitCommentPresenter; timConversation is only
        // checked for non-null, and no message is sent on it here.
        if (timConversation != null) {
            // A new presenter is created for each send.
            submitCommentPresenter = new SubmitCommentPresenterImpl(this);
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("docId", "" + itemId);
            requestMap.put("content", toSendMessage);
            requestMap.put("createTime", System.currentTimeMillis() + "");
            requestMap.put("messageType", "21");
            requestMap.put("Comment_sonID", "");
            requestMap.put("clientType", "2");
            requestMap.put("ip", "");
            // The profile fields are read again from preferences instead of using the userId and
            // userPhoto fields.
            if (isLogined) {
                String userId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
                String userNickName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
                String userPhoto = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());

                requestMap.put("Appuserid", userId);
                requestMap.put("userName", userNickName);
                requestMap.put("Userpic", userPhoto);
            } else {
                requestMap.put("Appuserid", "");
                requestMap.put("userName", "");
                requestMap.put("Userpic", "");
            }

            // Queued before the submit so that submitCommentSuccess or submitCommentFailed can
            // match the reply to this text.
            pendingMessages.add(toSendMessage);
            submitCommentPresenter.submitComment(requestMap);

        } else {
            // With no conversation yet the text is dropped and only a join is attempted; the user
            // has to send again once the join has succeeded.
            joinGroup(groupId);
        }

    }

    @Override
    public void showDetailRecommend(ArrayList<RecommendBean> detailRecommendList) {

    }



    @Override
    public void collectFinish() {
        // A state of "1" marks the record as synced to the server, the case doCollect treats as
        // needing a network call to undo.
        collect_text = DaoUtils.getCollect_text(LiveActivity.this, userId, itemId);
        if (collect_text != null) {
            collect_text.setState("1");
            DaoUtils.getCollect_textDao(LiveActivity.this).update(collect_text);
        }
        DaoUtils.closeDB();
    }



    @Override
    public void collectFailMsg(String error_Msg) {
        toast(error_Msg);
    }

    @Override
    public void collectSubstractFinish() {
        // Deletes the current local record for this user and item.
        collect_text = DaoUtils.getCollect_text(LiveActivity.this, userId, itemId);
        // Uses whatever record the DAO returns for this user and item, which may be null.
        DaoUtils.deleteCollect(LiveActivity.this, collect_text);
        DaoUtils.closeDB();
    }

    @Override
    public void collectSubstractFailMsg(String error_Msg) {
        toast(error_Msg);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFailureMsg(String error_Msg) {
        toast(error_Msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts on every resume and is paired with unregisterListener in onPause.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (!CheckUtils.isEmptyStr(videoUrl)) {
            //直播视频 在显示时再resume
            if (live_player != null && live_player.getVisibility() == View.VISIBLE) {
                live_player.danmakuViewResume();
                live_player.startVideo();
            }
        }
        if (!CheckUtils.isEmptyStr(videoUrl)) {
            if (jcVideoPlayer != null && jcVideoPlayer.getVisibility() == View.VISIBLE) {
                jcVideoPlayer.startVideo();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops accelerometer updates while the activity is not in front.
        sensorManager.unregisterListener(sensorEventListener);

        // Releases every player, so onResume has to call startVideo again.
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.releaseAllVideos();
        // Barrage is hidden only on a player that has already gone full screen.
        if (mFullScreenPlayer != null) {
            mFullScreenPlayer.hideDanmu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (live_player != null) {
            // Frees the barrage view of the embedded player.
            live_player.danmakuViewDestroy();
        }
        // Clears the application-wide listener so incoming group messages no longer reach this
        // activity after it is destroyed.
        MyApplication.getInstance().setMessageListener(null);
        if (timManager != null) {
            timManager.setConnectionListener(null);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Back presses are handled in this order: the player leaves full screen first, then an
            // open share panel closes, and only then does the activity quit the group.
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            }
            quite();
        }
        return false;
    }

    private void quite() {
        boolean connected = NetCheckUtil.isNetConnected();
        // While online, finishing waits for the quit-group callback, and both success and error
        // finish the activity. Offline, it finishes at once.
        if (connected) {
            TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    finishActivity();
                }

                @Override
                public void onSuccess() {
                    finishActivity();
                }
            });
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        // Empties the chat list and refreshes the adapter before finishing.
        mArrayListChatEntity.clear();
        mChatMsgListAdapter.notifyDataSetChanged();
        this.finish();
    }

    @OnClick({R.id.detailBack, R.id.iv_share, R.id.shareCancel, R.id.iv_collect, R.id.shareBlack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detailBack:
                quite();
                break;
            case R.id.iv_collect:
                doCollect();
                break;
            case R.id.iv_share:
                shareLayout.setVisibility(View.VISIBLE);
                // The share click listener is attached each time the panel opens, not once at
                // setup.
                shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener);
                break;
            case R.id.shareBlack:
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;

        }
    }

    private void doCollect() {
        if (isLogined) {
            // Without loaded details there is nothing to store in a new record, so the action ends
            // with a toast.
            if (_detailItem != null) {
                // This local shadows the collect_text field, which stays unchanged here.
                Collect_text collect_text = DaoUtils.getCollect_text(this, userId, itemId);

                // A record with isactive "0" means the item is collected, so this branch
                // un-collects it.
                if (collect_text != null && collect_text.getIsactive().equals("0")) {
                    bottom_collect.setImageResource(R.drawable.collect);

                    // A record never synced is just deleted locally and no request is sent. A
                    // synced one is marked inactive and the server is told with collect(...,
                    // false).
                    if (collect_text.getState().equals("0")) {//未同步到网络的数据
                        DaoUtils.deleteCollect(this, collect_text);
                    } else {//已同步到网络的数据
                        collect_text.setIsactive("1");
                        DaoUtils.getCollect_textDao(this).update(collect_text);

                        collectPresenter = new CollectPresenterImpl(this, this);
                        HashMap<String, String> requestMap = new HashMap<>();
                        requestMap.put("userid", userId);
                        requestMap.put("itemid", itemId);
                        HashMap<String, String> requestParams = ParamsUtils.getSignParamsMap(this, requestMap);

                        collectPresenter.collect(requestParams, false);

                    }
                } else {
                    bottom_collect.setImageResource(R.drawable.collected);

                    // A missing record is inserted with state "0" and then sent with collect(...,
                    // true). A record that is only inactive is reactivated locally, with no
                    // network call.
                    if (collect_text == null) {
                        DaoUtils.insert_CollectText(this, DaoUtils.transNewsItemToCollectItem(_detailItem, userId), "0");

                        collectPresenter = new CollectPresenterImpl(this, this);
                        HashMap<String, String> requestMap = new HashMap<>();
                        requestMap.put("userid", userId);
                        requestMap.put("itemid", itemId);
                        HashMap<String, String> requestParams = ParamsUtils.getSignParamsMap(this, requestMap);

                        collectPresenter.collect(requestParams, true);
                    } else if (collect_text.getIsactive().equals("1")) {
                        collect_text.setIsactive("0");
                        DaoUtils.getCollect_textDao(this).insertOrReplace(collect_text);
                    }
                }
                // Closes the database in both the collect and un-collect branches.
                DaoUtils.closeDB();
            } else {
                toast("收藏失败");
            }
        } else {
            toast("为了保存您的收藏记录，请先登录");
        }
    }



    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View v, String name, int position) {
            // The title, share URL, description and cover all come from _detailItem; the panel
            // closes whether or not sharing goes ahead.
            if (_detailItem != null) {
                ShareUtils.showShare(LiveActivity.this, name, _detailItem.getTitle(),
                        _detailItem.getShareUrl(), _detailItem.getDescription(), _detailItem.getCover());
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.GONE);
                toast("分享失败");
            }

        }
    };

    private void showMessage(TIMMessage msg, TIMElem elem) {
        TIMUserProfile profile = msg.getSenderProfile();
        // Without a sender profile the avatar URL is empty, and the name comes from
        // message.getSender() inside getMessageSenderName.
        String faceUrl = (profile != null ? profile.getFaceUrl() : "");
        String senderName = getMessageSenderName(msg, profile);
        // Only text elements reach the chat; image elements and every other type are ignored.
        if (elem.getType() == TIMElemType.Text) {
            TIMTextElem textElem = (TIMTextElem) elem;
            String text = textElem.getText();
            showNewMessage(senderName, faceUrl, text, msg.timestamp(), false);
        } else if (elem.getType() == TIMElemType.Image) {
        }
    }

    private void showNewMessage(String senderName, String facePath, String text, long timestamp, boolean isSelf) {
        // 将接收到的消息加入到消息显示的适配器中
        ChatEntity entity = new ChatEntity();
        // isSelf is true only for the echo from showSelMessage; incoming group messages pass
        // false.
        entity.setMyself(isSelf);
        entity.setSenderName(senderName);
        entity.setFaceUrl(facePath);
        entity.setContext(text);
        entity.setTime(timestamp);
        entity.setType(0);
        mArrayListChatEntity.add(entity);
        // The new entry is added to the shared list before the adapter is told to redraw.
        mChatMsgListAdapter.clearFinishItem();
        mChatMsgListAdapter.notifyDataSetChanged();
        // Scrolls to index size(), one past the last entry in the data list.
        im_msg_listview.smoothScrollToPosition(mArrayListChatEntity.size());
        // 全屏时以弹幕显示到直播上层
        if (mFullScreenPlayer != null) {
            // Barrage is added only while the player is full screen; otherwise any showing barrage
            // is hidden.
            if (mFullScreenPlayer.isFullScreen()) {
                mFullScreenPlayer.addDanmaku(LiveActivity.this, text, false);
            } else {
                mFullScreenPlayer.hideDanmu();
            }
        }
    }


    private void showHistory(ArrayList<CommentListBean> list) {
        // 历史记录倒序插入到现有消息之前
        ArrayList<ChatEntity> temp = new ArrayList<ChatEntity>();
        // The page is walked backwards, so [c1, c2, c3] becomes [c3, c2, c1] ahead of the existing
        // messages.
        for (int i = list.size() - 1; i > -1; i--) {
            ChatEntity entity = new ChatEntity();
            entity.setMyself(false);
            entity.setSenderName(list.get(i).getNickName());
            entity.setFaceUrl(list.get(i).getAvatar());
            entity.setContext(list.get(i).getComment());
            // insertDt is divided by 1000, giving seconds like the other timestamps in the list.
            entity.setTime(list.get(i).getInsertDt() / 1000L);
            entity.setType(0);
            temp.add(entity);
        }
        // Older history goes in front, so live and sent messages already shown stay at the end.
        temp.addAll(mArrayListChatEntity);
        mArrayListChatEntity = temp;
        // The field now points to a new list, so the adapter has to be given it again.
        mChatMsgListAdapter.setListMessage(mArrayListChatEntity);
        mChatMsgListAdapter.notifyDataSetChanged();
        // Only the first page scrolls, to the index just past the new history; later pages keep
        // the view where it is.
        if (!historyHasLoaded) {
            im_msg_listview.smoothScrollToPosition(list.size());
            historyHasLoaded = true;
        }
    }

    @Override
    public void submitCommentSuccess(String dw_Msg) {
        showSelMessage();
    }

    private void showSelMessage() {
        // Pops the oldest pending text, so the echoed text is the one the server just accepted.
        // With an empty queue it falls back to the last text passed in.
        String text = pendingMessages.isEmpty() ? toSendMessage : pendingMessages.remove(0);
        // Own posts are shown only through this local echo, because getMessage skips messages
        // where isSelf is true.
        showNewMessage(userName, userPhoto, text, System.currentTimeMillis() / 1000L, true);

    }

    @Override
    public void submitCommentFailed(String errMsg) {
        // Drops the oldest pending text, keeping the queue lined up with later callbacks.
        if (!pendingMessages.isEmpty()) {
            pendingMessages.remove(0);
        }
        toast(errMsg);
    }

    /**
     * Makes the first history page scroll once; showHistory sets it to true after that.
     */
    private boolean historyHasLoaded = false;

    @Override
    public void getMessage(String groupid, TIMMessage msg) {
        // Messages for other groups are ignored, and so is every message while groupId is still
        // null.
        if (groupid.equals(groupId)) {
            for (int j = 0; j < msg.getElementCount(); j++) {
                TIMElem elem = msg.getElement(j);
                // Self messages are skipped element by element; the result is the same for every
                // element of one message.
                if (msg.isSelf()) {
                    continue;
                }
                showMessage(msg, elem);
            }
        }
    }

    private void loadMoreComment() {
        // With history present, the last item's commentId is the cursor for the next page. An
        // empty id stops paging without a request.
        if (commentNewList != null && commentNewList.size() > 0) {
            String maxid = commentNewList.get(commentNewList.size() - 1).getCommentId();
            if (CheckUtils.isEmptyStr(maxid)) {
                return;
            }
            if (maxid != null) {
                HashMap<String, String> requestMap = new HashMap<>();
                requestMap.put("itemid", itemId);
                requestMap.put("maxid", maxid);
                // Relies on commentListPresenter already existing; commentNewList only gets items
                // after a load through getDetailComment, which created it.
                commentListPresenter.loadCommentList(requestMap, false);

            }
        } else {
            //评论接口
            getDetailComment();
        }
    }

    private void getDetailComment() {
        // Creates the presenter that later paging calls reuse.
        commentListPresenter = new CommentPresenterImpl(this);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("itemid", itemId);
        commentListPresenter.loadCommentList(requestMap, true);
    }


    @Override
    public void showCommentList(ArrayList<CommentListBean> commentNewList) {
        // An empty page does not replace commentNewList, so the paging cursor stays on the last
        // page that had items.
        if (!CheckUtils.isEmptyList(commentNewList))
            this.commentNewList = commentNewList;
        // Runs even for an empty page; showHistory then adds nothing but still marks history as
        // loaded.
        showHistory(commentNewList);
        im_msg_listview.refreshComplete();
    }

    @Override
    public void refreshCommentList(ArrayList<CommentListBean> commentNewList) {
        // Unlike showCommentList, this always replaces commentNewList, even with an empty page.
        this.commentNewList = commentNewList;
        showHistory(commentNewList);
        im_msg_listview.refreshComplete();
    }

    @Override
    public void showLoadFailMsg(String error_Msg) {
        // Ends both refresh and load-more spinners on failure, whichever was active.
        im_msg_listview.refreshComplete();
        im_msg_listview.loadMoreComplete();
    }



}
