/*
 * Describes one channel tag by its id, name and display flags, and serves as an item a picker can
 * show by name. Identity rests only on channelId, because equals and hashCode both use it.
 * Collections therefore treat two tags with the same id as one channel, whatever their other
 * fields hold.
 */
package com.elrevan.daily.business.home.bean;

import com.elrevan.daily.widget.pickerView.model.IPickerViewData;

import java.io.Serializable;

public class TagBean implements Serializable, IPickerViewData {
    private String channelId;
    private Integer type;
    private String name;
    private Integer num;


    /**
     * The flags are boxed Integers and stay null when unset, so unboxing one, as an int comparison
     * does, throws NullPointerException. Check for null or compare with equals.
     */
    private Integer initial; //0是我的频道  1是更多频道
    private Integer dragable; //可否上下拖动 ，0 不能拖动，1可以拖动
    private Integer deleteable; //用于标记是否允许被删除 0不允许  1允许
    private Integer isNew;    //0不是新频道  1是新频道

    private Integer hasCover;  //是否需要封面,0不需要封面,1需要封面
    private String cover;  //封面URL

    private Integer hasBanner; //0没有BANNER 1有BANNER
    private String bannerUrl;  //BANNER原图URL

    private String icon;    //ICON图片
    private Integer hasIcon;    //0是没有显示ICON，1是有显示ICON
    private String link;    //其实就是banner URL
    private String insertDt; //timestamp	是 入库时间

    public TagBean() {
    }

    /**
     * Sets only the id and name, and every other field stays null.
     */
    public TagBean(String channelId, String name) {
        this.channelId = channelId;
        this.name = name;
    }

    /**
     * channelId must be non-null, since it is dereferenced here. Requiring the exact same class
     * means a subclass instance never equals a TagBean. Example: two tags with channelId "5" but
     * different names are equal, so contains or remove on a list finds either one.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            final TagBean other = (TagBean) obj;
            return channelId.equals(other.channelId);
        } else {
            return false;
        }
    }

    /**
     * Adds channelId's hash to 200, which keeps equal tags at equal hashes. For channelId "1" the
     * String hash is 49, giving 249. Large sums wrap around silently, as int arithmetic does.
     */
    public int hashCode() {
        int hash = 200;
        hash += channelId.hashCode();
        return hash;
    }

    /**
     * Supplies name as the text a picker displays for this tag, and a null name is passed through
     * as is.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getInitial() {
        return initial;
    }

    public void setInitial(Integer initial) {
        this.initial = initial;
    }

    public Integer getDragable() {
        return dragable;
    }

    public void setDragable(Integer dragable) {
        this.dragable = dragable;
    }

    public Integer getDeleteable() {
        return deleteable;
    }

    public void setDeleteable(Integer deleteable) {
        this.deleteable = deleteable;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public Integer getHasCover() {
        return hasCover;
    }

    public void setHasCover(Integer hasCover) {
        this.hasCover = hasCover;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getHasBanner() {
        return hasBanner;
    }

    public void setHasBanner(Integer hasBanner) {
        this.hasBanner = hasBanner;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getHasIcon() {
        return hasIcon;
    }

    public void setHasIcon(Integer hasIcon) {
        this.hasIcon = hasIcon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getInsertDt() {
        return insertDt;
    }

    public void setInsertDt(String insertDt) {
        this.insertDt = insertDt;
    }
}
