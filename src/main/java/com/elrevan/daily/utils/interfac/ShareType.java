/*
 * Holds one string key per share target or action. Each value is a lowercase identifier, and the
 * class has no methods or other fields.
 */
package com.elrevan.daily.utils.interfac;

/**
 * @desc: 分享方式
 */
public class ShareType  {
    public static final String WECHAT = "wechat";//微信好友
    public static final String WECHAT_MOMENTS = "wechat_moments";//微信朋友圈
    public static final String QQ = "qq";//QQ
    public static final String QZONE = "qzone";//QQ空间
    public static final String YOUDAO = "youdao";//有道云笔记
    public static final String LINKEDIN = "linkedin";//领英
    public static final String SAVE_IMG = "save_img";//保存图片
    public static final String COPY_LINK = "copy_link";//复制链接
    public static final String SINA_WEIBO = "sina_weibo";//新浪微博
    public static final String POSTER = "poster";//海报分享

}
