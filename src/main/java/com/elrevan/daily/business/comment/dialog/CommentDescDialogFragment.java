/*
 * Shows one comment and its replies in a bottom dialog, and lets the user like, reply to and
 * delete the comment or any reply. The comment arrives as a JSON string in the fragment arguments
 * and is parsed into the shared NewsCommentViewModel in onCreate. initView wires the reply list,
 * then initData registers observers and fills the header. Replies and deletes go through the
 * ViewModel and come back through its LiveData fields, where the observers here update the cached
 * comment's sub-comment list. Likes call CommentRepository directly and change the cached bean in
 * place when the server returns code 0. mDelPosition tells the delete observer whether the parent
 * or a reply at a given index was removed.
 */
package com.elrevan.daily.business.comment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.business.comment.adapter.CommentAdapter;
import com.elrevan.daily.business.comment.api.CommentRepository;
import com.elrevan.daily.business.comment.vm.NewsCommentViewModel;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.ui.dialog.CommentInputDialogFragment;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

public class CommentDescDialogFragment extends BaseDialogFragment {
    /**
     * Adapter for the replies; created in initRv and fed from commentList by the observer in
     * initData.
     */
    private CommentAdapter mCommentAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;                              //盛放子评论的容器：RecyclerView
    @BindView(R.id.iv_user_logo)
    ImageView iv_user_logo;                       //头像
    @BindView(R.id.tv_userName)
    TextView tv_userName;                         //昵称
    @BindView(R.id.tv_content)
    TextView tv_content;                          //父级评论内容
    @BindView(R.id.ll_time_container)
    LinearLayout ll_time_container;               //时间、回复、赞 系统容器
    @BindView(R.id.ll_approve_container)
    LinearLayout ll_approve_container;            //评论赞总容器
    @BindView(R.id.tv_time)
    TextView tv_time;                             //父级评论时间
    @BindView(R.id.tv_replay)
    TextView tv_replay;                           //回复
    @BindView(R.id.tv_approve_num)
    TextView tv_approve_num;                      //父级评论赞数目
    @BindView(R.id.iv_approve)
    ImageView iv_approve;                         //父级评论图标
    @BindView(R.id.tv_delete)
    TextView tv_delete;                           //删除评论


    /**
     * Holds the parsed comment (commentDetail), its content id (id), the current user id and the
     * LiveData that the observers in initData watch.
     */
    private NewsCommentViewModel mNewsCommentViewModel;

    /**
     * The comment goes in as a JSON string under the key "data", and getIntentData reads it back
     * under that key, so both sides must use the same key. Keeping it in the arguments means the
     * fragment can still read it when it is re-created.
     */
    public static CommentDescDialogFragment getInstance(String selectedString) {
        CommentDescDialogFragment commentDescDialogFragment = new CommentDescDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", selectedString);
        commentDescDialogFragment.setArguments(bundle);
        return commentDescDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment and must exist before getIntentData, which
        // writes into it.
        mNewsCommentViewModel = ViewModelProviders.of(this).get(NewsCommentViewModel.class);
        getIntentData();
    }

    /**
     * 获取上个页面数据
     */
    private void getIntentData() {
        //拿到当前用户id
        mNewsCommentViewModel.currentUserId = UserInfoUtils.getUserAttribute("my_user_id");
        // With no arguments, or an empty "data" string, commentDetail is left as the ViewModel
        // holds it; initRv and setData dereference it later.
        if (getArguments() != null) {
            String data = getArguments().getString("data", "");
            if (!CheckUtils.isEmptyStr(data)) {
                mNewsCommentViewModel.commentDetail = GsonUtil.gson().fromJson(data, CommentListBean.class);
                // The content id of the article the comment belongs to, sent as "contentId" with
                // each new reply.
                mNewsCommentViewModel.id = mNewsCommentViewModel.commentDetail.getContentId();
            }
        }
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_comment_desc_dialog_fragment;
    }

    @Override
    protected boolean needForbidBackPress() {
        return false;
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return true;
    }

    @Override
    protected boolean isFullScream() {
        return true;
    }

