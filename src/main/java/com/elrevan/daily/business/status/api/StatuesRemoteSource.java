/*
 * Sends the three status requests to the server through the inherited postJsonRaw, passing the
 * caller's map and callback with an endpoint constant from NetUrls. The methods differ only in the
 * endpoint and in the bean type the callback is typed for, and each result or failure reaches the
 * caller through that callback.
 */
package com.elrevan.daily.business.status.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.status.bean.CountParseBean;
import com.elrevan.daily.business.status.bean.StatuesParseBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class StatuesRemoteSource extends AbstractRemoteSource implements  StatuesDataSource{


    @Override
    public void satatues(HashMap map, OkHttpUtils.ResultCallback<StatuesParseBean> callBack) {

        postJsonRaw(NetUrls.GET_STATUES,callBack,map);
    }

    @Override
    public void count(HashMap map, OkHttpUtils.ResultCallback<CountParseBean> callBack) {

        postJsonRaw(NetUrls.GET_COUNT,callBack,map);
    }

    @Override
    public void event(HashMap map, OkHttpUtils.ResultCallback<BaseWrapperBean> callBack) {
        // Same pattern as the two calls above, with the SAVE_EVENT endpoint; the callback expects
        // only the common BaseWrapperBean fields back.
        postJsonRaw(NetUrls.SAVE_EVENT,callBack,map);
    }
}
