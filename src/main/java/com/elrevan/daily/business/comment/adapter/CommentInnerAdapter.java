/*
 * Adapter for the reply list nested inside a comment row, keeping its own copy of the replies and
 * binding each one to a single line of text. Each line comes from
 * StringUtils.appendSmallCommentSuffix with the reply author's nickname, a replied-to nickname and
 * the comment text. The replied-to nickname is passed only when parentCommentId is set and the
 * reply's pid differs from it; otherwise an empty string takes its place.
 */
package com.elrevan.daily.business.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommentInnerAdapter extends RecyclerView.Adapter<CommentInnerAdapter.CommentInnerViewHolder> {
    private List<CommentListBean> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Set by CommentAdapter to the top comment's id; when CheckUtils.isEmptyStr rejects it, every
     * reply gets the empty replied-to name.
     */
    private String parentCommentId;

    public CommentInnerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies into the internal list, so later changes to the caller's list don't show here; null
     * input throws from addAll.
     */
    public void setData(List<CommentListBean> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(List<CommentListBean> addDatas) {
        if (addDatas != null && addDatas.size() > 0) {
            mDataList.addAll(addDatas);
            notifyDataSetChanged();
        }
    }

    @Override
    public CommentInnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_inner, parent, false);
        return new CommentInnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentInnerViewHolder holder, final int position) {
        if (mDataList == null || mDataList.get(position) == null)
            return;
        CommentListBean commentBean = mDataList.get(position);
        // pid is compared ignoring case. Example: parentCommentId "10" and pid "10" give the
        // empty-name form, while pid "11" passes the parent's nickname.
        if (!CheckUtils.isEmptyStr(parentCommentId) && !commentBean.getPid().equalsIgnoreCase(parentCommentId))
            holder.tv_replay_content.setText(StringUtils.appendSmallCommentSuffix(commentBean.getNickName(), commentBean.getPnickName(), commentBean.getComment()));
        else
            holder.tv_replay_content.setText(StringUtils.appendSmallCommentSuffix(commentBean.getNickName(), "", commentBean.getComment()));
    }

    @Override
    public int getItemCount() {
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public static class CommentInnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.tv_replay_content)
        TextView tv_replay_content;

        public CommentInnerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
