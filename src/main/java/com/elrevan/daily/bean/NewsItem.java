/*
 * Holds one feed or detail entry as a plain mutable record. It is a long list of private fields,
 * each reached only through its own getter and setter, with no logic tying one field to another.
 * Instances can travel between components through Java serialization and can sit in a multi-type
 * list adapter, which asks getItemType for a view type that is always 1. A few fields start with
 * non-default values: position and canPublishDt at -1, and content and description as empty
 * strings. Every other field starts at the language default of null, 0 or false until a setter
 * fills it. toString renders only a fixed subset of the fields, for logging.
 */
package com.elrevan.daily.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrevan.daily.business.comment.bean.VideoBean;
import com.elrevan.daily.business.home.bean.AbridgePicturesBean;
import com.elrevan.daily.business.topic.bean.ModuleContentVosBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialization walks every non-transient field. So each object reachable through the bean and
 * list fields (childList, live, pictures, videos, topicNewsVos and the rest) must itself be
 * serializable whenever it is non-null, or writeObject throws NotSerializableException.
 */
public class NewsItem implements MultiItemEntity, Serializable {
    /**
     * Fixes the stream version of the class. Changing it makes previously written instances fail
     * to deserialize with InvalidClassException. Adding or removing fields alone keeps old streams
     * readable, and missing fields take their defaults.
     */
    private static final long serialVersionUID = 12L;


    /**
     * Stays -1 until setPosition is called, which tells an unset position apart from index 0.
     * Nothing else in the class reads or updates it.
     */
    private int position = -1;
    private int readHistoryId;//阅读历史ID
    private String collectionId;//收藏ID
    /**
     * The accessors are isChecked and setChecked, so under JavaBeans naming the property is called
     * checked, not isChecked.
     */
    private boolean isChecked;//编辑阅读历史 是否选中
    private String item_id;
    private String time;
    private String collect_time;
    private boolean show_cover;
    private String cover;
    /**
     * Not tied to collectionId: each has its own setter, and neither setter updates the other.
     */
    private boolean collectStatus;//收藏状态
    /**
     * setBelong does no range check, so any int is stored. 0 is also the default, so an item whose
     * belong was never set reads the same as the first listed code.
     */
    private int belong;//0-资讯 1-民情/直播 3-点赞率需求  4-焦点焦虑
    private String title;
    private String topicTitle;
    private String content_title;
    /**
     * Starts as an empty string rather than null, so getContent on a fresh instance returns "".
     * description below has the same default.
     */
    private String content = "";
    private String description = "";
    private int show_type;
    private int attribute;
    private int redirect_type;
    private int comment_num;
    /**
     * Separate from getItemType, which ignores this field and always returns 1.
     */
    private int type;
    private String tags;

    private String target_url;//目标链接  志愿汇报内需求版块使用
    /**
     * Held as a String although the listed codes are digits. Comparisons therefore have to be
     * textual, as in "1".equals(crucial). A null value means no code was ever set, which is
     * distinct from "0".
     */
    private String crucial;// 重要需求/议程设置 3不重要 2一般重要 1重要 0未选择   4一般需求

    private String doings_source;
    private String url;
    private String imgDes;
    private String redirect_url;
    private String next_index;
    private String prev_index;
    /**
     * Declared as ArrayList rather than List. setImage_list stores the caller's list by reference,
     * so later changes to that list show through getImage_list.
     */
    private ArrayList<String> image_list;
    /**
     * The explicit null here, and on audio_64, video and streamid, is the same as the default for
     * a String field and has no extra effect.
     */
    private String audio_128 = null;
    private String audio_64 = null;
    /**
     * Boxed, unlike hasAudio, so getHasVideo can return null. Unboxing it, as in int v =
     * item.getHasVideo(), throws NullPointerException when it was never set.
     */
    private Integer hasVideo;
    private String audio_times;//音频时长字段
    /**
     * The raw and formatted durations are stored separately. Nothing here derives this value from
     * audio_times, so setting one leaves the other unchanged.
     */
    private String audioTimeStr;//音频时长 格式化

