/*
 * Binds a list of news items, optionally headed by a banner carousel, into a RecyclerView with one
 * layout per kind of item. getItemViewType turns each item's content type, flags and app style
 * into a view type, onCreateViewHolder inflates the matching layout into a ButterKnife-bound
 * holder, and onBindViewHolder fills that holder after testing its class. When the banner list is
 * non-empty, adapter position 0 is the banner, so every later position p reads mNewsItem.get(p -
 * 1). Clicks leave through two listeners: whole-row clicks through OnRecyclerViewItemClickListener
 * and inner buttons through OnItemClickListener. The collect callbacks use the userId read during
 * binding and the itemId stored by collectLinkNet to update a local database record.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cretin.tools.cityselect.utils.AppUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.AudioBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.banner.adapter.BannerIndicatorAdapter;
import com.elrevan.daily.business.comment.bean.VideoBean;
import com.elrevan.daily.business.home.bean.AbridgePicturesBean;
import com.elrevan.daily.dao.collect.Collect_text;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.mvp.presenter.CollectPresenter;
import com.elrevan.daily.mvp.presenter.impl.CollectPresenterImpl;
import com.elrevan.daily.mvp.view.CollectSubstractView;
import com.elrevan.daily.mvp.view.CollectView;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DaoUtils;
import com.elrevan.daily.utils.DeviceParameter;
import com.elrevan.daily.utils.GlideUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.RoundedCornersTransformation;
import com.elrevan.daily.widget.SimpleImageBanner;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;

/**
 * Implements both collect callback interfaces so the presenter built in collectLinkNet reports its
 * results straight back to this adapter. Those callbacks cast mContext to HomeActivity to show and
 * dismiss the dialog and to toast, so the adapter has to be created with a HomeActivity context
 * for those paths to work.
 */
public class NewsFragmentAdapter extends RecyclerView.Adapter implements CollectView, CollectSubstractView {

    // banner
    private final int NEWSTYPE_BANNER = -1;
    // 普通文章
    private final int NEWSTYPE_COMMON = 1;
    // 普通文章 无图
    private final int NEWSTYPE_COMMON_NO_IMAGE = 203;
    // 音频
    private final int NEWSTYPE_AUDIO = 4;
    // 音频列表
    private final int NEWSTYPE_AUDIO_TAB = -4;
    // 视频
    private final int NEWSTYPE_VIDEO = 6;
    // 微视频
    private final int NEWSTYPE_LITTLE_VIDEO = 9;

    /**
     * Returned unchanged from getContentType when no earlier rule in getItemViewType matches, so
     * an item of content type 5 reaches ThreePicItemHolder.
     */
    private final int NEWSTYPE_THREEPIC = 5;
    /**
     * Paper items share the newstype_paper layout and PaperTextItemHolder with NEWSTYPE_WX, and
     * only the plain title is bound for either of them.
     */
    private final int NEWSTYPE_PAPER = 102;
    /**
     * Mapped to OnePicItemHolder, which loads only the first abridged picture through Glide and
     * labels the row with the total picture count.
     */
    private final int NEWSTYPE_ONEPIC = 101;
    // h5新闻
    private final int NEWSTYPE_H5 = 12;
    // 直播新闻类型
    private final int NEWSTYPE_LIVE = 10;

    // 大图
    private final int NEWSTYPE_BIG = 14;
    // 长专题新闻
    private final int NEWSTYPE_LONGTOPIC = 7;
    // 专题新闻类型
    private final int NEWSTYPE_TOPIC = 8;
    /**
     * No case in onCreateViewHolder handles 15, so an item whose view type comes out as 15 gets
     * the default common layout. Content type 15 is also one of the four types tested for a long
     * source or for missing images, which can turn it into 204 or 203 first.
     */
    private final int NEWSTYPE_TINYTOPIC = 15;
    /**
     * Shares BigItemHolder and the newstype_big layout with NEWSTYPE_BIG, so big-topic rows bind
     * exactly like big rows.
     */
    private final int NEWSTYPE_BIGTOPIC = 16;

    // VR
    private final int NEWSTYPE_VR = 18;
    /**
     * Shares the paper layout and PaperTextItemHolder with NEWSTYPE_PAPER.
     */
    private final int NEWSTYPE_WX = 19;
    /**
     * Selects MartyrsItemHolder, which binds title, description, source, comment count and the
     * first abridged picture.
     */
    private final int NEWSTYPE_MARTYRS = 20;
    /**
     * Bound by LiveItemHolder, together with NEWSTYPE_LIVE and NEWSTYPE_VR.
     */
    private final int NEWSTYPE_TC = 21;

    // 专题新闻类型
    // 小图
    private final int NEWSTYPE_TOPIC_LITTLE_IMG = 200;
    // 大图
    private final int NEWSTYPE_TOPIC_BIG_IMG = 201;
    // 长图(标准长图)
    private final int NEWSTYPE_TOPIC_LONG_IMG = 202;


    /**
     * Chosen when the source text is longer than 12 characters for content types 1, 8, 12 or 15.
     * This rule is tested before the no-image rule, so a long-source item without pictures still
     * gets this layout. Example: a type 1 item without audio whose source has 13 characters
     * returns 204.
     */
    private final int NEWSTYPE_COMMON_LONG_SOURCE = 204;


    /**
     * Used for inflation, preference reads and the inner adapters. The collect callbacks cast it
     * to HomeActivity, so those paths need it to be one.
     */
    private Context mContext;
    /**
     * Backing list of news rows, kept by reference as passed to the constructor. Indexes into it
     * are shifted by one whenever a banner row is shown.
     */
    private List<NewsItem> mNewsItem;
    /**
     * When true, rows that support it show the publish time and hide the approve or tools area. It
     * is read at bind time, so a change shows once rows are rebound.
     */
    private boolean isShowTime;
    /**
     * Refreshed from preferences on every bind and later used by collectFinish and
     * collectSubstractFinish to find the local collect record for the current user.
     */
    private String    userId;
    private String    gender;
    private String    ip;
    /**
     * Set by collectLinkNet right after the request is issued and read by the success callbacks to
     * find the record; each new request replaces the stored value.
     */
    private String    itemId;
    /**
     * Banner carousel data. A non-null, non-empty list adds one leading row and shifts every news
     * index by one; null or empty removes the banner row entirely.
     */
    private List<NewsItem> bannerItem;
    /**
     * Receives clicks from buttons inside rows (approve area, share, collect, comment), each
     * reporting the adapter position captured when the row was bound.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Receives whole-row clicks from every holder, and clicks from a long topic's inner list, each
     * with the holder's layout position.
     */
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Read by getItemViewType to send audio items to the compact AudioItemListHolder instead of
     * AudioItemHolder; a change applies to rows laid out after it.
     */
    private boolean isFromVideoAudioList;
    /**
     * Preference key for the banner mode. The int stored under it, defaulting to 1, turns carousel
     * auto-scroll on only when it equals 1.
     */
    private String tagId;

    /**
     * Keeps both lists as given. The banner list may be null or empty, in which case no banner row
     * is added and indexes are not shifted.
     */
    public NewsFragmentAdapter(Context context, List<NewsItem> newsItem, List<NewsItem> banners) {
        mContext = context;
        mNewsItem = newsItem;
        bannerItem = banners;
    }

