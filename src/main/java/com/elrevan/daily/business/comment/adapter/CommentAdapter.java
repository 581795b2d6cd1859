/*
 * RecyclerView adapter for top-level comments, each of which may show its replies in a nested
 * RecyclerView driven by a fresh CommentInnerAdapter. Each row is filled from a CommentListBean:
 * nickname, formatted time, like count and state, an avatar loaded with Glide, and the comment
 * text, which is combined with the parent's nickname when parentCommentId is set and the row's pid
 * differs from it. Every clickable part of a row, including touches released on the reply list,
 * reports to the one OnItemClickListener with the row position, so that listener must tell actions
 * apart by the view it receives. The nested adapter gets a listener that forwards to
 * OnInnerItemClickListener with both row and reply positions.
 */
package com.elrevan.daily.business.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.utils.interfac.OnInnerItemClickListener;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private List<CommentListBean> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnInnerItemClickListener mOnInnerItemClickListener;
    private Context mContext;
    /**
     * When set, rows whose pid differs from this id show their text through
     * StringUtils.append2CommentSuffix with the parent's nickname.
     */
    private String parentCommentId;
    private boolean isShowSecondComment = true;
    private boolean isShowReplay = true;
    /**
     * Read once in the constructor; a row shows its delete button only when its appUserId, as a
     * string, equals this value.
     */
    private String currentUserId;// 当前用户ID


    public CommentAdapter(Context context) {
        mContext = context;
        currentUserId = UserInfoUtils.getUserAttribute("my_user_id");
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the items into the adapter's list and redraws everything; passing null throws from
     * addAll, unlike addData.
     */
    public void setData(List<CommentListBean> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends and redraws all rows; null or empty input does nothing and sends no notification.
     */
    public void addData(List<CommentListBean> addDatas) {
        if (addDatas != null && addDatas.size() > 0) {
            mDataList.addAll(addDatas);
            notifyDataSetChanged();
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        // A null entry returns early, so the recycled holder keeps whatever it showed for its
        // previous row.
        if (mDataList == null || mDataList.get(position) == null)
            return;
        CommentListBean commentBean = mDataList.get(position);
        List<CommentListBean> subList = commentBean.getSubCommentVos();
        // Nicknames rejected by CheckUtils.isEmptyStr are shown as "暂无".
        holder.tv_userName.setText(CheckUtils.isEmptyStr(commentBean.getNickName()) ? "暂无" : commentBean.getNickName());
        // 时间
        holder.tv_time.setText(TimeUtils.format(commentBean.getInsertDt().longValue()));
        // 点赞数量
        holder.tv_approve_num.setText(commentBean.getThumbCount() + "");
        // 点赞状态
        holder.iv_approve.setImageResource(commentBean.isThumbStatus() ? R.drawable.img_item_approve_checked
                : R.drawable.img_item_approve_normal);
        // 用户头像，需加载图片
        if (!CheckUtils.isEmptyStr(commentBean.getAvatar()) && ActivityUtil.validContext(holder.iv_user_logo.getContext())) {
            // Loading and failure both fall back to the default avatar, and
            // ActivityUtil.validContext is checked before any Glide call on the view's context.
            Glide.with(holder.iv_user_logo.getContext()).load(commentBean.getAvatar()).placeholder(R.drawable.img_user_default).error(R.drawable.img_user_default).into(holder.iv_user_logo);
        } else {
            // Clearing the holder's earlier Glide request stops an old avatar load for a recycled
            // row from replacing the default image set next.
            if (ActivityUtil.validContext(holder.iv_user_logo.getContext()))
                Glide.with(holder.iv_user_logo.getContext()).clear(holder.iv_user_logo);
            holder.iv_user_logo.setImageResource(R.drawable.img_user_default);
        }
        // 评论内容
        if (!CheckUtils.isEmptyStr(parentCommentId) && !commentBean.getPid().equalsIgnoreCase(parentCommentId))
            holder.tv_content.setText(StringUtils.append2CommentSuffix(commentBean.getComment(), commentBean.getPnickName()));
        else
            holder.tv_content.setText(commentBean.getComment());
        // This flag applies to every row and, having no notify in its setter, only affects rows
        // bound afterwards.
        if (isShowReplay)
            holder.tv_replay.setVisibility(View.VISIBLE);
        else
            holder.tv_replay.setVisibility(View.GONE);

        // 删除：匹配是否是当前用户自己的评论，有权限删除
        holder.tv_delete.setVisibility(commentBean.getAppUserId() != null &&
                currentUserId.equals(commentBean.getAppUserId().toString()) ? View.VISIBLE : View.GONE);

        // Replies show only when the list is non-empty and isShowSecondComment is true; otherwise
        // the nested list is hidden.
        if (CheckUtils.isEmptyList(subList)) {
            holder.rv_inner.setVisibility(View.GONE);
        } else {
            if (isShowSecondComment) {
                holder.rv_inner.setVisibility(View.VISIBLE);
                // A new layout manager and inner adapter are created on each bind, so the nested
                // list never keeps state from the row this holder showed before.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                final CommentInnerAdapter innerAdapter = new CommentInnerAdapter(mContext);
                // Lets the inner adapter pass the parent nickname for replies whose pid is not
                // this comment's id.
                innerAdapter.setParentCommentId(commentBean.getCommentId());
                holder.rv_inner.setLayoutManager(layoutManager);
                holder.rv_inner.setAdapter(innerAdapter);
                innerAdapter.setData(subList);
                innerAdapter.setmOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int subPosition) {
                        // Reports the outer row position together with the reply position.
                        if (mOnInnerItemClickListener != null)
                            mOnInnerItemClickListener.onItemClick(view, position, subPosition);
                    }
                });
            } else {
                holder.rv_inner.setVisibility(View.GONE);
            }
        }
        // Like, reply, delete, reply-list touch and row taps all reach the same callback with the
        // same position; only the view argument differs.
        holder.ll_approve_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, position);
            }
        });
        holder.tv_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, position);
            }
        });

        // 删除（目前只能删除自己发表的评论）
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, position);
            }
        });

        // Only ACTION_UP is reported, and returning false leaves the event to the nested
        // RecyclerView so it still handles the touch.
        holder.rv_inner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, position);
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equals the list size, with a null list counted as 0.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public boolean isShowSecondComment() {
        return isShowSecondComment;
    }

    public void setShowSecondComment(boolean showSecondComment) {
        isShowSecondComment = showSecondComment;
    }

    public boolean isShowReplay() {
        return isShowReplay;
    }

    public void setShowReplay(boolean showReplay) {
        isShowReplay = showReplay;
    }

    public OnInnerItemClickListener getmOnInnerItemClickListener() {
        return mOnInnerItemClickListener;
    }

    public void setmOnInnerItemClickListener(OnInnerItemClickListener mOnInnerItemClickListener) {
        this.mOnInnerItemClickListener = mOnInnerItemClickListener;
    }

    public List<CommentListBean> getmDataList() {
        return mDataList;
    }

    /**
     * Swaps in the caller's list without notifying; later setData, addData and clearData calls
     * then change that same caller list.
     */
    public void setmDataList(List<CommentListBean> mDataList) {
        this.mDataList = mDataList;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    /**
     * Fields have package visibility so the binding class in this package can assign them;
     * ButterKnife.bind fills them in the constructor.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_logo)
        ImageView iv_user_logo;
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.ll_time_container)
        LinearLayout ll_time_container;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_replay)
        TextView tv_replay;
        // 点赞数量和图标
        @BindView(R.id.tv_approve_num)
        TextView tv_approve_num;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;

        @BindView(R.id.rv_inner)
        RecyclerView rv_inner;

        @BindView(R.id.tv_delete)
        TextView tv_delete;

        public CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
