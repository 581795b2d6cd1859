package com.elrevan.daily.service;

import com.igexin.sdk.PushService;

/**
 * description：个推推送服务
 */
public class DemoPushService extends PushService {

}
