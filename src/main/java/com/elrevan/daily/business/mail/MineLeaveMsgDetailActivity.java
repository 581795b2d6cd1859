/*
 * Shows one leave-message in detail. It reads a content id from the launching intent, asks the
 * shared view model for the message, its like/collect status and its counts, and fills the screen
 * as each result arrives through LiveData observers. messageBean is the state the handlers share:
 * it stays null until the detail observer stores it, and the like, collect, gallery and share
 * actions all read it. The share button starts visible or hidden from an intent flag; once the
 * detail arrives, the message status decides. Like and collect are sent only when the login flag
 * read at creation is true.
 */
package com.elrevan.daily.business.mail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elrevan.daily.R;
import com.elrevan.daily.business.gallery.GalleryActivity;
import com.elrevan.daily.business.mail.adapter.MailPicAdapter;
import com.elrevan.daily.business.mail.bean.MessageBean;
import com.elrevan.daily.business.mail.utils.MsgUtils;
import com.elrevan.daily.business.mail.viewmodel.MsgViewDetailModel;
import com.elrevan.daily.business.status.bean.CountBean;
import com.elrevan.daily.business.status.bean.StatuesBean;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.dialog.CommonShareDialogFragment;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ShareUtils;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.CircleImageView;

public class MineLeaveMsgDetailActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    @BindView(R.id.rv_imgs)
    RecyclerView rv_imgs;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_user_logo)
    CircleImageView iv_user_logo;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_replay_status)
    TextView tv_replay_status;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_replay_content)
    TextView tv_replay_content;

    //点赞部分
    @BindView(R.id.iv_approve)
    ImageView iv_approve;
    @BindView(R.id.tv_approve_num)
    TextView tv_approve_num;

    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;

    @BindView(R.id.fl_share_container)
    FrameLayout fl_share_container;

    private MsgViewDetailModel mMsgViewDetailModel;

    private MailPicAdapter mMailPicAdapter;

    private MessageBean messageBean;

    /**
     * Read once in onCreate from preferences, defaulting to false; the like and collect handlers
     * check this snapshot, and it is not reread while the screen is open.
     */
    private boolean isLogined;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_leave_msg_detail);
        ButterKnife.bind(this);
        tv_bar_title.setText("留言详情");
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, this);
        // The view model holds contentId and mIsCanShare, so initPassData must run after this
        // assignment.
        mMsgViewDetailModel = ViewModelProviders.of(this).get(MsgViewDetailModel.class);
        // Must run before initViews, because initShareLayout reads the mIsCanShare value set here.
        initPassData();
        initStatuesBar();
        initViews();
        initListener();
        initData();
    }

    private void initPassData() {
        if (getIntent() != null) {
            // With no "data" extra, getStringExtra returns null, and that null id is passed to
            // every request in initData.
            mMsgViewDetailModel.contentId = getIntent().getStringExtra("data");
            // Defaults to true when the extra is absent.
            mMsgViewDetailModel.mIsCanShare =  getIntent().getBooleanExtra("is_can_share",true);
        }
    }

    private void initViews() {
        initRv();
        initShareLayout();
    }

    private void initShareLayout() {
        // GONE rather than INVISIBLE, so a hidden share button takes no space; this runs again in
        // initDetail once the status is known.
        fl_share_container.setVisibility(mMsgViewDetailModel.mIsCanShare ? View.VISIBLE : View.GONE);
    }

    private void initRv() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mMailPicAdapter = new MailPicAdapter(this);
        rv_imgs.setLayoutManager(mLinearLayoutManager);
        rv_imgs.setAdapter(mMailPicAdapter);
        mMailPicAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // messageBean is non-null here, because the adapter only gets items in initDetail
                // after the observer has stored the bean, and position indexes that same file
                // list.
                GalleryActivity.openGalleryActivity2(MineLeaveMsgDetailActivity.this, messageBean.getFiles(), position);
            }
        });
    }

    private void initData() {
        // Observers are attached before the requests below are sent; each result updates only its
        // own part of the screen, so the three responses may arrive in any order.
        mMsgViewDetailModel.msgCountBeanNoStickyLiveData.observe(this, new androidx.lifecycle.Observer<CountBean>() {
            @Override
            public void onChanged(@Nullable CountBean countBean) {
                // String concatenation hands setText a String, so a numeric count is shown as text
                // rather than looked up as a resource id.
                if (null != countBean) tv_approve_num.setText("" + countBean.getThumb());
            }
        });

        mMsgViewDetailModel.msgStatsBeanNoStickyLiveData.observe(this, new androidx.lifecycle.Observer<StatuesBean>() {
            @Override
            public void onChanged(@Nullable StatuesBean statuesBean) {
                if (null != statuesBean) {
                    // One status drives both icons and the collect label; for example, thumb true
                    // and collect false give the checked like icon, the normal collect icon and
                    // the plain collect label.
                    iv_approve.setImageResource(statuesBean.isThumb() ? R.drawable.img_approve_checked : R.drawable.img_approve_normal);                    iv_collection.setImageResource(statuesBean.isCollect() ? R.drawable.img_collection_checked : R.drawable.img_collection_normal);
                    tv_collection.setText(statuesBean.isCollect() ? "已收藏" : "收藏");
                }
            }
        });

        mMsgViewDetailModel.msgDetailBean.observe(this, new androidx.lifecycle.Observer<MessageBean>() {
            @Override
            public void onChanged(@Nullable MessageBean messageBean) {
                if (null != messageBean) {
                    // Stored in the field before initDetail is called, because initDetail reads
                    // the field, not this parameter.
                    MineLeaveMsgDetailActivity.this.messageBean = messageBean;
                    initDetail();
                    // Posted on every detail delivery so the message list can refresh; postValue
                    // works from any thread, and if several posts land before dispatch, observers
                    // get only the latest.
                    EventModel.getInstance().refreshMyLeaveMsgList.postValue(true);
                }
            }
        });

        // These are fired back to back without waiting; each answer returns through its own
        // observer above.
        mMsgViewDetailModel.getUserId();
        mMsgViewDetailModel.getMsgDetail(mMsgViewDetailModel.contentId);
        mMsgViewDetailModel.getStatues(mMsgViewDetailModel.contentId);
        mMsgViewDetailModel.getCount(mMsgViewDetailModel.contentId);
    }

    private void initDetail() {
        if (null != messageBean) {
            // 只有状态为 "1" 的留言可以分享
            mMsgViewDetailModel.mIsCanShare =  "1".equalsIgnoreCase(""+messageBean.getStatus());
            initShareLayout();

            tv_title.setText(messageBean.getTitle());
            // Loading is skipped when ActivityUtil.validContext rejects this activity; placeholder
            // and error both use the default avatar, so an empty or failing URL still shows an
            // image.
            if(ActivityUtil.validContext(this))
            Glide.with(this)
                    .load(messageBean.getAvatar())
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.img_user_default)
                    .error(R.drawable.img_user_default)
                    .into(iv_user_logo);
            tv_userName.setText(messageBean.getNickName());
            tv_time.setText(TimeUtils.formatYMDHMS2(messageBean.getRevelationsDt()));
            tv_replay_status.setText("咨询 ｜ " + MsgUtils.getMsgStatues(messageBean.getStatus()));
            tv_content.setText(messageBean.getContentTxt());
            String replay = messageBean.getReply();
            StringBuilder contentsb = new StringBuilder();

            if (!TextUtils.isEmpty(replay)) {
                String[] contentArg = replay.split("\n");

                // split drops trailing empty strings, so a reply made only of newlines yields an
                // empty array; the else branch then keeps the raw reply with the same indent and
                // spacing.
                if (contentArg.length > 0) {
                    for (String s : contentArg) {
                        contentsb.append("　　");
                        contentsb.append(s);
                        contentsb.append("\n\n");
                    }
                } else {
                    contentsb.append("　　");
                    contentsb.append(replay);
                    contentsb.append("\n\n");
                }
            }
            // Tests the reply field again, not the built text; when CheckUtils.isEmptyStr reports
            // it empty, the pending-processing label is shown instead.
            tv_replay_content.setText(CheckUtils.isEmptyStr(messageBean.getReply()) ? "处理中" : contentsb.toString());
            // Both a null and an empty file list hide the image strip.
            if (null != messageBean.getFiles() && messageBean.getFiles().size() > 0) {
                rv_imgs.setVisibility(View.VISIBLE);
                mMailPicAdapter.setData(messageBean.getFiles());
            } else {
                rv_imgs.setVisibility(View.GONE);
            }

        }
    }

    @OnClick(R.id.back)
    public void feedBack() {
        finish();
    }

    private void initListener() {

    }


    /**
     * Uses the content id carried by the loaded message rather than the id taken from the intent.
     */
    @OnClick(R.id.fl_approve_container)
    void onFlApproveClick() {
        if (isLogined) {
            // messageBean is assigned only after the detail loads; until then the click does
            // nothing.
            if (null == messageBean) return;
            mMsgViewDetailModel.approve(messageBean.getContentId());
        } else {
            // Not logged in: only a prompt is shown, and nothing is sent.
            toast("请登录后操作");
        }

    }

    @OnClick(R.id.fl_collection_container)
    void onFlCollectionClick() {
        if (isLogined) {
            // Same guard as the like handler: the click is ignored until the detail has loaded.
            if (null == messageBean) return;
            mMsgViewDetailModel.collect(messageBean.getContentId());
        } else {
            toast("请登录后操作");
        }

    }

    @OnClick(R.id.fl_share_container)
    void onFlShareClick() {
        // A new dialog is built on each click.
        CommonShareDialogFragment commonShareDialogFragment = CommonShareDialogFragment.getInstance("type_mail");
        commonShareDialogFragment.setSelectClickListener(new CommonShareDialogFragment.SelectClickListener() {
            @Override
            public void onCancelClick() {
                // Both callbacks close the dialog with dismissAllowingStateLoss, which does not
                // throw if the activity state has already been saved.
                if (null != commonShareDialogFragment) commonShareDialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onItemClick(String platFormType, int shareType) {
                if (null != commonShareDialogFragment) {
                    commonShareDialogFragment.dismissAllowingStateLoss();
                    // Dismisses first, then shares with the platform key the user picked.
                    showShare(platFormType);
                }
            }
        });
        commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
    }

    private void showShare(String platformType) {
        if (null != messageBean) {
            String p = "";
            // Maps the dialog's platform key to the name passed to ShareUtils; a key matching none
            // of the cases leaves p empty.
            switch (platformType) {
                case "wechat":
                    p = "wechat";//微信
                    break;
                case "wechat_moments":
                    p = "wechat_moments";
                    break;
                case "qq":
                    p = "qq";//QQ
                    break;
                case "sina_weibo":
                    p = "sina_weibo";//微博
                    break;
                case "qzone":
                    p = "qzone";//空间
                    break;
            }

            // When no cover is set, the first attached file's URL becomes the cover; this writes
            // into messageBean, so later shares reuse the same choice.
            if (CheckUtils.isEmptyStr(messageBean.getCover()) && messageBean.getFiles() != null && messageBean.getFiles().size() > 0) {
                messageBean.setCover(messageBean.getFiles().get(0).getUrl());
            }
            ShareUtils.showShare(this, p, messageBean.getTitle(), messageBean.getShareUrl(), messageBean.getContentTxt(), messageBean.getCover(), null);
        } else {
            // Reached when the detail has not loaded yet.
            toast("分享失败");
        }
    }


}
