/*
 * Keeps one shared StatuesRepository that forwards status, count and event calls, map and callback
 * unchanged, to a StatuesRemoteSource built in its private constructor. Callers get it through
 * getInstance and never choose the source themselves.
 */
package com.elrevan.daily.business.status.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.status.bean.CountParseBean;
import com.elrevan.daily.business.status.bean.StatuesParseBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class StatuesRepository  implements StatuesDataSource {


    private static StatuesRepository mailRepository;
    /**
     * Delegate for all three methods; set once in the constructor and never replaced, so every
     * call reaches the remote source.
     */
    private StatuesDataSource statuesDataSource;

    private StatuesRepository() {
        statuesDataSource = new StatuesRemoteSource();
    }

    public static StatuesRepository getInstance() {

        // Built lazily on the first call; later calls return the same object, so the remote source
        // is created only once.
        if (mailRepository == null) {
            mailRepository = new StatuesRepository();
        }
        return mailRepository;
    }



    @Override
    public void satatues(HashMap map, OkHttpUtils.ResultCallback<StatuesParseBean> callBack) {
        statuesDataSource.satatues(map,callBack);
    }

    @Override
    public void count(HashMap map, OkHttpUtils.ResultCallback<CountParseBean> callBack) {
        statuesDataSource.count(map,callBack);
    }

    @Override
    public void event(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callBack) {
        statuesDataSource.event(map,callBack);
    }
}