    private String video = null;
    private String streamid = null;
    private String time_length;
    private String comment_author;
    private String sub_title;
    private String author;
    private String editor;
    private String authors;

    private boolean isPeopleNews = false;//是否是"民情报告 民情反馈"||是否是来自优评 评论

    /**
     * Nested NewsItem instances. toString prints them through ArrayList.toString, which calls each
     * child's toString in turn, and serialization writes the whole tree.
     */
    private ArrayList<NewsItem> childList;// 推荐关注话题下子资讯
    private String column_id;

    //话题
    private String intro_title;//简介标题
    private String appCreateTime;
    private String appitemid;
    private String appid;
    private String appuserid;
    private String apptitle;
    private String appcontent;
    private int subject_length;
    private int subject_length_children;


    /**
     * These flags are independent of the like-related fields further down (thumbStatus, isPraise,
     * praiseCount, thumbCount). No setter keeps any of them in step with another.
     */
    private boolean is_comment;
    private boolean is_like;
    private int is_upright;//是否点赞过 0-没有 1-赞 -1-踩

    //专题合集
    private int linkType;
    private String link;
    private String channel;

    //历史数据 兼容
    @Deprecated
    private String share_url;

    /**
     * A String, while thumbCount and comment_num are ints. Numeric use needs parsing, and null
     * rather than 0 marks an unset count.
     */
    private String readCount;
    private Integer praiseCount;

    private int hasAudio;//判断是否有音频 0 无  1 有

    private String topicBanner;
    /**
     * Both banner dimensions default to 0 when unset. Integer division by topicBannerHeight would
     * then throw ArithmeticException, and float division would give Infinity or NaN.
     */
    private int topicBannerWidth;
    private int topicBannerHeight;
    private List<ModuleContentVosBean> moduleContentVos;
    /**
     * Starts at -1, unlike the show* flags below, which start at 0. So an unset value can be told
     * apart from an explicit 0.
     */
    private int canPublishDt = -1;
    private int showPublishDate;
    private int showThumbCount;
    private int showCommentCount;
    private int showReadCount;
    /**
     * Independent of the deprecated share_url field. Each has its own accessors, and neither falls
     * back to the other when empty.
     */
    private String shareUrl;
    private String shareTxt;
    private String share1_1Cover;
    private String shareCover;
    private String shareTitle;
    private String webUrl;
    private String coverImg;
    private String videoDuration;
    private String audioDuration;

    private LiveBean live;
    private String imageUrl;

    //头条优评
    private String bannerTitle;
    private String contentTxt;

    //判断是否为证件照卡片
    private boolean isStanderTask;

    //民情征集 问卷 投票
    private int isVote;
    private boolean thumbStatus;
    private int thumbCount;
    private String sceneId;//配置字段
    private String otherSignature;//配置字段
    private String otherSignatureBack;//配置字段
    private String context;//配置字段 发表观点
    /**
     * A boxed Long, null until set, as publishDt is too. Unboxing either into a long before a null
     * check throws NullPointerException.
     */
    private Long updtDt;
    private List<TopicNewsBean> topicNewsVos;
    private List<AudioBean> audios;

