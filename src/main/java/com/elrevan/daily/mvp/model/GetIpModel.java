/*
 * Model contract that fetches the IP address without parameters and reports it to getIpListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.GetIpModelImpl;

/**
 * desc:获取IP Model
 */

public interface GetIpModel {
    void getIp(GetIpModelImpl.getIpListener listener);
}
