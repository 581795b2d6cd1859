/*
 * Shows the comment list for one item and lets the user post a new comment to it. Three presenters
 * drive the screen. The list presenter fills it on refresh or paging and calls back
 * refreshCommentList, showCommentList or showLoadFailMsg. Posting first asks the IP presenter for
 * an address, and only its success callback builds the request for the submit presenter. The item
 * id from the launching intent and the login fields read in onCreate are shared by these paths. A
 * successful post is inserted at the top of the local list without reloading it.
 */
package com.elrevan.daily.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.CommentListAdapter;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.manager.UserManager;
import com.elrevan.daily.mvp.presenter.CommentListPresenter;
import com.elrevan.daily.mvp.presenter.GetIpPresenter;
import com.elrevan.daily.mvp.presenter.SubmitCommentPresenter;
import com.elrevan.daily.mvp.presenter.impl.CommentPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.GetIpPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.SubmitCommentPresenterImpl;
import com.elrevan.daily.mvp.view.CommentListView;
import com.elrevan.daily.mvp.view.GetIpView;
import com.elrevan.daily.mvp.view.SubmitCommentView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.widget.EditMessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentActivity extends BaseActivity implements CommentListView, GetIpView, SubmitCommentView {


    @BindView(R.id.commentRecycler)
    XRecyclerView mRecyclerView;
    @BindView(R.id.defaultText)
    TextView noCommentText;

    /**
     * Backing list for the rows. It is handed to the adapter at creation and may later be replaced
     * by the list a refresh delivers, so always read it through this field.
     */
    private ArrayList<CommentListBean> commentListBean = new ArrayList<>();
    private CommentListAdapter commentListAdapter;
    private String itemId;

    private CommentListPresenter commentListPresenter;
    private GetIpPresenter getIpPresenter;
    private SubmitCommentPresenter submitCommentPresenter;

    private boolean isLogined;
    private String spId;
    private String spName;
    private String spUserPic;
    private String toUploadCommentContent;
    /**
     * Ids loaded from UserManager and passed to the adapter with each batch of rows.
     */
    private ArrayList<String> mCommentIds = null;
    /**
     * Set once a post succeeds; from then on refreshCommentList skips clearing the current list.
     */
    private boolean isCommented = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        ButterKnife.bind(this);

        // Every list request and post carries this id; a missing extra leaves it null.
        itemId = getIntent().getStringExtra("itemId");

        // Login state and profile are read once per creation; later posts use these cached values.
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        spId = PreferenceUtils.getStringPreference("my_user_id", "", getApplicationContext());
        spName = PreferenceUtils.getStringPreference("my_user_name", "", getApplicationContext());
        spUserPic = PreferenceUtils.getStringPreference("my_user_photo", "", getApplicationContext());

        commentListPresenter = new CommentPresenterImpl(this);
        getIpPresenter = new GetIpPresenterImpl(this);
        submitCommentPresenter = new SubmitCommentPresenterImpl(this);

        // initView must run before refresh because the list callbacks update the adapter and
        // recycler view it sets up.
        initView();

        refresh();

        getCommentIds();
    }

    private void initView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llManger = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(llManger);
        mRecyclerView.setRefreshProgressStyle(6);
        mRecyclerView.setLoadingMoreProgressStyle(25);

        commentListAdapter = new CommentListAdapter(getApplicationContext(), commentListBean);
        commentListAdapter.setOnCommentItemClickListener(onCommentItemClick);
        mRecyclerView.setAdapter(commentListAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * 获取本地评论Ids
     */
    private void getCommentIds() {
        mCommentIds = UserManager.getCommentIdList();
        // A null or empty result is replaced by a fresh list, so later adapter calls get a
        // non-null list.
        if (mCommentIds == null || mCommentIds.size() == 0) {
            mCommentIds = new ArrayList<>();
        }
    }

    private void refresh() {
        // Refresh sends only the item id; the true flag marks this as a refresh rather than a page
        // load.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("itemid", itemId);
        commentListPresenter.loadCommentList(hashMap, true);
    }

    private void loadMore() {
        // Paging sends the comment id of the last loaded row as maxid. For example, size 20 sends
        // the id at index 19, while size 0 sends no request.
        int size = commentListBean.size();
        if (size > 0) {
            String commentId = commentListBean.get(size - 1).getCommentId();
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("itemid", itemId);
            hashMap.put("maxid", commentId);
            commentListPresenter.loadCommentList(hashMap, false);
        }
    }

    @Override
    public void showCommentList(ArrayList<CommentListBean> commentListBeans) {
        // A non-empty page is appended to the backing list and the adapter; an empty page shows a
        // toast instead. Either way the load-more footer is reset.
        if (!CheckUtils.isEmptyList(commentListBeans)) {
            commentListBean.addAll(commentListBeans);
            commentListAdapter.setMoreCommentList(commentListBeans, mCommentIds);
            commentListAdapter.setItemId(itemId);
        } else {
            toast("\u6682\u65e0\u66f4\u591a\u8bc4\u8bba");
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void refreshCommentList(ArrayList<CommentListBean> commentListBeans) {
        // Old rows are cleared only when the list has data and no comment has been posted on this
        // screen.
        if (!CheckUtils.isEmptyList(commentListBean) && !isCommented) {
            commentListBean.clear();
        }

        // A non-empty result replaces the field with the received list object itself and hides the
        // empty-state text.
        if (!CheckUtils.isEmptyList(commentListBeans)) {
            this.commentListBean = commentListBeans;
            noCommentText.setVisibility(View.GONE);
            commentListAdapter.setCommentList(commentListBeans, mCommentIds);
            commentListAdapter.setItemId(itemId);
        } else {
            if (commentListBean == null)
                noCommentText.setVisibility(View.VISIBLE);
        }
        // Ends the pull-to-refresh indicator whether or not rows arrived.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showLoadFailMsg(String str) {
        toast(str);
        // Both indicators are reset because the failed request may have been either a refresh or a
        // page load.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }

    @OnClick({R.id.commentBack, R.id.commentEditLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentBack:
                finish();
                break;
            case R.id.commentEditLayout://点击弹出输入评论窗口
                // Both dialog buttons only dismiss; the entered text reaches the activity through
                // the EditTextListener.
                EditMessageDialog.Builder builder = new EditMessageDialog.Builder(CommentActivity.this);
                builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setEditTextListener(new EditMessageDialog.Builder.EditTextListener() {
                    @Override
                    public void getMessage(String message) {
                        toUploadCommentContent = message;
                        // Empty text is rejected with a toast and no request is sent.
                        if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {
                            upLoadCommentContent();
                        } else {
                            toast("\u8bc4\u8bba\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u91cd\u65b0\u586b\u5199");
                        }
                    }
                }).create().show();
                break;
            default:
                break;
        }
    }

    CommentListAdapter.OnCommentItemClick onCommentItemClick = new CommentListAdapter.OnCommentItemClick() {
        @Override
        public void onItemClick(View view, int position) {
            if (commentListBean.size() > 0) {
                // The row is looked up at position - 1, so click position 1 opens the bean at
                // index 0.
                IntentUtils.commentIntentAction(itemId, commentListBean.get(position - 1), CommentActivity.this);
            }
        }
    };


    private void upLoadCommentContent() {
        // Posting starts with an IP lookup. The comment is sent only from getIpSuccess, and
        // getIpFailed ends the attempt with a toast.
        getIpPresenter.getIp();
    }

    @Override
    public void getIpSuccess(String ipAddress) {
        // Builds the submit request from the pending content, the item id, the current time in
        // milliseconds and the IP just returned.
        HashMap<String, String> map = new HashMap<>();
        map.put("docId", "" + itemId);
        map.put("content", "" + toUploadCommentContent);
        map.put("createTime", System.currentTimeMillis() + "");
        map.put("messageType", "17");
        map.put("Comment_sonID", "");
        map.put("clientType", "2");
        map.put("ip", ipAddress);

        // Logged-out posts still send the user keys, with empty values.
        if (isLogined) {
            map.put("Appuserid", spId);
            map.put("userName", spName);
            map.put("Userpic", spUserPic);
        } else {
            map.put("Appuserid", "");
            map.put("userName", "");
            map.put("Userpic", "");
        }
        submitCommentPresenter.submitComment(map);
    }

    @Override
    public void getIpFailed(String str) {
        toast("\u8bc4\u8bba\u5931\u8d25");
    }

    @Override
    public void submitCommentSuccess(String str) {
        // Marks that the list now holds a locally added row, so a later refresh does not clear the
        // list before handling the result.
        isCommented = true;

        noCommentText.setVisibility(View.GONE);
        CommentListBean commentBean = new CommentListBean();
        UserItemBean userBean = new UserItemBean();
        // Only logged-in posts get the cached name and photo; otherwise the new row carries just
        // the comment text.
        if (isLogined) {
            try {
                userBean.setId(spId);
                userBean.setPhoto(spUserPic);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            userBean.setName(spName);
            commentBean.setNickName(spName);
            commentBean.setAvatar(spUserPic);
        }
        commentBean.setComment(toUploadCommentContent);
        // Inserting at index 0 and notifying only that position puts the new comment at the top
        // without a server reload.
        commentListBean.add(0, commentBean);
        commentListAdapter.notifyItemInserted(0);

        // Shows the message text the submit presenter returned.
        toast(str);
    }

    @Override
    public void submitCommentFailed(String str) {
        toast(str);
    }

}
