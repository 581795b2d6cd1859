/*
 * Supplies the rows of a news feed list, turning each NewsItem into one of many row layouts and
 * optionally inserting one banner carousel row at the index held in mTopNewsCount. getItemViewType
 * and onBindViewHolder use the same position mapping: when the banner list is non-empty, positions
 * after the banner slot are shifted down by one to index mNewsItem, and getItemCount adds one for
 * the banner. onCreateViewHolder inflates a layout per view type, and every inner holder binds its
 * views with ButterKnife and sends whole-row taps to an OnRecyclerViewItemClickListener. Sub-view
 * taps wired in onBindViewHolder go to a separate OnItemClickListener. Display flags (isShowTime,
 * isFromVideoAudioList, tagId, the top-news count) are set through setters and take effect on the
 * next bind, and the adapter also receives collect and un-collect results from a presenter and
 * updates the local collect records.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.elrevan.daily.R;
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
 * Implements both collect view callbacks so a CollectPresenterImpl built with this adapter reports
 * results here. Every callback casts mContext to HomeActivity to show or hide its dialog and
 * toast, so those callbacks need the adapter to have been created with a HomeActivity context.
 */
public class HomeNewsFragmentAdapter extends RecyclerView.Adapter implements CollectView, CollectSubstractView {
    /**
     * The banner uses a negative view type so it cannot clash with any positive content type that
     * getItemViewType returns unchanged as its fallback.
     */
    private final int NEWSTYPE_BANNER = -1;
    private final int NEWSTYPE_COMMON = 1;
    /**
     * The values from 200 upward are picked by explicit rules in getItemViewType. Most other
     * constants equal a raw content type, because getItemViewType falls back to returning
     * newsItem.getContentType() and onCreateViewHolder then switches on that same number.
     */
    private final int NEWSTYPE_COMMON_NO_IMAGE = 203;      // 无图
    private final int NEWSTYPE_AUDIO = 4;
    /**
     * Negative counterpart of NEWSTYPE_AUDIO, returned instead of 4 only when isFromVideoAudioList
     * is true, so the same audio item gets the list-style layout in that screen.
     */
    private final int NEWSTYPE_AUDIO_TAB = -4;   //带有tab的音频
    private final int NEWSTYPE_VIDEO = 6;
    private final int NEWSTYPE_LITTLE_VIDEO = 9;
    private final int NEWSTYPE_THREEPIC = 5;
    private final int NEWSTYPE_PAPER = 102;
    private final int NEWSTYPE_ONEPIC = 101;
    private final int NEWSTYPE_H5 = 12;
    private final int NEWSTYPE_LIVE = 10;
    private final int NEWSTYPE_BIG = 14;

    /**
     * The topic constants line up with content type numbers. Content type 7 lands here only when
     * it is not a vote and its appStyle is not 2, 5 or 10.
     */
    private final int NEWSTYPE_LONGTOPIC = 7;
    /**
     * Value 8 is also what getItemViewType returns for a vote item of content type 7, so vote
     * items are drawn by TopicItemHolder.
     */
    private final int NEWSTYPE_TOPIC = 8;
    private final int NEWSTYPE_TINYTOPIC = 15;
    private final int NEWSTYPE_BIGTOPIC = 16;

    private final int NEWSTYPE_VR = 18;
    private final int NEWSTYPE_WX = 19;
    private final int NEWSTYPE_MARTYRS = 20;
    private final int NEWSTYPE_TC = 21;
    private final int NEWSTYPE_TOPIC_LITTLE_IMG = 200;
    private final int NEWSTYPE_TOPIC_BIG_IMG = 201;
    private final int NEWSTYPE_TOPIC_LONG_IMG = 202;
    private final int NEWSTYPE_COMMON_LONG_SOURCE = 204;


    /**
     * Receives taps on sub-views such as share, collect, comment and the approve bar. The position
     * passed is the adapter position captured when the row was bound, including the banner slot
     * when one is shown.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * When true, several row types hide their approve or tool bar and show the publish date in its
     * place.
     */
    private boolean isShowTime;
    /**
     * Switches audio items from NEWSTYPE_AUDIO to NEWSTYPE_AUDIO_TAB in getItemViewType.
     */
    private boolean isFromVideoAudioList;
    private Context mContext;
    /**
     * Held by reference, not copied. Callers that change this list must notify the adapter so
     * getItemCount and the position mapping stay in step.
     */
    private List<NewsItem> mNewsItem;
    /**
     * May be null or empty. In both cases no banner row is added and positions map one-to-one onto
     * mNewsItem.
     */
    private List<NewsItem> bannerItem;

    /**
     * Re-read from preferences at the start of every bind. The collect callbacks use userId
     * together with itemId to find the local collect record, so they see the value from the most
     * recent bind.
     */
    private String userId;
    private String gender;
    private String ip;
    /**
     * Set by collectLinkNet and read by collectFinish and collectSubstractFinish to find the
     * record to update or delete.
     */
    private String itemId;
    /**
     * Used as the preference key that decides whether the banner auto-scrolls, read with a default
     * of 1 (auto-scroll on).
     */
    private String tagId;

    /**
     * Adapter position at which the banner row sits when the banner list is non-empty. It defaults
     * to 0, which puts the banner first.
     */
    private int mTopNewsCount;

    /**
     * Both lists are stored as given. newsItem must be non-null because getItemCount calls size()
     * on it without a null check.
     */
    public HomeNewsFragmentAdapter(Context context, List<NewsItem> newsItem, List<NewsItem> bannerItem) {
        mContext = context;
        mNewsItem = newsItem;
        this.bannerItem = bannerItem;
    }

    @Override
    public int getItemViewType(int position) {
        // Non-short-circuit & evaluates both sides. The row is a banner only when the position is
        // the banner slot and the banner list is present and non-empty.
        boolean isBanner = position == mTopNewsCount & (bannerItem != null);
        if (isBanner && bannerItem.size() > 0) {
            return NEWSTYPE_BANNER;
        }
        // Maps an adapter position to an index in mNewsItem. For example, with mTopNewsCount 3 and
        // a non-empty banner list, position 2 reads news 2, position 3 is the banner, and position
        // 5 reads news 4.
        int newsPosition = position;
        if (bannerItem != null && bannerItem.size() > 0) {
            if (newsPosition > mTopNewsCount) {
                //不是第一位，且下标减一
                newsPosition--;
            }
        }
        // When no banner is shown, position equals the news index directly, including at
        // mTopNewsCount.
        NewsItem newsItem = mNewsItem.get(newsPosition);
        // 投票新闻
        if (7 == newsItem.getContentType() && 1 == newsItem.getIsVote()) {
            return 8;
        }
        //Audio
        if ((1 == newsItem.getContentType() && 1 == newsItem.getHasAudio())) {
            if (isFromVideoAudioList) {
                return NEWSTYPE_AUDIO_TAB;
            }
            return NEWSTYPE_AUDIO;
        }
        //长专题
        if (7 == newsItem.getContentType()) {
            // Only appStyle 2, 5 and 10 pick dedicated topic layouts. Any other style falls
            // through, and since 7 is not among the no-image content types the item usually ends
            // at the fallback and gets NEWSTYPE_LONGTOPIC.
            int appStyle = newsItem.getAppStyle();
            if (appStyle == 2) {
                // 样式2
                return NEWSTYPE_TOPIC_LITTLE_IMG;
            } else if (appStyle == 5) {
                // 样式5
                return NEWSTYPE_TOPIC_BIG_IMG;
            } else if (appStyle == 10) {
                // 样式10
                return NEWSTYPE_TOPIC_LONG_IMG;
            }
        }
        //Video
        if ((12 == newsItem.getContentType() && 1 == newsItem.getLinkType())) {
            return NEWSTYPE_VIDEO;
        }
        // weightType is a boxed value, so it is null-checked before unboxing. A weightType of 7
        // forces the no-image layout whatever pictures the item has, matching the pinned styling
        // applied during bind.
        if (newsItem.getWeightType() != null && newsItem.getWeightType() == 7) {
            return NEWSTYPE_COMMON_NO_IMAGE;
        }
        List<AbridgePicturesBean> abridgePictures = newsItem.getAbridgePictures();
        // For content types 8, 1, 15 and 12, an item with neither abridged pictures nor a cover
        // image gets the no-image layout. For example, content type 12 with linkType 0, an empty
        // picture list and an empty cover returns 203.
        if ((newsItem.getContentType() == 8 || newsItem.getContentType() == 1 || newsItem.getContentType() == 15 || newsItem.getContentType() == 12) && CheckUtils.isEmptyList(abridgePictures)
                && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
            return NEWSTYPE_COMMON_NO_IMAGE;
        } else if ((newsItem.getContentType() == 8 || newsItem.getContentType() == 1 || newsItem.getContentType() == 15 || newsItem.getContentType() == 12) && newsItem.getSource()!= null &&
                newsItem.getSource().length() > 12) {
            return NEWSTYPE_COMMON_LONG_SOURCE;
        }
        // Fallback: the content type itself becomes the view type. Any number without a matching
        // case is inflated with the common layout by the default branch of onCreateViewHolder.
        return newsItem.getContentType();

    }

