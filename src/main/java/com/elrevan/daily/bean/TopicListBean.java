/*
 * Serializable holder for one topic's page data: title, banner image with its pixel size,
 * introduction, sharing text and links, several Integer flags, and the list of module contents
 * shown under it. Every field is set and read only through plain getters and setters with no
 * checks, so any value, including null for the object fields, is stored exactly as given.
 */
package com.elrevan.daily.bean;

import com.elrevan.daily.business.topic.bean.ModuleContentVosBean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题列表的参数类
 */

public class TopicListBean implements Serializable {

    /**
     * Fixed version number for Java serialization; while it stays the same, instances serialized
     * earlier can still be read after compatible field changes, and changing it makes reading them
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6986742457509138002L;
    private String title;
    /**
     * Boxed Integer, like the flag fields below, so it stays null when never set; unboxing it, for
     * example in a comparison with an int, throws NullPointerException.
     */
    private Integer contentType;
    private String contentId;
    private String topicBanner;
    private String introduction;
    private Integer canShare;
    private String shareCover;
    private String shareTitle;
    private String shareTxt;
    private String shareUrl;
    private Integer canComment;
    private Integer canPraise;
    private Integer isCollect;
    private Integer isSearch;
    /**
     * Null until set; the getter hands back this same list object, so changes made through it
     * alter the bean's contents.
     */
    private List<ModuleContentVosBean> moduleContentVos;
    /**
     * Primitive ints default to 0 when never set, unlike the boxed fields, so a missing banner
     * size reads the same as a size of zero.
     */
    private int topicBannerWidth;
    private int topicBannerHeight;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicBanner() {
        return topicBanner;
    }

    public void setTopicBanner(String topicBanner) {
        this.topicBanner = topicBanner;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getShareCover() {
        return shareCover;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public void setShareTxt(String shareTxt) {
        this.shareTxt = shareTxt;
    }

    public Integer getCanShare() {
        return canShare;
    }

    public void setCanShare(Integer canShare) {
        this.canShare = canShare;
    }

    public Integer getCanPraise() {
        return canPraise;
    }

    public void setCanPraise(Integer canPraise) {
        this.canPraise = canPraise;
    }

    public Integer getCanComment() {
        return canComment;
    }

    public void setCanComment(Integer canComment) {
        this.canComment = canComment;
    }

    public Integer getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<ModuleContentVosBean> getModuleContentVos() {
        return moduleContentVos;
    }

    public void setModuleContentVos(List<ModuleContentVosBean> moduleContentVos) {
        this.moduleContentVos = moduleContentVos;
    }

    public Integer getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(Integer isSearch) {
        this.isSearch = isSearch;
    }
}
