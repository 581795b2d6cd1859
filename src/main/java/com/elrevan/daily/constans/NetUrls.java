/*
 * Holds the address of every server call as a string constant. Each constant is one of two base
 * hosts, then "api/", then the call's path: account and instant messaging calls use LOGIN_URL, and
 * every other call uses NEWS_URL. Because the strings are joined at compile time, each constant
 * always equals its base plus its path, and editing a base moves every call under it.
 * GET_NEWSPAPER_DETAIL ends with a slash because the article id is appended to it.
 */
package com.elrevan.daily.constans;

/**
 * 服务器接口地址。新闻/内容服务在 appapi 主机上，登录/用户服务在 appapis 主机上；
 * 每个常量是一个完整的接口地址。
 */
public class NetUrls {

    /* 新闻内容服务 */
    public static final String NEWS_URL = "http://appapi.news.example/";
    /* 登录、用户相关服务 */
    public static final String LOGIN_URL = "http://appapis.news.example/";

    /**
     * Both bases must end with "/", since the prefix is joined with no separator; for example,
     * CONTENT_LIST_URL becomes NEWS_URL followed by "api/content/list". The prefixes are private,
     * so other classes reach them only through the finished constants. As static final Strings
     * built from literals these are compile-time constants, so classes that read them hold the
     * joined value and must be rebuilt after a change.
     */
    private static final String NEWS_API = NEWS_URL + "api/";
    /**
     * Prefix of the user/ paths and of the im/ signature and account sync paths. These calls go to
     * the login host while every other call goes to the news host, so a call moved between the two
     * groups must switch prefix as well.
     */
    private static final String LOGIN_API = LOGIN_URL + "api/";

    // ---------------- 内容 ----------------
    /* 频道列表 */
    public static final String CHANNEL_LIST_URL = NEWS_API + "channel/list";
    /* 频道内容列表 */
    public static final String CONTENT_LIST_URL = NEWS_API + "content/list";
    /* 内容详情 */
    public static final String CONTENT_DETAIL_URL = NEWS_API + "content/detail";
    /* 文章点赞 */
    public static final String APPROVE_ARTICLES = NEWS_API + "content/approveArticles";
    /* 取消文章点赞 */
    public static final String CANCEL_APPROVE_ARTICLE = NEWS_API + "content/cancelApproveArticle";
    /* 文章点赞（旧） */
    public static final String APPROVE_ARTICLE = NEWS_API + "content/approveArticle";
    /* 点赞数 */
    public static final String GET_LIKE_COUNT = NEWS_API + "content/likeCount";
    /* 分享信息 */
    public static final String GET_SHARE_INFO = NEWS_API + "content/shareInfo";
    /* 推送打开的文章详情（旧） */
    public static final String TEXT_DETAIL_URL = NEWS_API + "content/textDetail";
    /* 相关推荐（旧） */
    public static final String TEXT_ABOUT_LIST_URL = NEWS_API + "content/aboutList";
    /* 文章点赞（旧） */
    public static final String ARTICLE_PRAISE_URL = NEWS_API + "content/articlePraise";

