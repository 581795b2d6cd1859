/*
 * Central table of integer type codes and server endpoint addresses. Most API addresses are built
 * by appending a path to SERVER_URL_API, which is SERVER_URL plus "/i/", so changing SERVER_URL
 * moves all of them at once. The rest are complete literals on other hosts or ports and must be
 * changed one by one. The paper addresses are patterns with numbered placeholders {0} to {3} that
 * must be filled before use.
 */
package com.elrevan.daily.constants;

public class Constants {
	public static final int MENU_NEWS_TYPE = 1;
	public static final int MENU_COMMENT_TYPE = 2;
	public static final int MENU_ASK_TYPE = 3;
	public static final int MENU_LISTEN_TYPE = 4;
	/**
	 * MENU_REPORT_TYPE and MENU_MEMORY_TYPE reuse 3 and 4, the values of MENU_ASK_TYPE and
	 * MENU_LISTEN_TYPE. One switch therefore cannot carry case labels for both pairs, and an
	 * equality test cannot tell them apart.
	 */
	public static final int MENU_REPORT_TYPE = 3;
	public static final int MENU_MEMORY_TYPE = 4;
	/**
	 * PLA_PAPER_TYPE is 100, well outside the menu values above.
	 */
	public static final int PLA_PAPER_TYPE = 100;

	/**
	 * News item kinds run from 1 to 8 with no gaps, so a new kind needs an unused value.
	 */
	public static final int NEWS_TEXT_TYPE = 1;
	public static final int NEWS_AUTO_IN_TYPE = 2;
	public static final int NEWS_TOPIC_TYPE = 3;
	public static final int NEWS_TOPIC_GROUP_TYPE = 4;
	public static final int NEWS_SEARCH_TYPE = 5;
	public static final int NEWS_LIVES_TYPE = 6;
	public static final int NEWS_IMAGES_TYPE = 7;
	public static final int NEWS_AUTO_OUT_TYPE = 8;

	/* 用于访问API的 头部信息 */
	public static final String SERVER_URL = "http://api.example";
	/**
	 * Ends with a slash so the paths appended below need none; for example NEWS_LIST_URL becomes
	 * SERVER_URL followed by "/i/statuses/getlist.json".
	 */
	public static final String SERVER_URL_API = SERVER_URL + "/i/";
	/* 用于与网页交互 信息推送的管理和用户登录 */
	public static final String SERVER_URL_LOGIN = "http://data.example:9000/";
	/* 用于访问新闻详情内的问答部分 */
	public static final String SERVER_URL_ASK = "http://api.example:9090/dfbbs/serviceDispatcher.do?";

	/* 新闻首页列表 */
	public static final String NEWS_LIST_URL = SERVER_URL_API
			+ "statuses/getlist.json";
	/* 获取焦点图 */
	public static final String FOCUS_IMG_LIST_URL = SERVER_URL_API
			+ "statuses/getfocus.json";
	/* 热门评论列表 */
	public static final String TEXT_COMMENT_LIST_URL = SERVER_URL_API
			+ "comments/hotcomments.json";
	/* 详情列表 */
	public static final String TEXT_DETAIL_LIST_URL = SERVER_URL_API
			+ "statuses/detail.json";
	/* 相关推荐列表 */
	public static final String TEXT_ABOUT_LIST_URL = SERVER_URL_API
			+ "statuses/itemrecommend.json";
	/* 推荐图集 */
	public static final String IMAGE_COMMEND_URL = SERVER_URL_API
			+ "statuses/picrecommend.json";
	// 问答
	public static final String GET_SURVEY_URL = "http://api.example/i/statuses/ask.json";
	// 微议 话题接口
	public static final String TOPIC_LIST_URL = "http://api.example/i/topic/topiclist.json";
	// 微议 标签列表接口 把标签列表里面的某一个tag值传入topic/topics.json也可以获取相应列表。
	public static final String TAG_LIST_URL = "http://api.example/i/statuses/taglist.json";
	// 微议 按标签获取话题列表
	public static final String GROUP_TOPIC_LIST_URL = "http://api.example/i/topic/topics.json";
	/* 评论-评论列表 */
	public static final String COMMENT_LIST_URL = SERVER_URL_API
			+ "comments/commentlist.json";
	/* 评论-顶和回复 */
	public static final String COMMENT_SUPPORT_URL = SERVER_URL_API
			+ "comments/support.json";
	/* 评论-回复内容 */
	public static final String COMMENT_ANSWER_URL = SERVER_URL_API
			+ "comments/answer.json";
	/* 评论-写评论 (edit-评论-编辑) */
	public static final String EDIT_COMMENT_UPLOAD_URL = SERVER_URL_API
			+ "comments/comment.json";
	/* 搜索-搜索关键字 */
	public static final String SEARCH_KEYWORD_URL = SERVER_URL_API
			+ "search/keyword.json";
	/* 搜索-搜索列表 */
	public static final String SEARCH_LIST_URL = SERVER_URL_API
			+ "search/search.json";
	/* 版本更新-检测软件是否需要更新 */
	public static final String CHECK_VERSION_URL = SERVER_URL_API
			+ "views/version.json";
	/* 版本更新-推送应用 */
	public static final String APP_RECOMMEND_URL = SERVER_URL_API
			+ "views/apprecommend.json";
	/* 版本更新-启动画面 */
	public static final String COVER_PAGE_URL = SERVER_URL_API
			+ "views/coverpages.json";
	/* 设置-当前城市 */
	public static final String CURRENT_CITY_URL = SERVER_URL_API
			+ "views/geocoder.json";
	/* 直播间 */
	public static final String LIVING_ROOM_URL = SERVER_URL_API
			+ "views/zhibo.json";
	/* 意见反馈-意见反馈 */
	public static final String USER_FEED_BACK_URL = SERVER_URL_API
			+ "views/feedback.json";

	/* 论坛端口 */
	public static final String ASK_PORT = ":9090";
	/* 报纸列表 */
	public static final String PAPER_URL = "http://paper.example:81/paper_ipad/paper.php?act=page_list&type=list&d={0}&iswp=0";
	/* 版面列表 */
	public static final String PAPER_URL_DETAIL = "http://paper.example:81/paper/rmrb.php?action=coordslist&day={0}&pid={1}&w={2}&h={3}";

	/**
	 * Login page on port 8080 of the img host. NEWS_HTML2 and STATUS_URL below sit on the same
	 * host and port, so a host change must touch all three.
	 */
	public static final String NEWS_HTML = "http://img.example:8080/login";

	// 用于更新用户个人信息
	public static final String NEWS_HTML2 = "http://img.example:8080/profile";

	/**
	 * Versioned user-status endpoint; unlike the addresses built from SERVER_URL_API, it is a
	 * fixed literal.
	 */
	public static final String STATUS_URL = "http://img.example:8080/api/v1/user/status";
	/* 用户-注册-手机 */
	public static final String USER_REGISTER_URL = SERVER_URL_API
			+ "users/register.json";
	/* 用户-登录-手机 */
	public static final String USER_LOGIN_URL = SERVER_URL_API
			+ "users/login.json";
	/* 用户-登录-第三方账号 */
	public static final String USER_LOGIN_BY_SNS_URL = SERVER_URL_API
			+ "users/snslogin.json";

}
