/*
 * Sends the close-account request over the network by passing the caller's parameter map and
 * callback to the raw JSON post helper from AbstractRemoteSource, aimed at the
 * NetUrls.CLOSE_ACCOUNT address.
 */
package com.elrevan.daily.business.account.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

/**
 * 注销账号的数据请求层
 */

public class DeleteAccountRemoteSource extends AbstractRemoteSource implements DeleteAccountDataSource {
    @Override
    public void closeAccount(HashMap hashMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJsonRaw(NetUrls.CLOSE_ACCOUNT, callback, hashMap);
    }
}