    // ---------------- 账号 ----------------
    /* 获取短信验证码 */
    public static final String GET_MOBILE_CODE = LOGIN_API + "user/getMobileCode";
    /* 校验短信验证码 */
    public static final String CHECK_MOBILE_CODE = LOGIN_API + "user/checkMobileCode";
    /* 登录 */
    public static final String LOGIN = LOGIN_API + "user/login";
    /* 第三方账号绑定手机号 */
    public static final String BIND_PHONE = LOGIN_API + "user/bindPhone";
    /* 注册 */
    public static final String USER_REGISTER_URL = LOGIN_API + "user/register";
    /* 找回密码 */
    public static final String RESET_PASSWORD_URL = LOGIN_API + "user/resetPassword";
    /* 修改密码（旧密码） */
    public static final String MODIFY_PASSWORD_BY_OLD_PWD_URL = LOGIN_API + "user/modifyPasswordByOldPwd";
    /* 注销账号 */
    public static final String CLOSE_ACCOUNT = LOGIN_API + "user/closeAccount";
    /* 修改用户信息 */
    public static final String UPDATE_USER_INFO = LOGIN_API + "user/updateUserInfo";
    /* 修改昵称 */
    public static final String UPDATE_USER_NICK_NAME = LOGIN_API + "user/updateNickName";
    /* 上传头像 */
    public static final String UPLOAD_IMAGE_URL = LOGIN_API + "user/uploadImage";
    /* 即时通讯签名 */
    public static final String SIGNATURE_URL = LOGIN_API + "im/signature";
    /* 账号密码登录（旧） */
    public static final String USER_LOGIN_URL = LOGIN_API + "user/loginByPassword";
    /* 检查手机号是否注册 */
    public static final String CHECK_PHONE_URL = LOGIN_API + "user/checkPhone";
    /* 校验验证码（旧） */
    public static final String VERIFICATION_CODE_URL = LOGIN_API + "user/verificationCode";
    /* 第三方登录（旧） */
    public static final String TRIPARTITE_LOGIN_URL = LOGIN_API + "user/tripartiteLogin";
    /* 修改性别（旧） */
    public static final String EDIT_GENDER_URL = LOGIN_API + "user/editGender";
    /* 修改昵称（旧） */
    public static final String EDIT_NICKNAME_URL = LOGIN_API + "user/editNickname";
    /* 修改省份（旧） */
    public static final String EDIT_PROVINCE_URL = LOGIN_API + "user/editProvince";
    /* 用户信息 */
    public static final String GET_INFO = LOGIN_API + "user/getInfo";
    /* 同步即时通讯账号 */
    public static final String SYNCHRONIZE_ACCOUNT_URL = LOGIN_API + "im/synchronizeAccount";

    // ---------------- 评论 ----------------
    /* 评论列表 */
    public static final String COMMENT_LIST_URL = NEWS_API + "comment/list";
    /* 发表评论 */
    public static final String UPLOAD_COMMENT_URL = NEWS_API + "comment/add";
    /* 评论点赞 */
    public static final String COMMENT_PRAISE_URL = NEWS_API + "comment/praise";
    /* 取消评论点赞 */
    public static final String COMMENT_CANCEL_PRAISE_URL = NEWS_API + "comment/cancelPraise";
    /* 删除评论 */
    public static final String DEL_COMMENT = NEWS_API + "comment/delete";
    /* 回复评论 */
    public static final String REPLY_COMMENT = NEWS_API + "comment/reply";
    /* 回复列表（旧） */
    public static final String RE_COMMENT_LIST_URL = NEWS_API + "comment/replyList";
    /* 发表回复（旧） */
    public static final String UPLOAD_RECOMMENT_URL = NEWS_API + "comment/addReply";

    // ---------------- 收藏 ----------------
    /* 收藏 */
    public static final String USER_COLLECT_URL = NEWS_API + "collection/add";
    /* 取消收藏 */
    public static final String USER_CANCEL_COLLECT_URL = NEWS_API + "collection/cancel";
    /* 收藏列表 */
    public static final String GET_COLLECT_URL = NEWS_API + "collection/list";
    /* 收藏标签 */
    public static final String GET_COLLECTION_TAGS = NEWS_API + "collection/tags";
    /* 删除收藏标签 */
    public static final String GET_DELETE_TAGS = NEWS_API + "collection/deleteTags";
    /* 修改收藏的标签 */
    public static final String UPDATE_ARTICLE_TAGS = NEWS_API + "collection/updateTags";
    /* 删除收藏 */
    public static final String DELETE_FAVORITE_URL = NEWS_API + "collection/deleteFavorite";

    // ---------------- 历史 ----------------
    /* 阅读历史 */
    public static final String GET_RECORD_URL = NEWS_API + "history/readList";
    /* 删除阅读历史 */
    public static final String DEL_ACCESS_LOG = NEWS_API + "history/delAccessLog";
    /* 点赞历史 */
    public static final String GET_APPROVE_LIST = NEWS_API + "history/approveList";
    /* 浏览记录 */
    public static final String GET_ACCESS_LOG = NEWS_API + "history/getAccessLog";
    /* 添加浏览记录 */
    public static final String ADD_ACCESS_LOG = NEWS_API + "history/addAccessLog";

    // ---------------- 搜索 ----------------
    /* 全文搜索 */
    public static final String NEWS_LIST_URL = NEWS_API + "search/newsList";
    /* 高级检索 */
    public static final String HIGH_SEARCH_LIST = NEWS_API + "search/highSearchList";
    /* 联想词 */
    public static final String QRY_KEYWORDS = NEWS_API + "search/qryKeywords";
    /* 热词 */
    public static final String HOME_CONTROLLER_URL = NEWS_API + "app/homeController";

