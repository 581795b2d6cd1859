/*
 * Full-width bottom dialog that lists the comments of one content item and lets the user post,
 * reply, like or unlike, and delete them. The item id from the arguments and the stored user id go
 * onto a NewsCommentViewModel, which also holds the paging state pageNo and pageSize.
 * getCommonParamMap reads that state at call time to build each list request. List results arrive
 * through the LiveData observed in initData, which replaces or appends rows depending on pageNo
 * and then advances it. Posting goes through the view model, and a successful post reloads from
 * page one, while like, unlike and delete call CommentRepository directly.
 */
package com.elrevan.daily.business.comment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.business.comment.adapter.CommentAdapter;
import com.elrevan.daily.business.comment.api.CommentRepository;
import com.elrevan.daily.business.comment.vm.NewsCommentViewModel;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.ui.dialog.CommentInputDialogFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

public class CommentAllDialogFragment extends BaseDialogFragment {

    /**
     * Assigned by the binding in initView and set back to null when the binding is cleared.
     */
    @BindView(R.id.rv)
    XRecyclerView rv;

    /**
     * Holds the item id, current user id and paging values that every request built here reads.
     */
    private NewsCommentViewModel mNewsCommentViewModel;

    private CommentAdapter mCommentAdapter;

    /*****
     * 当前回复评论的内容
     */
    private String toUploadCommentContent;

    /*****
     * 当前回复评论的ID
     */
    private String currentReplayCommentId;

    @Override
    protected float setWidthSize() {
        return 1f;
    }

    @Override
    protected boolean isFullScream() {
        return true;
    }

    @Override
    protected boolean needForbidBackPress() {
        return false;
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return true;
    }

    /**
     * Puts the id under "itemId" in the arguments, so it survives fragment recreation and
     * initPassData can read it back.
     */
    public static CommentAllDialogFragment getInstance(String newsId) {
        CommentAllDialogFragment commentAllDialogFragment = new CommentAllDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("itemId", newsId);
        commentAllDialogFragment.setArguments(bundle);
        return commentAllDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model has to exist before initPassData writes into it; because it is scoped to
        // this fragment, its paging state outlives configuration changes.
        mNewsCommentViewModel = ViewModelProviders.of(this).get(NewsCommentViewModel.class);
        initPassData();
    }

    private void initPassData() {
        // Without arguments the id and user id on the view model are left untouched.
        if (getArguments() != null) {
            mNewsCommentViewModel.id = getArguments().getString("itemId");
            // An empty string is used when no user id is stored.
            mNewsCommentViewModel.currentUserId = PreferenceUtils.getStringPreference("my_user_id", "", getContext());
        }
    }

