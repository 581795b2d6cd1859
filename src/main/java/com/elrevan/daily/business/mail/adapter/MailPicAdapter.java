/*
 * Displays FileItemBean images in item_mail_pic rows with rounded corners. setData copies the
 * given beans into the adapter's own list and refreshes everything. onBindViewHolder loads each
 * bean's getUrl through Glide and forwards row clicks, with the position, to the listener.
 */
package com.elrevan.daily.business.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elrevan.daily.R;
import com.elrevan.daily.business.mail.bean.FileItemBean;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class MailPicAdapter extends RecyclerView.Adapter<MailPicAdapter.MailPicViewHolder> {

    private List<FileItemBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MailPicAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The beans are copied into the internal list, so later changes to the caller's list do not
     * show. A null argument throws NullPointerException from addAll.
     */
    public void setData(List<FileItemBean> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    @Override
    public MailPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_mail_pic, parent, false);
        return new MailPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MailPicViewHolder holder, final int position) {
        // A null bean returns early and leaves the recycled row as it was last bound.
        if (mDataList == null || mDataList.get(position) == null) {
            return;
        }

        FileItemBean fileInfoBean = mDataList.get(position);

        // Loading is skipped when ActivityUtil.validContext rejects the context. The corner size
        // is the dp_5 dimension converted to whole pixels.
        if (ActivityUtil.validContext(holder.itemView.getContext())) {
            int round = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);

            Glide.with(holder.itemView.getContext()).load(fileInfoBean.getUrl())
                    .centerCrop()
                    .transform(new CenterCrop(), new RoundedCornersTransformation(round, 0))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.iv_img);
        }


        // position is captured at bind time and mOnItemClickListener is read at click time, so
        // taps do nothing while no listener is set.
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
        // Both a null and an empty list report 0.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
    }

    public static class MailPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;

        public MailPicViewHolder(View itemView) {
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
}
