/*
 * Shows search results in a RecyclerView, with an optional thumbnail, a title that highlights the
 * search text, and a date on each row. On every bind, onBindViewHolder reads the image-saving
 * setting and the wifi state. It loads the thumbnail through Glide with center crop and rounded
 * corners only when images are allowed, and otherwise clears the view's Glide request. Both holder
 * types send a row click to the listener set through setRecyclerViewItemClickListener, together
 * with the holder's layout position. The highlight text comes from setmSelectedStr and is read at
 * bind time, so a changed query affects only rows bound afterwards.
 */
package com.elrevan.daily.adapter;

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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.SearchListEntry;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.widget.RoundedCornersTransformation;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SearchListEntry> searchListEntries;
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;
    private String mSelectedStr;

    /**
     * Stores the list reference, and getItemCount calls size on it directly, so it must not be
     * null.
     */
    public SearchResultAdapter(Context context, List<SearchListEntry> searchListEntries) {
        this.mContext = context;
        this.searchListEntries = searchListEntries;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so onCreateViewHolder always builds a
        // SearchItemViewHolder, and the paper layout is used only for view type 7.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 7) {
            return new SearchItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.search_result_item, parent, false));
        } else {
            return new SearchPaperItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.search_paper_result_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean picMode = SettingManager.getImageMode(mContext);
        boolean isWifi = NetCheckUtil.isWifi();
        // images are skipped in image-saving mode when not on wifi
        boolean isNoImage = picMode && !isWifi;
        // Example: with image-saving on and mobile data, isNoImage is true, so a row with an image
        // URL keeps its icon slot visible but clears its Glide request instead of loading.
        SearchListEntry searchListEntry = searchListEntries.get(position);
        String publishedTime = searchListEntry.getPaperDate();
        String title = searchListEntry.getTitle();
        if (holder instanceof SearchItemViewHolder) {
            SearchItemViewHolder itemHolder = (SearchItemViewHolder) holder;
            String img = searchListEntry.getImg();
            // A row without an image hides the icon entirely with GONE, not just its picture.
            if (CheckUtils.isEmptyStr(img)) {
                itemHolder.mNewsIcon.setVisibility(View.GONE);
            } else {
                itemHolder.mNewsIcon.setVisibility(View.VISIBLE);
                // Both Glide calls are guarded by validContext on the item view's context, and
                // when that check fails neither branch runs and the icon keeps what it showed
                // before.
                if (!isNoImage && ActivityUtil.validContext(holder.itemView.getContext())) {
                    // The corner radius is the dp_5 dimension converted to pixels for the current
                    // screen density.
                    int round = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
                    Glide.with(holder.itemView.getContext()).load(img).centerCrop()
                            .transform(new CenterCrop(), new RoundedCornersTransformation(round, 0))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(itemHolder.mNewsIcon);
                } else if (ActivityUtil.validContext(holder.itemView.getContext())) {
                    // Clearing matters for recycled rows, because otherwise a holder reused from
                    // another result could go on showing that result's picture.
                    Glide.with(holder.itemView.getContext()).clear(itemHolder.mNewsIcon);
                }
            }
            // The spannable title is built from the title and mSelectedStr using mContext, not the
            // item view's context.
            itemHolder.tv_title.setText(StringUtils.getColorfulSpannableString(mContext, title, mSelectedStr));
            itemHolder.tv_time.setText(publishedTime);


        } else if (holder instanceof SearchPaperItemViewHolder) {
        }
    }

    @Override
    public int getItemCount() {
        return searchListEntries.size();
    }

    class SearchPaperItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_source)
        TextView tv_source;
        @BindView(R.id.tv_published_time)
        TextView tv_published_time;
        @BindView(R.id.tv_paper_item_title)
        TextView tv_paper_item_title;
        @BindView(R.id.tv_to_detail)
        TextView tv_to_detail;

        public SearchPaperItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                // getLayoutPosition gives the position as laid out, which can differ from the
                // adapter position while updates are pending.
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    class SearchItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.newsIcon)
        ImageView mNewsIcon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public SearchItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * The listener is read at click time, so it may be set before or after holders exist, and
     * while it is null clicks do nothing.
     */
    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }


    public void setmSelectedStr(String mSelectedStr) {
        this.mSelectedStr = mSelectedStr;
    }
}