    /**
     * A width factor of 1.0f with Gravity.BOTTOM asks the base dialog for a full-width sheet at
     * the bottom of the screen.
     */
    @Override
    protected float setWidthSize() {
        return 1.0f;
    }

    @Override
    protected int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView(View view) {
        // Views must be bound before initRv, because it uses rv.
        ButterKnife.bind(this, view);
        initRv();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentAdapter = new CommentAdapter(mActivity);
        mCommentAdapter.setShowSecondComment(false);  //评论详情：子评论列表不显示 子子评论
        // Uses commentDetail.getCommentId(), so the comment must already have been parsed in
        // onCreate.
        mCommentAdapter.setParentCommentId(mNewsCommentViewModel.commentDetail.getCommentId());
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mCommentAdapter);
        mCommentAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // One listener serves every clickable child of a row; the clicked view's id picks
                // delete, like or reply, and position indexes the adapter's data list.
                int id = view.getId();
                //子评论数据
                final CommentListBean commentListBean = (CommentListBean) mCommentAdapter.getmDataList().get(position);
                if (R.id.tv_delete == id) {                          //删除
                    // A position of 0 or more tells the isDelCommentSuccess observer to remove
                    // that reply from the list rather than close the dialog.
                    mDelPosition = position;
                    mNewsCommentViewModel.delComment(commentListBean.getCommentId());
                } else if (R.id.ll_approve_container == id) {    //点赞
                    commentApprove(position);
                } else if (R.id.tv_replay == id) {               //回复
                    if (mNewsCommentViewModel.commentDetail == null || commentListBean == null)
                        return;

                    // The hint names the author through getPnickName of the reply that was tapped.
                    final CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("回复 " + commentListBean.getPnickName());
                    commentInputDialogFragment.show(getFragmentManager(), "CommentInputDialogFragment");
                    commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {
                        @Override
                        public void onSaveClick(String content) {
                            // A reply to a reply is sent only when validateLogin passes; otherwise
                            // the input dialog stays open.
                            if (!CheckUtils.validateLogin())
                                return;

                            if (!CheckUtils.isEmptyStr(content)) {
                                //发起网络请求
                                HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
                                params.put("contentId", mNewsCommentViewModel.id + "");
                                params.put("comment", content);
                                // The tapped reply's own id is sent as parentCommentId, so the new
                                // comment attaches to that reply and not to the comment in the
                                // header.
                                params.put("parentCommentId", commentListBean.getCommentId());
                                mNewsCommentViewModel.comment(params);
                                // The input dialog closes only after a non-empty text is sent;
                                // empty text shows a toast and keeps it open.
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
            }
        });
    }

    /**
     * 删除父级评论
     */
    void onDelCommentClick() {
        CommentListBean commentDetail = mNewsCommentViewModel.commentDetail;
        if (commentDetail != null) {
            delCommentFromNet(commentDetail);
        }
    }

