/*
 * Shows a picture-gallery article in a full-screen pager with title, caption, page counter and
 * editor line, and offers commenting, collecting, thumbs-up, sharing and image download. onCreate
 * reads the stored login and user values and the intent, sets up the pager and the comment view
 * model, and loads the article. Ids that carry the "newspaper_" prefix are loaded through the
 * paper-detail call; other ids go through the picture presenter. Loaded data lands in
 * showPicDetailContent, which fills the pager and asks for the thumb count. A separate status
 * request fills mStatuesParseBean, which doCollect and doThumb read and flip after successful
 * server calls, posting each change keyed by itemPosition to EventModel.
 */
package com.elrevan.daily.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.adapter.PicDetailAdapter;
import com.elrevan.daily.adapter.ShareAdapter;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.PicDetailBean;
import com.elrevan.daily.business.collection.api.CollectionRepository;
import com.elrevan.daily.business.collection.bean.CollectionResultBean;
import com.elrevan.daily.business.comment.dialog.CommentAllDialogFragment;
import com.elrevan.daily.business.comment.vm.NewsCommentViewModel;
import com.elrevan.daily.business.news.api.NewsRepository;
import com.elrevan.daily.business.news.bean.PaperDetailParseBean;
import com.elrevan.daily.business.newstag.EditTagDialogFragment;
import com.elrevan.daily.business.newstag.FloatAddTagDialogFragment;
import com.elrevan.daily.business.newstag.ResultStatuesDialogFragment;
import com.elrevan.daily.business.share.SharePosterActivity;
import com.elrevan.daily.business.status.api.StatuesRepository;
import com.elrevan.daily.business.status.bean.CountBean;
import com.elrevan.daily.business.status.bean.CountParseBean;
import com.elrevan.daily.business.status.bean.StatuesBean;
import com.elrevan.daily.business.status.bean.StatuesParseBean;
import com.elrevan.daily.dao.collect.Collect_text;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.presenter.CollectPresenter;
import com.elrevan.daily.mvp.presenter.GetIpPresenter;
import com.elrevan.daily.mvp.presenter.PicDetailPresenter;
import com.elrevan.daily.mvp.presenter.SubmitCommentPresenter;
import com.elrevan.daily.mvp.presenter.impl.GetIpPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.PicDetailPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.SubmitCommentPresenterImpl;
import com.elrevan.daily.mvp.view.CollectSubstractView;
import com.elrevan.daily.mvp.view.CollectView;
import com.elrevan.daily.mvp.view.GetIpView;
import com.elrevan.daily.mvp.view.PicDetailView;
import com.elrevan.daily.mvp.view.SubmitCommentView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.ui.dialog.CommentInputDialogFragment;
import com.elrevan.daily.ui.dialog.CommonShareDialogFragment;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DaoUtils;
import com.elrevan.daily.utils.DeviceParameter;
import com.elrevan.daily.utils.DeviceUtil;
import com.elrevan.daily.utils.DownloadPicUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ShareUtils;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.utils.interfac.ShareResult;
import com.elrevan.daily.widget.MyViewPager;
import com.elrevan.daily.widget.ZoomOutPageTransformer;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicDetailActivity extends BaseActivity implements PicDetailView, GetIpView, SubmitCommentView, View.OnTouchListener, CollectView, CollectSubstractView {
    /**
     * Request code sent with the storage-permission request; the permission proxy maps code 2 to
     * requestSdcardSuccess and requestSdcardFailed, so both sides must keep the same value.
     */
    private static final int REQUECT_CODE_SDCARD = 2;

    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;

    @BindView(R.id.picViewPager)
    MyViewPager picViewPager;

    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.picCount)
    TextView picCount;
    @BindView(R.id.picContent)
    TextView picContent;
    @BindView(R.id.picTitle)
    TextView picTitle;
    @BindView(R.id.topLayout)
    RelativeLayout mTopLayout;
    @BindView(R.id.bottomLayout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.contentLayout)
    LinearLayout mContentLayout;
    @BindView(R.id.picProgressBar)
    ProgressBar picProgressBar;

    @BindView(R.id.tv_current_position)
    TextView tv_current_position;

    @BindView(R.id.tv_total_position)
    TextView tv_total_position;

    @BindView(R.id.tv_editor)
    TextView tv_editor;

    @BindView(R.id.picThumb)
    ImageView picThumb;

    @BindView(R.id.thumbNum)
    TextView thumbNum;

    @BindView(R.id.rl_thumbNum_container)
    RelativeLayout rl_thumbNum_container;

    @BindView(R.id.picDetailLike)
    ImageView picDetailLike;
    private PicDetailPresenter picDetailPresenter;
    private GetIpPresenter getIpPresenter;
    private SubmitCommentPresenter submitCommentPresenter;
    private ShareAdapter shareAdapter;


    private String itemId;
    private int commentNumber;
    private PicDetailAdapter picDetailAdapter;

    /**
     * Pictures of the current article. It starts empty so the adapter and onPageSelected have a
     * list before data arrives; showPicDetailContent then replaces the reference rather than
     * filling it.
     */
    private List<PicDetailBean> picNewsItem = new ArrayList<>();

    /**
     * Text of the last comment accepted from the input dialog, read by upLoadCommentContent and
     * getIpSuccess.
     */
    private String toUploadCommentContent;
    private String ip;
    private boolean isLogined;
    /**
     * Index of the selected pager page, updated in onPageSelected; requestSdcardSuccess uses it to
     * pick the image to download. It stays 0 until the first page change.
     */
    private int mCurrentPosition;
    private int screenHeight;
    private int screenWidth;
    /**
     * Screen height minus 190 dp: the lowest top edge that onTouch lets a dragged view settle at.
     */
    private int distanceHeight;
    /**
     * The value 1 marks that no first touch Y has been stored yet; the first ACTION_DOWN
     * overwrites it with that touch's raw Y.
     */
    private int firsY = 1;
    private int lastY;
    /**
     * Position of this article in the calling list, from the intent extra "position", or -1 when
     * that extra is absent. It is the key of every map posted to EventModel, so the receiver can
     * tell which row changed.
     */
    private int itemPosition = -1;

    private String paperId;//报纸主键Id
    private String gender;
    private CollectPresenter collectPresenter;
    private Collect_text collect_text;
    private String userId;//用户ID
    private NewsItem _detailItem;
    /**
     * Stays true until showPicDetailContent sets it from the article's canComment flag; both
     * comment entry points check it.
     */
    private boolean picCommentOrNot = true;//此文章是否允许评论
    /**
     * Last collect/thumb status from the server. It is null until getDetailStatues succeeds, and
     * doCollect and doThumb refuse to act while it is null. After a successful toggle its flags
     * are flipped locally rather than fetched again.
     */
    private StatuesParseBean mStatuesParseBean;
    private NewsCommentViewModel mNewsCommentViewModel;
    /**
     * Set in getIntentData only when the incoming itemId already contains "newspaper_".
     */
    private boolean mIsUseNewsPaper = false;//是否使用报纸

    /**
     * Back hides the share panel if it is showing, otherwise finishes. Other keys fall through to
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (shareLayout.getVisibility() == View.VISIBLE) {
                shareLayout.setVisibility(View.GONE);
            } else {
                finish();
            }
            // The back press is consumed in both branches, so the default back handling never runs
            // on top of hiding the panel or finishing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        ButterKnife.bind(this);
        initStatuesBar();
        // The view model has to exist before getIntentData runs, because getIntentData writes the
        // view model's id.
        mNewsCommentViewModel = ViewModelProviders.of(this).get(NewsCommentViewModel.class);

        // Login and user values are read only once, here. A login made elsewhere while this screen
        // is open is not reflected in isLogined.
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        gender = PreferenceUtils.getStringPreference("my_user_gender", "", this);
        ip = PreferenceUtils.getStringPreference("ip", "0.0.0.0", this);
        // Order matters: getIntentData sets itemId and the view model id. initView (through
        // isCollected), getCommentList and getDetailStatues all read those values.
        getIntentData(getIntent());
        initView();
        initShareUI();
        getScreenParam();
        getCommentList();
        getDetailStatues();

        // The presenters are created after the status and comment requests have started, but
        // before the detail load below, which needs picDetailPresenter.
        picDetailPresenter = new PicDetailPresenterImpl(PicDetailActivity.this);
        getIpPresenter = new GetIpPresenterImpl(PicDetailActivity.this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(PicDetailActivity.this);
        // A prefixed id, set by the caller or by getIntentData when a "data" extra is present, is
        // reduced to the bare id: "newspaper_42" becomes "42" and is loaded through the
        // paper-detail call. Any other id, including an empty or null one, is sent to the picture
        // presenter as contentId.
        if (!CheckUtils.isEmptyStr(itemId) && itemId.contains("newspaper_")) {
            String detailId = itemId.replaceAll("newspaper_", "");
            getNewsPaperDetail(detailId);
        } else {
            HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
            params.put("contentId", itemId);
            picDetailPresenter.loadPicDetail(params);
        }

    }

    private void getDetailStatues() {
        // Asks for the collect and thumb state of this article, keyed by the view model id.
        // user_id is added only when a user id is stored, and that stored value must be numeric
        // for parseInt. On success the response is kept for doCollect and doThumb and the icons
        // are refreshed. A failure is ignored and leaves mStatuesParseBean null.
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
                initStatues(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    private void initStatues(StatuesParseBean response) {
        // Sets both icons from the two flags. A response without a data object leaves the icons as
        // they are.
        StatuesBean responseData = response.getData();
        if (responseData != null) {
            picDetailLike.setImageResource(responseData.isCollect() ? R.drawable.img_pic_collectioned : R.drawable.img_pic_collection);
            picThumb.setImageResource(responseData.isThumb() ? R.drawable.img_pic_thumb : R.drawable.img_pic_un_thumb);
        }
    }

    private void getCommentList() {
        // Both observers are tied to this activity's lifecycle. A successful submission resets
        // pageNo to 1 before reloading, so the list and total start from the first page again. A
        // failed submission only shows a toast.
        mNewsCommentViewModel.isCommentSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCommentSuccess) {
                if (isCommentSuccess) {
                    toast("评论提交成功");
                    mNewsCommentViewModel.pageNo = 1;
                    mNewsCommentViewModel.getCommentList(getCommentParamMap());
                } else {
                    toast("评论提交失败，请稍候重试");
                }
            }
        });
        mNewsCommentViewModel.totalCommentCount.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The server total replaces the comment count that came in the intent extra
                // "commentNum".
                commentNum.setText(integer + "");
            }
        });
        // Loads the first page of comments, using the id and page number already set on the view
        // model.
        mNewsCommentViewModel.getCommentList(getCommentParamMap());
    }

    /**
     * 获取报纸详情
     */
    private void getNewsPaperDetail(String paperDetailId) {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("id", paperDetailId);
        NewsRepository.getInstance().getPaperDetail(params, new OkHttpUtils.ResultCallback<PaperDetailParseBean>() {
            @Override
            public void onSuccess(PaperDetailParseBean response) {
                // The callback can arrive after the activity has gone away, so validContext guards
                // all view updates. The progress bar is hidden even when the response carries no
                // data.
                if (ActivityUtil.validContext(PicDetailActivity.this)) {
                    NewsItem data = response.getData();
                    if (data != null) {
                        showPicDetailContent(data);
                    }
                    hideProgress();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (ActivityUtil.validContext(PicDetailActivity.this)) {
                    hideProgress();
                }
            }
        });
    }

    private HashMap<String, Object> getCommentParamMap() {
        // The request is built from the view model's current id, pageSize and pageNo, so a caller
        // must set pageNo before calling.
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("contentId", mNewsCommentViewModel.id);
        params.put("size", mNewsCommentViewModel.pageSize);
        params.put("current", mNewsCommentViewModel.pageNo);
        return params;
    }

    private void initView() {
        // The local database is checked only for a logged-in user. The collected icon it sets can
        // later be overwritten by initStatues once the server status arrives.
        if (isLogined && isCollected()) {
            picDetailLike.setImageResource(R.drawable.img_pic_collectioned);
        }
        // Lets a long caption scroll inside its own TextView.
        picContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        picDetailAdapter = new PicDetailAdapter(PicDetailActivity.this, picNewsItem);
        picViewPager.setAdapter(picDetailAdapter);
        picViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // picNewsItem only becomes non-empty in showPicDetailContent, which sets
                // _detailItem at the same time, so getTitle is reached with a loaded item. For
                // example, with 5 pictures, selecting position 2 shows "3 / 5", "3" and "/5"
                // together with that picture's introduction.
                if (!CheckUtils.isEmptyList(picNewsItem)) {
                    String title = _detailItem.getTitle();
                    String count = (position + 1) + " / " + picNewsItem.size();
                    String content = picNewsItem.get(position).getIntroduction();
                    picCount.setText(count);
                    tv_current_position.setText("" + (position + 1));
                    tv_total_position.setText("/" + picNewsItem.size());
                    picTitle.setText(title);
                    picContent.setText(content);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initShareUI() {
        // The share list is found by id rather than bound by ButterKnife, and is laid out
        // horizontally.
        RecyclerView shareRecyclerView = findViewById(R.id.shareRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(linearLayoutManager);
        shareAdapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(shareAdapter);
    }

    private boolean isCollected() {
        // Looks up the local collect record for this user and item and closes the database right
        // after. The record counts as collected only when its isactive field equals "0". The
        // record is also kept in collect_text for collectSubstractFinish.
        collect_text = DaoUtils.getCollect_text(PicDetailActivity.this, userId, itemId);
        DaoUtils.closeDB();
        return collect_text != null && collect_text.getIsactive().equals("0");
    }

    private void getScreenParam() {
        // distanceHeight = screen height - (150 dp + 40 dp). For example, if those sizes convert
        // to 300 px and 80 px on a screen 1920 px tall, distanceHeight is 1920 - 380 = 1540.
        screenWidth = DeviceParameter.getIntScreenWidth();
        screenHeight = DeviceParameter.getIntScreenHeight();
        int statusBarHeight = DeviceUtil.dip2px(getApplicationContext(), 150);
        int titleHeight = DeviceUtil.dip2px(getApplicationContext(), 40);
        int topViewHeight = statusBarHeight + titleHeight;
        distanceHeight = screenHeight - topViewHeight;
    }

    private void getIntentData(Intent intent) {
        // Runs after ButterKnife.bind and after the view model is created, because it writes both
        // commentNum and the view model id.
        itemId = intent.getStringExtra("itemId");
        commentNumber = intent.getIntExtra("commentNum", 0);
        itemPosition = intent.getIntExtra("position", -1);
        commentNum.setText("" + commentNumber);
        if (!TextUtils.isEmpty(itemId)) {
            mNewsCommentViewModel.id = itemId;
            if (itemId.contains("newspaper_")) {
                mIsUseNewsPaper = true;
            }
        }
        // With a "data" extra, itemId is taken as a bare paper id and prefixed, so "42" becomes
        // "newspaper_42". The passed NewsItem becomes _detailItem immediately, so sharing and
        // collecting have an item before any load finishes. mIsUseNewsPaper is not set on this
        // path.
        if (intent.hasExtra("data")) {
            paperId = intent.getStringExtra("itemId");
            itemId = "newspaper_" + paperId;
            mNewsCommentViewModel.id = itemId;
            _detailItem = (NewsItem) intent.getSerializableExtra("data");
        }
    }

    @OnClick({R.id.iv_back, R.id.commentEditLayout, R.id.commentNum, R.id.picDetailBack,
            R.id.shareBlack, R.id.shareCancel, R.id.picDetailLike, R.id.commentDownload,
            R.id.commentShare, R.id.picDetailDown, R.id.rl_thumbNum_container
            , R.id.rl_commentNum_container, R.id.iv_report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_report://门户稿件投诉
                Intent intent = new Intent(this, MyUserAgreementActivity.class);
                intent.putExtra("url", "http://www.portal.example/report/index.html");
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.iv_back:
            case R.id.picDetailBack:
                finish();
                break;

            case R.id.commentEditLayout:
                // picCommentOrNot comes from the loaded article's canComment flag, so until an
                // article loads, the input dialog is allowed.
                if (!picCommentOrNot) {
                    showAlertDialog("该文章暂时不允许评论");
                    return;
                }
                CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("");
                commentInputDialogFragment.show(PicDetailActivity.this.getSupportFragmentManager(), "CommentInputDialogFragment");
                commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {
                    @Override
                    public void onSaveClick(String commentText) {
                        // Nothing is stored or sent unless validateLogin passes on save.
                        if (!CheckUtils.validateLogin()) {
                            return;
                        }
                        toUploadCommentContent = commentText;
                        // Empty text keeps the dialog open and shows a toast. Non-empty text is
                        // sent through the view model, and its isCommentSuccess observer in
                        // getCommentList reports the outcome.
                        if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                            upLoadCommentContent();
                            commentInputDialogFragment.dismissAllowingStateLoss();
                        } else {
                            toast("评论不能为空，请重新填写");

                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                break;
            case R.id.rl_commentNum_container:
            case R.id.commentNum:
                if (!picCommentOrNot) {
                    showAlertDialog("该文章暂时不允许评论");
                    return;
                }
                // The full comment list dialog is keyed by itemId, which for newspaper items
                // includes the "newspaper_" prefix.
                CommentAllDialogFragment.getInstance(itemId).show(getSupportFragmentManager(), "CommentAllDialogFragment");

                break;
            case R.id.commentShare:
                if (ShareUtils.validateCanShare(_detailItem)) {
                    // When the item has no share cover, "type_no_poster" is passed for the dialog.
                    // A null _detailItem, if validateCanShare lets it through, gets the normal
                    // dialog, and showShare then reports the share as failed.
                    final CommonShareDialogFragment commonShareDialogFragment = (_detailItem != null && TextUtils.isEmpty(_detailItem.getShareCover())) ? CommonShareDialogFragment.getInstance("type_no_poster") :
                            CommonShareDialogFragment.getInstance("");
                    commonShareDialogFragment.setSelectClickListener(new CommonShareDialogFragment.SelectClickListener() {
                        @Override
                        public void onItemClick(String item, int pos) {
                            if (commonShareDialogFragment != null) {
                                commonShareDialogFragment.dismissAllowingStateLoss();
                                showShare(item);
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
                break;

            case R.id.picDetailLike:
                doCollect();
                break;
            case R.id.rl_thumbNum_container:

                doThumb();
                break;
            case R.id.picDetailDown:
            case R.id.commentDownload:
                // Both download buttons only ask for storage permission here. The download itself
                // starts in requestSdcardSuccess, once the result comes back through
                // onRequestPermissionsResult with code 2.
                MPermissions.requestPermissions(PicDetailActivity.this, REQUECT_CODE_SDCARD, Manifest.permission.WRITE_EXTERNAL_STORAGE);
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

    private void doCollect() {
        // Collecting is decided by the server state in mStatuesParseBean, not by the local
        // database. It needs a login, a loaded article and a status response.
        if (!isLogined) {
            toast("为了保存您的收藏记录，请先登录");
            return;
        }
        if (_detailItem == null || mStatuesParseBean == null || mStatuesParseBean.getData() == null) {
            toast("收藏失败");
            return;
        }
        StatuesBean statuesBean = mStatuesParseBean.getData();
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("contentId", itemId);
        // An already collected item is removed with delete; otherwise it is added with collect.
        if (statuesBean.isCollect()) {
            CollectionRepository.getInstance().delete(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                @Override
                public void onSuccess(BaseWrapperBean response) {
                    // Only code 0 changes the flag, the icon and the event. For example, with
                    // itemPosition 3, a successful removal posts {3=false}. Other codes and
                    // failures give no feedback.
                    if (response.getCode() == 0) {
                        toast("取消收藏成功");
                        mStatuesParseBean.getData().setCollect(false);
                        initStatues(mStatuesParseBean);
                        HashMap<Integer, Boolean> data = new HashMap<>();
                        data.put(itemPosition, false);
                        EventModel.getInstance().isCollect.postValue(data);
                    }
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        } else {
            CollectionRepository.getInstance().collect(params, new OkHttpUtils.ResultCallback<CollectionResultBean>() {
                @Override
                public void onSuccess(final CollectionResultBean response) {
                    // The activity may be gone by the time the response arrives; a non-zero code
                    // or missing data leaves the state unchanged and shows nothing.
                    if (ActivityUtil.validContext(PicDetailActivity.this)) {
                        if (response.getCode() == 0 && response.getData() != null) {
                            // The add-tag prompt is shown first; the local flag and the event
                            // update below run in the same callback, whatever the user then does
                            // in the prompt.
                            final FloatAddTagDialogFragment instance = FloatAddTagDialogFragment.getInstance("");
                            instance.show(getSupportFragmentManager(), "FloatAddTagDialogFragment");
                            instance.setOnCancelAndConfirmListener(new BaseDialogFragment.ICancelAndConfirmListener() {
                                @Override
                                public void confirm() {
                                    //去添加标签
                                    final EditTagDialogFragment editTagDialogFragment = EditTagDialogFragment.getInstance();
                                    editTagDialogFragment.show(getSupportFragmentManager(), "EditTagDialogFragment");
                                    editTagDialogFragment.setmStatuesClickListener(new EditTagDialogFragment.StatuesClickListener() {
                                        @Override
                                        public void onCancelClick() {
                                            editTagDialogFragment.dismissAllowingStateLoss();
                                        }

                                        @Override
                                        public void onSaveClick(String commentText) {
                                            editTagDialogFragment.dismissAllowingStateLoss();

                                            HashMap<String, Object> stringObjectHashMap = ParamsUtils.obtainParamsMap();
                                            // The tag update uses the id of the new collection
                                            // record from this collect response, and sends the
                                            // entered text as a one-element tag list.
                                            stringObjectHashMap.put("conllectionId", response.getData().getId());
                                            List<String> tags = new ArrayList<>();
                                            tags.add(commentText);
                                            stringObjectHashMap.put("tags", tags);
                                            //修改collection tags
                                            CollectionRepository.getInstance().updateTags(stringObjectHashMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                                @Override
                                                public void onSuccess(BaseWrapperBean response) {
                                                    if (response.getCode() == 0) {
                                                        //添加成功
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
                                        public void onBackClick() {
                                            editTagDialogFragment.dismissAllowingStateLoss();
                                        }
                                    });
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                            // The icon switches to collected and {itemPosition=true} is posted to
                            // EventModel.isCollect.
                            mStatuesParseBean.getData().setCollect(true);
                            initStatues(mStatuesParseBean);
                            HashMap<Integer, Boolean> data = new HashMap<>();
                            data.put(itemPosition, true);
                            EventModel.getInstance().isCollect.postValue(data);
                        }

                    }
                }

                @Override
                public void onFailure(Exception e) {
                    toast(e.getMessage());
                }
            });
        }

    }

    public void doThumb() {
        // Needs a login and a status response. An article whose canPraise is 0 is refused before
        // any request is made. A status response without a data object matches neither branch, so
        // nothing is sent.
        if (!isLogined) {
            toast("为了保存您的收藏记录，请先登录");
            return;
        }
        if (mStatuesParseBean == null) {
            toast("点赞失败");
            return;
        }
        StatuesBean statuesBean = mStatuesParseBean.getData();
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("contentId", itemId);
        if (_detailItem != null && _detailItem.getCanPraise() == 0) {
            showAlertDialog("该文章暂时不允许点赞");
            return;
        }
        // The current thumb flag decides between cancelling and approving. On code 0 the flag and
        // icon flip, the badge is adjusted, and EventModel.isApprove receives {itemPosition=new
        // state}. The server message is shown either way.
        if (statuesBean != null && statuesBean.isThumb()) {
            NewsRepository.getInstance().cancelApproveArticle(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                @Override
                public void onSuccess(BaseWrapperBean response) {
                    if (response.getCode() == 0) {
                        mStatuesParseBean.getData().setThumb(false);
                        initStatues(mStatuesParseBean);
                        // The new count comes from the badge text, not from the server. "+99"
                        // parses as 99, so cancelling then shows "98".
                        updateApproveCount(Integer.parseInt(thumbNum.getText().toString()) - 1);
                        HashMap<Integer, Boolean> data = new HashMap<>();
                        data.put(itemPosition, false);
                        EventModel.getInstance().isApprove.postValue(data);
                    }
                    toast(response.getMsg());
                }

                @Override
                public void onFailure(Exception e) {
                    toast(e.getMessage());
                }
            });
        } else if (statuesBean != null && !statuesBean.isThumb()) {
            NewsRepository.getInstance().approveArticles(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                @Override
                public void onSuccess(BaseWrapperBean response) {
                    if (response.getCode() == 0) {
                        mStatuesParseBean.getData().setThumb(true);
                        initStatues(mStatuesParseBean);
                        // For example, a badge of "5" becomes "6". A badge of "+99" parses as 99,
                        // and 100 is shown as "+99" again.
                        updateApproveCount(Integer.parseInt(thumbNum.getText().toString()) + 1);
                        HashMap<Integer, Boolean> data = new HashMap<>();
                        data.put(itemPosition, true);
                        EventModel.getInstance().isApprove.postValue(data);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which passes code 2 on to requestSdcardSuccess or
        // requestSdcardFailed through the permission proxy.
        MPermissions.onRequestPermissionsResult(PicDetailActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void requestSdcardSuccess() {
        // Downloads the picture at mCurrentPosition. Nothing happens if no pictures are loaded or
        // that picture has no url.
        if (!CheckUtils.isEmptyList(picNewsItem)) {
            String url = picNewsItem.get(mCurrentPosition).getUrl();
            if (!CheckUtils.isEmptyStr(url)) {

                showDefaultDialog("正在下载中...");
                DownloadPicUtils.downloadPicture(url, new DownloadPicUtils.DownloadCallBack() {
                    @Override
                    public void downloadSuccess(final String result) throws Exception {
                        // Both callbacks move to the UI thread before closing the progress dialog
                        // and showing the message, because they may be called from another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDefaultDialog();
                                toast(result);
                            }
                        });
                    }

                    @Override
                    public void downloadFailure(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDefaultDialog();
                                toast(error);
                            }
                        });
                    }
                });
            }
        }
    }

    public void requestSdcardFailed() {
        toast("您没有授权SD卡写权限，保存图片失败");
    }

    private void showShare(String item) {

        if (_detailItem != null) {
            // Known channel keys pass through unchanged; any other value leaves the type as an
            // empty string.
            String type = "";
            switch (item) {
                case "qzone":
                    type = "qzone";//	QQ空间
                    break;
                case "wechat":
                    type = "wechat";//微信好友
                    break;
                case "qq":
                    type = "qq";//	QQ好友
                    break;
                case "wechat_moments":
                    type = "wechat_moments";//微信朋友圈
                    break;
                case "copy_link":
                    type = "copy_link";
                    break;
                case "poster":
                    type = "poster";
                    break;
            }
            // A missing share title falls back to the article title and is written back into
            // _detailItem, so later shares reuse it.
            if (CheckUtils.isEmptyStr(_detailItem.getShareTitle())) {
                _detailItem.setShareTitle(_detailItem.getTitle());
            }
            // The share event is logged before ShareUtils runs, whether or not the share later
            // succeeds.
            sendShareEvent(_detailItem);
            ShareUtils.showShare(PicDetailActivity.this, type, _detailItem.getShareTitle(), _detailItem.getShareUrl(), _detailItem.getShareTxt(),_detailItem.getShareCover(),new ShareResult() {
                @Override
                public void onSucceed(String type) {
                    // On a "poster" success, a new NewsItem with only contentId and the share
                    // fields is passed to SharePosterActivity.
                    if ("poster".equalsIgnoreCase(type)) {
                        Intent intent = new Intent(PicDetailActivity.this, SharePosterActivity.class);
                        NewsItem parcelableNewsItem = new NewsItem();
                        parcelableNewsItem.setShareTitle(_detailItem.getShareTitle());
                        parcelableNewsItem.setContentId(_detailItem.getContentId());
                        parcelableNewsItem.setShareCover(_detailItem.getShareCover());
                        parcelableNewsItem.setShareUrl(_detailItem.getShareUrl());
                        parcelableNewsItem.setShareTxt(_detailItem.getShareTxt());
                        intent.putExtra("data", parcelableNewsItem);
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
     * 上传评论
     */
    private void upLoadCommentContent() {
        // The outcome comes back through the view model's isCommentSuccess, observed in
        // getCommentList, not through the SubmitCommentView callbacks.
        HashMap params = ParamsUtils.obtainParamsMap();
        params.put("contentId", mNewsCommentViewModel.id + "");
        params.put("comment", toUploadCommentContent);
        mNewsCommentViewModel.comment(params);
    }

    @Override
    public void showPicDetailContent(NewsItem item) {
        // Returns early on an empty item, which keeps any content already shown.
        if (CheckUtils.isEmpty(item)) {
            return;

        }
        picNewsItem = item.getPictures();
        _detailItem = item;
        // Any value other than 1 turns commenting off.
        picCommentOrNot = 1 == item.getCanComment();
        // A missing cover is filled from the first picture's url; if that is also empty, it comes
        // from the first abridged picture.
        if (CheckUtils.isEmptyStr(item.getCover())) {
            if (!CheckUtils.isEmptyList(item.getPictures()) && item.getPictures().size() > 0) {
                item.setCover(item.getPictures().get(0).getUrl());
            }
            if (CheckUtils.isEmptyStr(item.getCover())) {
                if (!CheckUtils.isEmptyList(item.getAbridgePictures()) && item.getAbridgePictures().size() > 0) {
                    item.setCover(item.getAbridgePictures().get(0).getUrl());
                }
            }
        }
        String contentId = _detailItem.getChannel();
        String topic = _detailItem.getDoings_source();
        String headName = _detailItem.getTitle();
        String time = _detailItem.getTime();
        String from = _detailItem.getTarget_url();
        try {
            time = TimeUtils.getFormatNumTime(time);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter still holds the list it was given in initView, so it must be handed the new
        // list before notifyDataSetChanged.
        picDetailAdapter.setPicDetailItem(PicDetailActivity.this, item.getPictures());
        picDetailAdapter.notifyDataSetChanged();
        // The header is set for page 1. For example, 8 pictures shows "1 / 8", "1" and "/8" with
        // the first picture's introduction.
        if (!CheckUtils.isEmptyList(picNewsItem)) {
            String title = _detailItem.getTitle();
            String count = "1 / " + picNewsItem.size();
            String content = picNewsItem.get(0).getIntroduction();
            picCount.setText(count);
            tv_current_position.setText("1");
            tv_total_position.setText("/" + picNewsItem.size());
            picTitle.setText(title);
            picContent.setText(content);
        }
        String editor = getEditor();
        if (!CheckUtils.isEmptyStr(editor)) {
            tv_editor.setText("责任编辑：" + editor);
            tv_editor.setVisibility(View.VISIBLE);
        } else {
            tv_editor.setVisibility(View.GONE);
        }
        // The thumb badge is shown only when canPraise is exactly 1.
        rl_thumbNum_container.setVisibility(_detailItem.getCanPraise() == 1 ? View.VISIBLE : View.GONE);
        //获取点赞信息
        getApproveCount();
    }

    //获取责任编辑
    private String getEditor() {
        // Reads otherSignature as a JSON array of {label, name} objects. For each entry labelled
        // "责任编辑", the name is appended; if name is an array, each element is added after a space.
        // For example, [{"label":"责任编辑","name":["A","B"]}] gives " A B". Bad JSON or a missing key
        // stops the loop and returns what was gathered so far.
        String editor = "";
        if (!CheckUtils.isEmptyStr(_detailItem.getOtherSignature())) {
            try {
                JSONArray otherSignatureArray = new JSONArray(_detailItem.getOtherSignature());
                for (int i = 0; i < otherSignatureArray.length(); i++) {
                    JSONObject otherSignatureObj = otherSignatureArray.getJSONObject(i);
                    if ("责任编辑".equalsIgnoreCase(otherSignatureObj.getString("label"))) {
                        Object o = otherSignatureObj.get("name");
                        if (o instanceof JSONArray) {
                            JSONArray ja = (JSONArray) o;
                            for (int j = 0; j < ja.length(); j++) {
                                editor = editor + " " + ja.get(j).toString();
                            }
                        } else {
                            editor = editor + o;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return editor;
    }

    private void getApproveCount() {
        // Asks only for the thumb count of this article, keyed like getDetailStatues. A failure or
        // a missing data object leaves the badge as it is.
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
                    int thumb = countBean.getThumb();
                    updateApproveCount(thumb);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    private void updateApproveCount(int thumb) {
        // Clamps the display. For example, 42 shows "42", 250 shows "+99", and -1 shows "0".
        thumbNum.setText(thumb >= 100 ? "+99" : thumb <= 0 ? "0" : thumb + "");
    }

    @Override
    public void showProgress() {
        picProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        picProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) event.getRawY();
                if (firsY == 1) {
                    firsY = lastY;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) event.getRawY() - lastY;

                // For example, with lastY 500, a move to 530 shifts a view whose top is 200 down
                // to 230. The view is laid out to the full screen width and height each time.
                int top = view.getTop() + dy;
                view.layout(0, top, screenWidth, screenHeight);
                lastY = (int) event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                top = view.getTop();
                // A view released below distanceHeight is pinned at distanceHeight. One released
                // above the screen top is placed at a fixed y of 150 px, not at 0.
                if (top > distanceHeight) {
                    view.layout(0, distanceHeight, screenWidth, screenHeight);
                } else if (top < 0) {
                    view.layout(0, 150, screenWidth, screenHeight);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void getIpSuccess(String ip) {
        // Builds a comment submission with the fetched IP, the pending text and a millisecond
        // timestamp. A logged-in user's fields are read again from preferences; otherwise they are
        // sent empty.
        HashMap map = new HashMap<>();
        map.put("docId", "" + itemId);
        map.put("content", "" + toUploadCommentContent);
        map.put("createTime", "" + System.currentTimeMillis());
        map.put("messageType", "17");
        map.put("Comment_sonID", "");
        map.put("clientType", "2");
        map.put("ip", ip);
        if (isLogined) {
            String userId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
            String userName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
            String userPic = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());
            map.put("Appuserid", userId);
            map.put("userName", userName);
            map.put("Userpic", userPic);
        } else {
            map.put("Appuserid", "");
            map.put("userName", "");
            map.put("Userpic", "");
        }
        submitCommentPresenter.submitComment(map);
    }

    @Override
    public void getIpFailed(String msg) {
        toast("评论失败");
    }


    @Override
    public void submitCommentSuccess(String msg) {
        toast(msg);
    }

    @Override
    public void submitCommentFailed(String msg) {
        toast(msg);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    public void singleClick() {
        // The top bar, bottom bar and caption each toggle according to their own current
        // visibility. The top bar slides up by twice its height when hiding, and in from 70% of
        // its height above when showing, over 250 ms at a constant speed.
        if (mTopLayout.getVisibility() == View.VISIBLE) {
            TranslateAnimation top = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -2.0f);
            top.setInterpolator(new LinearInterpolator());
            top.setDuration(250);
            top.setFillAfter(true);
            mTopLayout.startAnimation(top);
            // The visibility is changed right after the animation starts; fillAfter keeps the view
            // at the animation's end position.
            mTopLayout.setVisibility(View.INVISIBLE);
        } else {
            TranslateAnimation top = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -0.7f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            top.setInterpolator(new LinearInterpolator());
            top.setDuration(250);
            top.setFillAfter(true);
            mTopLayout.startAnimation(top);
            mTopLayout.setVisibility(View.VISIBLE);
        }

        if (mBottomLayout.getVisibility() == View.VISIBLE) {
            // The bottom bar and caption use the enter and exit animation resources instead of
            // code-built translations.
            mBottomLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pic_bottom_exit));
            mBottomLayout.setVisibility(View.INVISIBLE);
        } else {
            mBottomLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pic_bottom_enter));
            mBottomLayout.setVisibility(View.VISIBLE);
        }

        if (mContentLayout.getVisibility() == View.VISIBLE) {
            mContentLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pic_bottom_exit));
            mContentLayout.setVisibility(View.INVISIBLE);
        } else {
            mContentLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pic_bottom_enter));
            mContentLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void collectSubstractFinish() {
        // Deletes the local record that the last isCollected call left in collect_text.
        DaoUtils.deleteCollect(PicDetailActivity.this, collect_text);
    }


    @Override
    public void collectSubstractFailMsg(String msg) {
        toast(msg);
    }


    @Override
    public void collectFinish() {
        // Reads the local record again and marks its state as "1"; the record must already exist
        // for this user and item.
        collect_text = DaoUtils.getCollect_text(PicDetailActivity.this, userId, itemId);
        collect_text.setState("1");
        DaoUtils.getCollect_textDao(PicDetailActivity.this).update(collect_text);
        DaoUtils.closeDB();
    }

    @Override
    public void collectFailMsg(String msg) {
        toast(msg);
    }

    /**
     * 点击分享后要在前端记录发送事件
     */
    private void sendShareEvent(NewsItem item) {

        if (item == null) {
            return;
        }

        // The request is sent and its result ignored, so sharing goes ahead whether or not logging
        // succeeds.
        HashMap<String, Object> objectHashMap = ParamsUtils.obtainParamsMap();
        objectHashMap.put("source_trigger", "article");//内容的来源渠道
        objectHashMap.put("event_type", "share");//事件类型
        objectHashMap.put("content_type", item.getContentType());//内容类型
        objectHashMap.put("content_id", item.getContentId());//内容ID
        StatuesRepository.getInstance().event(objectHashMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
