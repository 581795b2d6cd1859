/*
 * Data holder for one module of a topic: its id and name, the news records listed under it, and
 * two integer flags that the field comment's sample shows as 1. Every field is a boxed type and
 * stays null until its setter runs. Unboxing a null id or flag to int throws a
 * NullPointerException, so callers must check for null first.
 */
package com.elrevan.daily.business.topic.bean;

import com.elrevan.daily.bean.NewsItem;

import java.util.List;

public class ModuleContentVosBean {

    private static final long serialVersionUID = -4210835276091041387L;

    /**
     * moduleId : 105
     * moduleName : 钏祐燚趣喻食播州区吃货鉴选
     * records : [{"columnId":186,"columnName":"吃货鉴选","orgCode":"50066","topic":false,"createDate":"2016-12-27 14:14:34","enableDate":"2017-1-4 13:40:38","title":"【吃货鉴选】遵义县龙坪镇上牛排知名度极小，风味却不凡！","zhaiyao":"夜里，牛排就已经被预定，有孩子提前预约明天。给我心里添加了不少火，多少不那么好","outGoUrl":false,"titleImg":"158801482782878415.jpg","titleImgBak":["20161227141435_72278.jpg"],"displayInfo":3,"contentId":64,"tagId":4}]
     * topicNewsHasMore : 1
     * isShowName : 1
     */

    private Integer moduleId;
    private String moduleName;
    /**
     * Can be null if never set. Callers should check before iterating or taking its size.
     */
    private List<NewsItem> records;
    /**
     * Boxed flag; the sample value is 1, and a null-safe comparison is needed before treating it
     * as a number.
     */
    private Integer topicNewsHasMore;
    /**
     * Boxed flag like topicNewsHasMore; it is null when unset.
     */
    private Integer isShowName;

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public List<NewsItem> getRecords() {
        return records;
    }

    public void setRecords(List<NewsItem> records) {
        this.records = records;
    }

    public Integer getTopicNewsHasMore() {
        return topicNewsHasMore;
    }

    public void setTopicNewsHasMore(Integer topicNewsHasMore) {
        this.topicNewsHasMore = topicNewsHasMore;
    }

    public Integer getIsShowName() {
        return isShowName;
    }

    public void setIsShowName(Integer isShowName) {
        this.isShowName = isShowName;
    }


}