    /**
     * 删除父级评论请求
     *
     * @param bean
     */
    private void delCommentFromNet(final CommentListBean bean) {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("commentId", bean.getCommentId());
        params.put("userId", bean.getAppUserId());

        CommentRepository.getInstance().commentDel(params, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                toast(response.getMsg());
                dismissAllowingStateLoss();
                if (iCancelAndConfirmListener != null) {
                    iCancelAndConfirmListener.confirm();
                }
            }

            @Override
            public void onFailure(Exception e) {
                toast(e.getMessage());
            }
        });
    }

    /**
     * 父级评论赞
     */
    @OnClick(R.id.ll_approve_container)
    void onLlApproveClick() {
        commentApprove();
    }

    /**
     * 父级评论点赞数据请求
     */
    private void commentApprove() {
        // Like or unlike of the comment in the header; the server call is chosen from the cached
        // thumb status.
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        final CommentListBean commentDetail = mNewsCommentViewModel.commentDetail;
        params.put("commentId", commentDetail.getCommentId());
        OkHttpUtils.ResultCallback callback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                if (response.getCode() == 0) {
                    // The count is adjusted from the old status before the status flips; e.g.
                    // status false and count 5 sends commentSupport, and code 0 gives count 6 and
                    // status true.
                    commentDetail.setThumbCount(commentDetail.isThumbStatus() ? commentDetail.getThumbCount() - 1 : commentDetail.getThumbCount() + 1);
                    commentDetail.setThumbStatus(!commentDetail.isThumbStatus());
                    // setData redraws the header, including the count, the icon and the reply
                    // list.
                    setData();
                }
                // The server message is shown whether or not the code is 0.
                toast(response.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                toast("操作失败：" + e.getMessage());
            }
        };
        // Status true means the user has already liked it, so the request removes the like.
        if (commentDetail.isThumbStatus()) {    //取消评论赞
            CommentRepository.getInstance().cancelCommentSupport(params, callback);
        } else {                                //评论赞
            CommentRepository.getInstance().commentSupport(params, callback);
        }
    }

    /**
     * 子评论点赞数据请求
     * 注意：与父评论一致
     */
    private void commentApprove(final int position) {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        //记录子评论数据
        final CommentListBean commentListBean = (CommentListBean) mCommentAdapter.getmDataList().get(position);
        params.put("commentId", commentListBean.getCommentId());
        OkHttpUtils.ResultCallback callback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                if (response.getCode() == 0) {
                    commentListBean.setThumbCount(commentListBean.isThumbStatus() ? commentListBean.getThumbCount() - 1 : commentListBean.getThumbCount() + 1);
                    commentListBean.setThumbStatus(!commentListBean.isThumbStatus());
                    // The bean is changed in place inside the adapter's list, so a full refresh is
                    // enough to show the new count and icon.
                    mCommentAdapter.notifyDataSetChanged();
                }
                toast(response.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                toast("操作失败：" + e.getMessage());
            }
        };
        if (commentListBean.isThumbStatus()) {    //取消评论赞
            CommentRepository.getInstance().cancelCommentSupport(params, callback);
        } else {                                //评论赞
            CommentRepository.getInstance().commentSupport(params, callback);
        }
    }

    @Override
    protected void initData() {
        // Observers are tied to this fragment's lifecycle; a null list is ignored and the adapter
        // keeps its rows.
        mNewsCommentViewModel.commentList.observe(this, new Observer<List<CommentListBean>>() {    //子评论
            @Override
            public void onChanged(List<CommentListBean> commentListBeans) {
                if (commentListBeans != null)
                    mCommentAdapter.setData(commentListBeans);     //直接赋值
            }
        });

        //发布评论
        mNewsCommentViewModel.returnedCommentDetailData.observe(this, new Observer<CommentListBean>() {
            @Override
            public void onChanged(CommentListBean commentListBean) {  //返回的评论数据--评论详情数据
                // A new reply from the server is shown with the current user's stored photo and
                // name, since it is set on the client.
                if (commentListBean != null) {
                    //用当前用户的头像和昵称填充新评论
                    commentListBean.setAvatar(UserInfoUtils.getUserAttribute("my_user_photo"));
                    commentListBean.setNickName(UserInfoUtils.getUserAttribute("my_user_name"));

                    //新评论插到子评论列表最前面并刷新
                    mNewsCommentViewModel.commentDetail.getSubCommentVos().add(0, commentListBean);
                    // Republishing the same list object fires the commentList observer, which
                    // hands it to the adapter.
                    mNewsCommentViewModel.commentList.setValue(mNewsCommentViewModel.commentDetail.getSubCommentVos());

                    // The listener is told so the caller can refresh its own comment data.
                    if (iCancelAndConfirmListener != null)
                        iCancelAndConfirmListener.confirm();
                }
            }
        });

        //删除评论成功回调
        mNewsCommentViewModel.isDelCommentSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // On success the listener is notified first; the dialog is then closed, or the
                // reply is removed, depending on mDelPosition.
                if (aBoolean) {
                    if (iCancelAndConfirmListener != null)
                        iCancelAndConfirmListener.confirm();
                    //-2 表示删除的是父级评论，否则为子评论位置
                    if (-2 == mDelPosition) {
                        // -2 means the comment in the header was deleted, so nothing is left to
                        // show.
                        dismissAllowingStateLoss();
                    } else if (mDelPosition >= 0) {
                        // Removes by the index saved at click time; e.g. deleting the third reply
                        // sets mDelPosition to 2 and drops element 2 of getSubCommentVos.
                        mNewsCommentViewModel.commentDetail.getSubCommentVos().remove(mDelPosition);
                        mNewsCommentViewModel.commentList.setValue(mNewsCommentViewModel.commentDetail.getSubCommentVos());
                    }

                }
            }
        });
        // Runs after the observers are registered, so the commentList value it sets reaches the
        // adapter straight away.
        setData();
    }

    /**
     * 填充数据
     */
    private void setData() {
        // Fills the reply list first; the header fields below show a missing nickname as "暂无", the
        // count as text, a checked or normal icon, and the delete button only when currentUserId
        // matches the comment's appUserId.
        mNewsCommentViewModel.commentList.setValue(mNewsCommentViewModel.commentDetail.getSubCommentVos());   //列表填充数据
        //设置评论详情数据
        if (mNewsCommentViewModel.commentDetail != null) {
            final CommentListBean commentListBean = mNewsCommentViewModel.commentDetail;
            tv_userName.setText(CheckUtils.isEmptyStr(commentListBean.getNickName()) ? "暂无" : commentListBean.getNickName());
            tv_content.setText(commentListBean.getComment());
            tv_time.setText(TimeUtils.format(commentListBean.getInsertDt()));
            tv_approve_num.setText(commentListBean.getThumbCount() + "");
            //图标
            iv_approve.setImageResource(commentListBean.isThumbStatus() ? R.drawable.img_item_approve_checked : R.drawable.img_item_approve_normal);
            // 加载头像
            if (!CheckUtils.isEmptyStr(commentListBean.getAvatar()) && ActivityUtil.validContext(iv_user_logo.getContext()))
                Glide.with(iv_user_logo.getContext()).load(commentListBean.getAvatar()).placeholder(R.drawable.img_user_default).error(R.drawable.img_user_default).into(iv_user_logo);
            //删除功能显示隐藏
            tv_delete.setVisibility(mNewsCommentViewModel.currentUserId.equals(commentListBean.getAppUserId().toString()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 输入框子评论回复
     */
    @OnClick({R.id.tv_replay, R.id.tv_to_comment})
    void onTvReplayClick() {
        // Bound to both tv_replay and tv_to_comment; both reply to the comment in the header.
        if (mNewsCommentViewModel.commentDetail == null)
            return;

        final CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("回复 " + mNewsCommentViewModel.commentDetail.getNickName());
        commentInputDialogFragment.show(getFragmentManager(), "CommentInputDialogFragment");
        commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {
            @Override
            public void onSaveClick(String comment) {
                if (!CheckUtils.isEmptyStr(comment)) {
                    //发起网络请求
                    HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
                    params.put("contentId", mNewsCommentViewModel.id + "");
                    params.put("comment", comment);
                    // The header comment's id is the parent, so the reply lands in this dialog's
                    // list through returnedCommentDetailData.
                    params.put("parentCommentId", mNewsCommentViewModel.commentDetail.getCommentId());
                    mNewsCommentViewModel.comment(params);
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
     * -1 means no delete has been started, -2 means the header comment and 0 or more is a reply's
     * index.
     */
    private int mDelPosition = -1;

    /**
     * 删除父级评论
     */
    @OnClick(R.id.tv_delete)
    void onTvDeleteClick() {
        // Must be set before delComment, because the success observer reads it to pick the
        // outcome.
        mDelPosition = -2; //区分开子父评论
        mNewsCommentViewModel.delComment(mNewsCommentViewModel.commentDetail.getCommentId());
    }

    /**
     * 点击关闭dialog
     */
    @OnClick(R.id.view_blank)
    void onBlankClick() {
        // Tapping the blank area above the sheet closes the dialog.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.iv_close)
    void onIvClose(View view) {
        dismissAllowingStateLoss();
    }
}
