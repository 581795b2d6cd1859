/*
 * Copies a topic detail bean into a NewsItem field by field so the detail page can share, collect
 * and comment through NewsItem code paths; a null topic gives null.
 */
package com.elrevan.daily.utils;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.TopicListBean;

/**
 * 不同 bean 之间的转换。
 */
public class ObjectConvertUtils {

    /**
     * 专题详情转成 NewsItem（详情页的分享、收藏、评论等按 NewsItem 处理）：复制同名字段；
     * isCollect 为 1 时 collectStatus 为 true。为空的 Integer 开关按 0 计。
     */
    public static NewsItem topicDetail2NewsItem(TopicListBean topic) {
        if (topic == null) {
            return null;
        }
        NewsItem item = new NewsItem();
        item.setTitle(topic.getTitle());
        item.setContentType(topic.getContentType());
        item.setContentId(topic.getContentId());
        item.setTopicBanner(topic.getTopicBanner());
        item.setTopicBannerWidth(topic.getTopicBannerWidth());
        item.setTopicBannerHeight(topic.getTopicBannerHeight());
        item.setIntroduction(topic.getIntroduction());
        // Null switches become 0, so a topic with canShare missing is treated as not shareable by
        // checks such as ShareUtils.validateCanShare, which requires exactly 1.
        item.setCanShare(intValue(topic.getCanShare()));
        item.setCanComment(intValue(topic.getCanComment()));
        item.setCanPraise(intValue(topic.getCanPraise()));
        // Only exactly 1 marks it collected; isCollect 0, 2 or null all give collectStatus false.
        item.setCollectStatus(intValue(topic.getIsCollect()) == 1);
        item.setShareCover(topic.getShareCover());
        item.setShareTitle(topic.getShareTitle());
        item.setShareTxt(topic.getShareTxt());
        item.setShareUrl(topic.getShareUrl());
        item.setModuleContentVos(topic.getModuleContentVos());
        return item;
    }

    private static int intValue(Integer value) {
        return value == null ? 0 : value;
    }
}
