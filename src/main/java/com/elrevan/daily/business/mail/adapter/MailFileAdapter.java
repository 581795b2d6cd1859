/*
 * Shows picked files as image rows followed by an add-button row, all kept in one FileInfoBean
 * list. getItemViewType reads each bean's type, and onCreateViewHolder uses it to inflate
 * item_mail_add or item_mail_file. addData and removeData keep the button as the last entry and
 * drop it while five files are shown, tracking its presence in isAddBtnAdded. Clicks on a row or
 * on its close icon go to one listener with the clicked view and the position.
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
import com.elrevan.daily.business.mail.bean.FileInfoBean;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择
 */
public class MailFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type values. The button row is a FileInfoBean built with TYPE_ADD_BTN, and any other
     * type is drawn as a file.
     */
    public static final int TYPE_IMG = 0;
    public static final int TYPE_ADD_BTN = 1;
    private List<FileInfoBean> mDataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * True while the last list entry is the button row. addData and removeData use it to decide
     * whether to remove or re-append the button.
     */
    private boolean isAddBtnAdded = false;

    /**
     * The list starts with only the button row, so getItemCount is 1 before any file is added.
     */
    public MailFileAdapter(Context context) {
        this.mContext = context;
        mDataList.clear();
        addAddBtnItem();
        isAddBtnAdded = true;
    }

    /**
     * Inserts before the last entry, which is the add button. For example, [btn] becomes [f1,
     * btn]; after the fifth file the list [f1..f5, btn] has six items, so the button is removed
     * and five files remain. An empty list makes the call a no-op.
     */
    public void addData(FileInfoBean fileInfoBean) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        mDataList.add(mDataList.size() - 1, fileInfoBean);
        if (getItemCount() >= 6) {
            mDataList.remove(mDataList.size() - 1);
            isAddBtnAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * A position at or past the list size is ignored. Removing an entry while five files are shown
     * re-appends the button, so [f1..f5] minus f2 gives [f1, f3, f4, f5, btn].
     */
    public void removeData(int position) {
        if (mDataList == null || mDataList.size() <= position) {
            return;
        }
        mDataList.remove(position);
        if (!isAddBtnAdded) {
            addAddBtnItem();
            isAddBtnAdded = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces every entry, including any button row, and leaves isAddBtnAdded unchanged, so a
     * caller that wants the button must include it in list.
     */
    public void setData(List<FileInfoBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    private void addAddBtnItem() {
        FileInfoBean bean = new FileInfoBean(TYPE_ADD_BTN);
        mDataList.add(bean);
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_ADD_BTN) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mail_file, parent, false);
            return new MailFileViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mail_add, parent, false);
            return new MailAddViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mDataList == null || mDataList.get(position) == null) {
            return;
        }
        // Only file rows get an image and a close handler. The button row needs nothing beyond the
        // shared click listener below.
        if (holder instanceof MailFileViewHolder) {
            FileInfoBean bean = mDataList.get(position);
            MailFileViewHolder mHolder = (MailFileViewHolder) holder;

            if (ActivityUtil.validContext(holder.itemView.getContext())) {
                // The corner size comes from the dp_5 dimension, converted to whole pixels for
                // RoundedCornersTransformation. The load is skipped when ActivityUtil.validContext
                // rejects the context.
                int round = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
                Glide.with(holder.itemView.getContext()).load(bean.getUrl())
                        .centerCrop()
                        .transform(new CenterCrop(), new RoundedCornersTransformation(round, 0))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mHolder.iv_img);
            }

            // The close icon and the whole row report the same position, so the listener tells
            // them apart by the view it receives.
            mHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

        } else if (holder instanceof MailAddViewHolder) {


        }

        // This listener is set for both row types, so a tap on the add button also reaches
        // onItemClick with the button's position.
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

    public static class MailFileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;

        @BindView(R.id.iv_close)
        ImageView iv_close;

        public MailFileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public static class MailAddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_btn)
        ImageView iv_btn;

        public MailAddViewHolder(View itemView) {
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
     * Returns the live list, including any button row, so it holds one more entry than there are
     * files while the button is shown.
     */
    public List<FileInfoBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<FileInfoBean> mDataList) {
        this.mDataList = mDataList;
    }
}
