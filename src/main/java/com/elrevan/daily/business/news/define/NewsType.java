/*
 * Integer codes telling news, TV, comment-reply and digital-newspaper content apart.
 */
package com.elrevan.daily.business.news.define;

/**
 * 说明：新闻action
 */
public interface NewsType {
    int TYPE_LEAVE_MSG = 999;
    int TYPE_NEWS = 1;//新闻
    int TYPE_TV = 2;//电视台
    int TYPE_COMMENT_REPLAY = 3;
    int TYPE_DIGITAL_NEWSPAPER = 100;//数字报
}