    // ---------------- 报纸 ----------------
    /* 报纸版面 */
    public static final String GET_NEWSPAPERS = NEWS_API + "newspaper/pages";
    /* 报纸文章详情，后接文章 id */
    public static final String GET_NEWSPAPER_DETAIL = NEWS_API + "newspaper/detail/";
    /* 报纸文章搜索 */
    public static final String SEARCH_NEWSPAPER = NEWS_API + "newspaper/search";
    /* 报纸文章列表（旧） */
    public static final String PAPER_LIST_URL = NEWS_API + "newspaper/textList";
    /* 报纸文章列表（旧） */
    public static final String NEW_PAPER_LIST_URL = NEWS_API + "newspaper/newTextList";
    /* 报纸列表 */
    public static final String GET_NEWSPAPER_LIST = NEWS_API + "newspaper/list";
    /* 报纸搜索列表 */
    public static final String PAPER_SEARCH_LIST_URL = NEWS_API + "newspaper/searchList";

    // ---------------- 专题 ----------------
    /* 专题详情 */
    public static final String TOPIC_LIST_URL = NEWS_API + "topic/detail";
    /* 专题模块分页 */
    public static final String TOPIC_CONTENT_LIST_PAGE2 = NEWS_API + "topic/contentPage";
    /* 专题投票详情 */
    public static final String GET_TOPIC_VOTE_DETAIL = NEWS_API + "topic/voteDetail";
    /* 专题投票 */
    public static final String TOPIC_ADD_VOTE = NEWS_API + "topic/addVote";

    // ---------------- 留言 ----------------
    /* 留言类型 */
    public static final String GET_TYPE_LIST = NEWS_API + "message/typeList";
    /* 上传附件 */
    public static final String UPLOAD_FILE = NEWS_API + "message/uploadFile";
    /* 发表留言 */
    public static final String ADD_MESSAGE = NEWS_API + "message/add";
    /* 我的留言 */
    public static final String GET_MY_MESSAGE_LIST = NEWS_API + "message/myList";
    /* 留言列表 */
    public static final String GET_MESSAGE_LIST = NEWS_API + "message/list";
    /* 留言详情 */
    public static final String GET_MSG_DETAIL_UN_LOGIN = NEWS_API + "message/detail";
    /* 未读回复数 */
    public static final String GET_READ_STATUS = NEWS_API + "message/readStatus";
    /* 留言点赞 */
    public static final String LIKE_MESSAGE = NEWS_API + "message/like";
    /* 取消留言点赞 */
    public static final String CANCEL_LIKE_MESSAGE = NEWS_API + "message/cancelLike";
    /* 收藏留言 */
    public static final String COLLECT_MESSAGE = NEWS_API + "message/collect";
    /* 取消收藏留言 */
    public static final String CANCEL_COLLECT_MESSAGE = NEWS_API + "message/cancelCollect";

    // ---------------- 统计 ----------------
    /* 上报事件 */
    public static final String SAVE_EVENT = NEWS_API + "stats/event";
    /* 统计数 */
    public static final String GET_COUNT = NEWS_API + "stats/count";
    /* 点赞、收藏状态 */
    public static final String GET_STATUES = NEWS_API + "stats/status";

    // ---------------- 应用 ----------------
    /* 版本更新 */
    public static final String CHECK_VERSION_URL = NEWS_API + "app/checkVersion";
    /* 皮肤、灰色模式配置 */
    public static final String GET_APP_STYLE_CONFIG = NEWS_API + "app/styleConfig";
    /* 启动页广告列表 */
    public static final String GET_SPLASH_LIST = NEWS_API + "app/splashList";
    /* 意见反馈 */
    public static final String USER_FEED_BACK_URL = NEWS_API + "app/feedback";
    /* 启动页广告 */
    public static final String GET_SPLASH = NEWS_API + "app/splash";
    /* 欢迎页图片 */
    public static final String GET_WELCOME_PIC_URL = NEWS_API + "app/welcomePic";
    /* 顶部栏背景 */
    public static final String GRT_TOPBAR_BACKGROUND_URL = NEWS_API + "app/topbarBackground";
    /* 栏目标签列表（旧） */
    public static final String TAGS_LIST_URL = NEWS_API + "app/tagsList";
}
