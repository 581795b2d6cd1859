/*
 * Feeds a RecyclerView with vote options, one row per option. Before any option is voted, a row
 * shows only the centered text; afterwards it also shows a progress bar and a percentage share of
 * all votes. Callers fill the list through setData, setDataAndNotifyData or addData, then call
 * refreshTotalWeight so the total and the voted flag match the list before rows bind. Row clicks
 * go to the item click listener with the row's position.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.business.topic.bean.QuestionsListBean;
import com.elrevan.daily.utils.DisplayUtils;
import com.elrevan.daily.utils.interfac.OnInnerItemClickListener;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TopicVoteAdapter extends RecyclerView.Adapter<TopicVoteAdapter.VoteItemViewHolder> {

    private List<QuestionsListBean> mDataList;
    private OnItemClickListener mOnItemClickListener;
    private OnInnerItemClickListener mOnInnerItemClickListener;
    /**
     * Sum of all vote counts, set by refreshTotalWeight; it is both the percentage divisor and the
     * progress container's weight sum.
     */
    private float mWeightTotal;
    /**
     * True when at least one option is marked voted; it switches every row between the plain
     * layout and the result layout.
     */
    private boolean mVoteStatues;
    private Context mContext;

    public TopicVoteAdapter(Context context) {
        mDataList = new ArrayList<>();
        mVoteStatues = false;
        mContext = context;
    }

    /**
     * Recomputes both fields from scratch, so it must be rerun after any data change. For example,
     * counts 3 and 1 with the second option voted give a total of 4 and a flag of true; the flag
     * is returned to the caller.
     */
    public boolean refreshTotalWeight() {
        mWeightTotal = 0;
        boolean voteStatues = false;
        for (QuestionsListBean item : mDataList) {
            if (item.isVoteStatus()) {
                voteStatues = true;
            }
            mWeightTotal = mWeightTotal + item.getVoteCount();
        }
        mVoteStatues = voteStatues;
        return voteStatues;
    }

    /**
     * Replaces the contents without notifying the RecyclerView; a null or empty argument just
     * empties the list.
     */
    public void setData(List<QuestionsListBean> dataList) {
        mDataList.clear();
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        }
    }

    public void setDataAndNotifyData(List<QuestionsListBean> dataList) {
        mDataList.clear();
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends and notifies only when there is something to add; a null or empty argument triggers
     * no redraw.
     */
    public void addData(List<QuestionsListBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public VoteItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_vote, parent, false);
        VoteItemViewHolder holder = new VoteItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VoteItemViewHolder holder, final int position) {
        // A null element skips the whole binding, click listener included, so the holder keeps
        // what its previous binding set.
        if (mDataList != null && mDataList.get(position) != null) {
            QuestionsListBean bean = mDataList.get(position);
            holder.tv_content.setText(bean.getQuestion());
            // Count over total, rounded to a whole percent: counts 2 and 1 give 67% and 33%, and
            // three options of 1 each give 33% apiece.
            holder.tv_vote_num.setText(String.format("%.0f", bean.getVoteCount() * 100 / mWeightTotal) + "%");

            LinearLayout.LayoutParams llParams;
            // The bar gets zero width and a weight equal to its count inside a container whose
            // weight sum is the total, so it fills count/total of the width. With counts 3 and 1,
            // the first bar takes three quarters.
            holder.ll_progress_container.setWeightSum(mWeightTotal);
            llParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, bean.getVoteCount());
            holder.view_progress.setLayoutParams(llParams);
            // Fresh params on each bind keep a CENTER_IN_PARENT rule or margin from a recycled
            // row's earlier binding from carrying over.
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Both branches set text color, border and visibilities, because holders are reused
            // between rows in different states.
            if (!mVoteStatues) {
                rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.tv_content.setLayoutParams(rlParams);
                holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.color_415996));
                holder.view_progress.setVisibility(View.GONE);
                holder.view_border.setBackgroundResource(R.drawable.shape_vote_bg_normal);
                holder.tv_vote_num.setVisibility(View.GONE);
            } else {
                rlParams.leftMargin = DisplayUtils.dip2px(mContext, 11);
                rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.tv_content.setLayoutParams(rlParams);
                holder.tv_vote_num.setTextColor(mContext.getResources().getColor(R.color.color_de2910));
                holder.view_progress.setVisibility(View.VISIBLE);
                holder.tv_vote_num.setVisibility(View.VISIBLE);
                if (bean.isVoteStatus()) {
                    holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.color_de2910));
                    holder.view_border.setBackgroundResource(R.drawable.shape_vote_bg_checked);
                    holder.view_progress.setBackgroundResource(R.drawable.shape_vote_progress_bg_checked);
                } else {
                    holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    holder.view_border.setBackgroundResource(R.drawable.shape_vote_bg_normal);
                    holder.view_progress.setBackgroundResource(R.drawable.shape_vote_progress_bg_normal);
                }
            }

            // The listener field is read at click time, so a listener set after binding still
            // receives the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mDataList != null && mDataList.size() > 0) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public OnInnerItemClickListener getmOnInnerItemClickListener() {
        return mOnInnerItemClickListener;
    }

    public void setmOnInnerItemClickListener(OnInnerItemClickListener mOnInnerItemClickListener) {
        this.mOnInnerItemClickListener = mOnInnerItemClickListener;
    }

    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<QuestionsListBean> getmDataList() {
        return mDataList;
    }

    /**
     * Swaps the list reference, so later setData or addData calls clear and fill the caller's
     * list; nothing is notified here.
     */
    public void setmDataList(List<QuestionsListBean> mDataList) {
        this.mDataList = mDataList;
    }

    public static class VoteItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_progress_container)
        LinearLayout ll_progress_container;
        @BindView(R.id.view_progress)
        View view_progress;
        @BindView(R.id.view_border)
        View view_border;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_vote_num)
        TextView tv_vote_num;

        public VoteItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
