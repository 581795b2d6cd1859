/*
 * Fetches version info through a raw JSON POST and hands the unwrapped data object to a listener
 * that has a success method only.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.VersionBean;
import com.elrevan.daily.bean.VersionParseBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.CheckVersionModel;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;

public class CheckVersionModelImpl implements CheckVersionModel{

    @Override
    public void checkVersion(HashMap<String, Object> params,checkVersionListener listener) {
        getVersionFromNet(params,listener);
    }



    private void getVersionFromNet(HashMap<String, Object> params, final checkVersionListener listener){
        OkHttpUtils.ResultCallback<VersionParseBean> resultCallback = new OkHttpUtils.ResultCallback<VersionParseBean>() {
            @Override
            public void onSuccess(VersionParseBean response) {
                // Any exception here, such as one from a null response or from the listener
                // itself, is caught and dropped, so the listener is simply not called.
                try {
                    VersionBean version = response.getData();
                    listener.onCheckVersionSuccess(version);
                }catch (Exception e){

                }
            }
            @Override
            public void onFailure(Exception e) {

            }
        };
        // With no network, or on a transport failure, the listener is never called, so callers
        // must not wait for a reply.
        if (NetCheckUtil.isNetConnected()){
            OkHttpUtils.postJsonRaw(NetUrls.CHECK_VERSION_URL,resultCallback,params);
        }
    }
    public interface checkVersionListener{
        void onCheckVersionSuccess(VersionBean version);
    }

}
