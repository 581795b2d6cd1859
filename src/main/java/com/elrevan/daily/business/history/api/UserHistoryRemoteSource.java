/*
 * Fulfils the record-list contract over the network by handing the caller's parameter map and
 * callback unchanged to the inherited postJsonRaw helper. It adds no parsing or error handling of
 * its own.
 */
package com.elrevan.daily.business.history.api;

import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class UserHistoryRemoteSource extends AbstractRemoteSource implements UserHistoryDataSource {


    @Override
    public void recordlist(HashMap paramsMap, OkHttpUtils.ResultCallback<CommonResultBean> callback) {
        postJsonRaw(NetUrls.GET_RECORD_URL,callback,paramsMap);
    }
}
