/*
 * Feeds a RecyclerView with collected news items, drawing each as a row with a title, an optional
 * rounded cover image, a publish time and, in edit mode, a check mark. The adapter holds the
 * caller's list itself; clearData, setData and addData change that list and then refresh the whole
 * view. onCreateViewHolder inflates a NormalItemHolder for every view type, and onBindViewHolder
 * fills only that holder type. Holders read the listener fields from the enclosing adapter at
 * click time, so listeners set after rows exist still apply.
 */
package com.elrevan.daily.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.widget.RoundedCornersTransformation;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayerStandard;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter {
    private final Context mContext;

    /**
     * This is the same List object passed to the constructor, shared with the caller and with
     * getCollectItemList. Outside edits show up only after a notify call.
     */
    private final List<NewsItem> collectItemList;

    private final int NEWSTYPE_COMMON = 1;//普通文章
    private final int NEWSTYPE_AUDIO = 4;//音频
    private final int NEWSTYPE_VIDEO = 5;//视频
    private final int NEWSTYPE_THREEPIC = 6;//三图
    private final int NEWSTYPE_ONEPIC = 8;//单图
    private final int NEWSTYPE_H5 = 12;//链接式
    private final int NEWSTYPE_LIVE = 13;//直播
    private final int NEWSTYPE_BIG = 14;
    private final int NEWSTYPE_VR = 18;
    private final int NEWSTYPE_TC = 21;


    /**
     * When true, each bound row shows iv_check. setmIdEditMode only stores the flag, so rows
     * already on screen change only after they are bound again, for example after
     * notifyDataSetChanged.
     */
    private boolean mIdEditMode = false;

    /**
     * Either listener may stay null; clicks check the tap listener before calling it.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;
    private OnRecyclerViewItemLongClickListener recyclerViewItemLongClickListener;


    /**
     * Keeps context for inflating rows and reading settings. The list is kept without copying, so
     * collectItems must be mutable for clearData, setData and addData to work.
     */
    public CollectAdapter(Context context, List<NewsItem> collectItems) {
        mContext = context;
        collectItemList = collectItems;
    }

    /**
     * Empties the shared list and redraws everything; the notify call is needed because
     * RecyclerView does not watch the list itself.
     */
    public void clearData(){
        collectItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place. Passing the adapter's own list, as from getCollectItemList,
     * leaves it empty, because clear runs before addAll copies from it.
     */
    public void setData(List<NewsItem> data){
        collectItemList.clear();
        collectItemList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end, then refreshes the whole list rather than only the inserted range; an
     * empty data list still triggers a full refresh.
     */
    public void addData(List<NewsItem> data){
        collectItemList.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Returns the item's content type unchanged, e.g. 5 for an item whose getContentType is 5.
     * onCreateViewHolder receives this value but builds the same row for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return collectItemList.get(position).getContentType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's root params are resolved against it.
        return new NormalItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common_with_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In image-saving mode, images are only loaded over Wi-Fi
        boolean isShowImg = true;
        // Images stay enabled unless image-saving mode is on and the device is off Wi-Fi. For
        // example, mode on over mobile data gives isShowImg false; mode off gives true on any
        // network.
        if (SettingManager.getImageMode(mContext)) {
            if (!NetCheckUtil.isWifi()) {
                isShowImg = false;
            }
        }
        NewsItem item = collectItemList.get(position);
        item.getImage_list();
        if (holder instanceof NormalItemHolder) {
            NormalItemHolder normalItemHolder = (NormalItemHolder) holder;
            // Visibility follows the edit flag and the icon follows item.isChecked. Both are set
            // on every bind so a recycled row does not keep its previous state.
            normalItemHolder.iv_check.setVisibility(mIdEditMode ? View.VISIBLE : View.GONE);
            normalItemHolder.iv_check.setImageResource(item.isChecked() ? R.drawable.img_round_check_bg_checked : R.drawable.img_round_check_bg_normal);
            normalItemHolder.mNewsTitle.setText(item.getTitle());

            // Fall back to the first abridged picture when there is no cover
            String cover = item.getCover();
            // The first abridged picture's url is used only when getCover is empty, the picture
            // list is non-null and non-empty, and that url is non-empty. For example, no cover
            // plus a first picture with a url uses that url; if the first picture has no url,
            // later pictures are not tried and cover stays empty.
            if (TextUtils.isEmpty(item.getCover()) && item.getAbridgePictures() != null && item.getAbridgePictures().size() > 0) {
                if (!TextUtils.isEmpty(item.getAbridgePictures().get(0).getUrl())) {
                    cover = item.getAbridgePictures().get(0).getUrl();
                }
            }

            // With no usable url the image container is hidden entirely.
            if (TextUtils.isEmpty(cover)) {
                normalItemHolder.rl_img_container.setVisibility(View.GONE);
            } else {
                normalItemHolder.rl_img_container.setVisibility(View.VISIBLE);
                // Glide runs only when ActivityUtil.validContext accepts the row's context. The
                // corner radius is the dp_5 dimension converted to pixels, and default_bg shows
                // while loading and on error.
                if (isShowImg && ActivityUtil.validContext(holder.itemView.getContext())) {
                    int roundPix = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
                    Glide.with(holder.itemView.getContext()).load(cover)
                            .transform(new RoundedCornersTransformation(roundPix, 0))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.default_bg)
                            .error(R.mipmap.default_bg)
                            .into(normalItemHolder.mNewsIcon);
                } else {
                    // When images are suppressed, any Glide load into this recycled view is
                    // cleared first so it cannot later overwrite the default image set next.
                    if (ActivityUtil.validContext(holder.itemView.getContext())) {
                        Glide.with(holder.itemView.getContext()).clear(normalItemHolder.mNewsIcon);
                    }
                    normalItemHolder.mNewsIcon.setImageResource(R.mipmap.default_bg);
                }
            }
            // The comment view is reused to show the publish time, formatted by
            // TimeUtils.formatYMDHMS2.
            normalItemHolder.newsComment.setText(TimeUtils.formatYMDHMS2(item.getPublishDt()));
        }
    }

    @Override
    public int getItemCount() {
        return collectItemList.size();
    }

    /**
     * Holder used for every row: it binds its views with ButterKnife and registers itself as the
     * row's click and long-click handler.
     */
    @SuppressLint("NonConstantResourceId")
    class NormalItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.newsIcon)
        ImageView mNewsIcon;
        @BindView(R.id.newsTitle)
        TextView mNewsTitle;
        @BindView(R.id.newsComment)
        TextView newsComment;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.iv_check)
        ImageView iv_check;
        @BindView(R.id.rl_img_container)
        RelativeLayout rl_img_container;

        private NormalItemHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class
            // before anything reads them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's current place in the layout, which can differ from
            // the adapter position right after data changes.
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        /**
         * Returns true so the long press is consumed without calling any listener.
         */
        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    }

    /**
     * Holder with icon, title, tag, comment and cover views; taps forward the layout position to
     * the adapter's click listener.
     */
    @SuppressLint("NonConstantResourceId")
    class CommonItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.newsIcon)
        ImageView mNewsIcon;
        @BindView(R.id.newsTitle)
        TextView mNewsTitle;
        @BindView(R.id.newsTag)
        TextView newsTag;
        @BindView(R.id.newsComment)
        TextView newsComment;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        private CommonItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(view, getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * Holder for a video row whose player, share, collect and text views are bound by id; a tap
     * reports the layout position like the other holders.
     */
    @SuppressLint("NonConstantResourceId")
    class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.video_item_title)
        TextView video_item_title;
        @BindView(R.id.video_item_img_layout)
        RelativeLayout video_item_img_layout;
        @BindView(R.id.video_item_img)
        JCVideoPlayerStandard video_item_img;
        @BindView(R.id.video_item_bottom)
        RelativeLayout video_item_bottom;
        @BindView(R.id.video_item_share)
        ImageView video_item_share;
        @BindView(R.id.video_item_collect)
        ImageView video_item_collect;
        @BindView(R.id.video_item_comment)
        TextView video_item_comment;
        @BindView(R.id.video_item_great)
        TextView video_item_great;
        @BindView(R.id.video_item_time)
        TextView video_item_time;
        @BindView(R.id.video_item_collect_time)
        TextView video_item_collect_time;

        private VideoItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(view, getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * Holder for a single-picture row with title, image, picture count and comment count.
     */
    @SuppressLint("NonConstantResourceId")
    class OnePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.newsIcon)
        ImageView mNewsIcon;
        @BindView(R.id.one_pic_item_title)
        TextView one_pic_item_title;
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        private OnePicItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(view, getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * Holder for a three-picture row with three Fresco image views and two count labels.
     */
    @SuppressLint("NonConstantResourceId")
    class ThreePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.newsIcon1)
        SimpleDraweeView mNewsIcon1;
        @BindView(R.id.newsIcon2)
        SimpleDraweeView mNewsIcon2;
        @BindView(R.id.newsIcon3)
        SimpleDraweeView mNewsIcon3;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        private ThreePicItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the first picture gets a fixed width-to-height ratio of 1.33, so a 300px-wide
            // view is drawn about 226px tall (300 / 1.33 ≈ 225.6).
            mNewsIcon1.setAspectRatio(1.33f);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(view, getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * Holder for a large-image row with title, description, tag and comment labels.
     */
    @SuppressLint("NonConstantResourceId")
    class BigItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.newsIcon)
        ImageView mNewsIcon;
        @BindView(R.id.tv_big_title)
        TextView tv_big_title;
        @BindView(R.id.tv_big_description)
        TextView tv_big_description;
        @BindView(R.id.tv_big_comment)
        TextView tv_big_comment;
        @BindView(R.id.tv_big_tag)
        TextView tv_big_tag;

        private BigItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemLongClickListener.onItemLongClick(view, getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * Takes effect for existing rows too, since holders read this field on each tap; passing null
     * stops tap reporting.
     */
    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public void setRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener recyclerViewItemLongClickListener) {
        this.recyclerViewItemLongClickListener = recyclerViewItemLongClickListener;
    }

    public boolean ismIdEditMode() {
        return mIdEditMode;
    }

    public void setmIdEditMode(boolean mIdEditMode) {
        this.mIdEditMode = mIdEditMode;
    }

    /**
     * Returns the live list, not a copy; changes made through it bypass the notify calls that the
     * data methods make.
     */
    public List<NewsItem> getCollectItemList() {
        return collectItemList;
    }

    /**
     * Receives the tapped row view and its layout position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
