/*
 * Declares the calls for the startup image, ads and splash list, where the ads and splash-list
 * calls share one listener type from the implementation.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.WelcomePicModelImpl;

import java.util.HashMap;

public interface WelcomePicModel {

    /**
     * 获取启动图
     */
    void getWelcomePic(WelcomePicModelImpl.getWelcomePicListener listener);


    /**
     * 获取广告
     */
    void getAds(HashMap<String, Object> params, WelcomePicModelImpl.getAdsListener listener);

    //getSplashList
    void getSplashList(HashMap<String, Object> params, WelcomePicModelImpl.getAdsListener listener);
}
