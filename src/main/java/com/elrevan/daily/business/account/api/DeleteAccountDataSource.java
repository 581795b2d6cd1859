package com.elrevan.daily.business.account.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

/**
 * 注销账号的数据源
 */

public interface DeleteAccountDataSource {

    /**
     * 注销账号
     */
    void closeAccount(HashMap hashMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback);
}
