/*
 * Shows a topic as an expandable list whose groups are the topic's modules and whose children are
 * their news records, with a header, two mirrored tab bars, share panels and comment controls.
 * onStart asks TopicPresenterImpl to load the topic, and its showTopicList callback fills the
 * adapter, expands the groups, builds one tab per module and records a list position per tab in
 * positionList for scroll2Position. The inner tab bar sits in the list header and the outer one
 * appears once the header scrolls off. Posting a comment runs from an input dialog to getIp, then
 * to getIpSuccess, which builds the request for SubmitCommentPresenterImpl; the single flag and
 * commentItemId carry the comment's target document across that asynchronous step.
 */
package com.elrevan.daily.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.ShareAdapter;
import com.elrevan.daily.adapter.TopicAdapter;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.TopicListBean;
import com.elrevan.daily.business.topic.bean.ModuleContentVosBean;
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
import com.elrevan.daily.widget.EditMessageDialog;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicListActivity extends BaseActivity implements TopicView, GetIpView, SubmitCommentView {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.loadingProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.topicTitle)
    TextView topicTitle;
    @BindView(R.id.commentBottomShare)
    ImageView commentBottomShare;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.commentEditLayout)
    RelativeLayout commentEditLayout;
    @BindView(R.id.singleTopicPic)
    SimpleDraweeView singleTopicPic;
    @BindView(R.id.singleTopicDes)
    TextView singleTopicDes;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.ctl_outer)
    CommonTabLayout ctl_outer;

    /**
     * Not bound by ButterKnife; initListHeaderView assigns it from the inflated list header, so it
     * stays null until that method runs.
     */
    CommonTabLayout ctl_inner;
    private TopicPresenter topicPresenter;
    private TopicAdapter topicAdapter;

    /**
     * Null until showTopicList runs; the child click listener and the share-dialog listener both
     * read it.
     */
    private TopicListBean topicListBean;
    private String topicId;
    /**
     * The topic's content id, set in showTopicList; it is the default comment target and is passed
     * to CommentActivity.
     */
    private String itemId;
    private boolean isLogined;
    private GetIpPresenter getIpPresenter;
    private String gender;
    private String userId;
    private String ip;
    private SubmitCommentPresenter submitCommentPresenter;
    private String toUploadCommentContent;
    /**
     * True from submitComment until an IP callback arrives; while true, getIpSuccess uses
     * commentItemId instead of itemId as the docId.
     */
    private boolean single;
    private String commentItemId;
    private ShareAdapter shareAdapter;
    private CommonShareDialogFragment mCommonShareDialogFragment;
    /**
     * Taken from the "commentNum" intent extra (0 when absent) and shown in the bottom bar once
     * the topic loads.
     */
    private int commentNumber;
    private View mHeaderView;
    private TextView tv_header_title;
    private ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
    private TextView tv_header_content;
    /**
     * Starts true so commenting is allowed before load; showTopicList sets it from the topic's
     * canComment flag.
     */
    private boolean vtopicCanCommentOrNot = true;

    /**
     * Used by the share dialog: when no topic is loaded or its canShare value is not 1, it hides
     * the share panel and shows a failure toast.
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener = new ShareAdapter.OnShareItemClickListener() {
        @Override
        public void onItemClick(View itemView, String title, int position) {
            if (topicListBean == null || topicListBean.getCanShare() != 1) {
                shareLayout.setVisibility(View.GONE);
                toast("分享失败");
            }
        }
    };

    private NewsItem _detailItem;

    /**
     * Installed on shareAdapter by showShareUI; shares the stored _detailItem's title, share URL,
     * description and cover through ShareUtils and hides the panel, or toasts a failure when no
     * item was stored.
     */
    private ShareAdapter.OnShareItemClickListener mOnShareItemClickListener2 = new ShareAdapter.OnShareItemClickListener() {

        @Override
        public void onItemClick(View itemView, String shareKey, int dataPosition) {
            if (_detailItem != null) {
                ShareUtils.showShare(TopicListActivity.this, shareKey, _detailItem.getTitle(), _detailItem.getShareUrl(), _detailItem.getDescription(), _detailItem.getCover());
                shareLayout.setVisibility(View.GONE);
            } else {
                toast("分享失败");
            }
        }
    };

    /**
     * Index i holds the flat list position that tab i scrolls to; rebuilt on each showTopicList
     * call so it matches the current tab entries.
     */
    private List<Integer> positionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        ButterKnife.bind(this);
        iv_right.setImageResource(R.drawable.img_detail_share);
        initStatuesBar();
        // The bottom controls stay disabled until showTopicList receives a non-null topic, so
        // share and comment actions cannot start before itemId and the topic data are set.
        commentBottomShare.setClickable(false);
        commentNum.setClickable(false);
        commentEditLayout.setClickable(false);

        // Login state and user fields are read from preferences once here; getIpSuccess rereads
        // the user's id, name and photo itself when building a comment.
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        gender = PreferenceUtils.getStringPreference("my_user_gender", "", this);
        ip = PreferenceUtils.getStringPreference("ip", "0.0.0.0", this);
        getIntentData(getIntent());
        // topicListBean is still null here, since only getIntentData has run; the adapter receives
        // real data later through setTopicList in showTopicList.
        topicAdapter = new TopicAdapter(this, topicListBean);
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(topicAdapter);

        // The header becomes list position 0, which is why positionList always starts at 1.
        initListHeaderView();
        expandableListView.setOnChildClickListener(mOnItemClickListener);
        // Creates the share dialog that the share buttons in onClick show.
        initShareUI();
    }

    private void initListHeaderView() {
        mHeaderView = View.inflate(this, R.layout.layout_top_list_header, null);
        tv_header_title = mHeaderView.findViewById(R.id.tv_header_title);
        tv_header_content = mHeaderView.findViewById(R.id.tv_header_content);
        ctl_inner = mHeaderView.findViewById(R.id.ctl_inner);
        expandableListView.addHeaderView(mHeaderView);
        // Only onScroll is used: it toggles the outer tab bar so a tab bar stays reachable after
        // the header, which holds the inner bar, leaves the screen.
        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // the outer tab bar shows once the header has scrolled away
                if (firstVisibleItem >= 1) {
                    ctl_outer.setVisibility(View.VISIBLE);
                } else {
                    ctl_outer.setVisibility(View.GONE);
                }

            }
        });

        // Each bar's listener copies the chosen index to the other bar and scrolls there;
        // reselecting a tab repeats the scroll so the user can jump back to a module's start.
        ctl_inner.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ctl_outer.setCurrentTab(position);
                scroll2Position(position);
            }

            @Override
            public void onTabReselect(int position) {
                ctl_outer.setCurrentTab(position);
                scroll2Position(position);
            }
        });

        ctl_outer.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ctl_inner.setCurrentTab(position);
                scroll2Position(position);
            }

            @Override
            public void onTabReselect(int position) {
                ctl_inner.setCurrentTab(position);
                scroll2Position(position);
            }
        });
    }

    /**
     * Defers the jump until the list has processed pending layout work. The tab index is mapped
     * to the module's list position through positionList.
     */
    private void scroll2Position(final int position) {
        expandableListView.post(new Runnable() {
            @Override
            public void run() {
                // The animated scroll starts first, then setSelection moves directly to the target
                // so it ends at the top of the list whatever the animation reached.
                expandableListView.smoothScrollToPosition(positionList.get(position));
                expandableListView.setSelection(positionList.get(position));
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A fresh presenter and request are made on every onStart, so returning to this screen
        // reloads the topic; showTopicList clears its tab and position lists so reloads do not
        // duplicate tabs.
        topicPresenter = new TopicPresenterImpl(this);
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("topicid", topicId);
        map.put("type", "1");
        topicPresenter.loadTopic(map);
    }

    private void getIntentData(Intent intent) {
        // getStringExtra gives null when the extra is missing, and that null goes into the request
        // map unchanged.
        topicId = intent.getStringExtra("topicId");
        commentNumber = intent.getIntExtra("commentNum", 0);
    }

    @OnClick({R.id.back, R.id.shareBlack, R.id.shareCancel, R.id.commentBottomShare, R.id.topicBack, R.id.commentNum, R.id.commentEditLayout, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.topicBack:
                finish();
                break;
            case R.id.commentBottomShare:
            case R.id.iv_right:
                // The dialog is created in initShareUI during onCreate, so after that it is
                // non-null and both share buttons reuse the same instance.
                if (mCommonShareDialogFragment != null) {
                    mCommonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
                }
                break;

            case R.id.shareBlack:
                // Tapping the dimmed area outside the share panel closes the panel only when it is
                // open.
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.shareCancel:
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.commentNum:
                // Both comment entry points check vtopicCanCommentOrNot; when false they show an
                // alert that commenting is disabled instead of opening anything.
                if (vtopicCanCommentOrNot) {
                    Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
                    intent.putExtra("itemId", itemId);

                    startActivity(intent);
                } else {
                    showAlertDialog("该文章暂时不允许评论");
                }
                break;
            case R.id.commentEditLayout:

                if (vtopicCanCommentOrNot) {
                    // The buttons only dismiss; the typed text arrives through the
                    // EditTextListener, which toasts on empty input and otherwise starts the
                    // upload chain with single still false, so the topic's itemId becomes the
                    // docId.
                    new EditMessageDialog.Builder(this)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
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
        }
    }

    /**
     * Stores the item to share, shows the in-page share panel and switches shareAdapter to the
     * listener that actually shares _detailItem.
     */
    public void showShareUI(NewsItem _detailItem) {
        this._detailItem = _detailItem;
        shareLayout.setVisibility(View.VISIBLE);
        shareAdapter.setOnShareItemClickListener(mOnShareItemClickListener2);
    }

    private ExpandableListView.OnChildClickListener mOnItemClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            // groupPosition indexes the module and childPosition its record, the same nesting the
            // adapter displays; returning false leaves the list's default child-click handling in
            // place.
            NewsItem item = topicListBean.getModuleContentVos().get(groupPosition).getRecords().get(childPosition);
            IntentUtils.redirect(item, TopicListActivity.this);
            return false;
        }
    };

    /**
     * Comments on a given item rather than the topic: single and commentItemId are set before the
     * dialog opens, so getIpSuccess later uses this id as the docId.
     */
    public void submitComment(String itemId) {
        single = true;
        this.commentItemId = itemId;
        new EditMessageDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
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
     * The client IP is fetched first; the comment request is only built and sent inside
     * getIpSuccess once it arrives.
     */
    private void upLoadCommentContent() {
        getIpPresenter.getIp();
    }

    @Override
    public void getIpSuccess(String ip) {
        HashMap<String, String> map = new HashMap<>();

        // Chooses the target: commentItemId for a comment started by submitComment, otherwise the
        // topic's itemId; the "" prefix turns a null id into the text "null" rather than a null
        // value.
        if (single) {
            map.put("docId", "" + commentItemId);
        } else {
            map.put("docId", "" + itemId);
        }
        // Reset right away so a later comment from the bottom bar targets the topic again.
        single = false;
        map.put("content", "" + toUploadCommentContent);
        // createTime is the current epoch time in milliseconds, sent as a string.
        map.put("createTime", "" + System.currentTimeMillis());
        map.put("messageType", "17");
        map.put("Comment_sonID", "");
        map.put("clientType", "2");
        map.put("ip", ip);

        // Logged-in users send their stored id, name and photo; anonymous comments send empty
        // strings for all three keys.
        if (isLogined) {
            String my_user_id = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
            String my_user_name = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
            String my_user_photo = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
            map.put("Appuserid", my_user_id);
            map.put("userName", my_user_name);
            map.put("Userpic", my_user_photo);
        } else {
            map.put("Appuserid", "");
            map.put("userName", "");
            map.put("Userpic", "");
        }

        submitCommentPresenter.submitComment(map);
    }

    @Override
    public void getIpFailed(String errorMessage) {
        // single is cleared on failure too, so a failed item comment does not redirect the next
        // bottom-bar comment to that item.
        single = false;
        toast("评论失败");
    }

    @Override
    public void submitCommentSuccess(String message) {
        toast(message);
    }

    @Override
    public void submitCommentFailed(String message) {
        toast(message);
    }

    @Override
    public void showTopicList(TopicListBean topicListBean) {
        // Stored before the null check, so the click listeners see null again if a reload returns
        // no topic.
        this.topicListBean = topicListBean;
        if (topicListBean != null) {
            if (!CheckUtils.isEmptyList(topicListBean.getModuleContentVos())) {
                tabEntityList.clear();
                positionList.clear();
                // Position 0 is the list header, so the first module's tab scrolls to position 1.
                positionList.add(1);

                int temp = 1;

                for (int i = 0; i < topicListBean.getModuleContentVos().size(); i++) {
                    // Every group is expanded so all records show and the positions computed below
                    // refer to an expanded list.
                    expandableListView.expandGroup(i);
                    // The tab entry reads the module name lazily, so it needs an effectively final
                    // copy of the loop index.
                    int finalI = i;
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
                    // Each later tab adds the previous module's record count: with modules of 3
                    // and 2 records, positionList becomes [1, 4, 6], so tab 1 scrolls to position
                    // 4; the last value has no tab.
                    temp = temp + topicListBean.getModuleContentVos().get(i).getRecords().size();
                    positionList.add(temp);
                }
                // Both bars get the same entry list, so a tab index means the same module on
                // either bar.
                ctl_outer.setTabData(tabEntityList);
                ctl_inner.setTabData(tabEntityList);
            } else {
                // With no modules only group 0 is expanded, and the tab and position lists keep
                // whatever a previous load left.
                expandableListView.expandGroup(0);
            }
        } else {
            expandableListView.expandGroup(0);
        }
        int width = DeviceParameter.getIntScreenWidth();
        // The banner is 4/15 of the screen width tall, so a 1080-pixel-wide screen gives a
        // 288-pixel banner.
        int height = width * 4 / 15;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        singleTopicPic.setLayoutParams(params);
        singleTopicPic.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (topicListBean != null) {
            vtopicCanCommentOrNot = topicListBean.getCanComment() == 1 ? true : false;
            String title = topicListBean.getTitle();
            String topicPic = topicListBean.getTopicBanner();
            String topicDes = topicListBean.getTitle();
            itemId = topicListBean.getContentId();

            topicTitle.setText(title);
            tv_bar_title.setText(title);
            // With no banner URL the image view is hidden instead of left empty; the description
            // view follows the same rule below.
            if (!CheckUtils.isEmptyStr(topicPic)) {
                singleTopicPic.setImageURI(Uri.parse(topicPic));
            } else {
                singleTopicPic.setVisibility(View.GONE);
            }
            if (!CheckUtils.isEmptyStr(topicDes)) {
                singleTopicDes.setText(topicDes);
            } else {
                singleTopicDes.setVisibility(View.GONE);
            }

            // The comment count comes from the launching intent, not from the loaded topic.
            commentNum.setText(commentNumber + "");

            topicAdapter.setTopicList(topicListBean);

            // Enabled only in the non-null branch, so a failed load keeps the bottom bar inert.
            commentBottomShare.setClickable(true);
            commentNum.setClickable(true);
            commentEditLayout.setClickable(true);
        } else {
            toast("数据异常!");
        }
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
    protected void onPause() {
        super.onPause();
        // Stops any video the adapter's players started when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    private void initShareUI() {
        //init share
        RecyclerView shareRecyclerView = findViewById(R.id.shareRecyclerView);
        // Share targets are laid out in one horizontal row inside the share panel.
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(shareAdapter);
        // Created once per activity; every show from onClick reuses this instance and its
        // listener.
        mCommonShareDialogFragment = CommonShareDialogFragment.getInstance("");
        mCommonShareDialogFragment.setSelectClickListener(new CommonShareDialogFragment.SelectClickListener() {
            @Override
            public void onCancelClick() {
                if (mCommonShareDialogFragment != null) {
                    mCommonShareDialogFragment.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onItemClick(String shareKey, int dataPosition) {
                // The dialog has no item view to pass, so null is sent; the listener it calls does
                // not use the view.
                mOnShareItemClickListener.onItemClick(null, shareKey, dataPosition);
                if (mCommonShareDialogFragment != null) {
                    mCommonShareDialogFragment.dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: the video player first, when it reports handling the key, then
        // an open share panel, and only then closing the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (JCVideoPlayer.backPress()) {
                    return true;
                }
                if (shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                    return true;
                }
                finish();
            }
        }

        // The back key is consumed; other keys go on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

}