    /**
     * Picks the view type by testing rules in a fixed order where the first match wins: banner at
     * position 0, voted topic, audio, styled topic, linked video, long source, missing images, and
     * finally the raw content type. Reordering changes which layout mixed items get; for example a
     * content type 7 item with isVote 1 never reaches the app-style checks.
     */
    @Override
    public int getItemViewType(int position) {
        NewsItem newsItem;
        boolean isFirst = (position == 0);
        // Position 0 is the banner only when the banner list exists and has entries; otherwise it
        // is an ordinary news row read from index 0.
        if (isFirst & bannerItem != null && bannerItem.size() > 0) return NEWSTYPE_BANNER;
        // Example: with banners, position 3 reads mNewsItem.get(2); without banners it reads
        // mNewsItem.get(3).
        if (position > 0)
            newsItem = mNewsItem.get(bannerItem != null && bannerItem.size() > 0 ? position - 1 : position);
        else newsItem = mNewsItem.get(0);

        // Content type 7 with isVote 1 becomes NEWSTYPE_TOPIC, which TopicItemHolder binds on the
        // common layout.
        if ((7 == newsItem.getContentType())&&(1 == newsItem.getIsVote())) return NEWSTYPE_TOPIC;
        // Content type 1 with hasAudio 1 goes to one of the two audio layouts, chosen by
        // isFromVideoAudioList.
        if ((1 == newsItem.getContentType())&&(1 == newsItem.getHasAudio())) {
            if (isFromVideoAudioList) {
                return NEWSTYPE_AUDIO_TAB;
            }
            return NEWSTYPE_AUDIO;

        }

        // 专题新闻类型
        if ((newsItem.getContentType() == 7) ) {
            // Only app styles 2, 5 and 10 have dedicated topic layouts. Any other style of type 7
            // falls through, fails every type check below and returns 7, which is
            // NEWSTYPE_LONGTOPIC.
            int app_style = newsItem.getAppStyle();
            if (app_style == 2) {
                // 小图
                return NEWSTYPE_TOPIC_LITTLE_IMG;
            } else if (app_style == 5) {
                // 大图
                return NEWSTYPE_TOPIC_BIG_IMG;
            } else if (app_style == 10) {
                // 长图
                return NEWSTYPE_TOPIC_LONG_IMG;
            }
        }

        // Content type 12 with link type 1 gets the video layout; onBindViewHolder labels these
        // rows with the live text instead of a duration.
        if ((12 == newsItem.getContentType())&&(1 == newsItem.getLinkType())) return NEWSTYPE_VIDEO;

        // For these four content types a source over 12 characters takes priority over the image
        // checks, and a null source skips this rule.
        if ((newsItem.getContentType() == 8 || newsItem.getContentType() == 1 || newsItem.getContentType() == 15 || newsItem.getContentType() == 12) && newsItem.getSource() != null && newsItem.getSource().length() > 12) {
            // 来源过长
            return NEWSTYPE_COMMON_LONG_SOURCE;
        } else {
            //新增无图新闻
            List<AbridgePicturesBean> abridgePictures = newsItem.getAbridgePictures();

            // Both the abridged picture list and the cover image must be empty for the no-image
            // layout; either one present keeps the picture layout.
            if ((newsItem.getContentType() == 8 || newsItem.getContentType() == 1 || newsItem.getContentType() == 15 || newsItem.getContentType() == 12) && CheckUtils.isEmptyList(abridgePictures) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                return NEWSTYPE_COMMON_NO_IMAGE;
            }
            // Remaining items use their content type as the view type, so the value must equal a
            // NEWSTYPE constant to get a dedicated layout; any other value gets the default common
            // layout in onCreateViewHolder.
            return newsItem.getContentType();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 news items plus a non-empty banner list give 11 rows; with a null or empty
        // banner list the same items give 10.
        return (bannerItem != null && bannerItem.size() > 0) ? mNewsItem.size() + 1 : mNewsItem.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Maps each view type to a layout and a holder class. Several types share a holder: the
        // big and long topic image styles, paper and WX, live, VR and TC, big and big-topic.
        // NEWSTYPE_TOPIC pairs TopicItemHolder with newstype_common because both holders bind the
        // same view ids. View types with no case, such as 9 or 12, get the common layout.
        switch (viewType) {
            case NEWSTYPE_AUDIO_TAB:
                holder = new AudioItemListHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_audio_list, parent, false));
                break;
            case NEWSTYPE_BANNER:
                holder = new BannerItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_banner, parent, false));
                break;
            case NEWSTYPE_TOPIC_LITTLE_IMG:
                holder = new LittleImgTopicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_topic_little_img, parent, false));
                break;
            // Long and big topic images share one holder and layout; onBindViewHolder sizes the
            // cover by app style afterwards.
            case NEWSTYPE_TOPIC_LONG_IMG:
            case NEWSTYPE_TOPIC_BIG_IMG:
                holder = new BigImgTopicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_topic_big_img, parent, false));
                break;
            // The no-image, long-source and plain common variants all use CommonItemHolder with
            // different layouts, so each of those layouts must contain every id the holder binds,
            // since ButterKnife fails on a missing required view.
            case NEWSTYPE_COMMON_NO_IMAGE:
                holder = new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common_no_image, parent, false));
                break;
            case NEWSTYPE_COMMON_LONG_SOURCE:
                holder = new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common_long_source, parent, false));
                break;
            case NEWSTYPE_COMMON:
                holder = new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common, parent, false));
                break;
            case NEWSTYPE_PAPER://报纸
            case NEWSTYPE_WX:
                holder = new PaperTextItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_paper, parent, false));
                break;
            case NEWSTYPE_ONEPIC://一张图片
                holder = new OnePicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_onepic, parent, false));
                break;
            case NEWSTYPE_THREEPIC://3p图片 > 2p
                holder = new ThreePicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_threepic, parent, false));
                break;
            case NEWSTYPE_VIDEO://视频
                holder = new VideoItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_video, parent, false));
                break;
            case NEWSTYPE_AUDIO://音频
                holder = new AudioItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_audio, parent, false));
                break;
            case NEWSTYPE_LIVE://直播
            case NEWSTYPE_VR:
            case NEWSTYPE_TC:
                holder = new LiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_live, parent, false));
                break;
            case NEWSTYPE_BIG://大图
            case NEWSTYPE_BIGTOPIC:
                holder = new BigItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_big, parent, false));
                break;
            case NEWSTYPE_LONGTOPIC:
                holder = new LongTopicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_long_topic, parent, false));
                break;
            case NEWSTYPE_TOPIC:
                holder = new TopicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common, parent, false));
                break;
            case NEWSTYPE_MARTYRS:
                holder = new MartyrsItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_martyrs, parent, false));
                break;
            default:
                holder = new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {// is or not show image by net status
        // Images load unless the image-saving setting is on and the device is off Wi-Fi. When
        // false, image views keep their visibility rules but no image request is started.
        boolean showImage = !(SettingManager.getImageMode(mContext) && !NetCheckUtil.isWifi());
        NewsItem newsItem;
        String topPic = "";
        // User id, gender and IP are reread from preferences on every bind; userId is what the
        // collect callbacks later use to find the local record.
        userId = PreferenceUtils.getStringPreference("my_user_id", "", mContext);
        gender = PreferenceUtils.getStringPreference("my_user_gender", "", mContext);
        ip = PreferenceUtils.getStringPreference("ip", "", mContext);

        // Banner mode read under tagId with a default of 1, used below to decide auto-scroll.
        int mode = PreferenceUtils.getIntPreference(tagId, 1, mContext);
        // Same index mapping as getItemViewType. For the banner row an empty NewsItem is created
        // so that the shared getAbridgePictures call below has an object to read.
        if (position > 0)
            newsItem = mNewsItem.get(bannerItem != null && bannerItem.size() > 0 ? position - 1 : position);
        else {
            if (bannerItem != null && bannerItem.size() > 0) {
                newsItem = new NewsItem();
            } else newsItem = mNewsItem.get(position);
        }

        // Read once for all branches; it may be null, and each branch checks for null or empty
        // before indexing it.
        List<AbridgePicturesBean> abridgePictures = newsItem.getAbridgePictures();

        // Branches on the holder's class. Each class is created only for certain view types in
        // onCreateViewHolder, so the class tells which kind of row is being bound.
        if (viewHolder instanceof BannerItemHolder) {
            BannerItemHolder holder = (BannerItemHolder) viewHolder;
            // The banner holder exists only when the list was non-empty for getItemViewType, but
            // the list is checked again here and the carousel and indicator are hidden if it is
            // now empty.
            if (CheckUtils.isEmptyList(bannerItem)){
                holder.banner.setVisibility(View.GONE);
                holder.rv_indicator.setVisibility(View.GONE);
            }else {
                holder.banner.setVisibility(View.VISIBLE);
                holder.rv_indicator.setVisibility(View.VISIBLE);

                // Auto-scroll is on only when the mode read under tagId equals 1; the default of 1
                // means it is on unless a different value was stored.
                holder.banner.setAutoScrollEnable(mode == 1);
                // Source and scrolling are set again on every bind of the banner row, so the
                // carousel always shows the current bannerItem list.
                holder.banner.setSource(bannerItem).startScroll();
                // The click index is the carousel page, used directly as an index into bannerItem
                // and handed to IntentUtils.redirect.
                holder.banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                    @Override
                    public void onItemClick(int position) {
                        IntentUtils.redirect(bannerItem.get(position), mContext);
                    }
                });
                // A fresh indicator adapter sized to the banner count is built on every bind, so
                // the dot count follows the current list; for example 4 banners give 4 dots.
                BannerIndicatorAdapter bannerIndicatorAdapter = new BannerIndicatorAdapter(mContext);
                bannerIndicatorAdapter.setmCountSize(bannerItem.size());
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rv_indicator.setHasFixedSize(true);
                holder.rv_indicator.setLayoutManager(manager);
                holder.rv_indicator.setAdapter(bannerIndicatorAdapter);
                // The title starts with the first banner's title; the page listener replaces it
                // whenever another page is selected.
                holder.tv_title.setText(bannerItem.size() > 0 ? bannerItem.get(0).getBannerTitle() : topPic);
                // addOnPageChangeListener adds listeners rather than replacing them, so this flag
                // kept on the holder stops a reused holder from gathering one extra listener per
                // bind.
                if (!holder.pageListenerAdded) {
                holder.pageListenerAdded = true;
                holder.banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The indicator adapter is read from the view rather than captured, so the
                        // listener reaches the adapter set by the latest bind and moves the
                        // highlighted dot to the selected page.
                        BannerIndicatorAdapter indicatorAdapter = (BannerIndicatorAdapter) holder.rv_indicator.getAdapter();
                        indicatorAdapter.setmCheckPosition(position);
                        indicatorAdapter.notifyDataSetChanged();
                        // bannerItem is looked up when the page changes, so the title reflects the
                        // list held by the field at that moment.
                        holder.tv_title.setText(bannerItem.get(position).getBannerTitle());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                }
            }

        } else if (viewHolder instanceof CommonItemHolder) {
            CommonItemHolder holder = (CommonItemHolder) viewHolder;
            // Original items, with original equal to 1, show the topic tag and pass true to
            // setupTextView for the title; all others hide the tag and pass false.
            if (newsItem.getOriginal() == 1) {
                holder.tv_topic_tag.setVisibility(View.VISIBLE);
                StringUtils.setupTextView(holder.mNewsTitle, newsItem.getTitle(), true);
            } else {
                holder.tv_topic_tag.setVisibility(View.GONE);
                StringUtils.setupTextView(holder.mNewsTitle, newsItem.getTitle(), false);
            }
            String showTag = newsItem.getSource();

            // The source is shown as the tag only when it is non-empty; otherwise the tag view is
            // hidden.
            if (!TextUtils.isEmpty(showTag)) {
                holder.newsTag.setVisibility(View.VISIBLE);
                holder.newsTag.setText(showTag);
            } else {
                holder.newsTag.setVisibility(View.GONE);
            }

            //点赞
            holder.iv_approve.setVisibility(View.GONE);
            //评论
            int comment_num = newsItem.getComment_num();
            // A zero count hides the comment label; otherwise it reads, for example, "12评" for 12
            // comments.
            if (comment_num == 0) {
                holder.newsComment.setVisibility(View.GONE);
            } else {
                holder.newsComment.setVisibility(View.VISIBLE);
                holder.newsComment.setText(comment_num + "评");
            }


            // Image choice: the first abridged picture URL, then the cover image; when both are
            // empty the icon is hidden. Example: an empty first picture URL with a cover set loads
            // the cover instead.
            if ((abridgePictures == null || abridgePictures.size() <= 0) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                holder.mNewsIcon.setVisibility(View.GONE);
            } else {
                String imgurl = (abridgePictures == null || abridgePictures.size() <= 0) ? "" : abridgePictures.get(0).getUrl();
                if (CheckUtils.isEmptyStr(imgurl)) {
                    imgurl = newsItem.getCoverImg();
                }

                if (!CheckUtils.isEmptyStr(imgurl)) {
                    holder.mNewsIcon.setVisibility(View.VISIBLE);
                    // With image loading off the icon stays visible, but no Glide request is made
                    // for it.
                    if (showImage) {
                        // Glide is only called with a context that ActivityUtil.validContext
                        // accepts, so no load is started for a context it rejects.
                        if(ActivityUtil.validContext(holder.mNewsIcon.getContext())) {
                            // The img_corner_radio dimension is passed both to
                            // RoundedCornersTransformation and to the thumbnail helper, so the
                            // placeholder and the final image get matching corners.
                            int bitMapWidth = holder.mNewsIcon.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                            // Placeholder and error image are both default_bg; the result is
                            // center-cropped and rounded, and a cross-fade replaces the thumbnail
                            // once the real image arrives.
                            Glide.with(holder.mNewsIcon.getContext()).load(imgurl).placeholder(R.mipmap.default_bg).error(R.mipmap.default_bg).centerCrop().
                                    transform(new CenterCrop(), new RoundedCornersTransformation(bitMapWidth, 0)).
                                    transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(GlideUtils.loadTransform(holder.mNewsIcon.getContext(), R.mipmap.default_bg, bitMapWidth))
                                    .into(holder.mNewsIcon);
                        }
                    }
                } else {
                    holder.mNewsIcon.setVisibility(View.GONE);

                }
            }

            // Attribute 4 shows the cover overlay and hides both the approve area and the time,
            // whatever isShowTime says; otherwise isShowTime picks between time and approve area.
            if(newsItem.getAttribute()==4){
                holder.iv_cover.setVisibility(View.VISIBLE);
                holder.ll_approve_container.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.GONE);
            }else {
                holder.iv_cover.setVisibility(View.GONE);
                if (isShowTime) {
                    holder.ll_approve_container.setVisibility(View.GONE);
                    holder.tv_time.setVisibility(View.VISIBLE);
                    holder.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
                } else {
                    holder.ll_approve_container.setVisibility(View.VISIBLE);
                    holder.tv_time.setVisibility(View.GONE);
                }
            }
            // The listener is attached again on every bind, so it reports the position captured
            // for this bind, which counts the banner row when one is shown.
            holder.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        } else if (viewHolder instanceof TopicItemHolder) {
            TopicItemHolder holder = (TopicItemHolder) viewHolder;
            // A null or empty title becomes an empty string before HTML parsing, so Html.fromHtml
            // never receives null.
            String tmpTitle = CheckUtils.isEmptyStr(newsItem.getTitle())?"":newsItem.getTitle();
            CharSequence title = Html.fromHtml(tmpTitle);
            // The parsed title is appended with its spans kept.
            SpannableStringBuilder sp = new SpannableStringBuilder("缩进").append(title);
            // The span covers indexes 0 to 2, exactly the two prefix characters, drawing them
            // transparent so the title starts after a blank gap of two characters.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            sp.setSpan(colorSpan, 0, 2,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mNewsTitle.setText(sp);

            // Topic rows always show the tag with the topic string, unlike the common branch,
            // where the tag follows the original flag.
            holder.tv_topic_tag.setVisibility(View.VISIBLE);
            holder.tv_topic_tag.setText(R.string.topic);
            String showTag = newsItem.getSource();
            if (!TextUtils.isEmpty(showTag)) {
                holder.newsTag.setVisibility(View.VISIBLE);
                holder.newsTag.setText(showTag);
            } else {
                holder.newsTag.setVisibility(View.GONE);
            }
            holder.praiseCount.setVisibility(View.GONE);//取消点赞
            holder.iv_approve.setVisibility(View.GONE);

            int comment_num = newsItem.getComment_num();
            if (comment_num == 0) {
                holder.newsComment.setVisibility(View.GONE);
            } else {
                holder.newsComment.setVisibility(View.VISIBLE);
                holder.newsComment.setText(comment_num + "评");
            }

            // Same picture choice as the common branch: first abridged picture URL, then cover
            // image, hidden when both are empty.
            if ((abridgePictures == null || abridgePictures.size() <= 0) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                holder.mNewsIcon.setVisibility(View.GONE);
            } else {
                String imgurl = (abridgePictures == null || abridgePictures.size() <= 0) ? "" : abridgePictures.get(0).getUrl();
                if (CheckUtils.isEmptyStr(imgurl)) {
                    imgurl = newsItem.getCoverImg();
                }

                if (!CheckUtils.isEmptyStr(imgurl)) {
                    holder.mNewsIcon.setVisibility(View.VISIBLE);
                    if (showImage) {
                        if(ActivityUtil.validContext(holder.mNewsIcon.getContext())) {
                            int bitMapWidth = holder.mNewsIcon.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                            Glide.with(holder.mNewsIcon.getContext()).load(imgurl).placeholder(R.mipmap.default_bg).error(R.mipmap.default_bg).centerCrop().
                                    transform(new CenterCrop(), new RoundedCornersTransformation(bitMapWidth, 0)).
                                    transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(GlideUtils.loadTransform(holder.mNewsIcon.getContext(), R.mipmap.default_bg, bitMapWidth))
                                    .into(holder.mNewsIcon);
                        }
                    }
                    // Up to three title lines are allowed when a picture URL is found for the row.
                    holder.mNewsTitle.setMaxLines(3);
                } else {
                    holder.mNewsIcon.setVisibility(View.GONE);
                }

            }

            // Attribute 4 only toggles the cover overlay here; the choice between time and approve
            // area below still follows isShowTime.
            if(newsItem.getAttribute()==4){
                holder.iv_cover.setVisibility(View.VISIBLE);
            }else {
                holder.iv_cover.setVisibility(View.GONE);
            }

            // As in the common branch, isShowTime swaps the approve area for the month-day time.
            if (isShowTime) {
                holder.ll_approve_container.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
            } else {
                holder.ll_approve_container.setVisibility(View.VISIBLE);
                holder.tv_time.setVisibility(View.GONE);
            }
            holder.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

        } else if (viewHolder instanceof AudioItemHolder) {
            AudioItemHolder holder = (AudioItemHolder) viewHolder;
            String showTag = newsItem.getSource();
            // Both branches show the tag. getShowTagAndTime joins source and time, or gives just
            // the time when the source is empty.
            if (!TextUtils.isEmpty(showTag)) {
                holder.newsTag.setVisibility(View.VISIBLE);
                holder.newsTag.setText(getShowTagAndTime(showTag, newsItem.getPublishDt()));
            } else {
                holder.newsTag.setVisibility(View.VISIBLE);
                holder.newsTag.setText(getShowTagAndTime(showTag, newsItem.getPublishDt()));
            }
            holder.iv_approve.setVisibility(View.GONE);


            // Same original-flag handling as the common branch: original items show the topic tag
            // and get the flagged title style.
            if (newsItem.getOriginal() == 1) {
                holder.tv_topic_tag.setVisibility(View.VISIBLE);
                StringUtils.setupTextView(holder.newsTitle, newsItem.getTitle(), true);
            } else {
                holder.tv_topic_tag.setVisibility(View.GONE);
                StringUtils.setupTextView(holder.newsTitle, newsItem.getTitle(), false);
            }
            holder.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Unlike the common branch, the audio icon stays visible in every case; only the
            // Fresco controller depends on a URL being found and on showImage.
            if ((abridgePictures == null || abridgePictures.size() <= 0) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                holder.mNewsIcon.setVisibility(View.VISIBLE);
            } else {
                String imgurl = (abridgePictures == null || abridgePictures.size() <= 0) ? "" : abridgePictures.get(0).getUrl();
                if (CheckUtils.isEmptyStr(imgurl)) {
                    imgurl = newsItem.getCoverImg();
                }

                if (!CheckUtils.isEmptyStr(imgurl)) {
                    holder.mNewsIcon.setVisibility(View.VISIBLE);
                    if (showImage) {
                        // Builds a Fresco controller with animated images auto-playing, and FIT_XY
                        // scaling stretches the picture to the icon's bounds.
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(imgurl))
                                .build();
                        holder.mNewsIcon.getHierarchy()
                                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                        holder.mNewsIcon.setController(controller);
                    }
                } else {
                    holder.mNewsIcon.setVisibility(View.VISIBLE);

                }
            }
            // Duration text precedence: audioTimeStr, then the first AudioBean's duration in
            // seconds converted by sec2Time, then getAudioDuration. A non-numeric duration string
            // makes Integer.parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(newsItem.getAudioTimeStr())) {
                holder.tv_audio_time.setText(newsItem.getAudioTimeStr());
            } else if (newsItem.getAudios() != null && newsItem.getAudios().size() > 0 && !TextUtils.isEmpty(((AudioBean) newsItem.getAudios().get(0)).getDuration())) {
                holder.tv_audio_time.setText(TimeUtils.sec2Time(Integer.parseInt(((AudioBean) newsItem.getAudios().get(0)).getDuration())));
            } else {
                holder.tv_audio_time.setText(newsItem.getAudioDuration());
            }
        } else if (viewHolder instanceof AudioItemListHolder) {
            AudioItemListHolder holder = (AudioItemListHolder) viewHolder;
            // The list layout parses the title as HTML and shows an empty string when the title is
            // missing.
            holder.newsTitle.setText(CheckUtils.isEmptyStr(newsItem.getTitle()) ? "" : Html.fromHtml(newsItem.getTitle()));
            // Same picture choice and always-visible icon as the standard audio row.
            if ((abridgePictures == null || abridgePictures.size() <= 0) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                holder.mNewsIcon.setVisibility(View.VISIBLE);
            } else {
                String imgurl = (abridgePictures == null || abridgePictures.size() <= 0) ? "" : abridgePictures.get(0).getUrl();
                if (CheckUtils.isEmptyStr(imgurl)) {
                    imgurl = newsItem.getCoverImg();
                }

                if (!CheckUtils.isEmptyStr(imgurl)) {
                    holder.mNewsIcon.setVisibility(View.VISIBLE);
                    if (showImage) {
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(imgurl))
                                .build();
                        holder.mNewsIcon.getHierarchy()
                                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                        holder.mNewsIcon.setController(controller);
                    }
                } else {
                    holder.mNewsIcon.setVisibility(View.VISIBLE);

                }
            }
            // Same duration precedence as the standard audio row.
            if (!TextUtils.isEmpty(newsItem.getAudioTimeStr())) {
                holder.tv_audio_time.setText(newsItem.getAudioTimeStr());
            } else if (newsItem.getAudios() != null && newsItem.getAudios().size() > 0 && !TextUtils.isEmpty(((AudioBean) newsItem.getAudios().get(0)).getDuration())) {
                holder.tv_audio_time.setText(TimeUtils.sec2Time(Integer.parseInt(((AudioBean) newsItem.getAudios().get(0)).getDuration())));
            } else {
                holder.tv_audio_time.setText(newsItem.getAudioDuration());
            }
            // The compact audio row always shows the month-day publish time; it has no isShowTime
            // switch.
            holder.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
        } else if (viewHolder instanceof ThreePicItemHolder) {
            ThreePicItemHolder holder = (ThreePicItemHolder) viewHolder;

            // Same original-flag handling for the three-picture title.
            if (newsItem.getOriginal() == 1) {
                holder.tv_topic_tag.setVisibility(View.VISIBLE);
                StringUtils.setupTextView(holder.tv_title, newsItem.getTitle(), true);
            } else {
                holder.tv_topic_tag.setVisibility(View.GONE);
                StringUtils.setupTextView(holder.tv_title, newsItem.getTitle(), false);
            }
            String showTag = newsItem.getSource();
            if (!TextUtils.isEmpty(showTag)) {
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setText(showTag);
            } else {
                holder.tv_tag.setVisibility(View.GONE);
            }

            // More than two pictures use the three-image strip. Only the first three URLs are read
            // even for longer lists, while the count label shows the full size; for example 5
            // pictures give "5图".
            if (abridgePictures != null && abridgePictures.size() > 2) {
                holder.ll_23_pic_container.setVisibility(View.VISIBLE);
                holder.mNewsIcon1.setVisibility(View.VISIBLE);
                holder.mNewsIcon1New.setVisibility(View.GONE);
                String imgurl1 = abridgePictures.get(0).getUrl();
                String imgurl2 = abridgePictures.get(1).getUrl();
                String imgurl3 = abridgePictures.get(2).getUrl();

                // Each slot loads only with a non-empty URL and showImage; otherwise that slot
                // gets no new controller.
                if (!CheckUtils.isEmptyStr(imgurl1) && showImage) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(imgurl1))
                            .build();
                    holder.mNewsIcon1.setController(controller);
                }
                if (!CheckUtils.isEmptyStr(imgurl2) && showImage) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(imgurl2))
                            .build();
                    holder.mNewsIcon2.setController(controller);
                }
                if (!CheckUtils.isEmptyStr(imgurl3) && showImage) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(imgurl3))
                            .build();
                    holder.mNewsIcon3.setController(controller);
                }

                int pic_count = abridgePictures.size();
                holder.tv_pic_count.setVisibility(View.VISIBLE);
                holder.tv_pic_count.setText(pic_count + "图");
            } else {
                // Two or fewer pictures switch to the single wide image mNewsIcon1New and hide the
                // strip and the count label.
                holder.ll_23_pic_container.setVisibility(View.GONE);
                holder.tv_pic_count.setVisibility(View.GONE);
                holder.mNewsIcon1.setVisibility(View.GONE);
                holder.mNewsIcon1New.setVisibility(View.VISIBLE);
                // With an empty or null list this is "", so the controller is cleared and no
                // picture of a previous item stays.
                String imgurl1 = (abridgePictures == null || abridgePictures.size() <= 0) ? "" : abridgePictures.get(0).getUrl();

                if (!CheckUtils.isEmptyStr(imgurl1) && showImage) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(imgurl1))
                            .build();
                    holder.mNewsIcon1New.setController(controller);
                } else {
                    holder.mNewsIcon1New.setController(null);
                }

            }
            //分享
            holder.video_item_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            //收藏
            holder.video_item_collect.setImageResource(newsItem.isCollectStatus() ?
                    R.drawable.img_item_collection_checked : R.drawable.img_item_collection_normal);
            holder.video_item_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            //评论

            holder.video_item_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

            int comment_num = newsItem.getComment_num();
            // Zero comments keep the label visible but blank, set to a single space; any other
            // count reads, for example, "3评".
            if (comment_num == 0) {
                holder.video_item_comment.setVisibility(View.VISIBLE);
                holder.video_item_comment.setText(" ");
            } else {
                holder.video_item_comment.setVisibility(View.VISIBLE);
                holder.video_item_comment.setText(comment_num + "评");
            }

            //点赞
            holder.iv_approve.setVisibility(View.GONE);
            holder.tv_approve.setVisibility(View.GONE);
            // isShowTime swaps the whole tool row for the month-day publish time.
            if (isShowTime) {
                holder.rl_tools_container.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
            } else {
                holder.rl_tools_container.setVisibility(View.VISIBLE);
                holder.tv_time.setVisibility(View.GONE);
            }
            holder.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        } else if (viewHolder instanceof PaperTextItemHolder) {
            PaperTextItemHolder holder = (PaperTextItemHolder) viewHolder;
            // Paper and WX rows show only the raw title text, without HTML parsing.
            holder.tv_paper_title.setText(newsItem.getTitle());
        } else if (viewHolder instanceof OnePicItemHolder) {
            OnePicItemHolder holder = (OnePicItemHolder) viewHolder;
            // The title is parsed as HTML, or set to the empty topPic when missing.
            holder.one_pic_item_title.setText(CheckUtils.isEmptyStr(newsItem.getTitle()) ? topPic : Html.fromHtml(newsItem.getTitle()));
            // The picture count is set when pictures exist and cleared otherwise.
            if (!CheckUtils.isEmptyList(abridgePictures)) {
                String imgUrl = abridgePictures.get(0).getUrl();
                // The first picture loads only when its URL is non-empty, images are allowed and
                // the context is valid, using the same rounded Glide request as the common rows.
                if (!TextUtils.isEmpty(imgUrl) && showImage) {
                    if (ActivityUtil.validContext(holder.mNewsIcon.getContext())) {
                        int bitMapWidth = holder.mNewsIcon.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder.mNewsIcon.getContext()).load(imgUrl).placeholder(R.mipmap.default_bg).error(R.mipmap.default_bg).centerCrop().
                                transform(new CenterCrop(), new RoundedCornersTransformation(bitMapWidth, 0)).
                                transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder.mNewsIcon.getContext(), R.mipmap.default_bg, bitMapWidth))
                                .into(holder.mNewsIcon);
                    }
                }
                holder.tv_pic_count.setText(abridgePictures.size() + "图");
            } else {
                holder.tv_pic_count.setText("");
            }
            // A zero count hides the comment label; otherwise it reads, for example, "7评".
            int comment_num = newsItem.getComment_num();
            if (comment_num == 0) {
                holder.tv_comment_count.setVisibility(View.GONE);
            } else {
                holder.tv_comment_count.setVisibility(View.VISIBLE);
                holder.tv_comment_count.setText(comment_num+"评");
            }
            // The praise count is always hidden for one-picture rows.
            holder.one_pic_praise_count.setVisibility(View.GONE);
        } else if (viewHolder instanceof VideoItemHolder) {
            VideoItemHolder holder = (VideoItemHolder) viewHolder;

            if (newsItem.getOriginal() == 1) {
                holder.tv_topic_tag.setVisibility(View.VISIBLE);
                StringUtils.setupTextView(holder.video_item_title, newsItem.getTitle(), true);
            } else {
                holder.tv_topic_tag.setVisibility(View.GONE);
                StringUtils.setupTextView(holder.video_item_title, newsItem.getTitle(), false);
            }

            // The count becomes text; "0" shows a single space and any other value is shown with a
            // leading space.
            String commentCount = newsItem.getComment_num() + "";
            newsItem.isIs_comment();
            holder.video_item_great.setVisibility(View.GONE);
            String showTag = newsItem.getSource();
            if (!TextUtils.isEmpty(showTag)) {
                // The tag line is always shown; getShowTagAndTime covers an empty source or a
                // missing time.
                holder.video_item_time.setVisibility(View.VISIBLE);
                holder.video_item_time.setText(getShowTagAndTime(showTag, newsItem.getPublishDt()));
            } else {
                holder.video_item_time.setVisibility(View.VISIBLE);
                holder.video_item_time.setText(getShowTagAndTime(showTag, newsItem.getPublishDt()));
            }
            // The empty-string check cannot match a concatenated number, so only the "0" test
            // decides between a blank and the count.
            if (!CheckUtils.isEmptyStr(commentCount) && !commentCount.equals("0")) {
                holder.video_item_comment.setText(" " + commentCount);
            } else {
                holder.video_item_comment.setText(" ");
            }

            //点赞
            holder.iv_approve.setVisibility(View.GONE);
            holder.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            //分享
            holder.video_item_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            //收藏
            holder.video_item_collect.setImageResource(newsItem.isCollectStatus() ?
                    R.drawable.img_item_collection_checked : R.drawable.img_item_collection_normal);
            holder.video_item_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            //评论
            holder.video_item_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });


            // Type 12 items with link type 1 show the live label. Others show the first
            // VideoBean's duration in seconds through sec2Time, blank when that duration is empty,
            // or else getVideoDuration.
            if (newsItem.getContentType() == 12 && newsItem.getLinkType() == 1) {
                holder.tv_video_time.setText("直播");
            } else if (newsItem.getVideos() != null && newsItem.getVideos().size() > 0) {
                // The first video entry is cast to VideoBean; its duration string is parsed as
                // whole seconds.
                VideoBean videoBean = (VideoBean) newsItem.getVideos().get(0);
                String duration = videoBean.getDuration();
                String time = CheckUtils.isEmptyStr(duration) ? "" : TimeUtils.sec2Time(Integer.parseInt(duration));
                holder.tv_video_time.setText(time);
            } else {
                holder.tv_video_time.setText(newsItem.getVideoDuration());
            }


            // Without any picture or cover the image is hidden, and the frame below is not resized
            // for that item.
            if ((abridgePictures == null || abridgePictures.size() <= 0) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                holder.video_item_img_new.setVisibility(View.GONE);
            } else {
                String imgurl = (abridgePictures == null || abridgePictures.size() <= 0) ? "" : abridgePictures.get(0).getUrl();
                if (CheckUtils.isEmptyStr(imgurl)) {
                    imgurl = newsItem.getCoverImg();
                }

                // The frame is sized to the screen width minus 32dp at 16:9 with integer math.
                // Example: a 1080px screen at density 3 gives 1080 - 96 = 984, and a height of 984
                // * 9 / 16 = 553.
                int viewWidth = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                ViewGroup.LayoutParams lp = holder.video_item_img_layout.getLayoutParams();
                lp.width = viewWidth;
                lp.height = viewWidth * 9 / 16;
                holder.video_item_img_layout.setLayoutParams(lp);

                // A found URL loads with the video placeholder; when no URL is found the bundled
                // default cover is loaded instead.
                if (!CheckUtils.isEmptyStr(imgurl)) {
                    holder.video_item_img_new.setVisibility(View.VISIBLE);
                    if (showImage) {
                        if (ActivityUtil.validContext(holder.video_item_img_new.getContext())) {
                            int bitMapWidth = holder.video_item_img_new.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                            Glide.with(holder.video_item_img_new.getContext()).load(imgurl).placeholder(R.mipmap.video_default_bg).error(R.mipmap.video_default_bg).centerCrop().
                                    transform(new CenterCrop(), new RoundedCornersTransformation(bitMapWidth, 0)).
                                    transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(GlideUtils.loadTransform(holder.video_item_img_new.getContext(), R.mipmap.video_default_bg, bitMapWidth))
                                    .into(holder.video_item_img_new);
                        }
                    }
                } else {
                    // 无图时显示默认视频封面
                    if (ActivityUtil.validContext(holder.video_item_img_new.getContext())) {
                        // This path ignores showImage and always loads the bundled default video
                        // cover through Glide, rounded like the others.
                        int bitMapWidth = holder.video_item_img_new.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder.video_item_img_new.getContext()).load(R.mipmap.video_default_bg).placeholder(R.mipmap.video_default_bg).error(R.mipmap.video_default_bg).centerCrop().
                                transform(new CenterCrop(), new RoundedCornersTransformation(bitMapWidth, 0)).
                                transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder.video_item_img_new.getContext(), R.mipmap.video_default_bg, bitMapWidth))
                                .into(holder.video_item_img_new);
                    }
                }
            }
        } else if (viewHolder instanceof LiveItemHolder) {
            LiveItemHolder holder = (LiveItemHolder) viewHolder;
            // The title is parsed as HTML, or set to the empty topPic when missing; the source is
            // set as given.
            holder.live_item_title.setText(CheckUtils.isEmptyStr(newsItem.getTitle()) ? topPic : Html.fromHtml(newsItem.getTitle()));
            holder.tv_source.setText(newsItem.getSource());
            // Enters the loading path when either a picture list or a cover exists.
            if (!CheckUtils.isEmptyList(abridgePictures) || !CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                // The cover is loaded only when a URL is found. Without pictures or a cover image
                // live_cover is hidden.
                String imgUrl = (!CheckUtils.isEmptyList(abridgePictures)) ? abridgePictures.get(0).getUrl() : "";
                if (CheckUtils.isEmptyStr(imgUrl)) {
                    imgUrl = newsItem.getCoverImg();
                }

                if (!CheckUtils.isEmptyStr(imgUrl)) {
                    holder.live_cover.setVisibility(View.VISIBLE);
                    if (showImage) {
                        if (ActivityUtil.validContext(holder.live_cover.getContext())) {
                            int bitMapWidth = holder.live_cover.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                            Glide.with(holder.live_cover.getContext()).load(imgUrl).placeholder(R.mipmap.video_default_bg).error(R.mipmap.video_default_bg).centerCrop().
                                    transform(new CenterCrop(), new RoundedCornersTransformation(bitMapWidth, 0)).
                                    transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(GlideUtils.loadTransform(holder.live_cover.getContext(), R.mipmap.video_default_bg, bitMapWidth))
                                    .into(holder.live_cover);
                        }
                    }
                }
            } else {
                holder.live_cover.setVisibility(View.GONE);
            }

            // The live label is set only when a live object exists. Otherwise tv_video_time is
            // cleared.
            if (newsItem.getLive() != null) {//直播
                holder.tv_video_time.setText("直播");
            } else {
                holder.tv_video_time.setText("");
            }
            holder.iv_approve.setVisibility(View.GONE);
            holder.iv_approve.setOnClickListener(new View.OnClickListener() {//点赞
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

            // Live rows format the time with formatYMDHMS2 after casting to long, not with the
            // month-day form used by the other rows.
            if (isShowTime) {
                holder.live_item_bottom.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(TimeUtils.formatYMDHMS2((long) newsItem.getPublishDt()));
            } else {
                holder.live_item_bottom.setVisibility(View.VISIBLE);
                holder.tv_time.setVisibility(View.GONE);
            }
            // The collect icon uses the non-item collection drawables, chosen by collectStatus at
            // bind time.
            holder.liveCollect.setImageResource(newsItem.isCollectStatus() ?
                    R.drawable.img_collection_checked : R.drawable.img_collection_normal);
            holder.liveCollect.setOnClickListener(new View.OnClickListener() {//收藏
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // The share icon is set on every bind and its click is forwarded to
            // onItemClickListener with the bound position.
            holder.liveShare.setImageResource(R.drawable.img_item_share_share);
            holder.liveShare.setOnClickListener(new View.OnClickListener() {//分享
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

        } else if (viewHolder instanceof BigItemHolder) {
            BigItemHolder holder = (BigItemHolder) viewHolder;
            // The title is parsed as HTML when present, else set to topPic.
            holder.tv_big_title.setText(!CheckUtils.isEmptyStr(newsItem.getTitle()) ? Html.fromHtml(newsItem.getTitle()) : topPic);
            // Only the first abridged picture is used, with no cover fallback. Without pictures,
            // mNewsIcon is hidden.
            if (!CheckUtils.isEmptyList(abridgePictures)) {
                String imgUrl = abridgePictures.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(imgUrl)) {
                    holder.mNewsIcon.setVisibility(View.VISIBLE);
                    // Fresco loads the picture only with images allowed; the view is made visible
                    // whether or not it loads.
                    if (showImage) {
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(imgUrl))
                                .build();
                        holder.mNewsIcon.setController(controller);
                    }
                }
            } else {
                holder.mNewsIcon.setVisibility(View.GONE);
            }
            // Description is set directly; the source tag hides when empty and the comment label
            // hides at zero.
            holder.tv_big_description.setText(newsItem.getDescription());
            String showTag = newsItem.getSource();
            if (!TextUtils.isEmpty(showTag)) {
                holder.tv_big_tag.setVisibility(View.VISIBLE);
                holder.tv_big_tag.setText(showTag);
            } else {
                holder.tv_big_tag.setVisibility(View.GONE);
            }
            int comment_num = newsItem.getComment_num();
            if (comment_num == 0) {
                holder.tv_big_comment.setVisibility(View.GONE);
            } else {
                holder.tv_big_comment.setVisibility(View.VISIBLE);
                holder.tv_big_comment.setText(comment_num + "评");
            }
            // The praise label is always hidden for big rows.
            holder.tv_big_praise.setVisibility(View.GONE);


        } else if (viewHolder instanceof LittleImgTopicItemHolder) {
            // 小图专题新闻
            LittleImgTopicItemHolder holder = (LittleImgTopicItemHolder) viewHolder;
            CharSequence txt;
            // topicTitle is preferred over title; either is HTML-parsed after the same
            // two-character transparent prefix as topic rows.
            if (!TextUtils.isEmpty(newsItem.getTopicTitle())) {
                txt = new SpannableStringBuilder("缩进").append(Html.fromHtml(CheckUtils.isEmptyStr(newsItem.getTopicTitle())? topPic
                        : newsItem.getTopicTitle()));
                SpannableStringBuilder sp = new SpannableStringBuilder(txt);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                sp.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_title.setText(sp);
            } else {
                txt = new SpannableStringBuilder("缩进").append(Html.fromHtml(CheckUtils.isEmptyStr(newsItem.getTitle())? topPic
                        : newsItem.getTitle()));
                SpannableStringBuilder sp = new SpannableStringBuilder(txt);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                sp.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_title.setText(sp);

            }
            // Source and month-day time are set on every bind without visibility checks.
            holder.tv_source.setText(newsItem.getSource());
            holder.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));

            // Topic covers come from getCover, not from the abridged pictures. With no cover the
            // default image is set directly, which replaces any picture left from a previous item.
            if (!CheckUtils.isEmptyStr(newsItem.getCover())) {
                if (showImage) {
                    if (ActivityUtil.validContext(holder.iv_cover.getContext())) {
                        int bitMapWidth = holder.iv_cover.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder.iv_cover.getContext()).load(newsItem.getCover()).placeholder(R.mipmap.default_bg).error(R.mipmap.default_bg).centerCrop().
                                transform(new CenterCrop(), new RoundedCornersTransformation(bitMapWidth, 0)).
                                transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder.iv_cover.getContext(), R.mipmap.default_bg, bitMapWidth))
                                .into(holder.iv_cover);
                    }
                }
            } else {
                holder.iv_cover.setImageResource(R.mipmap.default_bg);
            }
        } else if (viewHolder instanceof BigImgTopicItemHolder) {
            // 大图专题新闻
            BigImgTopicItemHolder holder = (BigImgTopicItemHolder) viewHolder;
            // Title and tag are always hidden here; only source, time and the cover are shown.
            holder.tv_title.setVisibility(View.GONE);
            holder.tv_tag.setVisibility(View.GONE);
            holder.tv_source.setText(newsItem.getSource());
            holder.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
            // Style 5 gives 16:9 and style 10 gives 4:15 of the usable width; with 984px that is
            // 553 and 262 pixels. RecyclerView reuses holders only within one view type, and
            // getItemViewType gives this holder styles 5 and 10 only, so one of these branches
            // always runs.
            int app_style = newsItem.getAppStyle();
            if (app_style == 5) {
                int viewWidth = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                ViewGroup.LayoutParams lp = holder.iv_cover.getLayoutParams();
                lp.width = viewWidth;
                lp.height = viewWidth * 9 / 16;
                holder.iv_cover.setLayoutParams(lp);
            } else if (app_style == 10) {
                int viewWidth = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                ViewGroup.LayoutParams lp = holder.iv_cover.getLayoutParams();
                lp.width = viewWidth;
                lp.height = viewWidth * 4 / 15;
                holder.iv_cover.setLayoutParams(lp);
            }
            // Cover loading follows the same rules as little-image topics: Glide when a cover and
            // showImage exist, default image when no cover.
            if (!CheckUtils.isEmptyStr(newsItem.getCover())) {
                if (showImage) {
                    if (ActivityUtil.validContext(holder.iv_cover.getContext())) {
                        int bitMapWidth = holder.iv_cover.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder.iv_cover.getContext()).load(newsItem.getCover()).placeholder(R.mipmap.default_bg).error(R.mipmap.default_bg).centerCrop().
                                transform(new CenterCrop(), new RoundedCornersTransformation(bitMapWidth, 0)).
                                transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder.iv_cover.getContext(), R.mipmap.default_bg, bitMapWidth))
                                .into(holder.iv_cover);
                    }
                }
            } else {
                holder.iv_cover.setImageResource(R.mipmap.default_bg);
            }

        } else if (viewHolder instanceof LongTopicItemHolder) {
            // 长专题新闻
            LongTopicItemHolder holder = (LongTopicItemHolder) viewHolder;
            CharSequence txt;
            // topicTitle is preferred over title, shown after the transparent two-character
            // prefix, as in the little-image topic rows.
            if (!TextUtils.isEmpty(newsItem.getTopicTitle())) {
                txt = new SpannableStringBuilder("缩进").append(Html.fromHtml(CheckUtils.isEmptyStr(newsItem.getTopicTitle())? topPic
                        : newsItem.getTopicTitle()));
                SpannableStringBuilder sp = new SpannableStringBuilder(txt);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                sp.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_long_topic_title.setText(sp);
            } else {
                txt = new SpannableStringBuilder("缩进").append(Html.fromHtml(CheckUtils.isEmptyStr(newsItem.getTitle())? topPic
                        : newsItem.getTitle()));
                SpannableStringBuilder sp = new SpannableStringBuilder(txt);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                sp.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_long_topic_title.setText(sp);
            }
            // The topic banner goes into iv_title only when present, images are allowed and the
            // context is valid.
            if (!CheckUtils.isEmptyStr(newsItem.getTopicBanner())) {
                if (showImage) {
                    if (ActivityUtil.validContext(holder.iv_title.getContext())) {
                        int bitMapWidth = holder.iv_title.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder.iv_title.getContext()).load(newsItem.getTopicBanner()).placeholder(R.mipmap.default_bg).error(R.mipmap.default_bg).centerCrop().
                                transform(new CenterCrop(), new RoundedCornersTransformation(bitMapWidth, 0)).
                                transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder.iv_title.getContext(), R.mipmap.default_bg, bitMapWidth))
                                .into(holder.iv_title);
                    }
                }
            }

            // The cover goes into iv_content only with showImage; the context checked before
            // loading is iv_title's.
            if (!CheckUtils.isEmptyStr(newsItem.getCover()) && showImage) {
                if (ActivityUtil.validContext(holder.iv_title.getContext())) {

                    // The height keeps the banner's aspect ratio over the usable width,
                    // multiplying before dividing to limit truncation. Example: a 750x300 banner
                    // and width 984 give 300 * 984 / 750 = 393. A zero width or height keeps the
                    // 16:9 default, 553 at that width.
                    int wTemp = newsItem.getTopicBannerWidth();
                    int hTemp = newsItem.getTopicBannerHeight();
                    int screenW = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                    int height = screenW * 9 / 16;
                    if (wTemp != 0 && hTemp != 0)
                        height = hTemp * screenW / wTemp;

                    // New FrameLayout params replace the view's own on every bind, so the cover
                    // always takes the computed size.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            screenW, height);
                    holder.iv_content.setLayoutParams(layoutParams);
                    Glide.with(holder.iv_content.getContext()).load(newsItem.getCover()).placeholder(R.mipmap.default_bg)
                            .error(R.mipmap.default_bg)
                            .into(holder.iv_content);
                }
            }

            // The inner list is built again on each bind with a new vertical layout manager and
            // TopicInnerItemAdapter; nested scrolling is turned off on it, and nothing is set when
            // the list is null or empty.
            if (newsItem.getTopicNewsVos() != null && newsItem.getTopicNewsVos().size() > 0) {
                holder.tv_sec_title.setText(newsItem.getTitle());
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rv_inner.setLayoutManager(manager);

                final TopicInnerItemAdapter adapter = new TopicInnerItemAdapter(holder.rv_inner.getContext(),
                        newsItem.getTopicNewsVos());

                holder.rv_inner.setAdapter(adapter);
                holder.rv_inner.setHasFixedSize(true);
                holder.rv_inner.setNestedScrollingEnabled(false);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                        // An inner click reports the outer row's layout position, not the inner
                        // index, to the row listener.
                        if (recyclerViewItemClickListener != null) {
                            recyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition());
                        }
                    }
                });
            }
        } else if (viewHolder instanceof MartyrsItemHolder) {
            MartyrsItemHolder holder = (MartyrsItemHolder) viewHolder;
            // Title and description are set as plain text without HTML parsing.
            holder.martyrsTitle.setText(newsItem.getTitle());
            holder.martyrsDescription.setText(newsItem.getDescription());
            String showTag = newsItem.getSource();
            if (!TextUtils.isEmpty(showTag)) {
                holder.martyrsTag.setText(showTag);
                holder.martyrsTag.setVisibility(View.VISIBLE);
            } else {
                holder.martyrsTag.setVisibility(View.GONE);
            }
            int comment_num = newsItem.getComment_num();
            // Negative counts are hidden just like zero; only positive counts show, for example
            // "2评".
            if (comment_num == 0) {
                holder.martyrsComment.setVisibility(View.GONE);
            } else if (comment_num > 0) {
                holder.martyrsComment.setVisibility(View.VISIBLE);
                holder.martyrsComment.setText(comment_num + "评");
            } else {
                holder.martyrsComment.setVisibility(View.GONE);
            }

            holder.martyrsPraise.setVisibility(View.GONE);

            //imgs
            if (!CheckUtils.isEmptyList(abridgePictures)) {
                String imgUrl = abridgePictures.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(imgUrl)) {
                    holder.martyrsIcon.setVisibility(View.VISIBLE);
                    if (showImage) {
                        holder.martyrsIcon.setImageURI(Uri.parse(imgUrl));
                    }
                }
            }
        }
    }

    /**
     * Row-click listener for every holder and for the long topic's inner list.
     */
    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    /**
     * Holds the carousel, its dot indicator and the title. pageListenerAdded lives on the holder
     * so each carousel view gets a single page listener.
     */
    class BannerItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.banner)
        SimpleImageBanner banner;
        @BindView(R.id.rv_indicator)
        RecyclerView rv_indicator;
        @BindView(R.id.tv_title)
        TextView tv_title;
        boolean pageListenerAdded;

        /**
         * Every holder constructor binds its views with ButterKnife and makes the whole row
         * clickable. The click reports getLayoutPosition, which counts the banner row, so
         * listeners subtract one to index the news list when a banner is shown.
         */
        private BannerItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Standard audio row with a Fresco icon, duration text, source line and approve area.
     */
    class AudioItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.newsTitle)
        TextView newsTitle;
        @BindView(R.id.newsTag)
        TextView newsTag;
        @BindView(R.id.praiseCount)
        TextView praiseCount;
        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.tv_audio_time)
        TextView tv_audio_time;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;

        private AudioItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Compact audio row used when isFromVideoAudioList is true; it has no tag or approve views.
     */
    class AudioItemListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.newsTitle)
        TextView newsTitle;
        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.tv_audio_time)
        TextView tv_audio_time;
        @BindView(R.id.tv_time)
        TextView tv_time;

        private AudioItemListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Serves the common, no-image and long-source layouts as well as every unmatched view type, so
     * all those layouts must provide these ids.
     */
    class CommonItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.newsTitle)
        TextView mNewsTitle;
        @BindView(R.id.newsComment)
        TextView newsComment;
        @BindView(R.id.newsTag)
        TextView newsTag;
        @BindView(R.id.praiseCount)
        TextView praiseCount;
        @BindView(R.id.newsIcon)
        ImageView mNewsIcon;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;

        private CommonItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Three-picture row holding both the three-image strip and the single wide image, plus
     * collect, share and comment tools.
     */
    class ThreePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.newsIcon1)
        SimpleDraweeView mNewsIcon1;
        @BindView(R.id.newsIcon1_new)
        SimpleDraweeView mNewsIcon1New;
        @BindView(R.id.newsIcon2)
        SimpleDraweeView mNewsIcon2;
        @BindView(R.id.newsIcon3)
        SimpleDraweeView mNewsIcon3;
        @BindView(R.id.ll_23_pic_container)
        LinearLayout ll_23_pic_container;
        @BindView(R.id.video_item_collect)
        ImageView video_item_collect;
        @BindView(R.id.video_item_share)
        ImageView video_item_share;
        @BindView(R.id.video_item_comment)
        TextView video_item_comment;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;
        @BindView(R.id.tv_approve)
        TextView tv_approve;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;
        @BindView(R.id.rl_tools_container)
        RelativeLayout rl_tools_container;

        private ThreePicItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A fixed width-to-height ratio of 1.33 is set once on the first strip image when the
            // holder is created.
            mNewsIcon1.setAspectRatio(1.33f);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Paper and WX holder, binding only the title view.
     */
    class PaperTextItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_paper_title)
        TextView tv_paper_title;

        private PaperTextItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * One-picture holder with picture count, comment count and praise views.
     */
    class OnePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.one_pic_item_title)
        TextView one_pic_item_title;
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.one_pic_praise_count)
        TextView one_pic_praise_count;


        private OnePicItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Video row holder; binding works on video_item_img_new and its frame, and on the toolbar
     * views.
     */
    class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.video_item_img)
        JCVideoPlayerStandard video_item_img;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.video_item_img_layout)
        RelativeLayout video_item_img_layout;
        @BindView(R.id.video_item_img_new)
        ImageView video_item_img_new;
        @BindView(R.id.video_item_title)
        TextView video_item_title;
        @BindView(R.id.video_item_collect)
        ImageView video_item_collect;
        @BindView(R.id.video_item_share)
        ImageView video_item_share;
        @BindView(R.id.video_item_comment)
        TextView video_item_comment;
        @BindView(R.id.video_item_great)
        TextView video_item_great;
        @BindView(R.id.video_item_time)
        TextView video_item_time;
        @BindView(R.id.tv_video_time)
        TextView tv_video_time;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.video_item_bottom)
        RelativeLayout video_item_bottom;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;

        private VideoItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Live, VR and TC holder with cover, source, live label and collect and share tools.
     */
    class LiveItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.live_item_title)
        TextView live_item_title;
        @BindView(R.id.tv_video_time)
        TextView tv_video_time;
        @BindView(R.id.tv_source)
        TextView tv_source;
        @BindView(R.id.live_cover)
        ImageView live_cover;
        @BindView(R.id.live_item_bottom)
        RelativeLayout live_item_bottom;
        @BindView(R.id.liveTag)
        TextView liveTag;
        @BindView(R.id.liveCollect)
        ImageView liveCollect;
        @BindView(R.id.liveComment)
        TextView liveComment;
        @BindView(R.id.liveShare)
        ImageView liveShare;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;

        private LiveItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Big and big-topic holder whose picture is loaded through Fresco.
     */
    class BigItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.tv_big_title)
        TextView tv_big_title;
        @BindView(R.id.tv_big_description)
        TextView tv_big_description;
        @BindView(R.id.tv_big_tag)
        TextView tv_big_tag;
        @BindView(R.id.tv_big_comment)
        TextView tv_big_comment;
        @BindView(R.id.tv_big_praise)
        TextView tv_big_praise;


        private BigItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    // 小图专题新闻
    class LittleImgTopicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_source)
        TextView tv_source;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;

        private LittleImgTopicItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    // 大图专题新闻
    class BigImgTopicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_source)
        TextView tv_source;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;

        private BigImgTopicItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    // 专题新闻
    class TopicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.newsTitle)
        TextView mNewsTitle;
        @BindView(R.id.newsComment)
        TextView newsComment;
        @BindView(R.id.newsTag)
        TextView newsTag;
        @BindView(R.id.praiseCount)
        TextView praiseCount;
        @BindView(R.id.newsIcon)
        ImageView mNewsIcon;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;

        private TopicItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    // 长专题
    class LongTopicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_long_topic_title)
        TextView tv_long_topic_title;
        @BindView(R.id.iv_title)
        ImageView iv_title;
        @BindView(R.id.iv_content)
        ImageView iv_content;
        @BindView(R.id.tv_sec_title)
        TextView tv_sec_title;
        @BindView(R.id.rv_inner)
        RecyclerView rv_inner;

        private LongTopicItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    // 烈士
    class MartyrsItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.martyrsTitle)
        TextView martyrsTitle;
        @BindView(R.id.martyrsDescription)
        TextView martyrsDescription;
        @BindView(R.id.martyrsIcon)
        SimpleDraweeView martyrsIcon;
        @BindView(R.id.martyrsTag)
        TextView martyrsTag;
        @BindView(R.id.martyrsComment)
        TextView martyrsComment;
        @BindView(R.id.martyrsPraise)
        TextView martyrsPraise;

        private MartyrsItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Row-level click callback. The position is the adapter position, so with a banner one must be
     * subtracted to index the news list.
     */
    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * 收藏和取消收藏
     *
     * @param id id
     * @param itemId 新闻的itemId
     * @param isChecked 选中或未选中状态
     */
    private void collectLinkNet(final String id, final String itemId, final boolean isChecked) {
        // Nothing happens without a network connection: no request is sent and no dialog is shown.
        if (NetCheckUtil.isNetConnected()) {
            // The adapter passes itself as both the collect and the uncollect view, so results
            // arrive in the four callbacks below.
            CollectPresenter recommendPresenter = new CollectPresenterImpl(this, this);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userid", id);
            params.put("itemid", itemId);

            // Parameters are signed through ParamsUtils before sending; isChecked is passed to the
            // presenter unchanged.
            recommendPresenter.collect(ParamsUtils.getSignParamsMap(mContext, params), isChecked);

            // The stored itemId is what the success callbacks use to find the local record, and
            // the dialog stays up until one of the four callbacks dismisses it.
            this.itemId = itemId;
            ((HomeActivity) mContext).showDefaultDialog("同步收藏中……");
        }
    }

    /**
     * 收藏完成
     */
    @Override
    public void collectFinish() {
        ((HomeActivity) mContext).dismissDefaultDialog();

        // 收藏的时候，改变本地数据库的收藏状态
        Collect_text collectText = DaoUtils.getCollect_text(mContext, userId, itemId);
        // The record is found by the userId from the last bind and the stored itemId; its state is
        // set to "1" and written back before the database is closed.
        collectText.setState("1");
        DaoUtils.getCollect_textDao(mContext).update(collectText);
        DaoUtils.closeDB();
    }

    /**
     * 收藏失败
     *
     * @param tip 失败信息
     */
    @Override
    public void collectFailMsg(String tip) {
        ((HomeActivity) mContext).dismissDefaultDialog();
        ((HomeActivity) mContext).toast(tip);
    }

    /**
     * 取消收藏完成
     */
    @Override
    public void collectSubstractFinish() {
        ((HomeActivity) mContext).dismissDefaultDialog();

        // 取消收藏的时候，删除本地数据库里的数据
        Collect_text collectText = DaoUtils.getCollect_text(mContext, userId,
                itemId);
        // After an uncollect succeeds, the matching local record is removed using the same userId
        // and itemId lookup.
        DaoUtils.deleteCollect(mContext, collectText);
    }

    /**
     * 取消收藏失败
     */
    @Override
    public void collectSubstractFailMsg(String tip) {
        ((HomeActivity) mContext).dismissDefaultDialog();
        ((HomeActivity) mContext).toast(tip);
    }

    /**
     * Returns the listener for in-row button clicks.
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    /**
     * Rows pick up the new value only when they are bound again.
     */
    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public boolean isFromVideoAudioList() {
        return isFromVideoAudioList;
    }

    /**
     * Changes the view type of audio items the next time getItemViewType runs for them.
     */
    public void setFromVideoAudioList(boolean fromVideoAudioList) {
        isFromVideoAudioList = fromVideoAudioList;
    }

    public String getTagId() {
        return tagId;
    }

    /**
     * Used as the preference key when the banner row binds, so it decides the auto-scroll mode.
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Joins source and month-day time with two spaces. A null or zero time returns the tag
     * unchanged, which may be null or empty; an empty tag returns just the formatted time.
     * Example: tag "News" with a nonzero time gives "News", two spaces, then the formatted date.
     */
    public String getShowTagAndTime(String tag, Long time) {
        if (time == null || time == 0)
            return tag;
        String tmpTime = TimeUtils.getFormatTimestampToMD(time);
        if (!TextUtils.isEmpty(tag)) {
            tag = tag + "  " + tmpTime;
        } else {
            tag = tmpTime;
        }
        return tag;
    }
}
