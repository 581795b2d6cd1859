/*
 * Integer result codes for server replies and local failures. Every constant has a distinct value,
 * so all of them can serve as labels in one switch.
 */
package com.elrevan.daily.http;

/**
 * Description：Http错误码
 */

public class HttpCode {
    public static final int SUCCESS = 0;                            //成功
    public static final int ACCOUNT_PW_ERROR = 50020;               //帐号密码错误
    public static final int ERROR = 1001;                           //数据错误
    public static final int HAVE_NOT_DATA = 4008;                   //没有资料

    /**
     * A second success value, 1000, besides SUCCESS (0). A check against only one of them treats
     * the other as a failure.
     */
    public static final int SUCCESS_SEC = 1000;

    public static final int FAILED = 1;                             //失败
    public static final int UNLOGIN_VIEW_LIMIT = 3002;              //未登录浏览受限
    public static final int HAO_USER_NON_EXISTENT_ERROR = 60001;    //用户不存在
    public static final int NOT_FOLLOW_ERROR = 60002;               //未关注该用户
    public static final int CONTENT_NON_EXIST = 60020;              //内容不存在

    /**
     * This is the only negative code here, so it cannot clash with any of the positive server
     * codes listed.
     */
    public static final int TIME_OUT = -1;                      //超时
    public static final int EXCESSIVE_ATTEMPTS = 301;           //尝试次数过多
    public static final int SHUT_UP_ERROR = 50017;             //禁言
    public static final int STOP_LIVE_ERROR = 50018;
    public static final int PARAMS_WRONGFUL = 501;              //请求参数格式有误或缺失
    public static final int INVALID_ARGUMENT = 478;             //后端参数错误
    public static final int UNAUTHORIZED = 401;                 //未授权的请求
    public static final int NULL_PAPER_DATA = 58;
    public static final int LOGIN_OUT_ERROR = 50019;


    public static final int NOT_LOGIN = 5001;                   //未登录

    public static final int SMS_TOO_OFTEN = 51000;              //获取短信过于频繁
    public static final int SMS_CODE_ERROR = 51001;             //短信验证码错误
    public static final int NO_CONTENT = 60010;                 //没有内容
    /**
     * TOKEN_EXPIRE, TOKEN_KICKED and TOKEN_FORBID take the consecutive values 50014 to 50016, and
     * SHUT_UP_ERROR continues the run at 50017.
     */
    public static final int TOKEN_EXPIRE = 50014;               //登录已过期
    public static final int TOKEN_FORBID = 50016;               //账号已被系统锁定
    public static final int TOKEN_KICKED = 50015;               //令牌已过期或者账号在别的设备登陆
    public static final int USER_NO_MOBILE = 99;               //用户没有手机号


    public static final int NULL_POINT = 4007;               //空指针



}
