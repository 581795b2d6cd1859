/*
 * Lists MessageBean entries in item_mine_leave_msg rows, each showing a title, status text, a
 * formatted timestamp and a marker dot. setData replaces the internal list and addData appends to
 * it, and each is followed by a full refresh. onBindViewHolder fills each row, and clicks go to
 * the listener with the row position.
 */
package com.elrevan.daily.business.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.business.mail.bean.MessageBean;
import com.elrevan.daily.business.mail.defination.MsgStatuesType;
import com.elrevan.daily.business.mail.utils.MsgUtils;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言adapter
 */
public class MailMsgAdapter extends RecyclerView.Adapter<MailMsgAdapter.MailBoxViewHolder> {

    private List<MessageBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MailMsgAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Unlike MailBoxAdapter.setData, a null or empty list still clears the rows, so passing null
     * empties the screen.
     */
    public void setData(List<MessageBean> mDataList) {
        this.mDataList.clear();
        if (mDataList != null && mDataList.size() > 0) {
            this.mDataList.addAll(mDataList);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty list appends nothing but still triggers a full refresh.
     */
    public void addData(List<MessageBean> mDataList) {
        if (mDataList != null && mDataList.size() > 0) {
            this.mDataList.addAll(mDataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public MailBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_mine_leave_msg, parent, false);
        return new MailBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MailBoxViewHolder holder, final int position) {
        if (mDataList == null || mDataList.get(position) == null) {
            return;
        }
        final MessageBean messageBean = mDataList.get(position);
        holder.tv_title.setText(messageBean.getTitle());
        holder.tv_replay_status.setText(MsgUtils.getMsgStatues(messageBean.getStatus()));
        // The date comes from getRevelationsDt through TimeUtils.formatYMDHMS2 and is prefixed
        // with a fixed creation-time label.
        holder.tv_crate_time.setText("创建时间：" + TimeUtils.formatYMDHMS2(messageBean.getRevelationsDt()));
        // The dot shows only when the status is REPLAY and getUnread() is 0. REPLAY with unread 0
        // gives VISIBLE, REPLAY with unread 1 gives GONE, and any other status gives GONE whatever
        // unread holds.
        holder.iv_dot.setVisibility(messageBean.getStatus() != MsgStatuesType.REPLAY ? View.GONE : messageBean.getUnread() == 0 ? View.VISIBLE : View.GONE);
        // position is fixed at bind time, while the listener field is read only when the click
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
    }

    public static class MailBoxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_replay_status)
        TextView tv_replay_status;

        @BindView(R.id.tv_crate_time)
        TextView tv_crate_time;

        @BindView(R.id.iv_dot)
        ImageView iv_dot;

        public MailBoxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Returns the live list, so edits to it change the rows without a notify call.
     */
    public List<MessageBean> getmDataList() {
        return mDataList;
    }

    /**
     * Swaps the list reference with no refresh, so the caller must notify afterwards. A null list
     * makes getItemCount return 0.
     */
    public void setmDataList(List<MessageBean> mDataList) {
        this.mDataList = mDataList;
    }

}
