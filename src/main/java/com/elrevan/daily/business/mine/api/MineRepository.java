/*
 * Single shared entry point for user-profile calls; every method forwards its arguments unchanged
 * to a MineRemoteSource built once in the private constructor.
 */
package com.elrevan.daily.business.mine.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.business.login.bean.UserInfoBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

public class MineRepository implements MineDataSource {

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static MineRepository mailRepository;
    /**
     * Declared as the interface, so the forwarding methods depend only on MineDataSource.
     */
    private MineDataSource mineDataSource;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private MineRepository() {
        mineDataSource = new MineRemoteSource();
    }

    public static MineRepository getInstance() {
        if (mailRepository == null)
            mailRepository = new MineRepository();

        return mailRepository;
    }

    @Override
    public void getInfo(HashMap<String, Object> param, OkHttpUtils.ResultCallback<UserItemBean> callback) {
        mineDataSource.getInfo(param, callback);
    }

    @Override
    public void updateInfo(HashMap<String, Object> param, OkHttpUtils.ResultCallback<UserInfoBean> callback) {
        mineDataSource.updateInfo(param, callback);
    }

    @Override
    public void editUserAttribute(String url,HashMap<String, Object> param, OkHttpUtils.ResultCallback<UserItemBean> callback) {
        mineDataSource.editUserAttribute(url, param, callback);
    }

    @Override
    public void updateUserName(HashMap<String, Object> param, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        mineDataSource.updateUserName(param, callback);
    }
}
