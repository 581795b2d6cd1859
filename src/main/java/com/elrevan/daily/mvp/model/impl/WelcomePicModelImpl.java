/*
 * Fetches the welcome-screen picture path and splash ad entries from the server and hands them to
 * listeners. The three interface methods only delegate: getWelcomePic to the private
 * getPicFromNet, getAds to getAdsFromNet and getSplashList to getSplashListFromNet. The two ad
 * fetchers differ only in endpoint, and each passes on just the first AdBean of the returned list.
 * The welcome reply is read as raw JSON text and its "resource" field is used as the path. Each
 * fetcher checks the network first and, when offline, reports failure through its listener without
 * sending anything.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.bean.AdBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.WelcomePicModel;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.NetCheckUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WelcomePicModelImpl implements WelcomePicModel {

    /**
     * The model has no fields, so one instance can serve any number of calls without shared state.
     */
    public WelcomePicModelImpl() {
    }

    @Override
    public void getWelcomePic(getWelcomePicListener listener) {
        getPicFromNet(listener);
    }

    @Override
    public void getAds(HashMap<String, Object> hashMap, getAdsListener listener) {
        getAdsFromNet(hashMap, listener);
    }


    /**
     * Splash results use the same getAdsListener as getAds, so a listener cannot tell from the
     * callback which request produced it.
     */
    @Override
    public void getSplashList(HashMap<String, Object> hashMap, getAdsListener listener) {
        getSplashListFromNet(hashMap, listener);
    }

    /**
     * 获取广告
     *
     * @param hashMap  接口中所需的参数
     * @param listener 数据回调接口
     */
    public void getAdsFromNet(HashMap<String, Object> hashMap, getAdsListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<List<AdBean>>() {
            @Override
            public void onSuccess(List<AdBean> list) {
                // Only the first element is used and the rest are ignored. A null or empty list
                // gives onGetAdsError with an empty message, which sets it apart from "服务器错误" and
                // "暂无网络".
                if (list != null && list.size() > 0) {
                    listener.onGetAdsSuccess(list.get(0));
                } else {
                    listener.onGetAdsError("");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetAdsError("服务器错误");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            //有网络
            OkHttpUtils.postJson(NetUrls.GET_SPLASH, resultCallback, hashMap);
        } else {
            //无网络
            listener.onGetAdsError("暂无网络");
        }
    }

    public void getSplashListFromNet(HashMap<String, Object> hashMap, getAdsListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<List<AdBean>>() {
            @Override
            public void onSuccess(List<AdBean> list) {
                // isEmpty here is the same test as size() > 0 in getAdsFromNet, so both fetchers
                // treat an empty list alike.
                if (list != null && !list.isEmpty()) {
                    listener.onGetAdsSuccess(list.get(0));
                } else {
                    listener.onGetAdsError("");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetAdsError("服务器错误");
            }
        };

        if (NetCheckUtil.isNetConnected()) {
            //有网络
            OkHttpUtils.postJson(NetUrls.GET_SPLASH_LIST, resultCallback, hashMap);
        } else {
            //无网络
            listener.onGetAdsError("暂无网络");
        }
    }

    /**
     * 从网络获取欢迎页图片路径
     *
     * @param listener 数据回调接口
     */
    private void getPicFromNet(getWelcomePicListener listener) {
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // An empty response is reported through onGetWelcomePicFailure.
                if (!CheckUtils.isEmptyStr(response)) {
                    // path starts empty, so if the JSON is malformed or "resource" is missing
                    // (getString throws), it stays empty and the check below reports failure.
                    String path = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        path = jsonObject.getString("resource");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This also catches a "resource" field that is present but empty.
                    if (!CheckUtils.isEmptyStr(path)) {
                        listener.onGetWelcomePicSuccess(path);
                    } else {
                        listener.onGetWelcomePicFailure();
                    }
                } else {
                    listener.onGetWelcomePicFailure();
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onGetWelcomePicFailure();
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            // A plain GET with no parameters and no sign, unlike the other requests in this file.
            OkHttpUtils.get(NetUrls.GET_WELCOME_PIC_URL, resultCallback);
        } else {
            listener.onGetWelcomePicFailure();
        }
    }

    /**
     * Failure carries no message, so being offline, a transport error, an empty reply and
     * unreadable JSON all look the same to the listener.
     */
    public interface getWelcomePicListener {
        void onGetWelcomePicSuccess(String path);

        void onGetWelcomePicFailure();
    }

    /**
     * onGetAdsSuccess gets a single AdBean, never the whole list.
     */
    public interface getAdsListener {
        void onGetAdsSuccess(AdBean adsBean);

        void onGetAdsError(String msg);
    }
}
