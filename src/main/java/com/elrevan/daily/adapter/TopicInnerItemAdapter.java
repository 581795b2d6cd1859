/*
 * Binds each topic article to a row with its title and an optional date. The list passed in is
 * kept as given. Bind hides the date when the bean or its publish time is missing. A tap reports
 * the row's current adapter position to the listener from setOnItemClickListener.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.TopicNewsBean;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles listed inside a long-topic card of the news feed: title and publish date per row.
 */
public class TopicInnerItemAdapter extends RecyclerView.Adapter<TopicInnerItemAdapter.InnerViewHolder> {

    private Context mContext;
    /**
     * Kept as passed in, not copied, so changes made through the caller's list need a notify call
     * to appear.
     */
    private List<TopicNewsBean> mDataList;
    private OnItemClickListener mOnItemClickListener;

    public TopicInnerItemAdapter(Context context, List<TopicNewsBean> list) {
        this.mContext = context;
        // A null list becomes empty, so getItemCount returns 0.
        this.mDataList = list != null ? list : new ArrayList<TopicNewsBean>();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_item_inner_list, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InnerViewHolder holder, int position) {
        TopicNewsBean bean = mDataList.get(position);
        // A null entry still gets a row: blank title, no date.
        if (bean == null) {
            holder.tv_title.setText("");
            // GONE rather than INVISIBLE, so a row without a date takes no space for it.
            holder.tv_time.setVisibility(View.GONE);
        } else {
            holder.tv_title.setText(bean.getTitle());
            // publishDt is boxed milliseconds and may be missing.
            if (bean.getPublishDt() != null && bean.getPublishDt() > 0) {
                // Only positive times are formatted; VISIBLE is set again because recycled views
                // may have hidden the date for an earlier bean.
                holder.tv_time.setText(TimeUtils.formatYMD2(bean.getPublishDt()));
                holder.tv_time.setVisibility(View.VISIBLE);
            } else {
                // A missing, zero or negative time hides the date view.
                holder.tv_time.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position at tap time, since items may have moved since binding;
                // NO_POSITION taps are dropped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Looks up both views once per created row, so binding does no view searches.
     */
    static class InnerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;

        InnerViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
