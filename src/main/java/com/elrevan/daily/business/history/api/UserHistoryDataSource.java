/*
 * Declares the single contract for requesting a user's record list, answered asynchronously
 * through a typed result callback.
 */
package com.elrevan.daily.business.history.api;

import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public interface UserHistoryDataSource {

    public void recordlist(HashMap paramsMap, OkHttpUtils.ResultCallback<CommonResultBean> callback);
}
