package com.elrevan.daily.business.status.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.status.bean.CountParseBean;
import com.elrevan.daily.business.status.bean.StatuesParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

/**
 * 用户相关接口
 */
public interface StatuesDataSource {

    /**
     * 获取用户是否阅读或点赞过文章
     */
    void satatues(HashMap map, final OkHttpUtils.ResultCallback<StatuesParseBean> callBack);

    /**
     * 获取用户是否阅读或点赞过文章 Count
     */
    void count(HashMap map, final OkHttpUtils.ResultCallback<CountParseBean> callBack);


    /**
     * 事件统计
     */
    void event(HashMap map, final OkHttpUtils.ResultCallback<BaseWrapperBean> callBack);
}
