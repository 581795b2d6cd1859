/*
 * Closes the current user's account: closeAccount reads the saved token and device id, sends them
 * through DeleteAccountRepository, and publishes the outcome to closeAccountResult for the screen
 * to observe.
 */
package com.elrevan.daily.business.account.vm;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.account.api.DeleteAccountRepository;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.sp.UserInfoUtils;

import java.util.HashMap;

/**
 * @Description: 注销账户的 vm层
 */

public class DeleteAccountViewModel extends ViewModel {
    /**
     * Gets the server response on success; a failed request posts null here.
     */
    public NoStickyLiveData<BaseWrapperBean> closeAccountResult = new NoStickyLiveData<>();

    public void closeAccount() {
        // The request body is a raw map with exactly two keys, token and deviceId, each holding
        // the value read from UserInfoUtils as returned.
        HashMap hashMap = new HashMap();
        String token = UserInfoUtils.getUserToken();

        String cacheDeviceId = UserInfoUtils.getCacheDeviceId();
        hashMap.put("token", token);
        hashMap.put("deviceId", cacheDeviceId);
        DeleteAccountRepository.getInstance().closeAccount(hashMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                closeAccountResult.setValue(response);
            }

            @Override
            public void onFailure(Exception e) {
                // Like onSuccess, this relies on delivery on the main thread.
                closeAccountResult.setValue(null);
            }
        });
    }
}
