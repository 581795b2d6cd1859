/*
 * Exposes the record-list call through one lazily created shared instance. That instance forwards
 * every request to a network-backed source built in the private constructor.
 */
package com.elrevan.daily.business.history.api;

import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class UserHistoryRepository implements UserHistoryDataSource{

    private UserHistoryDataSource userHistoryDataSource;
    private static UserHistoryRepository mailRepository;
    private UserHistoryRepository(){
        userHistoryDataSource = new UserHistoryRemoteSource();
    }

    public static UserHistoryRepository getInstance() {
        // The instance is created on the first call, and every later call returns that same object
        // and its source.
        if(mailRepository == null){
            mailRepository = new UserHistoryRepository();
        }
        return mailRepository;
    }

    @Override
    public void recordlist(HashMap paramsMap, OkHttpUtils.ResultCallback<CommonResultBean> callback) {
        // Delegates without touching the map or callback, so results and failures arrive just as
        // the remote source delivers them.
        userHistoryDataSource.recordlist(paramsMap,callback);
    }
}