    private String shortTitle;//简短标题
    private String source;//渠道来源
    private String introduction;//导语
    private String sourceUrl;//来源url
    private String introTitle;//卡片标题
    private Integer appStyle;//新闻云中app样式
    private int canPraise;//云中对应的字段  0-不能点赞 1-能点赞
    private int canShare;//云中对应的字段  0-不能分享 1-能分享
    private int canComment;//云中对应的字段  0-不能评论 1-能评论
    private int original;//是否原创 0-非原创 1-原创
    private String id;
    private String contentId;//全媒体资讯id
    private Integer topicType;//新闻云实体的类型 - 新闻云专题类型
    private Integer contentType;//新闻云实体的类型 - 新闻云内容类型
    private String contentTypeName;//新闻云实体的类型 - 新闻云内容类型
    private Integer contentHome;//contentType和contentHome为联合字段
    private Integer weightType;//文章置顶是否需要展示icon[0-不展示 1-展示]
    private Integer readState;
    private Integer isPraise;//全媒体资讯-扩展字段-判断当前用户是否已点赞 0-没点赞 1-点赞
    private String gaussianCover;//高斯 封面url
    private List<PicDetailBean> pictures;//图集
    private Integer commentSort; //区分『图集』和『资讯』板块[1:资讯 2：图集]
    private Integer broadcastSum; //广播title字数
    private Integer broadcastTxt;//广播内容字数
    /**
     * Three separate picture collections exist: image_list, pictures and this one. Each has its
     * own setter, and none is derived from another.
     */
    private List<AbridgePicturesBean> abridgePictures;//全媒体-图集信息
    private Long publishDt;
    /**
     * Not computed from the size of pictures or abridgePictures. It holds only what setPictureCnt
     * was given, or null.
     */
    private Integer pictureCnt;
    private List<VideoBean> videos;
    private Integer likeStyle;
    private Integer state;


    /**
     * Builds the text by concatenation over a fixed subset of fields. id, contentId, shareUrl,
     * thumbCount, praiseCount and the other camelCase fields do not appear. String values are
     * wrapped in single quotes, so a null item_id prints as item_id='null', while ints and
     * booleans print bare, as in show_type=0.
     */
    @Override
    public String toString() {
        // image_list and childList print through ArrayList.toString, giving either [a, b] or null.
        // Each child NewsItem adds its own full toString, so the output grows with the size of the
        // child tree.
        return "NewsItem{" +
                "belong=" + belong +
                ", item_id='" + item_id + '\'' +
                ", time='" + time + '\'' +
                ", collect_time='" + collect_time + '\'' +
                ", cover='" + cover + '\'' +
                ", show_cover=" + show_cover +
                ", time_length='" + time_length + '\'' +
                ", title='" + title + '\'' +
                ", content_title='" + content_title + '\'' +
                ", content='" + content + '\'' +
                ", description='" + description + '\'' +
                ", show_type=" + show_type +
                ", attribute=" + attribute +
                ", redirect_type=" + redirect_type +
                ", comment_num=" + comment_num +
                ", type=" + type +
                ", tags='" + tags + '\'' +
                ", doings_source='" + doings_source + '\'' +
                ", url='" + url + '\'' +
                ", imgDes='" + imgDes + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                ", next_index='" + next_index + '\'' +
                ", prev_index='" + prev_index + '\'' +
                ", audio_128='" + audio_128 + '\'' +
                ", audio_64='" + audio_64 + '\'' +
                ", audio_times='" + audio_times + '\'' +
                ", video='" + video + '\'' +
                ", streamid='" + streamid + '\'' +
                ", comment_author='" + comment_author + '\'' +
                ", share_url='" + share_url + '\'' +
                ", intro_title='" + intro_title + '\'' +
                ", sub_title='" + sub_title + '\'' +
                ", author='" + author + '\'' +
                ", isPeopleNews=" + isPeopleNews +
                ", image_list=" + image_list +
                ", childList=" + childList +
                ", appCreateTime='" + appCreateTime + '\'' +
                ", appitemid='" + appitemid + '\'' +
                ", appid='" + appid + '\'' +
                ", appuserid='" + appuserid + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", appcontent='" + appcontent + '\'' +
                ", subject_length=" + subject_length +
                ", subject_length_children=" + subject_length_children +
                ", target_url='" + target_url + '\'' +
                ", crucial='" + crucial + '\'' +
                ", is_comment=" + is_comment +
                ", is_like=" + is_like +
                ", is_upright=" + is_upright +
                ", column_id='" + column_id + '\'' +
                ", authors='" + authors + '\'' +
                '}';
    }