    @Override
    protected int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_comment_all_dialog_fragment;
    }

    @Override
    protected void initView(View mView) {
        ButterKnife.bind(this, mView);
        initRv();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mCommentAdapter = new CommentAdapter(mActivity);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mCommentAdapter);

        mCommentAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        // Refresh resets pageNo to 1 before the params are built, so the response replaces the
        // list. Load-more sends the current pageNo, which the observer already advanced past the
        // last delivered page.
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mNewsCommentViewModel.pageNo = 1;
                getCommentListFromNet();
            }

            @Override
            public void onLoadMore() {
                getCommentListFromNet();
            }
        });

        // Handles clicks on child views inside a row, choosing the action by the clicked view's
        // id.
        mCommentAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                int id = view.getId();
                // Position i indexes the adapter's data list directly, so it has to match the
                // displayed order.
                final CommentListBean commentListBean = (CommentListBean) mCommentAdapter.getmDataList().get(i);

                if (R.id.ll_approve_container == id) {
                    commentApprove(i);
                } else if (R.id.tv_replay == id) {   //回复评论
                    final CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("回复 " + commentListBean.getNickName());
                    commentInputDialogFragment.show(getChildFragmentManager(), "CommentInputDialogFragment");
                    commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {
                        @Override
                        public void onSaveClick(String content) {

                            // Replies need a logged-in user; otherwise nothing is posted and the
                            // input dialog stays open.
                            if (!CheckUtils.validateLogin()) return;

                            toUploadCommentContent = content;
                            if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {   //有输入内容
                                // Kept in a field because upLoadCommentContent reads the reply
                                // target from here, not from a parameter.
                                currentReplayCommentId = commentListBean.getCommentId();
                                upLoadCommentContent(true);
                                // Closes the input only after non-empty text has been handed to
                                // upload; empty text shows the toast and leaves it open.
                                commentInputDialogFragment.dismissAllowingStateLoss();
                            } else {
                                toast("评论不能为空，请重新填写");
                            }

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                } else if (R.id.tv_delete == id) {
                    delCommentFromNet(commentListBean);
                }
            }
        });
    }


    /**
     * Ignores the returned value; the request carries whatever pageNo holds at this moment.
     */
    private void getCommentListFromNet() {
        mNewsCommentViewModel.getCommentList(getCommonParamMap());
    }

    @Override
    protected void initData() {

        // Checks pageNo before incrementing it: at 1 the adapter is cleared and refilled,
        // otherwise the page is appended. Example: after a refresh pageNo is 1, the first page
        // replaces the rows and pageNo becomes 2, so the next load-more asks for current=2.
        mNewsCommentViewModel.getCommentList(getCommonParamMap()).observe(CommentAllDialogFragment.this, new Observer<List<CommentListBean>>() {
            @Override
            public void onChanged(@Nullable List<CommentListBean> list) {
                if (1 == mNewsCommentViewModel.pageNo) {
                    mCommentAdapter.clearData();
                    if (list != null) {
                        mCommentAdapter.setData(list);
                    }
                } else {
                    if (list != null) {
                        mCommentAdapter.addData(list);
                    }
                }
                // Both indicators are stopped because this one observer serves both refresh and
                // load-more.
                rv.refreshComplete();
                rv.loadMoreComplete();
                // Advances on every delivery, including a null list.
                mNewsCommentViewModel.pageNo++;
            }
        });

        //观测上传评论是否成功，刷新接口
        mNewsCommentViewModel.isCommentSuccess.observe(CommentAllDialogFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // True restarts paging at 1 and reloads so the newly posted comment appears.
                if (aBoolean) {
                    mNewsCommentViewModel.pageNo = 1;
                    getCommentListFromNet();
                }
            }
        });
    }

    /**
     * Built fresh on each call, so current and size reflect the view model right now; contentId,
     * size and current are added to the common params from ParamsUtils.
     */
    private HashMap<String, Object> getCommonParamMap() {
        HashMap<String, Object> paramMap = ParamsUtils.obtainParamsMap();
        paramMap.put("contentId", mNewsCommentViewModel.id);
        paramMap.put("size", mNewsCommentViewModel.pageSize);
        paramMap.put("current", mNewsCommentViewModel.pageNo);
        return paramMap;
    }

    /**
     * Posts a top-level comment, so upload runs with false and no parentCommentId is sent.
     */
    @OnClick(R.id.tv_comment)
    void onTvCommentClick() {
        final CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("");
        commentInputDialogFragment.show(getChildFragmentManager(), "CommentInputDialogFragment");
        commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {
            @Override
            public void onSaveClick(String content) {
                toUploadCommentContent = content;
                if (!CheckUtils.isEmptyStr(toUploadCommentContent)) {   //有输入内容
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
    }


    /**
     * Sends the row's commentId and appUserId. On success paging restarts at 1, the list is
     * requested again and the server message is shown.
     */
    private void delCommentFromNet(CommentListBean commentListBean) {
        final HashMap<String, Object> paramMap = ParamsUtils.obtainParamsMap();
        paramMap.put("commentId", commentListBean.getCommentId());
        paramMap.put("userId", commentListBean.getAppUserId());
        CommentRepository.getInstance().commentDel(paramMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean bean) {
                mNewsCommentViewModel.pageNo = 1;
                mNewsCommentViewModel.getCommentList(getCommonParamMap());
                toast(bean.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                toast(e.getMessage());
            }
        });
    }

    /**
     * Picks cancel or support from the row's current thumb state, and flips that state locally
     * only when the server answers code 0. Example: a liked row with 5 thumbs calls
     * cancelCommentSupport and ends up unliked with 4.
     */
    private void commentApprove(int i) {
        final HashMap<String, Object> paramMap = ParamsUtils.obtainParamsMap();
        final CommentListBean commentListBean = (CommentListBean) mCommentAdapter.getmDataList().get(i);
        paramMap.put("commentId", commentListBean.getCommentId());
        OkHttpUtils.ResultCallback callback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean bean) {
                if (bean.getCode() == 0) {
                    // The count changes before the status flips, because the ternary reads the old
                    // status to choose plus or minus one.
                    commentListBean.setThumbCount(commentListBean.isThumbStatus() ? (commentListBean.getThumbCount() - 1) : (commentListBean.getThumbCount() + 1));
                    commentListBean.setThumbStatus(!commentListBean.isThumbStatus());
                    mCommentAdapter.notifyDataSetChanged();
                }
                // The server message is shown for any code, not only success.
                toast(bean.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                toast("操作失败：" + e.getMessage());
            }
        };

        if (commentListBean.isThumbStatus()) {
            CommentRepository.getInstance().cancelCommentSupport(paramMap, callback);
        } else {
            CommentRepository.getInstance().commentSupport(paramMap, callback);
        }
    }

    /**
     * Reads the text and reply target from fields that the input callbacks set just before
     * calling, so those must be assigned first.
     */
    private void upLoadCommentContent(boolean isReplay) {
        HashMap<String, Object> hashMap = ParamsUtils.obtainParamsMap();
        hashMap.put("contentId", mNewsCommentViewModel.id + "");
        hashMap.put("comment", toUploadCommentContent);

        if (isReplay) {
            //1、非回复评论（直接评论该条新闻）该参数可不传
            //2、回复评论该参数传被回复评论的id
            hashMap.put("parentCommentId", currentReplayCommentId);
        }
        mNewsCommentViewModel.comment(hashMap);
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss raises after the fragment's
     * state has been saved.
     */
    @OnClick(R.id.view_blank)
    void onBlankClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.iv_close)
    void onIvClose(View view) {
        dismissAllowingStateLoss();
    }

}
