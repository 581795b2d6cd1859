/*
 * Shows one topic page. It reads a topic id and a comment count from the launching Intent and
 * loads the topic through TopicPresenter on every onStart. showTopicList then fills the module
 * tabs, the RecyclerView of modules, the expandable list of records, the banner and the share
 * options. The CustomTabLayout and the RecyclerView follow each other in both directions, and
 * isRecyclerScroll tells a finger-driven scroll apart from one started by a tab tap. Posting a
 * comment is a chain: the dialog text is stored, an IP is fetched through GetIpPresenter, and
 * getIpSuccess builds the request for SubmitCommentPresenter, while sharing runs from
 * CommonShareDialogFragment into ShareUtils.
 */
package com.elrevan.daily.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.tabs.TabLayout;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.ShareAdapter;
import com.elrevan.daily.adapter.TopicAdapter;
import com.elrevan.daily.adapter.TopicRvAdapter;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.TopicListBean;
import com.elrevan.daily.business.share.SharePosterActivity;
import com.elrevan.daily.business.status.api.StatuesRepository;
import com.elrevan.daily.business.topic.bean.ModuleContentVosBean;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.presenter.GetIpPresenter;
import com.elrevan.daily.mvp.presenter.SubmitCommentPresenter;
import com.elrevan.daily.mvp.presenter.TopicPresenter;
import com.elrevan.daily.mvp.presenter.impl.GetIpPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.SubmitCommentPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.TopicPresenterImpl;
import com.elrevan.daily.mvp.view.GetIpView;
import com.elrevan.daily.mvp.view.SubmitCommentView;
import com.elrevan.daily.mvp.view.TopicView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.dialog.CommonShareDialogFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceParameter;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ShareUtils;
import com.elrevan.daily.utils.interfac.ShareResult;
import com.elrevan.daily.widget.CustomTabLayout;
import com.elrevan.daily.widget.EditMessageDialog;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新专题页
 */
