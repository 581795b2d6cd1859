/*
 * Shows NewsItem entries in a RecyclerView, one item_topic_news row each, with source, title,
 * thumb count and thumb state, and an optional rounded cover image loaded by Glide. setData
 * replaces the adapter's own list and addData appends to it, and both then refresh every row. Taps
 * on a row and on its approve container both go to the single OnItemClickListener with that row's
 * position. Each ViewHolder gets its views through ButterKnife in its constructor.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.interfac.OnInnerItemClickListener;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class TopicNewsItemAdapter extends RecyclerView.Adapter<TopicNewsItemAdapter.TopicNewsItemViewHolder>{
    /**
     * Adapter-owned list: setData and addData copy elements into it, but setmDataList swaps in the
     * caller's list itself.
     */
    private List<NewsItem> mDataList = new ArrayList<>();
    private Context mContext;
    private OnInnerItemClickListener mOnInnerItemClickListener;
    private OnItemClickListener mOnItemClickListener;

    private boolean isShowSecondComment = true;

    public TopicNewsItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears before copying, so an empty list empties the adapter. A null list throws
     * NullPointerException from addAll.
     */
    public void setData(List<NewsItem> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored and triggers no refresh. Otherwise the items are appended and
     * every row is rebound, not just the new range.
     */
    public void addData(List<NewsItem> list) {
        if (list != null && list.size() > 0) {
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public TopicNewsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_news, parent, false);
        return new TopicNewsItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopicNewsItemViewHolder holder, int position) {
        // A null entry at this position leaves the holder's views as they were last bound.
        if (mDataList != null && mDataList.get(position) != null ) {
            NewsItem item = mDataList.get(position);
            // The title view shows the source, and the content view shows the title.
            holder.tv_title.setText(item.getSource());
            holder.tv_content.setText(item.getTitle());

            // Concatenating with an empty string turns the count into text, so 12 becomes "12". An
            // int passed straight to setText would be read as a resource id.
            holder.tv_approve_num.setText(""+item.getThumbCount());
            // The count is shown only when getShowThumbCount() returns 0 and hidden for any other
            // value.
            holder.tv_approve_num.setVisibility(item.getShowThumbCount() == 0? View.VISIBLE:View.GONE);
            holder.iv_approve.setImageResource(item.isThumbStatus() ? R.drawable.img_approve_checked : R.drawable.img_approve_normal);

            // Holders are reused, so visibility is set on both branches: rows with a cover make
            // the image visible, and rows without one hide it.
            if(!CheckUtils.isEmptyStr(item.getCover()) ){
                holder.iv_img.setVisibility(View.VISIBLE);
                // When ActivityUtil.validContext rejects the view's context, no load starts and
                // the image view stays visible.
                if (ActivityUtil.validContext(holder.iv_img.getContext())) {
                    // Corner radius in pixels
                    int radio = holder.iv_img.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                    // A failed load shows the default background. The image is center-cropped, its
                    // corners are rounded by radio pixels, and it fades in.
                    Glide.with(holder.iv_img.getContext())
                            .load(item.getCover())
                            .error(R.mipmap.video_default_bg)
                            .fitCenter()
                            .centerCrop()
                            .transform(new CenterCrop(), new RoundedCornersTransformation(radio,0))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.iv_img);
                }
            }else{
                holder.iv_img.setVisibility(View.GONE);
            }

            // The approve container and the whole row report the same position to one listener.
            // Only the view passed in tells the two apart.
            holder.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after binding still takes
                    // effect.
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        if (mDataList != null && mDataList.size() > 0) {
            return mDataList.size();
        }
        return 0;
    }

    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    public static class TopicNewsItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;
        @BindView(R.id.tv_approve_num)
        TextView tv_approve_num;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;

        public TopicNewsItemViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field once per inflated row, before onBindViewHolder first
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * One listener serves both row and approve clicks, and null disables both.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public boolean isShowSecondComment() {
        return isShowSecondComment;
    }

    public void setShowSecondComment(boolean showSecondComment) {
        isShowSecondComment = showSecondComment;
    }

    public OnInnerItemClickListener getmOnInnerItemClickListener() {
        return mOnInnerItemClickListener;
    }

    public void setmOnInnerItemClickListener(OnInnerItemClickListener onInnerItemClickListener) {
        this.mOnInnerItemClickListener = onInnerItemClickListener;
    }

    /**
     * Returns the backing list itself, so changes made through it send no change notification.
     */
    public List<NewsItem> getmDataList() {
        return mDataList;
    }

    /**
     * Keeps the given list by reference and sends no notification, so the caller has to notify the
     * adapter.
     */
    public void setmDataList(List<NewsItem> dataList) {
        this.mDataList = dataList;
    }
}
