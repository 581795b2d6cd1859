/*
 * Shared entry point for closing an account: getInstance builds one repository on its first call
 * and returns that same object afterwards, and closeAccount forwards the parameters and callback
 * unchanged to the remote source it holds.
 */
package com.elrevan.daily.business.account.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;

/**
 * @Description: 注销账户的仓库层 实现接口
 */
public class DeleteAccountRepository implements DeleteAccountDataSource {
    private static DeleteAccountRepository deleteAccountRepository;
    private DeleteAccountDataSource deleteAccountDataSource;

    /**
     * Private so that instances come only from getInstance; each one is wired to a new
     * DeleteAccountRemoteSource.
     */
    private DeleteAccountRepository() {
        deleteAccountDataSource = new DeleteAccountRemoteSource();
    }

    public static DeleteAccountRepository getInstance() {
        if (deleteAccountRepository == null) {
            deleteAccountRepository = new DeleteAccountRepository();
        }
        return deleteAccountRepository;
    }

    @Override
    public void closeAccount(HashMap hashMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        deleteAccountDataSource.closeAccount(hashMap, callback);
    }
}
