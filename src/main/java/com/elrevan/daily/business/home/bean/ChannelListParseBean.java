/*
 * Carries two TagBean lists, the user's channels and the further channels on offer. The setters
 * store the given list references and the getters return them, and both lists are null until set.
 */
package com.elrevan.daily.business.home.bean;

import java.util.List;

/**
 * @description 接口数据解析类
 */
public class ChannelListParseBean {
    /**
     * 我的频道.
     */
    private List<TagBean> myChannels;
    /**
     * 更多频道.
     */
    private List<TagBean> moreChannels;

    public List<TagBean> getMyChannels() {
        return myChannels;
    }

    public void setMyChannels(List<TagBean> myChannels) {
        this.myChannels = myChannels;
    }

    public List<TagBean> getMoreChannels() {
        return moreChannels;
    }

    public void setMoreChannels(List<TagBean> moreChannels) {
        this.moreChannels = moreChannels;
    }
}
