/*
 * Shows MessageBean entries as mailbox rows with an avatar, nickname, title, status text and a
 * dot. setData replaces the internal list and addData appends to it, and each is followed by a
 * full refresh. RecyclerView then calls onCreateViewHolder to inflate item_mail_box and
 * onBindViewHolder to fill a row from the bean at that position. Row clicks go, with their
 * position, to the listener set through setmOnItemClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elrevan.daily.R;
import com.elrevan.daily.business.mail.bean.MessageBean;
import com.elrevan.daily.business.mail.defination.MsgStatuesType;
import com.elrevan.daily.business.mail.utils.MsgUtils;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MailBoxAdapter extends RecyclerView.Adapter<MailBoxAdapter.MailBoxViewHolder> {
    private List<MessageBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MailBoxAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the current rows stay, while an empty list clears the adapter.
     * The elements are copied into the adapter's own list, so later adds or removes on the
     * caller's list are not seen.
     */
    public void setData(List<MessageBean> list) {
        if (list == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<MessageBean> list) {
        if (list == null) {
            return;
        }
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MailBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mail_box, parent, false);
        return new MailBoxAdapter.MailBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MailBoxViewHolder holder, final int position) {
        // A null bean returns early, so the row keeps whatever it showed at its last binding.
        if (mDataList == null || mDataList.get(position) == null) {
            return;
        }
        final MessageBean messageBean = mDataList.get(position);
        holder.tv_userName.setText(messageBean.getNickName());
        // The avatar is loaded only when ActivityUtil.validContext accepts the row's context, and
        // otherwise the ImageView is left untouched. While loading and on failure it shows
        // img_user_default.
        if (ActivityUtil.validContext(holder.itemView.getContext())) {
            Glide.with(holder.itemView.getContext())
                    .load(messageBean.getAvatar())
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.img_user_default)
                    .error(R.drawable.img_user_default)
                    .into(holder.iv_img);
        }
        // The dot shows only for TO_BE_REVIEWED. Every other status hides it with GONE, so it
        // takes no space.
        holder.iv_dot.setVisibility(messageBean.getStatus() == MsgStatuesType.TO_BE_REVIEWED ? View.VISIBLE : View.GONE);
        holder.tv_title.setText(messageBean.getTitle());
        holder.tv_replay_status.setText(MsgUtils.getMsgStatues(messageBean.getStatus()));
        // position is captured at bind time, but mOnItemClickListener is read at click time, so a
        // listener set after binding still gets clicks.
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
        // Both a null and an empty list give 0.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
    }

    public static class MailBoxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dot)
        ImageView iv_dot;

        @BindView(R.id.iv_img)
        ImageView iv_img;

        @BindView(R.id.tv_crate_time)
        TextView tv_crate_time;

        @BindView(R.id.tv_replay_status)
        TextView tv_replay_status;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_userName)
        TextView tv_userName;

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
     * Returns the live list, not a copy, so changing it alters the rows without any notify call.
     */
    public List<MessageBean> getmDataList() {
        return mDataList;
    }

    /**
     * Replaces the list reference without notifying RecyclerView, so a notify call must follow. A
     * null list makes getItemCount report 0.
     */
    public void setmDataList(List<MessageBean> mDataList) {
        this.mDataList = mDataList;
    }
}