    @Override
    public int getItemCount() {
        // Adds exactly one row for the banner, and only when the banner list is non-null and
        // non-empty.
        if (bannerItem != null && bannerItem.size() > 0) {
            return mNewsItem.size() + 1;
        }
        return mNewsItem.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, as RecyclerView requires, passing parent so
        // the layout's own layout params are applied.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NEWSTYPE_AUDIO:
                holder = new AudioItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_audio, parent, false));
                break;
            case NEWSTYPE_AUDIO_TAB:
                holder = new AudioItemListHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_audio_list, parent, false));
                break;
            case NEWSTYPE_BANNER:
                holder = new BannerItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_banner, parent, false));
                break;
            // Common, no-image, long-source and tiny-topic rows all use CommonItemHolder with
            // different layouts, so all those layouts must contain every view id that
            // CommonItemHolder binds.
            case NEWSTYPE_COMMON:
                holder = new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common, parent, false));
                break;
            case NEWSTYPE_COMMON_NO_IMAGE:
                holder = new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common_no_image, parent, false));
                break;
            case NEWSTYPE_COMMON_LONG_SOURCE:
                holder = new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common_long_source, parent, false));
                break;
            case NEWSTYPE_LONGTOPIC:
                holder = new LongTopicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_long_topic, parent, false));
                break;
            case NEWSTYPE_THREEPIC:
                holder = new ThreePicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_threepic, parent, false));
                break;
            case NEWSTYPE_TOPIC:
                // Topic rows reuse the common layout but are bound by TopicItemHolder, which uses
                // a subset of the same ids.
                holder = new TopicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common, parent, false));
                break;
            case NEWSTYPE_TINYTOPIC:
                holder = new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common, parent, false));
                break;
            case NEWSTYPE_BIG:
            case NEWSTYPE_BIGTOPIC:
                holder = new BigItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_big, parent, false));
                break;
            // PAPER has no body of its own and falls through to the WX case, so both types use the
            // paper text layout.
            case NEWSTYPE_PAPER:

            case NEWSTYPE_WX:
                holder = new PaperTextItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_paper, parent, false));
                break;
            case NEWSTYPE_ONEPIC:
                holder = new OnePicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_onepic, parent, false));
                break;
            // VR, TC and live content types share the live layout and LiveItemHolder.
            case NEWSTYPE_VR:
            case NEWSTYPE_TC:
            case NEWSTYPE_LIVE:
                holder = new LiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_live, parent, false));
                break;

            case NEWSTYPE_VIDEO:
                holder = new VideoItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_video, parent, false));
                break;
            case NEWSTYPE_MARTYRS:
                holder = new MartyrsItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_martyrs, parent, false));
                break;
            case NEWSTYPE_TOPIC_LITTLE_IMG:
                holder = new LittleImgTopicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_topic_little_img, parent, false));
                break;

            // Topic style 5 and style 10 share one layout. onBindViewHolder tells them apart by
            // appStyle and resizes the cover to 16:9 or 15:4.
            case NEWSTYPE_TOPIC_BIG_IMG:
            case NEWSTYPE_TOPIC_LONG_IMG:
                holder = new BigImgTopicItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_topic_big_img, parent, false));
                break;
            // Any unlisted view type, including a raw content type with no case, falls back to the
            // common layout.
            default:
                holder = new CommonItemHolder(LayoutInflater.from(mContext).inflate(R.layout.newstype_common, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Moves the banner slot. Every later position mapping shifts with it, so the list needs a
     * refresh after this changes.
     */
    public void setTopNewsCount(int topNewsCount) {
        mTopNewsCount = topNewsCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // isGoneImage is 0 when the image-mode setting returns true and the device is not on
        // Wi-Fi. In that state the network image loads below are skipped, while the image views
        // may still be made visible.
        int isGoneImage = SettingManager.getImageMode(mContext) && !NetCheckUtil.isWifi() ? 0 : 1;

        // These preferences are read on every bind. Only userId is used again later, by the
        // collect callbacks.
        userId = PreferenceUtils.getStringPreference("my_user_id", "", mContext);
        gender = PreferenceUtils.getStringPreference("my_user_gender", "", mContext);
        ip = PreferenceUtils.getStringPreference("ip", "", mContext);

        // A stored value of 1, or a missing value, turns banner auto-scroll on. Any other stored
        // int turns it off.
        boolean isAutoScroll = PreferenceUtils.getIntPreference(tagId, 1, mContext) == 1;

        // Repeats the mapping from getItemViewType so the data bound matches the chosen layout. At
        // the banner slot with a non-empty banner list, a fresh empty NewsItem is used so the
        // shared code before the holder checks has an object to read.
        NewsItem newsItem = null;
        if (position != mTopNewsCount) {
            if (bannerItem != null && bannerItem.size() > 0) {
                if (position > mTopNewsCount) {
                    newsItem = mNewsItem.get(position - 1);
                } else {
                    newsItem = mNewsItem.get(position);
                }
            } else {
                newsItem = mNewsItem.get(position);
            }
        } else {
            if (bannerItem != null && bannerItem.size() > 0) {
                newsItem = new NewsItem();
            } else {
                newsItem = mNewsItem.get(position);
            }
        }

        // Read once for all branches below. Several branches call CheckUtils.isEmptyList on it
        // before indexing, and ThreePic checks for null directly.
        List<AbridgePicturesBean> abridgePictures = newsItem.getAbridgePictures();

        // The banner branch binds from bannerItem, not from the NewsItem above.
        if (holder instanceof BannerItemHolder) {
            BannerItemHolder bannerItemHolder = (BannerItemHolder) holder;
            // Guards against being handed a banner holder when the banner list is empty, by hiding
            // both the carousel and its indicator.
            if (CheckUtils.isEmptyList(bannerItem)) {
                bannerItemHolder.banner.setVisibility(View.GONE);
                bannerItemHolder.rv_indicator.setVisibility(View.GONE);
            } else {
                bannerItemHolder.banner.setVisibility(View.VISIBLE);
                bannerItemHolder.rv_indicator.setVisibility(View.VISIBLE);
                // Auto-scroll is applied before setSource so the carousel starts with the
                // preference value for the current tagId.
                bannerItemHolder.banner.setAutoScrollEnable(isAutoScroll);
                bannerItemHolder.banner.setSource(bannerItem).startScroll();
                // The click listener is replaced on every bind. The carousel reports the page
                // index, which indexes bannerItem directly, and the chosen item is passed to
                // IntentUtils.redirect.
                bannerItemHolder.banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                    @Override
                    public void onItemClick(int position) {
                        NewsItem newsItem = bannerItem.get(position);
                        IntentUtils.redirect(newsItem, mContext);
                    }
                });

                // A new indicator adapter is built on each bind and stored on the holder, so the
                // page listener added once below always updates the indicator that is currently
                // attached.
                BannerIndicatorAdapter bannerIndicatorAdapter = new BannerIndicatorAdapter(mContext);
                bannerItemHolder.indicatorAdapter = bannerIndicatorAdapter;
                bannerIndicatorAdapter.setmCountSize(bannerItem.size());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                bannerItemHolder.rv_indicator.setHasFixedSize(true);
                bannerItemHolder.rv_indicator.setLayoutManager(linearLayoutManager);
                bannerItemHolder.rv_indicator.setAdapter(bannerIndicatorAdapter);
                // The title starts with the first banner's title. The page listener then swaps it
                // as pages change.
                bannerItemHolder.tv_title.setText(bannerItem.size() > 0 ? bannerItem.get(0).getBannerTitle() : "");

                // The page-change listener is added only once per holder. addOnPageChangeListener
                // keeps earlier listeners, so adding one on every rebind would stack duplicates
                // that each update the indicator.
                if (!bannerItemHolder.pageListenerAdded) {
                    bannerItemHolder.pageListenerAdded = true;
                    bannerItemHolder.banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Reads indicatorAdapter from the holder at call time, not a captured
                            // local, so it follows the adapter replaced on each bind. The reported
                            // position is used as an index into bannerItem.
                            bannerItemHolder.indicatorAdapter.setmCheckPosition(position);
                            bannerItemHolder.indicatorAdapter.notifyDataSetChanged();
                            bannerItemHolder.tv_title.setText(bannerItem.get(position).getBannerTitle());


                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }
        } else if (holder instanceof CommonItemHolder) {
            // Serves the common, no-image, long-source, tiny-topic and default rows, so every
            // visibility here is set in both directions to reset views reused from another item.
            CommonItemHolder holder1 = (CommonItemHolder) holder;
            //标题
            if (newsItem.getOriginal() == 1) {
                holder1.tv_topic_tag.setVisibility(View.VISIBLE);
                StringUtils.setupTextView(holder1.mNewsTitle, newsItem.getTitle(), true);
            } else {
                holder1.tv_topic_tag.setVisibility(View.GONE);
                StringUtils.setupTextView(holder1.mNewsTitle, newsItem.getTitle(), false);
            }
            //来源
            String source = newsItem.getSource();
            if (!TextUtils.isEmpty(source)) {
                holder1.newsTag.setVisibility(View.VISIBLE);
                holder1.newsTag.setText(source);
            } else {
                holder1.newsTag.setVisibility(View.GONE);
            }
            // The approve icon is always hidden in common rows.
            holder1.iv_approve.setVisibility(View.GONE);
            //评论
            int commentsCount = newsItem.getComment_num();
            // Zero comments hides the count. Otherwise the number is shown followed by a
            // one-character suffix.
            if (commentsCount == 0) {
                holder1.newsComment.setVisibility(View.GONE);
            } else {
                holder1.newsComment.setVisibility(View.VISIBLE);
                holder1.newsComment.setText(commentsCount + "评");
            }

            //图片
            if (CheckUtils.isEmptyList(abridgePictures) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                holder1.mNewsIcon.setVisibility(View.GONE);
            } else if (newsItem.getWeightType() != null && newsItem.getWeightType() == 7) {
                //置顶时不显示图片
                holder1.mNewsIcon.setVisibility(View.GONE);
            } else {
                // The first abridged picture wins, and the cover image is used only when that URL
                // is empty. If both are empty the icon is hidden.
                String pictureUrl = "";
                if (!CheckUtils.isEmptyList(abridgePictures)) {
                    pictureUrl = abridgePictures.get(0).getUrl();
                }
                if (CheckUtils.isEmptyStr(pictureUrl)) {
                    pictureUrl = newsItem.getCoverImg();
                }

                if (!CheckUtils.isEmptyStr(pictureUrl)) {
                    holder1.mNewsIcon.setVisibility(View.VISIBLE);
                    // The icon stays visible even when isGoneImage is 0, so it keeps whatever it
                    // last showed, or its layout default, without a load.
                    if (isGoneImage != 0) {
                        // The load is skipped when ActivityUtil.validContext rejects the view's
                        // context, since Glide refuses to start a load for a destroyed activity.
                        if (ActivityUtil.validContext(holder1.mNewsIcon.getContext())) {
                            int radius = holder1.mNewsIcon.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                            // Center-crop plus rounded corners using the img_corner_radio
                            // dimension, with a thumbnail built from the default background using
                            // the same radius so the placeholder already has rounded corners.
                            Glide.with(holder1.mNewsIcon.getContext())
                                    .load(pictureUrl)
                                    .placeholder(R.mipmap.default_bg)
                                    .error(R.mipmap.default_bg)
                                    .centerCrop()
                                    .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(GlideUtils.loadTransform(holder1.mNewsIcon.getContext(), R.mipmap.default_bg, radius))
                                    .into(holder1.mNewsIcon);
                        }
                    }
                } else {
                    holder1.mNewsIcon.setVisibility(View.GONE);
                }
            }
            //置顶
            if (newsItem.getWeightType() != null && newsItem.getWeightType() == 7) {
                holder1.tv_ding.setVisibility(View.VISIBLE);
                holder1.mNewsTitle.setTypeface(null, Typeface.BOLD);
            } else {
                holder1.tv_ding.setVisibility(View.GONE);
                holder1.mNewsTitle.setTypeface(null, Typeface.NORMAL);
            }
            //是否广告
            if (newsItem.getAttribute() == 4) {
                holder1.iv_cover.setVisibility(View.VISIBLE);
                holder1.ll_approve_container.setVisibility(View.GONE);
                holder1.tv_time.setVisibility(View.GONE);
            } else {
                holder1.iv_cover.setVisibility(View.GONE);
                // Outside the attribute-4 case, isShowTime picks either the month-day publish date
                // or the approve bar.
                if (isShowTime) {
                    holder1.ll_approve_container.setVisibility(View.GONE);
                    holder1.tv_time.setVisibility(View.VISIBLE);
                    holder1.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
                } else {
                    holder1.ll_approve_container.setVisibility(View.VISIBLE);
                    holder1.tv_time.setVisibility(View.GONE);
                }
            }

            // Re-registered on each bind, replacing the earlier listener. The position is the one
            // captured at bind time and includes the banner offset.
            holder1.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

        } else if (holder instanceof TopicItemHolder) {
            // Topic rows always show the topic tag with the R.string.topic text and never the
            // praise count or approve icon.
            TopicItemHolder holder1 = (TopicItemHolder) holder;
            //标题
            CharSequence ss = new SpannableStringBuilder("缩进").append(Html.fromHtml(CheckUtils.isEmptyStr(newsItem.getTitle()) ?
                    "" : newsItem.getTitle()));
            SpannableStringBuilder str = new SpannableStringBuilder(ss);
            // Colouring the first two characters transparent keeps their width but hides them, so
            // the visible title starts after a blank gap on its first line.
            str.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder1.mNewsTitle.setText(str);
            holder1.tv_topic_tag.setVisibility(View.VISIBLE);
            holder1.tv_topic_tag.setText(R.string.topic);
            //来源
            String source = newsItem.getSource();
            if (!TextUtils.isEmpty(source)) {
                holder1.newsTag.setVisibility(View.VISIBLE);
                holder1.newsTag.setText(source);
            } else {
                holder1.newsTag.setVisibility(View.GONE);
            }
            holder1.praiseCount.setVisibility(View.GONE);
            holder1.iv_approve.setVisibility(View.GONE);
            //评论
            int commentsCount = newsItem.getComment_num();
            if (commentsCount == 0) {
                holder1.newsComment.setVisibility(View.GONE);
            } else {
                holder1.newsComment.setVisibility(View.VISIBLE);
                holder1.newsComment.setText(commentsCount + "评");
            }
            //图片
            if (CheckUtils.isEmptyList(abridgePictures) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {

                holder1.mNewsIcon.setVisibility(View.GONE);

            } else {
                String pictureUrl = "";
                if (!CheckUtils.isEmptyList(abridgePictures)) {
                    pictureUrl = abridgePictures.get(0).getUrl();
                }
                if (CheckUtils.isEmptyStr(pictureUrl)) {
                    pictureUrl = newsItem.getCoverImg();
                }
                if (!CheckUtils.isEmptyStr(pictureUrl)) {
                    holder1.mNewsIcon.setVisibility(View.VISIBLE);
                    if (isGoneImage != 0) {
                        if (ActivityUtil.validContext(holder1.mNewsIcon.getContext())) {
                            int radius = holder1.mNewsIcon.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                            Glide.with(holder1.mNewsIcon.getContext())
                                    .load(pictureUrl)
                                    .placeholder(R.mipmap.default_bg)
                                    .error(R.mipmap.default_bg)
                                    .centerCrop()
                                    .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(GlideUtils.loadTransform(holder1.mNewsIcon.getContext(), R.mipmap.default_bg, radius))
                                    .into(holder1.mNewsIcon);
                        }
                    }

                    // A visible picture allows the title up to three lines. Nothing here sets the
                    // line limit when there is no picture.
                    holder1.mNewsTitle.setMaxLines(3);
                } else {
                    holder1.mNewsIcon.setVisibility(View.GONE);
                }
            }
            //是否广告
            if (newsItem.getAttribute() == 4) {
                holder1.iv_cover.setVisibility(View.VISIBLE);
            } else {
                holder1.iv_cover.setVisibility(View.GONE);
            }
            // isShowTime swaps the approve bar for the month-day publish time.
            if (isShowTime) {
                holder1.ll_approve_container.setVisibility(View.GONE);
                holder1.tv_time.setVisibility(View.VISIBLE);
                holder1.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
            } else {
                holder1.ll_approve_container.setVisibility(View.VISIBLE);
                holder1.tv_time.setVisibility(View.GONE);
            }
            holder1.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        } else if (holder instanceof AudioItemHolder) {
            // Audio rows put source and date into one label through getShowTagAndTime, which also
            // copes with an empty source, so the label is visible in both branches.
            AudioItemHolder holder1 = (AudioItemHolder) holder;
            //来源
            String source = newsItem.getSource();
            if (!TextUtils.isEmpty(source)) {
                holder1.newsTag.setVisibility(View.VISIBLE);
                holder1.newsTag.setText(getShowTagAndTime(source, newsItem.getPublishDt()));
            } else {
                holder1.newsTag.setVisibility(View.VISIBLE);
                holder1.newsTag.setText(getShowTagAndTime(source, newsItem.getPublishDt()));
            }
            holder1.iv_approve.setVisibility(View.GONE);

            //标题
            if (newsItem.getOriginal() == 1) {
                holder1.tv_topic_tag.setVisibility(View.VISIBLE);
                StringUtils.setupTextView(holder1.newsTitle, newsItem.getTitle(), true);
            } else {
                holder1.tv_topic_tag.setVisibility(View.GONE);
                StringUtils.setupTextView(holder1.newsTitle, newsItem.getTitle(), false);
            }

            // The approve container forwards to onItemClickListener with the bind-time position,
            // as in the other rows.
            holder1.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            //图片
            if (CheckUtils.isEmptyList(abridgePictures) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                holder1.mNewsIcon.setVisibility(View.VISIBLE);
            } else {
                String pictureUrl = "";
                if (!CheckUtils.isEmptyList(abridgePictures)) {
                    pictureUrl = abridgePictures.get(0).getUrl();
                }
                if (CheckUtils.isEmptyStr(pictureUrl)) {
                    pictureUrl = newsItem.getCoverImg();
                }
                if (!CheckUtils.isEmptyStr(pictureUrl)) {
                    holder1.mNewsIcon.setVisibility(View.VISIBLE);
                    if (isGoneImage != 0) {
                        // Fresco loads the chosen URL with animated images auto-playing, and the
                        // scale type is set to FIT_XY before the controller is attached.
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(pictureUrl))
                                .build();
                        holder1.mNewsIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);//拉伸图像，填充整个视图
                        holder1.mNewsIcon.setController(controller);
                    }

                } else {
                    holder1.mNewsIcon.setVisibility(View.VISIBLE);
                }
            }
            //时长
            if (!TextUtils.isEmpty(newsItem.getAudioTimeStr())) {
                holder1.tv_audio_time.setText(newsItem.getAudioTimeStr());
            } else {
                if (newsItem.getAudios() != null && newsItem.getAudios().size() > 0 && !TextUtils.isEmpty(newsItem.getAudios().get(0).getDuration())) {
                    // The first audio's duration must be a decimal integer string, or
                    // Integer.parseInt throws NumberFormatException. For example, "125" is passed
                    // as 125 seconds to TimeUtils.sec2Time.
                    int second = Integer.parseInt(newsItem.getAudios().get(0).getDuration());
                    holder1.tv_audio_time.setText(TimeUtils.sec2Time(second));
                } else {
                    holder1.tv_audio_time.setText(newsItem.getAudioDuration());
                }
            }

        } else if (holder instanceof AudioItemListHolder) {
            // The list-style audio row has no source, tag or click wiring of its own. It shows
            // title, image, duration and always the month-day date.
            AudioItemListHolder holder1 = (AudioItemListHolder) holder;
            //标题
            holder1.newsTitle.setText(CheckUtils.isEmptyStr(newsItem.getTitle()) ? "" : Html.fromHtml(newsItem.getTitle()));
            //图片
            if (CheckUtils.isEmptyList(abridgePictures) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                holder1.mNewsIcon.setVisibility(View.VISIBLE);
            } else {
                String pictureUrl = "";
                if (!CheckUtils.isEmptyList(abridgePictures)) {
                    pictureUrl = abridgePictures.get(0).getUrl();
                }
                if (CheckUtils.isEmptyStr(pictureUrl)) {
                    pictureUrl = newsItem.getCoverImg();
                }
                if (!CheckUtils.isEmptyStr(pictureUrl)) {
                    holder1.mNewsIcon.setVisibility(View.VISIBLE);
                    if (isGoneImage != 0) {
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(pictureUrl))
                                .build();
                        holder1.mNewsIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);//拉伸图像，填充整个视图
                        holder1.mNewsIcon.setController(controller);
                    }
                } else {
                    holder1.mNewsIcon.setVisibility(View.VISIBLE);
                }
            }
            //时长
            if (!TextUtils.isEmpty(newsItem.getAudioTimeStr())) {
                holder1.tv_audio_time.setText(newsItem.getAudioTimeStr());
            } else {
                if (newsItem.getAudios() != null && newsItem.getAudios().size() > 0 && !TextUtils.isEmpty(newsItem.getAudios().get(0).getDuration())) {
                    int second = Integer.parseInt(newsItem.getAudios().get(0).getDuration());
                    holder1.tv_audio_time.setText(TimeUtils.sec2Time(second));
                } else {
                    holder1.tv_audio_time.setText(newsItem.getAudioDuration());
                }
            }
            //时间
            holder1.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
        } else if (holder instanceof ThreePicItemHolder) {
            // Final so the click listeners below could capture it. They use only position and
            // onItemClickListener, though.
            final ThreePicItemHolder holder1 = (ThreePicItemHolder) holder;

            //标题
            if (newsItem.getOriginal() == 1) {
                holder1.tv_topic_tag.setVisibility(View.VISIBLE);
                StringUtils.setupTextView(holder1.tv_title, newsItem.getTitle(), true);
            } else {
                holder1.tv_topic_tag.setVisibility(View.GONE);
                StringUtils.setupTextView(holder1.tv_title, newsItem.getTitle(), false);
            }
            //来源
            String source = newsItem.getSource();
            if (!TextUtils.isEmpty(source)) {
                holder1.tv_tag.setVisibility(View.VISIBLE);
                holder1.tv_tag.setText(source);
            } else {
                holder1.tv_tag.setVisibility(View.GONE);
            }

            // Fewer than three pictures uses the single large image path. For example, two
            // pictures show only the first, and three or more fill all three slots.
            if (CheckUtils.isEmptyList(abridgePictures) || abridgePictures.size() <= 2) {
                holder1.ll_23_pic_container.setVisibility(View.GONE);
                //隐藏图片张数
                holder1.tv_pic_count.setVisibility(View.GONE);
                holder1.mNewsIcon1.setVisibility(View.GONE);
                holder1.mNewsIcon1New.setVisibility(View.VISIBLE);
                String pictureUrl = "";
                // Checks for null directly because isEmptyList was only combined with the size
                // test above.
                if (abridgePictures != null && abridgePictures.size() > 0) {
                    pictureUrl = abridgePictures.get(0).getUrl();
                }
                // Setting a null controller clears an image left from a previous item when this
                // one has no URL or images are off.
                if (!CheckUtils.isEmptyStr(pictureUrl) && isGoneImage != 0) {
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(pictureUrl))
                            .build();
                    holder1.mNewsIcon1New.setController(controller);
                } else {
                    holder1.mNewsIcon1New.setController(null);
                }
            } else {
                holder1.ll_23_pic_container.setVisibility(View.VISIBLE);
                holder1.mNewsIcon1.setVisibility(View.VISIBLE);
                holder1.mNewsIcon1New.setVisibility(View.GONE);
                // Index 2 is safe because this branch runs only with at least three pictures.
                String pictureUrl1 = abridgePictures.get(0).getUrl();
                String pictureUrl2 = abridgePictures.get(1).getUrl();
                String pictureUrl3 = abridgePictures.get(2).getUrl();
                // Unlike the single-image path, an empty URL here leaves the old controller in
                // place rather than clearing it.
                if (!CheckUtils.isEmptyStr(pictureUrl1) && isGoneImage != 0) {
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(pictureUrl1))
                            .build();
                    holder1.mNewsIcon1.setController(controller);
                }
                if (!CheckUtils.isEmptyStr(pictureUrl2) && isGoneImage != 0) {
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(pictureUrl2))
                            .build();
                    holder1.mNewsIcon2.setController(controller);
                }
                if (!CheckUtils.isEmptyStr(pictureUrl3) && isGoneImage != 0) {

                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(pictureUrl3))
                            .build();
                    holder1.mNewsIcon3.setController(controller);
                }

                // The count label shows the total, not just the three drawn. For example, five
                // pictures show 5 followed by the suffix character.
                int totalCount = abridgePictures.size();
                holder1.tv_pic_count.setVisibility(View.VISIBLE);
                holder1.tv_pic_count.setText(totalCount + "图");
            }


            // Share, collect and comment views all report to onItemClickListener with the same
            // position, so the listener tells them apart by the view it receives.
            holder1.video_item_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
            // The collect icon reflects isCollectStatus on each bind, switching between the
            // checked and normal drawables.
            holder1.video_item_collect.setImageResource(newsItem.isCollectStatus() ? R.drawable.img_item_collection_checked : R.drawable.img_item_collection_normal);
            holder1.video_item_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });

            holder1.video_item_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
            //评论
            int commentsCount = newsItem.getComment_num();
            // The comment view is visible in both branches. The count text is cleared when it is
            // zero.
            if (commentsCount == 0) {
                holder1.video_item_comment.setVisibility(View.VISIBLE);
                holder1.video_item_comment.setText("");
            } else {
                holder1.video_item_comment.setVisibility(View.VISIBLE);
                holder1.video_item_comment.setText(commentsCount + "评");
            }

            // Approve icon and text are both hidden in three-picture rows.
            holder1.iv_approve.setVisibility(View.GONE);
            holder1.tv_approve.setVisibility(View.GONE);
            // isShowTime swaps the tools container for the month-day date.
            if (isShowTime) {
                holder1.rl_tools_container.setVisibility(View.GONE);
                holder1.tv_time.setVisibility(View.VISIBLE);
                holder1.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
            } else {
                holder1.rl_tools_container.setVisibility(View.VISIBLE);
                holder1.tv_time.setVisibility(View.GONE);
            }
            holder1.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        } else if (holder instanceof PaperTextItemHolder) {
            // Paper and WX rows show only the raw title, without HTML decoding.
            PaperTextItemHolder holder1 = (PaperTextItemHolder) holder;
            holder1.tv_paper_title.setText(newsItem.getTitle());
        } else if (holder instanceof OnePicItemHolder) {
            // A null or empty title is set as an empty string, and anything else is HTML-decoded.
            OnePicItemHolder holder1 = (OnePicItemHolder) holder;
            holder1.one_pic_item_title.setText(CheckUtils.isEmptyStr(newsItem.getTitle()) ? "" : Html.fromHtml(newsItem.getTitle()));

            // The count label is set when there are pictures and cleared otherwise.
            if (!CheckUtils.isEmptyList(abridgePictures)) {
                // Only the first picture is loaded, via Glide with rounded corners, while the
                // label counts them all.
                String pictureUrl1 = abridgePictures.get(0).getUrl();
                if (isGoneImage != 0 && !TextUtils.isEmpty(pictureUrl1)) {
                    if (ActivityUtil.validContext(holder1.mNewsIcon.getContext())) {
                        int radius = holder1.mNewsIcon.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder1.mNewsIcon.getContext())
                                .load(pictureUrl1)
                                .placeholder(R.mipmap.default_bg)
                                .error(R.mipmap.default_bg)
                                .centerCrop()
                                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder1.mNewsIcon.getContext(), R.mipmap.default_bg, radius))
                                .into(holder1.mNewsIcon);
                    }

                }

                // For example, four pictures produce 4 followed by the suffix character.
                int totalCount = abridgePictures.size();
                holder1.tv_pic_count.setText(totalCount + "图");

            } else {
                holder1.tv_pic_count.setText("");
            }
            //评论
            int commentsCount = newsItem.getComment_num();
            if (commentsCount == 0) {
                holder1.tv_comment_count.setVisibility(View.GONE);
            } else {
                holder1.tv_comment_count.setVisibility(View.VISIBLE);
                holder1.tv_comment_count.setText(commentsCount + "评");
            }
            // The praise count is always hidden.
            holder1.one_pic_praise_count.setVisibility(View.GONE);

        } else if (holder instanceof VideoItemHolder) {

            final VideoItemHolder holder1 = (VideoItemHolder) holder;
            //标题
            if (newsItem.getOriginal() == 1) {
                holder1.tv_topic_tag.setVisibility(View.VISIBLE);
                StringUtils.setupTextView(holder1.video_item_title, newsItem.getTitle(), true);
            } else {
                holder1.tv_topic_tag.setVisibility(View.GONE);
                StringUtils.setupTextView(holder1.video_item_title, newsItem.getTitle(), false);
            }

            // Concatenating an int always yields digits, so zero becomes "0", which the check
            // below treats like no comments.
            String commentCount = "" + newsItem.getComment_num();
            // The return value is not used.
            newsItem.isIs_comment();
            holder1.video_item_great.setVisibility(View.GONE);
            //来源
            String source = newsItem.getSource();

            // Both branches set the label through getShowTagAndTime, which returns just the date
            // when the source is empty.
            if (!TextUtils.isEmpty(source)) {
                holder1.video_item_time.setVisibility(View.VISIBLE);
                holder1.video_item_time.setText(getShowTagAndTime(source, newsItem.getPublishDt()));
            } else {
                holder1.video_item_time.setVisibility(View.VISIBLE);
                holder1.video_item_time.setText(getShowTagAndTime(source, newsItem.getPublishDt()));
            }


            // A single space is kept for zero so the label still has content. A non-zero count
            // gets a leading space before the number.
            if (CheckUtils.isEmptyStr(commentCount) || commentCount.equals("0")) {
                holder1.video_item_comment.setText(" ");
            } else {
                holder1.video_item_comment.setText(" " + commentCount);
            }

            holder1.iv_approve.setVisibility(View.GONE);
            // The approve container, share, collect and comment views all send the bind-time
            // position to onItemClickListener.
            holder1.ll_approve_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

            holder1.video_item_share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
            holder1.video_item_collect.setImageResource(newsItem.isCollectStatus() ? R.drawable.img_item_collection_checked : R.drawable.img_item_collection_normal);
            holder1.video_item_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });

            holder1.video_item_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });

            // 视频
            if (12 == newsItem.getContentType() && newsItem.getLinkType() == 1) {
                holder1.tv_video_time.setText("直播");
            } else {
                // Otherwise the first video's duration in seconds is formatted by sec2Time, an
                // empty duration shows nothing, and an item without videos falls back to
                // getVideoDuration.
                if (newsItem.getVideos() != null && newsItem.getVideos().size() > 0) {
                    VideoBean video = newsItem.getVideos().get(0);
                    // A non-empty duration must parse as an integer, or Integer.parseInt throws
                    // NumberFormatException.
                    holder1.tv_video_time.setText(CheckUtils.isEmptyStr(video.getDuration()) ?
                            "" : TimeUtils.sec2Time(Integer.parseInt(video.getDuration())));
                } else {
                    holder1.tv_video_time.setText(newsItem.getVideoDuration());
                }
            }

            //图片
            if (CheckUtils.isEmptyList(abridgePictures) && CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                holder1.video_item_img_new.setVisibility(View.GONE);
            } else {
                String pictureUrl = "";
                if (!CheckUtils.isEmptyList(abridgePictures)) {
                    pictureUrl = abridgePictures.get(0).getUrl();
                }
                if (CheckUtils.isEmptyStr(pictureUrl)) {
                    pictureUrl = newsItem.getCoverImg();
                }

                // 宽度为屏宽减去边距，高度按 16:9
                ViewGroup.LayoutParams para_video_item_img_new = holder1.video_item_img_layout.getLayoutParams();
                // The container spans the screen width minus dp2px(32) and is 16:9. For example, a
                // 1080-pixel screen where dp2px(32) returns 96 gives width 984 and height 984*9/16
                // = 553 after integer division.
                para_video_item_img_new.width = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                para_video_item_img_new.height = para_video_item_img_new.width * 9 / 16;
                holder1.video_item_img_layout.setLayoutParams(para_video_item_img_new);

                // A network URL is loaded only when images are allowed, with the video placeholder
                // as fallback.
                if (!CheckUtils.isEmptyStr(pictureUrl)) {
                    holder1.video_item_img_new.setVisibility(View.VISIBLE);
                    if (isGoneImage != 0) {
                        if (ActivityUtil.validContext(holder1.video_item_img_new.getContext())) {
                            int radius = holder1.video_item_img_new.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                            Glide.with(holder1.video_item_img_new.getContext())
                                    .load(pictureUrl)
                                    .placeholder(R.mipmap.video_default_bg)
                                    .error(R.mipmap.video_default_bg)
                                    .centerCrop()
                                    .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(GlideUtils.loadTransform(holder1.video_item_img_new.getContext(), R.mipmap.video_default_bg, radius))
                                    .into(holder1.video_item_img_new);
                        }
                    }

                } else {
                    // Without a URL, the local video placeholder is loaded through Glide with the
                    // same rounded corners, whatever the image mode, because it needs no network.
                    if (ActivityUtil.validContext(holder1.video_item_img_new.getContext())) {
                        int radius = holder1.video_item_img_new.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder1.video_item_img_new.getContext())
                                .load(R.mipmap.video_default_bg)
                                .placeholder(R.mipmap.video_default_bg)
                                .error(R.mipmap.video_default_bg)
                                .centerCrop()
                                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder1.video_item_img_new.getContext(),
                                        R.mipmap.video_default_bg, radius))
                                .into(holder1.video_item_img_new);
                    }

                }
            }

        } else if (holder instanceof LiveItemHolder) {
            // Live, VR and TC rows share this binding. The title is HTML-decoded, and the source
            // is set as given, including null.
            LiveItemHolder holder1 = (LiveItemHolder) holder;
            holder1.live_item_title.setText(CheckUtils.isEmptyStr(newsItem.getTitle()) ? "" : Html.fromHtml(newsItem.getTitle()));

            holder1.tv_source.setText(newsItem.getSource());
            // The cover is hidden when neither a picture nor a cover image is available.
            if (!CheckUtils.isEmptyList(abridgePictures) || !CheckUtils.isEmptyStr(newsItem.getCoverImg())) {
                // The picture-then-cover order matches the other rows. If both URLs turn out empty
                // the cover keeps its previous visibility.
                String pictureUrl = "";
                if (!CheckUtils.isEmptyList(abridgePictures)) {
                    pictureUrl = abridgePictures.get(0).getUrl();
                }
                if (CheckUtils.isEmptyStr(pictureUrl)) {
                    pictureUrl = newsItem.getCoverImg();
                }
                if (!CheckUtils.isEmptyStr(pictureUrl)) {
                    holder1.live_cover.setVisibility(View.VISIBLE);
                    if (isGoneImage != 0) {
                        if (ActivityUtil.validContext(holder1.live_cover.getContext())) {
                            int radius = holder1.live_cover.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                            Glide.with(holder1.live_cover.getContext())
                                    .load(pictureUrl)
                                    .placeholder(R.mipmap.video_default_bg)
                                    .error(R.mipmap.video_default_bg)
                                    .centerCrop()
                                    .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .thumbnail(GlideUtils.loadTransform(holder1.live_cover.getContext(),
                                            R.mipmap.video_default_bg, radius))
                                    .into(holder1.live_cover);
                        }
                    }
                }
            } else {
                holder1.live_cover.setVisibility(View.GONE);
            }

            // The live label appears only when the item has a live object, and it is cleared
            // otherwise so reused rows don't keep it.
            if (newsItem.getLive() != null) {
                holder1.tv_video_time.setText("直播");
            } else {
                holder1.tv_video_time.setText("");
            }

            // The listener is attached even though the icon is hidden, so it only takes effect if
            // something makes the icon visible.
            holder1.iv_approve.setVisibility(View.GONE);
            holder1.iv_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });


            // Live rows show the full date-time from formatYMDHMS2 instead of month-day.
            if (isShowTime) {
                holder1.live_item_bottom.setVisibility(View.GONE);
                holder1.tv_time.setVisibility(View.VISIBLE);
                holder1.tv_time.setText(TimeUtils.formatYMDHMS2(newsItem.getPublishDt()));
            } else {
                holder1.live_item_bottom.setVisibility(View.VISIBLE);
                holder1.tv_time.setVisibility(View.GONE);
            }


            // Uses the larger collection drawables, not the item-sized ones used in video and
            // three-picture rows.
            holder1.liveCollect.setImageResource(newsItem.isCollectStatus() ? R.drawable.img_collection_checked : R.drawable.img_collection_normal);
            holder1.liveCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });

            // Share and collect both forward the bind-time position to onItemClickListener, which
            // can tell them apart by view.
            holder1.liveShare.setImageResource(R.drawable.img_item_share_share);
            holder1.liveShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });

        } else if (holder instanceof BigItemHolder) {
            // Big rows cover both NEWSTYPE_BIG and NEWSTYPE_BIGTOPIC.
            BigItemHolder holder1 = (BigItemHolder) holder;
            holder1.tv_big_title.setText(CheckUtils.isEmptyStr(newsItem.getTitle()) ? "" : Html.fromHtml(newsItem.getTitle()));

            // Only the first abridged picture is used, and the cover image is ignored. If that
            // first URL is empty the icon keeps its previous visibility.
            if (!CheckUtils.isEmptyList(abridgePictures)) {
                String pictureUrl1 = abridgePictures.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(pictureUrl1)) {
                    holder1.mNewsIcon.setVisibility(View.VISIBLE);
                    if (isGoneImage != 0) {
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true)
                                .setUri(Uri.parse(pictureUrl1))
                                .build();
                        holder1.mNewsIcon.setController(controller);
                    }
                }
            } else {
                holder1.mNewsIcon.setVisibility(View.GONE);
            }
            // The description is set as given, with no HTML decoding.
            holder1.tv_big_description.setText(newsItem.getDescription());

            //来源
            String source = newsItem.getSource();
            if (!TextUtils.isEmpty(source)) {
                holder1.tv_big_tag.setVisibility(View.VISIBLE);
                holder1.tv_big_tag.setText(source);
            } else {
                holder1.tv_big_tag.setVisibility(View.GONE);
            }
            //评论条数
            int commentsCount = newsItem.getComment_num();
            // Hidden at zero comments, otherwise the count with the suffix character. Praise is
            // always hidden.
            if (commentsCount == 0) {
                holder1.tv_big_comment.setVisibility(View.GONE);
            } else {
                holder1.tv_big_comment.setVisibility(View.VISIBLE);
                holder1.tv_big_comment.setText(commentsCount + "评");
            }
            holder1.tv_big_praise.setVisibility(View.GONE);
        } else if (holder instanceof LittleImgTopicItemHolder) {
            //样式2
            LittleImgTopicItemHolder holder1 = (LittleImgTopicItemHolder) holder;

            // The topic title is preferred and the item title is the fallback. Both get the same
            // two-character transparent prefix that indents the first line.
            if (!TextUtils.isEmpty(newsItem.getTopicTitle())) {
                CharSequence s = new SpannableStringBuilder("缩进").append(Html.fromHtml(CheckUtils.isEmptyStr(newsItem.getTopicTitle()) ?
                        "" : newsItem.getTopicTitle()));
                SpannableStringBuilder str = new SpannableStringBuilder(s);
                str.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder1.tv_title.setText(str);
            } else {

                CharSequence ss = new SpannableStringBuilder("缩进").append(Html.fromHtml(CheckUtils.isEmptyStr(newsItem.getTitle()) ?
                        "" : newsItem.getTitle()));
                SpannableStringBuilder str = new SpannableStringBuilder(ss);
                str.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder1.tv_title.setText(str);
            }

            holder1.tv_source.setText(newsItem.getSource());
            holder1.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
            // Style-2 topics load from getCover, not from abridged pictures. An empty cover sets
            // the default background directly so a reused row does not keep an old image.
            String pictureUrl = newsItem.getCover();
            if (!CheckUtils.isEmptyStr(pictureUrl)) {
                if (isGoneImage != 0) {
                    if (ActivityUtil.validContext(holder1.iv_cover.getContext())) {
                        int radius = holder1.iv_cover.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder1.iv_cover.getContext())
                                .load(newsItem.getCover())
                                .placeholder(R.mipmap.default_bg)
                                .error(R.mipmap.default_bg)
                                .centerCrop()
                                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder1.iv_cover.getContext(), R.mipmap.default_bg, radius))
                                .into(holder1.iv_cover);
                    }
                }

            } else {
                // This runs whatever the image mode, because it is a local resource.
                holder1.iv_cover.setImageResource(R.mipmap.default_bg);
            }
        } else if (holder instanceof BigImgTopicItemHolder) {
            //样式5 一张大图，样式10 长图
            BigImgTopicItemHolder holder1 = (BigImgTopicItemHolder) holder;
            // Title and tag are always hidden. Only source, month-day date and cover are shown.
            holder1.tv_title.setVisibility(View.GONE);

            holder1.tv_tag.setVisibility(View.GONE);
            holder1.tv_source.setText(newsItem.getSource());
            holder1.tv_time.setText(TimeUtils.getFormatTimestampToMD(newsItem.getPublishDt()));
            // Style 5 sizes the cover 16:9 and style 10 sizes it 15:4 at screen width minus
            // dp2px(32). Any other style leaves the layout params as they already are.
            int style = newsItem.getAppStyle();
            if (style == 5) {
                ViewGroup.LayoutParams layoutParams = holder1.iv_cover.getLayoutParams();
                layoutParams.width = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                // For example, with width 984, style 5 gives height 984*9/16 = 553 after integer
                // division.
                layoutParams.height = layoutParams.width * 9 / 16;
                holder1.iv_cover.setLayoutParams(layoutParams);
            } else if (style == 10) {
                ViewGroup.LayoutParams layoutParams = holder1.iv_cover.getLayoutParams();
                layoutParams.width = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                //图片比例为 15：4
                layoutParams.height = layoutParams.width * 4 / 15;
                // For example, with width 984, style 10 gives height 984*4/15 = 262 after integer
                // division.
                holder1.iv_cover.setLayoutParams(layoutParams);
            }

            // An empty cover shows the default background, whatever the image mode.
            String pictureUrl = newsItem.getCover();
            if (!CheckUtils.isEmptyStr(pictureUrl)) {
                if (isGoneImage != 0) {
                    if (ActivityUtil.validContext(holder1.iv_cover.getContext())) {
                        int radius = holder1.iv_cover.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder1.iv_cover.getContext())
                                .load(newsItem.getCover())
                                .placeholder(R.mipmap.default_bg)
                                .error(R.mipmap.default_bg)
                                .centerCrop()
                                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder1.iv_cover.getContext(), R.mipmap.default_bg, radius))
                                .into(holder1.iv_cover);
                    }
                }
            } else {
                holder1.iv_cover.setImageResource(R.mipmap.default_bg);
            }
        } else if (holder instanceof LongTopicItemHolder) {
            // Long topic rows combine an indented title, a topic banner image, a cover sized from
            // the banner dimensions, and a nested list of sub-items.
            LongTopicItemHolder holder1 = (LongTopicItemHolder) holder;

            // Prefers the topic title and falls back to the item title, with the two hidden prefix
            // characters in both cases.
            if (!TextUtils.isEmpty(newsItem.getTopicTitle())) {
                CharSequence s = new SpannableStringBuilder("缩进").append(Html.fromHtml(CheckUtils.isEmptyStr(newsItem.getTopicTitle()) ?
                        "" : newsItem.getTopicTitle()));
                SpannableStringBuilder str = new SpannableStringBuilder(s);
                str.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder1.tv_long_topic_title.setText(str);
            } else {

                CharSequence ss = new SpannableStringBuilder("缩进").append(Html.fromHtml(CheckUtils.isEmptyStr(newsItem.getTitle()) ?
                        "" : newsItem.getTitle()));
                SpannableStringBuilder str = new SpannableStringBuilder(ss);
                str.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder1.tv_long_topic_title.setText(str);
            }

            //专题图
            if (!CheckUtils.isEmptyStr(newsItem.getTopicBanner())) {
                // The banner image is loaded only when images are allowed. When the URL is empty
                // nothing is cleared.
                if (isGoneImage != 0) {
                    if (ActivityUtil.validContext(holder1.iv_title.getContext())) {
                        int radius = holder1.iv_title.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
                        Glide.with(holder1.iv_title.getContext())
                                .load(newsItem.getTopicBanner())
                                .placeholder(R.mipmap.default_bg)
                                .error(R.mipmap.default_bg)
                                .centerCrop()
                                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .thumbnail(GlideUtils.loadTransform(holder1.iv_title.getContext(), R.mipmap.default_bg, radius))
                                .into(holder1.iv_title);
                    }
                }
            }

            //超长 一张图
            if (!CheckUtils.isEmptyStr(newsItem.getCover())) {
                // The cover is shown in iv_content. The context check is made on iv_title, which
                // belongs to the same row.
                if (isGoneImage != 0) {
                    if (ActivityUtil.validContext(holder1.iv_title.getContext())) {
                        // The topic banner's width and height decide the cover's aspect ratio. If
                        // either is 0, a 16:9 height is used instead.
                        int topicBannerWidth = newsItem.getTopicBannerWidth();
                        int topicBannerHeight = newsItem.getTopicBannerHeight();
                        //无尺寸时默认比例 16：9
                        int defaultWidth = DeviceParameter.getIntScreenWidth() - AppUtils.dp2px(32);
                        int defaultImageHeight = defaultWidth * 9 / 16;
                        int imageLayoutHeight = topicBannerHeight;
                        // Height scales the banner's aspect to the row width. For example, a
                        // 750×300 banner at width 984 gives 300*984/750 = 393 after integer
                        // division.
                        if (topicBannerWidth != 0 && topicBannerHeight != 0) {
                            imageLayoutHeight = topicBannerHeight * defaultWidth / topicBannerWidth;
                        } else {
                            imageLayoutHeight = defaultImageHeight;
                        }

                        // FrameLayout params are created fresh, which assumes iv_content sits
                        // directly in a FrameLayout.
                        FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(defaultWidth, imageLayoutHeight);
                        holder1.iv_content.setLayoutParams(rlParams);

                        // Loaded without corner rounding or cropping, unlike the other images in
                        // this adapter.
                        Glide.with(holder1.iv_content.getContext())
                                .load(newsItem.getCover())
                                .placeholder(R.mipmap.default_bg)
                                .error(R.mipmap.default_bg)
                                .into(holder1.iv_content);
                    }
                }
            }

            //子专题
            if (newsItem.getTopicNewsVos() != null && newsItem.getTopicNewsVos().size() > 0) {

                // Sub-items show under the item title. A new layout manager and
                // TopicInnerItemAdapter are made on each bind, and nested scrolling is turned off
                // so the outer list handles scrolling.
                holder1.tv_sec_title.setText(newsItem.getTitle());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder1.rv_inner.setLayoutManager(linearLayoutManager);
                TopicInnerItemAdapter topicInnerItemAdapter = new TopicInnerItemAdapter(holder1.rv_inner.getContext(), newsItem.getTopicNewsVos());
                holder1.rv_inner.setAdapter(topicInnerItemAdapter);
                holder1.rv_inner.setHasFixedSize(true);
                holder1.rv_inner.setNestedScrollingEnabled(false);

                // A tap on an inner sub-item is reported to recyclerViewItemClickListener with the
                // outer row's layout position, not the inner index.
                topicInnerItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (recyclerViewItemClickListener != null) {
                            recyclerViewItemClickListener.onItemClick(view, holder1.getLayoutPosition());
                        }
                    }
                });

            }
        } else if (holder instanceof MartyrsItemHolder) {
            // Title and description are set as given, without HTML decoding.
            MartyrsItemHolder holder1 = (MartyrsItemHolder) holder;
            holder1.martyrsTitle.setText(newsItem.getTitle());
            holder1.martyrsDescription.setText(newsItem.getDescription());

            //来源
            String source = newsItem.getSource();
            if (!TextUtils.isEmpty(source)) {
                holder1.martyrsTag.setText(source);
                holder1.martyrsTag.setVisibility(View.VISIBLE);
            } else {
                holder1.martyrsTag.setVisibility(View.GONE);
            }
            //评论条数
            int commentsCount = newsItem.getComment_num();
            // Zero or negative counts hide the comment label, and praise is always hidden.
            if (commentsCount == 0 || commentsCount <= 0) {
                holder1.martyrsComment.setVisibility(View.GONE);
            } else {
                holder1.martyrsComment.setVisibility(View.VISIBLE);
                holder1.martyrsComment.setText(commentsCount + "评");
            }
            holder1.martyrsPraise.setVisibility(View.GONE);

            // Only the first picture is used, set straight on the SimpleDraweeView by URI. With no
            // pictures the icon keeps its previous state.
            if (!CheckUtils.isEmptyList(abridgePictures)) {

                String pictureUrl1 = abridgePictures.get(0).getUrl();
                if (!CheckUtils.isEmptyStr(pictureUrl1)) {
                    holder1.martyrsIcon.setVisibility(View.VISIBLE);
                    if (isGoneImage != 0) {
                        holder1.martyrsIcon.setImageURI(Uri.parse(pictureUrl1));
                    }
                }

            }
        }


    }

    /**
     * The listener set here receives whole-row taps from every holder type and inner topic taps.
     * It may be null, and each call site checks for that.
     */
    public void setRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.recyclerViewItemClickListener = listener;
    }

    /**
     * Row-level callback. The position is getLayoutPosition, which counts the banner row when
     * present, so callers indexing mNewsItem must account for that offset.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;


    /**
     * Sends a collect or un-collect request only when the network is connected, and otherwise does
     * nothing.
     */
    private void collectLinkNet(String userId, String id, boolean isYes) {

        if (NetCheckUtil.isNetConnected()) {
            // The adapter passes itself as both the collect view and the un-collect view, so isYes
            // decides which pair of callbacks eventually fires.
            CollectPresenter presenter = new CollectPresenterImpl(this, this);

            // Keys are userid and itemid, then the map is signed by ParamsUtils.getSignParamsMap
            // before it is sent.
            HashMap<String, String> map = new HashMap<>();
            map.put("userid", userId);
            map.put("itemid", id);
            presenter.collect(ParamsUtils.getSignParamsMap(mContext, map), isYes);
            // Stored after the request is issued so the finish callbacks can look up the local
            // record by userId and this id.
            this.itemId = id;
            ((HomeActivity) mContext).showDefaultDialog("同步收藏中……");
        }
    }

    /**
     * On success the local record matched by userId and itemId is marked with state "1" and saved,
     * and then the database is closed through DaoUtils.
     */
    @Override
    public void collectFinish() {
        ((HomeActivity) mContext).dismissDefaultDialog();
        // getCollect_text is used without a null check, so a matching local record must already
        // exist.
        Collect_text collect_text = DaoUtils.getCollect_text(mContext, userId, itemId);
        collect_text.setState("1");
        DaoUtils.getCollect_textDao(mContext).update(collect_text);
        DaoUtils.closeDB();
    }

    /**
     * Failure dismisses the dialog and shows the server message. The local record is left as it
     * was.
     */
    @Override
    public void collectFailMsg(String errorMsg) {
        ((HomeActivity) mContext).dismissDefaultDialog();
        ((HomeActivity) mContext).toast(errorMsg);

    }

    /**
     * On a successful un-collect, the local record matched by userId and itemId is deleted.
     */
    @Override
    public void collectSubstractFinish() {
        ((HomeActivity) mContext).dismissDefaultDialog();
        Collect_text collect_text = DaoUtils.getCollect_text(mContext, userId, itemId);
        DaoUtils.deleteCollect(mContext, collect_text);
    }

    /**
     * The un-collect failure path matches the collect failure path and leaves the local record
     * unchanged.
     */
    @Override
    public void collectSubstractFailMsg(String errorMsg) {
        ((HomeActivity) mContext).dismissDefaultDialog();
        ((HomeActivity) mContext).toast(errorMsg);

    }

    /**
     * Each holder binds its views with ButterKnife in the constructor and registers itself as the
     * row click handler, forwarding to recyclerViewItemClickListener.
     */
    class PaperTextItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_paper_title)
        TextView tv_paper_title;

        private PaperTextItemHolder(View itemView) {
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

    /**
     * Holds the carousel, its dot indicator and the title label. The two extra fields keep
     * per-holder state across rebinds.
     */
    class BannerItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.banner)
        SimpleImageBanner banner;
        @BindView(R.id.rv_indicator)
        RecyclerView rv_indicator;
        @BindView(R.id.tv_title)
        TextView tv_title;

        /**
         * Replaced on every bind and read by the page listener when a page is selected.
         */
        private BannerIndicatorAdapter indicatorAdapter;
        /**
         * Starts false for each new holder and becomes true after the first bind adds the
         * page-change listener.
         */
        private boolean pageListenerAdded;

        private BannerItemHolder(View itemView) {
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

    /**
     * Bound to the plain audio layout. praiseCount, ll_approve_container and tv_time are bound,
     * but praiseCount and tv_time are not set by onBindViewHolder.
     */
    class AudioItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.newsTitle)
        TextView newsTitle;
        @BindView(R.id.tv_audio_time)
        TextView tv_audio_time;
        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        @BindView(R.id.newsTag)
        TextView newsTag;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.praiseCount)
        TextView praiseCount;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;

        private AudioItemHolder(View itemView) {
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
    /**
     * Besides the title and images, it holds a nested RecyclerView whose adapter is rebuilt on
     * every bind.
     */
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

        private LongTopicItemHolder(View itemView) {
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

    /**
     * Used for topic styles 5 and 10. Its cover size is reset from appStyle on each bind.
     */
    class BigImgTopicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_source)
        TextView tv_source;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        private BigImgTopicItemHolder(View itemView) {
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

    /**
     * Used for topic style 2, with a small cover loaded from getCover.
     */
    class LittleImgTopicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_source)
        TextView tv_source;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        private LittleImgTopicItemHolder(View itemView) {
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
    /**
     * The newsTitle, newsIcon and related ids are shared with the common layout, which this holder
     * is inflated from.
     */
    class TopicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.newsTitle)
        TextView mNewsTitle;
        //图片
        @BindView(R.id.newsIcon)
        ImageView mNewsIcon;
        //评论
        @BindView(R.id.newsComment)
        TextView newsComment;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;
        //来源
        @BindView(R.id.newsTag)
        TextView newsTag;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.praiseCount)
        TextView praiseCount;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;
        @BindView(R.id.tv_time)
        TextView tv_time;

        private TopicItemHolder(View itemView) {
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
    /**
     * Binds the ids shared by the common, no-image and long-source layouts, so each of those
     * layouts must define every id listed here, including tv_ding.
     */
    class CommonItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.newsTitle)
        TextView mNewsTitle;
        //图片
        @BindView(R.id.newsIcon)
        ImageView mNewsIcon;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;
        //评论
        @BindView(R.id.newsComment)
        TextView newsComment;

        //来源
        @BindView(R.id.newsTag)
        TextView newsTag;
        //点赞
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.praiseCount)
        TextView praiseCount;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_time)
        TextView tv_time;
        //置顶
        @BindView(R.id.tv_ding)
        TextView tv_ding;

        private CommonItemHolder(View itemView) {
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


    /**
     * The icon is a SimpleDraweeView so the bind can set an image URI on it directly.
     */
    class MartyrsItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.martyrsTitle)
        TextView martyrsTitle;
        @BindView(R.id.martyrsDescription)
        TextView martyrsDescription;

        @BindView(R.id.martyrsTag)
        TextView martyrsTag;
        @BindView(R.id.martyrsComment)
        TextView martyrsComment;
        @BindView(R.id.martyrsPraise)
        TextView martyrsPraise;
        @BindView(R.id.martyrsIcon)
        SimpleDraweeView martyrsIcon;

        private MartyrsItemHolder(View itemView) {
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

    /**
     * Used for both BIG and BIGTOPIC view types.
     */
    class BigItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //大标题
        @BindView(R.id.tv_big_title)
        TextView tv_big_title;
        //来源
        @BindView(R.id.tv_big_tag)
        TextView tv_big_tag;
        @BindView(R.id.tv_big_description)
        TextView tv_big_description;
        //评论数量，点赞
        @BindView(R.id.tv_big_comment)
        TextView tv_big_comment;
        @BindView(R.id.tv_big_praise)
        TextView tv_big_praise;
        //图片
        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;

        private BigItemHolder(View itemView) {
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

    /**
     * Shared by live, VR and TC rows.
     */
    class LiveItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.live_item_title)
        TextView live_item_title;

        @BindView(R.id.live_item_bottom)
        RelativeLayout live_item_bottom;
        @BindView(R.id.liveTag)
        TextView liveTag;
        @BindView(R.id.liveComment)
        TextView liveComment;
        @BindView(R.id.live_cover)
        ImageView live_cover;
        // 收藏
        @BindView(R.id.liveCollect)
        ImageView liveCollect;
        //分享
        @BindView(R.id.liveShare)
        ImageView liveShare;
        @BindView(R.id.tv_source)
        TextView tv_source;
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.tv_video_time)
        TextView tv_video_time;

        @BindView(R.id.tv_time)
        TextView tv_time;

        private LiveItemHolder(View itemView) {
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

    /**
     * Binds a JCVideoPlayerStandard, but onBindViewHolder shows the thumbnail through
     * video_item_img_new and sizes video_item_img_layout.
     */
    class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.video_item_img)
        JCVideoPlayerStandard video_item_img;

        @BindView(R.id.video_item_img_new)
        ImageView video_item_img_new;
        @BindView(R.id.video_item_title)
        TextView video_item_title;


        @BindView(R.id.video_item_great)
        TextView video_item_great;
        @BindView(R.id.video_item_time)
        TextView video_item_time;

        @BindView(R.id.video_item_collect)
        ImageView video_item_collect;
        @BindView(R.id.video_item_share)
        ImageView video_item_share;


        @BindView(R.id.video_item_comment)
        TextView video_item_comment;
        @BindView(R.id.video_item_bottom)
        RelativeLayout video_item_bottom;

        //时间
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;
        //点赞 图标
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;
        @BindView(R.id.video_item_img_layout)
        RelativeLayout video_item_img_layout;
        @BindView(R.id.tv_video_time)
        TextView tv_video_time;

        private VideoItemHolder(View itemView) {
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


    /**
     * Has both a single large image and a three-image container, and onBindViewHolder shows one or
     * the other by picture count.
     */
    class ThreePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tv_title;
        // 来源
        @BindView(R.id.tv_tag)
        TextView tv_tag;

        // 单张图片
        @BindView(R.id.newsIcon1_new)
        SimpleDraweeView mNewsIcon1New;

        // 多张图片
        @BindView(R.id.ll_23_pic_container)
        LinearLayout ll_23_pic_container;
        @BindView(R.id.newsIcon1)
        SimpleDraweeView mNewsIcon1;
        @BindView(R.id.newsIcon2)
        SimpleDraweeView mNewsIcon2;
        @BindView(R.id.newsIcon3)
        SimpleDraweeView mNewsIcon3;
        //图片数量
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;
        //时间
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_approve_container)
        LinearLayout ll_approve_container;
        //点赞 图标
        @BindView(R.id.iv_approve)
        ImageView iv_approve;
        // 点赞 文案
        @BindView(R.id.tv_approve)
        TextView tv_approve;
        //评论条数
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        @BindView(R.id.rl_tools_container)
        RelativeLayout rl_tools_container;
        @BindView(R.id.tv_topic_tag)
        TextView tv_topic_tag;


        @BindView(R.id.video_item_share)
        ImageView video_item_share;
        @BindView(R.id.video_item_collect)
        ImageView video_item_collect;
        @BindView(R.id.video_item_comment)
        TextView video_item_comment;

        private ThreePicItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Fixes the first small image at a 1.33 width-to-height ratio before any bind.
            mNewsIcon1.setAspectRatio(1.33f);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * One large picture with the total picture count and comment count.
     */
    class OnePicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.one_pic_item_title)
        TextView one_pic_item_title;

        //图片

        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;
        //评论条数
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        // 点赞数
        @BindView(R.id.one_pic_praise_count)
        TextView one_pic_praise_count;
        //图片总数量
        @BindView(R.id.tv_pic_count)
        TextView tv_pic_count;

        private OnePicItemHolder(View itemView) {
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

    /**
     * List-style audio row used when isFromVideoAudioList is true.
     */
    class AudioItemListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.newsTitle)
        TextView newsTitle;
        @BindView(R.id.tv_audio_time)
        TextView tv_audio_time;

        @BindView(R.id.newsIcon)
        SimpleDraweeView mNewsIcon;

        @BindView(R.id.tv_time)
        TextView tv_time;

        private AudioItemListHolder(View itemView) {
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

    /**
     * Returns the sub-view listener, which may be null.
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Replacing the listener affects rows bound afterwards, because each bind re-registers click
     * handlers that read this field when clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    /**
     * Applies on the next bind of each row.
     */
    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public boolean isFromVideoAudioList() {
        return isFromVideoAudioList;
    }

    /**
     * Changes which audio view type getItemViewType returns, so the list has to be refreshed for
     * existing rows to change layout.
     */
    public void setFromVideoAudioList(boolean fromVideoAudioList) {
        isFromVideoAudioList = fromVideoAudioList;
    }

    public String getTagId() {
        return tagId;
    }

    /**
     * Must be set before the banner is bound to read the matching auto-scroll preference.
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Joins a source tag and a month-day date with two spaces. For example, a tag with a non-zero
     * timestamp gives the tag, two spaces, then the date, and an empty tag gives only the date.
     */
    public String getShowTagAndTime(String tag, Long publishDt) {
        // A null or zero timestamp returns the tag unchanged, which may itself be null or empty.
        if (publishDt == null || publishDt == 0) {
            return tag;
        }
        String formatTimestampToMD = TimeUtils.getFormatTimestampToMD(publishDt);
        if (!TextUtils.isEmpty(tag)) {
            return tag + "  " + formatTimestampToMD;
        }
        return formatTimestampToMD;
    }
}