    /**
     * Returns the constant 1 for every instance. The multi-type adapter of the
     * BaseRecyclerViewAdapterHelper library maps this value to a registered layout, so all
     * NewsItem rows share one view type whatever belong, type or show_type hold.
     */
    @Override
    public int getItemType() {
        return 1;
    }


    /**
     * id, contentId and item_id are three separate identifiers with separate setters. Nothing here
     * copies one into another.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public Integer getContentHome() {
        return contentHome;
    }

    public void setContentHome(Integer contentHome) {
        this.contentHome = contentHome;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public void setContentTypeName(String contentTypeName) {
        this.contentTypeName = contentTypeName;
    }

    /**
     * Returns null, not 0, when the value was never set. A switch on the unboxed result throws
     * NullPointerException in that case.
     */
    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getTopicType() {
        return topicType;
    }

    public void setTopicType(Integer topicType) {
        this.topicType = topicType;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getAppStyle() {
        return appStyle;
    }

    public void setAppStyle(Integer appStyle) {
        this.appStyle = appStyle;
    }

    /**
     * An item whose original was never set returns 0, which reads the same as an explicit
     * non-original.
     */
    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    /**
     * Boxed and possibly null. Integer.valueOf(1).equals(getWeightType()) compares without
     * unboxing, whereas getWeightType() == 1 throws on null.
     */
    public Integer getWeightType() {
        return weightType;
    }

    public void setWeightType(Integer weightType) {
        this.weightType = weightType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Long getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(Long publishDt) {
        this.publishDt = publishDt;
    }

    public List<AbridgePicturesBean> getAbridgePictures() {
        return abridgePictures;
    }

    /**
     * Stores the caller's list reference as given. Later changes to that list are visible through
     * getAbridgePictures.
     */
    public void setAbridgePictures(List<AbridgePicturesBean> abridgePictures) {
        this.abridgePictures = abridgePictures;
    }

    public Integer getReadState() {
        return readState;
    }

    public void setReadState(Integer readState) {
        this.readState = readState;
    }

    public Integer getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(Integer hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getIntroTitle() {
        return introTitle;
    }

    public void setIntroTitle(String introTitle) {
        this.introTitle = introTitle;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getUpdtDt() {
        return updtDt;
    }

    public void setUpdtDt(Long updtDt) {
        this.updtDt = updtDt;
    }

    public Integer getPictureCnt() {
        return pictureCnt;
    }

    public void setPictureCnt(Integer pictureCnt) {
        this.pictureCnt = pictureCnt;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoBean> videos) {
        this.videos = videos;
    }

    public List<PicDetailBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<PicDetailBean> pictures) {
        this.pictures = pictures;
    }

    public List<AudioBean> getAudios() {
        return audios;
    }

    public void setAudios(List<AudioBean> audios) {
        this.audios = audios;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getTopicBannerWidth() {
        return topicBannerWidth;
    }

    public void setTopicBannerWidth(int topicBannerWidth) {
        this.topicBannerWidth = topicBannerWidth;
    }

    public int getTopicBannerHeight() {
        return topicBannerHeight;
    }

    public void setTopicBannerHeight(int topicBannerHeight) {
        this.topicBannerHeight = topicBannerHeight;
    }

    /**
     * Returns -1 when setPosition has never been called.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns 0 for an item whose flag was never set, which matches the "cannot praise" code in
     * the field note. canShare and canComment behave the same way.
     */
    public int getCanPraise() {
        return canPraise;
    }

    public void setCanPraise(int canPraise) {
        this.canPraise = canPraise;
    }

    public int getCanShare() {
        return canShare;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
    }

    public int getCanComment() {
        return canComment;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public Integer getBroadcastSum() {
        return broadcastSum;
    }

    public void setBroadcastSum(Integer broadcastSum) {
        this.broadcastSum = broadcastSum;
    }

    public Integer getBroadcastTxt() {
        return broadcastTxt;
    }

    public void setBroadcastTxt(Integer broadcastTxt) {
        this.broadcastTxt = broadcastTxt;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getOtherSignature() {
        return otherSignature;
    }

    public void setOtherSignature(String otherSignature) {
        this.otherSignature = otherSignature;
    }

    public String getOtherSignatureBack() {
        return otherSignatureBack;
    }

    public void setOtherSignatureBack(String otherSignatureBack) {
        this.otherSignatureBack = otherSignatureBack;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Integer getLikeStyle() {
        return likeStyle;
    }

    public void setLikeStyle(Integer likeStyle) {
        this.likeStyle = likeStyle;
    }

    public String getGaussianCover() {
        return gaussianCover;
    }

    public void setGaussianCover(String gaussianCover) {
        this.gaussianCover = gaussianCover;
    }

    public Integer getCommentSort() {
        return commentSort;
    }

    public void setCommentSort(Integer commentSort) {
        this.commentSort = commentSort;
    }

    /**
     * Boxed, so null separates "never set" from an explicit 0. This value, thumbStatus and is_like
     * are stored independently.
     */
    public Integer getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Integer isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Null when unset, unlike thumbCount, whose int default is 0.
     */
    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareCover() {
        return shareCover;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public String getShare1_1Cover() {
        return share1_1Cover;
    }

    public void setShare1_1Cover(String share1_1Cover) {
        this.share1_1Cover = share1_1Cover;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public void setShareTxt(String shareTxt) {
        this.shareTxt = shareTxt;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShowCommentCount() {
        return showCommentCount;
    }

    public void setShowCommentCount(int showCommentCount) {
        this.showCommentCount = showCommentCount;
    }

    public int getShowReadCount() {
        return showReadCount;
    }

    public void setShowReadCount(int showReadCount) {
        this.showReadCount = showReadCount;
    }

    public int getShowThumbCount() {
        return showThumbCount;
    }

    public void setShowThumbCount(int showThumbCount) {
        this.showThumbCount = showThumbCount;
    }

    public int getShowPublishDate() {
        return showPublishDate;
    }

    public void setShowPublishDate(int showPublishDate) {
        this.showPublishDate = showPublishDate;
    }

    /**
     * Returns -1 unless setCanPublishDt has been called.
     */
    public int getCanPublishDt() {
        return canPublishDt;
    }

    public void setCanPublishDt(int canPublishDt) {
        this.canPublishDt = canPublishDt;
    }

    public List<ModuleContentVosBean> getModuleContentVos() {
        return moduleContentVos;
    }

    public void setModuleContentVos(List<ModuleContentVosBean> moduleContentVos) {
        this.moduleContentVos = moduleContentVos;
    }

    public String getTopicBanner() {
        return topicBanner;
    }

    public void setTopicBanner(String topicBanner) {
        this.topicBanner = topicBanner;
    }

    public String getAudioTimeStr() {
        return audioTimeStr;
    }

    public void setAudioTimeStr(String audioTimeStr) {
        this.audioTimeStr = audioTimeStr;
    }

    public int getHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(int hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean isStanderTask() {
        return isStanderTask;
    }

    public void setStanderTask(boolean standerTask) {
        isStanderTask = standerTask;
    }

    public List<TopicNewsBean> getTopicNewsVos() {
        return topicNewsVos;
    }

    public void setTopicNewsVos(List<TopicNewsBean> topicNewsVos) {
        this.topicNewsVos = topicNewsVos;
    }

    public int getIsVote() {
        return isVote;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public int getReadHistoryId() {
        return readHistoryId;
    }

    public void setReadHistoryId(int readHistoryId) {
        this.readHistoryId = readHistoryId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Assigns without this. because the parameter name checked differs from the field name
     * isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public boolean isThumbStatus() {
        return thumbStatus;
    }

    public void setThumbStatus(boolean thumbStatus) {
        this.thumbStatus = thumbStatus;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public void setContentTxt(String contentTxt) {
        this.contentTxt = contentTxt;
    }

    public boolean isShow_cover() {
        return show_cover;
    }

    public void setShow_cover(boolean show_cover) {
        this.show_cover = show_cover;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getComment_author() {
        return comment_author;
    }

    public void setComment_author(String comment_author) {
        this.comment_author = comment_author;
    }

    /**
     * False unless setPeopleNews(true) was called, since the field is initialised to false.
     */
    public boolean isPeopleNews() {
        return isPeopleNews;
    }

    public void setPeopleNews(boolean peopleNews) {
        isPeopleNews = peopleNews;
    }

    /**
     * Returns the stored list itself, or null when it was never set. Callers that iterate it need
     * a null check first.
     */
    public ArrayList<NewsItem> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<NewsItem> childList) {
        this.childList = childList;
    }

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public String getTime_length() {
        return time_length;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getContent_title() {
        return content_title;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    /**
     * Returns "" for a fresh instance because of the field initializer, but null once
     * setContent(null) has been called.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    /**
     * Returns the stored type field, which has no link to getItemType's constant 1.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(int redirect_type) {
        this.redirect_type = redirect_type;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getDoings_source() {
        return doings_source;
    }

    public void setDoings_source(String doings_source) {
        this.doings_source = doings_source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgDes() {
        return imgDes;
    }

    public void setImgDes(String imgDes) {
        this.imgDes = imgDes;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getNext_index() {
        return next_index;
    }

    public void setNext_index(String next_index) {
        this.next_index = next_index;
    }

    public String getPrev_index() {
        return prev_index;
    }

    public void setPrev_index(String prev_index) {
        this.prev_index = prev_index;
    }

    /**
     * Returns the same ArrayList that setImage_list received, or null. The class never creates an
     * empty list on its own.
     */
    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }

    public String getAudio_128() {
        return audio_128;
    }

    public void setAudio_128(String audio_128) {
        this.audio_128 = audio_128;
    }

    public String getAudio_64() {
        return audio_64;
    }

    public void setAudio_64(String audio_64) {
        this.audio_64 = audio_64;
    }

    public String getAudio_times() {
        return audio_times;
    }

    public void setAudio_times(String audio_times) {
        this.audio_times = audio_times;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public String getIntro_title() {
        return intro_title;
    }

    public void setIntro_title(String intro_title) {
        this.intro_title = intro_title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * These deprecated accessors read and write only share_url and never touch shareUrl. A value
     * set here is not visible through getShareUrl, and the reverse is also true.
     */
    @Deprecated
    public String getShare_url() {
        return share_url;
    }

    @Deprecated
    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getAppCreateTime() {
        return appCreateTime;
    }

    public void setAppCreateTime(String appCreateTime) {
        this.appCreateTime = appCreateTime;
    }

    public String getAppitemid() {
        return appitemid;
    }

    public void setAppitemid(String appitemid) {
        this.appitemid = appitemid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAppcontent() {
        return appcontent;
    }

    public void setAppcontent(String appcontent) {
        this.appcontent = appcontent;
    }

    public int getSubject_length() {
        return subject_length;
    }

    public void setSubject_length(int subject_length) {
        this.subject_length = subject_length;
    }

    public int getSubject_length_children() {
        return subject_length_children;
    }

    public void setSubject_length_children(int subject_length_children) {
        this.subject_length_children = subject_length_children;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    /**
     * Returns null when no code was ever set. Compare the result as text, not as a number.
     */
    public String getCrucial() {
        return crucial;
    }

    public void setCrucial(String crucial) {
        this.crucial = crucial;
    }

    public boolean isIs_comment() {
        return is_comment;
    }

    public void setIs_comment(boolean is_comment) {
        this.is_comment = is_comment;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    /**
     * Three-valued per the field note. 0 is both the default and the "not voted" code, so an item
     * whose is_upright was never set reads as not voted.
     */
    public int getIs_upright() {
        return is_upright;
    }

    public void setIs_upright(int is_upright) {
        this.is_upright = is_upright;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    /**
     * authors and author are separate fields. toString prints both, and neither setter updates the
     * other.
     */
    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }
}