public class TopicListNewActivity extends BaseActivity implements TopicView, GetIpView, SubmitCommentView {
    /**
     * Banner image; showTopicList sizes it to the screen width and hides it when the topic has no
     * banner URL.
     */
    @BindView(R.id.singleTopicPic)
    SimpleDraweeView singleTopicPic;
    /**
     * Introduction text, hidden when the loaded introduction is empty.
     */
    @BindView(R.id.singleTopicDes)
    TextView singleTopicDes;
    /**
     * Shows each module as a group and its records as children; a child tap opens that record
     * through IntentUtils.redirect.
     */
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.commentEditLayout)
    RelativeLayout commentEditLayout;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.commentBottomShare)
    ImageView commentBottomShare;
    @BindView(R.id.topicTitle)
    TextView topicTitle;
    @BindView(R.id.loadingProgressBar)
    ProgressBar progressBar;
    /**
     * Panel that the shareBlack and shareCancel taps and the back key hide when it is visible.
     */
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    /**
     * Module tabs. Tab i matches module i and RecyclerView position i. A module whose name is
     * hidden still gets a tab, with empty text, which initTabVisible sets to GONE.
     */
    @BindView(R.id.ctl)
    CustomTabLayout ctl;
    @BindView(R.id.ctl_outer)
    CommonTabLayout ctl_outer;  // 顶部topbar的tab
    /**
     * Not bound by ButterKnife; it gets a view only in initListHeaderView.
     */
    CommonTabLayout ctl_inner;  // topbar的下面的tab
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;   // 顶部title
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Bound by ButterKnife, but initListHeaderView points it at the view inside the inflated
     * header instead.
     */
    @BindView(R.id.tv_header_title)
    TextView tv_header_title;   // topbar下面的title
    @BindView(R.id.tv_header_content)
    TextView tv_header_content; // topbar下面的内容

    /**
     * Container of the description, hidden in showTopicList when the introduction is empty.
     */
    @BindView(R.id.rl_topic_desc)
    RelativeLayout rl_topic_desc;


    /**
     * One entry per module, rebuilt in showTopicList; its size bounds the loops that add tabs and
     * set their visibility.
     */
    private ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();

    /**
     * Rebuilt by initShareUI, once in onCreate and again after data arrives, so the poster option
     * can be dropped when the topic has no share cover.
     */
    private CommonShareDialogFragment mCommonShareDialogFragment;
    /**
     * Content id from the Intent, sent as contentId on each topic load.
     */
    private String topicId;
    /**
     * Content id of the loaded topic; it is the docId for whole-topic comments and is passed to
     * CommentActivity.
     */
    private String itemId;
    /**
     * docId set by submitComment for a comment on one item; it is read only while single is true.
     */
    private String commentItemId;
    /**
     * Count from the Intent extra commentNum, 0 if missing; it is displayed as is and never taken
     * from the loaded topic.
     */
    private int commentNumber;
    /**
     * Text from the last comment dialog, held until getIpSuccess sends it.
     */
    private String toUploadCommentContent;
    /**
     * Read once in onCreate and not updated elsewhere in this class; getIpSuccess uses it to
     * decide whether to send the user's id, name and photo.
     */
    private boolean isLogined;
    private String userId;
    private String gender;
    /**
     * Read from preferences with a default, but getIpSuccess sends the IP passed to it rather than
     * this field.
     */
    private String ip;
    private TopicListBean topicListBean;
    private ShareAdapter shareAdapter;
    private TopicAdapter topicAdapter;
    private TopicRvAdapter topicRvAdapter;

    private GetIpPresenter getIpPresenter;
    private TopicPresenter topicPresenter;
    private SubmitCommentPresenter submitCommentPresenter;
    /**
     * True between submitComment and the next getIpSuccess, which makes the request target
     * commentItemId instead of itemId.
     */
    private boolean single;
    private NewsItem _detailItem;
    /**
     * Starts true; showTopicList sets it from getCanComment() == 1, and both comment actions show
     * an alert instead when it is false.
     */
    private boolean vtopicCanCommentOrNot = true;
    private ArrayList<Integer> tabVisible = new ArrayList<>();

    /**
     * Cumulative start positions built in showTopicList. The list starts at 1 and adds each
     * module's record count, so modules with 3 and 2 records give [1, 4, 6].
     */
    private List<Integer> positionList = new ArrayList<>();
    private boolean isRecyclerScroll;   // 标记recyclerView是否是手动触发滚动的
    /**
     * Stops setScrollPosition from being called again while the same item stays first across many
     * scroll events.
     */
    private int lastPos;    //上一次第一个可见item的位置
    /**
     * Set only while it is still -1, so a later reload keeps the index found on the first load.
     */
    private int firstVisiblePos = -1;   //第一个tab显示的位置
    private LinearLayoutManager linearLayoutManager;    //recyclerview的布局管理器

    private View mHeaderView;   // 头部view

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list_new);
        ButterKnife.bind(this);
        iv_right.setImageResource(R.drawable.img_detail_share);
        initStatuesBar();
        // Comment and share entry points stay disabled until showTopicList has data. This must
        // come after ButterKnife.bind, because attaching a click listener makes a view clickable
        // again.
        commentBottomShare.setClickable(false);
        commentNum.setClickable(false);
        commentEditLayout.setClickable(false);

        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        gender = PreferenceUtils.getStringPreference("my_user_gender", "", this);
        ip = PreferenceUtils.getStringPreference("ip", "0.0.0.0", this);

        // topicListBean is still null here, so the adapter and the first initShareUI start without
        // topic data; showTopicList fills them later.
        getIntentData(getIntent());
        topicAdapter = new TopicAdapter(this, topicListBean);
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);

        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(topicAdapter);

        // The tab listener uses linearLayoutManager, which initRv creates; tabs are only added in
        // showTopicList, after both calls have run.
        initCtl();
        initRv();

        expandableListView.setOnChildClickListener(mOnItemClickListener);

        initShareUI();

    }

    // 初始化tab的监听事件
    private void initCtl() {
        ctl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap scrolls the module with the same index to the top. Clearing
                // isRecyclerScroll first stops the resulting onScrolled calls from moving the
                // indicator.
                int position = tab.getPosition();
                isRecyclerScroll = false;
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab scrolls to it again and reapplies the visibility of every tab.
                int position = tab.getPosition();
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
                initTabVisible(topicListBean);
            }
        });
    }

    // tab隐藏和显示
    private void initTabVisible(TopicListBean bean) {
        // Expects getModuleContentVos() to have at least as many entries as tabEntityList, since
        // both are indexed with i.
        for (int i = 0; i < tabEntityList.size(); i++) {
            if (bean.getModuleContentVos().get(i).getIsShowName() == 1) {
                // A tab may not have a view yet, so both branches check for null before changing
                // visibility.
                if (ctl.getTabAt(i) != null && ctl.getTabAt(i).view != null) {
                    ctl.getTabAt(i).view.setVisibility(View.VISIBLE);
                    // Records the first named tab that has a view; with names [hidden, shown,
                    // shown] it becomes 1.
                    if (firstVisiblePos == -1) {
                        firstVisiblePos = i;
                    }
                }

            } else {
                if (ctl.getTabAt(i) != null && ctl.getTabAt(i).view != null) {
                    ctl.getTabAt(i).view.setVisibility(View.GONE);
                }
            }
        }
    }

    // 初始化recyclerview
    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        topicRvAdapter = new TopicRvAdapter(this);
        rv.setAdapter(topicRvAdapter);

        // Removes any earlier scroll listeners so that only the one added next stays attached.
        rv.clearOnScrollListeners();
        setScrollListener();
    }

    public void setScrollListener() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only scrolls that follow a touch move the tab indicator; scrolls started by a
                // tab tap are ignored here.
                if (isRecyclerScroll) {
                    // The first visible adapter position is used directly as the tab index.
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // A position whose tab has empty text, meaning a hidden module name, leaves
                    // the indicator where it is.
                    if (ctl.getTabAt(findFirstVisibleItemPosition) != null && !TextUtils.isEmpty(ctl.getTabAt(findFirstVisibleItemPosition).getText())) {
                        if (lastPos != findFirstVisibleItemPosition) {
                            ctl.setScrollPosition(findFirstVisibleItemPosition, 0f, true);
                        }
                        lastPos = findFirstVisibleItemPosition;
                    }
                }

            }
        });

        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch marks all later scrolling as user driven until a tab tap clears the
                // flag. Returning false lets the RecyclerView still handle the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });

    }

    // 初始化listviewtopbar下面的tablayout
    private void initListHeaderView() {
        // Inflates the header layout and points the header title, content and inner tab fields at
        // its views instead of the activity's own.
        mHeaderView = View.inflate(this, R.layout.layout_top_list_header, null);
        tv_header_title = mHeaderView.findViewById(R.id.tv_header_title);
        tv_header_content = mHeaderView.findViewById(R.id.tv_header_content);
        ctl_inner = mHeaderView.findViewById(R.id.ctl_inner);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // A new presenter and request on every onStart, so the topic reloads each time the
        // activity becomes visible again, for example after returning from CommentActivity.
        topicPresenter = new TopicPresenterImpl(this);
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("contentId", topicId);
        topicPresenter.loadTopic(params);
    }

    /***
     * 获取传过来的值
     * @param intent
     */
    private void getIntentData(Intent intent) {
        // topicId is null when the extra is missing, and that null is what onStart then puts under
        // contentId.
        topicId = intent.getStringExtra("topicId");
        commentNumber = intent.getIntExtra("commentNum", 0);
    }

    private void initShareUI() {
        // The dialog gets an empty type before data arrives and whenever a share cover exists;
        // only a loaded topic without a cover gets the no-poster type.
        if (topicListBean != null) {
            if (CheckUtils.isEmptyStr(topicListBean.getShareCover())) {
                // 没有分享封面时不提供海报分享
                mCommonShareDialogFragment = CommonShareDialogFragment.getInstance("type_no_poster");
            } else {
                mCommonShareDialogFragment = CommonShareDialogFragment.getInstance("");
            }
        } else {
            mCommonShareDialogFragment = CommonShareDialogFragment.getInstance("");
        }
        // Both dialog callbacks dismiss with state loss allowed, so a dismissal after the activity
        // state is saved does not throw.
        mCommonShareDialogFragment.setSelectClickListener(new CommonShareDialogFragment.SelectClickListener() {
            @Override
            public void onCancelClick() {
                if (mCommonShareDialogFragment != null) {
                    mCommonShareDialogFragment.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onItemClick(String type, int position) {
                // Dialog choices go to the same share handler the ShareAdapter listener uses, with
                // a null view.
                mOnShareItemClickListener.onItemClick(null, type, position);
                if (mCommonShareDialogFragment != null) {
                    mCommonShareDialogFragment.dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Maps the chosen share type and hands the topic's share title, URL and text to ShareUtils;
     * only the poster type also gets a cover image.
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View view, String type, int position) {
            if (topicListBean != null) {
                String shareType = "";
                String shareCover = "";
                // Each known type maps to the same string. An unknown type leaves shareType empty
                // and still calls ShareUtils.
                switch (type) {
                    case "poster":
                        shareType = "poster";
                        shareCover = topicListBean.getShareCover();
                        break;
                    case "wechat":
                        shareType = "wechat";
                        break;
                    case "wechat_moments":
                        shareType = "wechat_moments";
                        break;
                    case "qq":
                        shareType = "qq";
                        break;
                    case "qzone":
                        shareType = "qzone";
                        break;
                    case "copy_link":
                        shareType = "copy_link";
                        break;
                }
                sendShareEvent(_detailItem);
                ShareUtils.showShare(TopicListNewActivity.this, shareType, topicListBean.getShareTitle(), topicListBean.getShareUrl(), topicListBean.getShareTxt(), shareCover, new ShareResult() {
                    @Override
                    public void onSucceed(String shareType) {
                        // Only a successful poster share opens SharePosterActivity. It passes a
                        // NewsItem under the key data, carrying the share fields and the banner
                        // size.
                        if ("poster".equalsIgnoreCase(shareType)) {
                            Intent intent = new Intent(TopicListNewActivity.this, SharePosterActivity.class);
                            NewsItem posterItem = new NewsItem();
                            posterItem.setShareTitle(topicListBean.getShareTitle());
                            posterItem.setContentId(topicListBean.getContentId());
                            posterItem.setShareCover(topicListBean.getShareCover());
                            posterItem.setShareUrl(topicListBean.getShareUrl());
                            posterItem.setShareTxt(topicListBean.getShareTxt());
                            posterItem.setTopicBannerWidth(topicListBean.getTopicBannerWidth());
                            posterItem.setTopicBannerHeight(topicListBean.getTopicBannerHeight());
                            intent.putExtra("data", posterItem);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            } else {
                // Reached when a share is chosen before the topic has loaded.
                toast("分享失败");
            }
        }
    };

    @OnClick({R.id.commentEditLayout, R.id.commentBottomShare, R.id.shareCancel, R.id.shareBlack, R.id.topicBack, R.id.iv_right, R.id.commentNum, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topicBack:
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
            case R.id.commentBottomShare:
                // The share dialog opens only when the loaded topic has a non-empty share URL;
                // otherwise a toast says no link is available.
                if (topicListBean != null && !CheckUtils.isEmptyStr(topicListBean.getShareUrl())) {
                    if (mCommonShareDialogFragment != null) {
                        mCommonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
                    }
                } else {
                    toast("暂无可用分享链接");
                }
                break;
            case R.id.commentNum:
                // Opens the comment list for the whole topic, keyed by itemId.
                if (vtopicCanCommentOrNot) {
                    Intent i = new Intent(getApplicationContext(), CommentActivity.class);
                    i.putExtra("itemId", itemId);
                    startActivity(i);
                } else {
                    showAlertDialog("该文章暂时不允许评论");
                }
                break;
            case R.id.commentEditLayout:
                if (vtopicCanCommentOrNot) {
                    // Comment on the whole topic: single stays false, so getIpSuccess uses itemId
                    // as docId.
                    EditMessageDialog.Builder builder = new EditMessageDialog.Builder(TopicListNewActivity.this);
                    // Both buttons only dismiss. The text arrives through the EditTextListener,
                    // which either starts the upload chain or rejects empty input with a toast.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
                        public void getMessage(String message) {
                            toUploadCommentContent = message;
                            if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                                upLoadCommentContent();
                            } else {
                                toast("评论不能为空，请重新填写");
                            }
                        }
                    }).create().show();
                } else {
                    showAlertDialog("该文章暂时不允许评论");
                }
                break;

            case R.id.shareBlack:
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

    // 发送分享事件
    private void sendShareEvent(NewsItem _detailItem) {
        // No event is sent without an item. Otherwise it posts a share event with the item's
        // content type and id and ignores the outcome.
        if (_detailItem == null) {
            return;
        }
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("source_trigger", "article");
        params.put("event_type", "share");
        params.put("content_type", _detailItem.getContentType());
        params.put("content_id", _detailItem.getContentId());
        StatuesRepository repository = StatuesRepository.getInstance();
        repository.event(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(BaseWrapperBean response) {

            }
        });
    }

    /***
     * 对每个item单独评论此时这个用到的是docId就不是itemId了
     * @param docId
     */
    public void submitComment(String docId) {
        // Marks the next upload as a comment on one item; getIpSuccess reads this flag and then
        // clears it.
        single = true;
        commentItemId = docId;
        // Same dialog flow as the whole-topic comment; only the target docId differs.
        EditMessageDialog.Builder builder = new EditMessageDialog.Builder(TopicListNewActivity.this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
            public void getMessage(String message) {
                toUploadCommentContent = message;
                if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                    upLoadCommentContent();
                } else {
                    toast("评论不能为空，请重新填写");
                }
            }
        }).create().show();
    }

    /**
     * 进行评论请求数据操作
     */
    private void upLoadCommentContent() {
        // The comment is sent only after an IP arrives. getIpSuccess builds and submits the
        // request, and getIpFailed shows a failure toast instead.
        getIpPresenter.getIp();
    }

    @Override
    public void getIpSuccess(String ip) {
        HashMap params = new HashMap<>();
        // Picks the target: commentItemId after submitComment, otherwise itemId. The flag is reset
        // right after, so one item comment does not carry over to the next whole-topic comment.
        if (single) {
            params.put("docId", "" + commentItemId);
        } else {
            params.put("docId", "" + itemId);
        }
        single = false;
        // "" + value turns each value into a String, and a null value becomes the text null.
        params.put("content", "" + toUploadCommentContent);
        // createTime is the client clock in milliseconds.
        params.put("createTime", "" + System.currentTimeMillis());
        params.put("messageType", "17");
        params.put("Comment_sonID", "");
        params.put("clientType", "2");
        // The IP comes from the callback parameter, which shadows the field with the same name.
        params.put("ip", ip);
        // Logged-in users send their id, name and photo, read fresh from preferences; guests send
        // empty strings for all three.
        if (isLogined) {
            String ID = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
            String myUserName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
            String photo = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
            params.put("Appuserid", ID);
            params.put("userName", myUserName);
            params.put("Userpic", photo);
        } else {
            params.put("Appuserid", "");
            params.put("userName", "");
            params.put("Userpic", "");
        }
        submitCommentPresenter.submitComment(params);
    }

    @Override
    public void getIpFailed(String error) {
        toast("评论失败");
    }

    @Override
    public void submitCommentSuccess(String successMessage) {
        // Both submit callbacks show the presenter's message as is.
        toast(successMessage);
    }

    @Override
    public void submitCommentFailed(String errorMessage) {
        toast(errorMessage);
    }

    @Override
    public void showTopicList(final TopicListBean topicListBean) {
        this.topicListBean = topicListBean;
        if (topicListBean != null) {

            // With modules, it rebuilds the tabs and positions and feeds the RecyclerView; with no
            // modules or no bean, only group 0 of the list is expanded.
            if (!CheckUtils.isEmptyList(topicListBean.getModuleContentVos())) {
                tabEntityList.clear();  // tabs
                positionList.clear();   // tab的位置
                positionList.add(1);
                int m = 1;
                for (int i = 0; i < topicListBean.getModuleContentVos().size(); i++) {
                    expandableListView.expandGroup(i);  // 展开列表分组

                    // finalI captures the index for the anonymous tab entity, which reads its
                    // title from that module each time it is asked.
                    final int finalI = i;
                    tabEntityList.add(new CustomTabEntity() {
                        @Override
                        public String getTabTitle() {
                            return topicListBean.getModuleContentVos().get(finalI).getModuleName();
                        }

                        @Override
                        public int getTabSelectedIcon() {
                            return 0;
                        }

                        @Override
                        public int getTabUnselectedIcon() {
                            return 0;
                        }
                    });

                    // A module with null records adds nothing, so the next module gets the same
                    // start position.
                    if (topicListBean.getModuleContentVos().get(i).getRecords() != null) {
                        m = m + topicListBean.getModuleContentVos().get(i).getRecords().size();
                    }
                    positionList.add(m);
                }

                // Old tabs are removed first so a reload does not append duplicates.
                ctl.removeAllTabs();
                for (int i = 0; i < tabEntityList.size(); i++) {
                    // A module with a hidden name still gets a tab with empty text, which keeps
                    // tab, module and RecyclerView indexes aligned; initTabVisible then hides that
                    // tab.
                    if (topicListBean.getModuleContentVos().get(i).getIsShowName() == 1) {
                        ctl.addTab(ctl.newTab().setText(tabEntityList.get(i).getTabTitle()));
                    } else {
                        ctl.addTab(ctl.newTab().setText(""));
                    }
                }
                initTabVisible(topicListBean);
                setTabLayoutWidth();
                topicRvAdapter.setData(topicListBean.getModuleContentVos());

                // Selects the first named tab so the indicator starts on a visible tab.
                if (firstVisiblePos != -1 && ctl.getTabAt(firstVisiblePos) != null) {
                    ctl.getTabAt(firstVisiblePos).select();
                }
            } else {
                expandableListView.expandGroup(0);
            }

        } else {
            expandableListView.expandGroup(0);
        }

        if (topicListBean != null) {
            int topicBannerWidth = topicListBean.getTopicBannerWidth();
            int topicBannerHeight = topicListBean.getTopicBannerHeight();
            int sWidth = DeviceParameter.getIntScreenWidth();
            // Height defaults to 16:9 of the screen width, so 1080 gives 607 after integer
            // division. A known banner size keeps its own ratio, so 750x300 on a 1080 screen gives
            // 432.
            int newHeight = sWidth * 9 / 16;
            // Both sizes must be non-zero, which also keeps a zero width out of the division.
            if (topicBannerWidth != 0 && topicBannerHeight != 0) {
                newHeight = sWidth * topicBannerHeight / topicBannerWidth;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sWidth, newHeight);
            singleTopicPic.setLayoutParams(layoutParams);
            // FIT_XY stretches the image to fill the computed box exactly.
            singleTopicPic.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

            vtopicCanCommentOrNot = topicListBean.getCanComment() == 1 ? true : false;
            String title = topicListBean.getTitle();
            String topicBanner = topicListBean.getTopicBanner();
            String introduction = topicListBean.getIntroduction();

            if (CheckUtils.isEmptyStr(introduction)) {
                rl_topic_desc.setVisibility(View.GONE);
            }

            // Stored for whole-topic comments and for opening the comment list.
            itemId = topicListBean.getContentId();
            topicTitle.setText(title);
            tv_bar_title.setText(title);
            tv_header_title.setText(title);
            tv_header_content.setText(introduction);

            if (!CheckUtils.isEmptyStr(topicBanner)) {
                singleTopicPic.setImageURI(topicBanner);
            } else {
                singleTopicPic.setVisibility(View.GONE);
            }
            if (!CheckUtils.isEmptyStr(introduction)) {
                singleTopicDes.setText(introduction);
            } else {
                singleTopicDes.setVisibility(View.GONE);
            }
            // Shows the count from the Intent, not one from the loaded topic.
            commentNum.setText(commentNumber + "");
            topicAdapter.setTopicList(topicListBean);
            // Enables the comment and share entry points now that itemId and the share data exist.
            commentBottomShare.setClickable(true);
            commentNum.setClickable(true);
            commentEditLayout.setClickable(true);

            // Rebuilds the share dialog now that it is known whether a share cover exists.
            initShareUI();  // 更新分享数据
        } else {
            toast("数据异常!");
        }
    }

    // tablayout的宽度
    private void setTabLayoutWidth() {
        // Posted so the tab layout has been measured before its width is compared with the screen
        // width.
        ctl.post(() -> {
            
            // Tabs narrower than the screen switch to fixed mode at full width so they spread
            // across the bar. Wider tabs scroll, unless there is only one tab.
            if (ctl.getWidth() < getResources().getDisplayMetrics().widthPixels) {  // tab总宽度小于屏幕宽度
                ctl.setTabMode(TabLayout.MODE_FIXED);   // 居中显示
                ViewGroup.LayoutParams params = ctl.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ctl.setLayoutParams(params);
            } else {
                if (ctl.getTabCount() != 1) {   // tab大于1个
                    ctl.setTabMode(TabLayout.MODE_SCROLLABLE);  // 可滑动
                }
            }
        });
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private ExpandableListView.OnChildClickListener mOnItemClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            Log.e(TAG, "onChildClick :" + id);

            // Looks up the tapped record in the loaded topic by group and child index and passes
            // it to IntentUtils.redirect; returning false reports the click as not consumed.
            ModuleContentVosBean module = topicListBean.getModuleContentVos().get(groupPosition);
            NewsItem item = module.getRecords().get(childPosition);
            IntentUtils.redirect(item, TopicListNewActivity.this);
            return false;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player whenever the page is paused.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: first the video player if it consumes the press, then an open
        // share panel, and otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
                return true;
            }
            finish();
            return true;
        }
        // Other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
