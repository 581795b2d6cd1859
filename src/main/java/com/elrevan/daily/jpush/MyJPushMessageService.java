/*
 * Handles JPush callbacks: custom and notification messages are logged, and opening a notification
 * reads an item id from its extras. jumpByPush then requests that item's details on a new thread
 * and opens it through IntentUtils, falling back to HomeActivity when the item is null or the
 * request fails. A command result with code 10000 carries the phone maker's push token, which is
 * stored with a vendor name in shared preferences under "platform" and "platform-token".
 */
package com.elrevan.daily.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.sp.SharedPreferenceUtil;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.NotificationLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承JPushMessageService回调
 * 上报数据开发者可以按需，在此进行上报。
 */
public class MyJPushMessageService extends JPushMessageService {
    /**
     * Log tag shared by every callback in this service.
     */
    public static final String TAG = MyJPushMessageService.class.getSimpleName();

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.i(TAG, "onCusMessageArrived:" + customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.i(TAG, "onNotifyMessageArrived: " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Log.i(TAG, "onNotifyMessageOpened:" + message);
        // The open is passed to NotificationLogger before the extras are parsed, so it is recorded
        // even when the extras hold no item.
        NotificationLogger.onNotifyMessageOpened(message);
        String extra = message.notificationExtras ;
        // With empty or absent extras nothing is opened; only the logging above happens.
        if (!TextUtils.isEmpty(extra)){
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // "payload" is converted to a string and parsed again, so it works whether the
                // extras hold it as a nested object or as a JSON text string.
                JSONObject jsonObject1 = new JSONObject(jsonObject.get("payload").toString());
                Object obj = jsonObject1.get("itemId");
                // toString accepts an itemId sent as a number or as a string; e.g. 123 becomes
                // "123".
                String id = obj.toString();
                jumpByPush(context,id);
            } catch (JSONException e) {
                // A missing payload or itemId throws JSONException above, and it is logged here
                // so nothing is opened.
                Log.e(TAG, "onNotifyMessageOpened: bad extras", e);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, CmdMessage message) {
        super.onCommandResult(context, message);
        Log.i(TAG, "[onCommandResult]" + message);
        //获取手机厂商 token
        if (message != null) {
            // Only command 10000 with a non-null extra Bundle is handled here; other commands are
            // just logged above.
            if (message.cmd == 10000 && message.extra != null) {
                String platformToken = message.extra.getString("token");
                String platformTitle;
                // Bundle.getInt returns 0 when "platform" is missing, which falls to the default
                // branch below.
                int code = message.extra.getInt("platform");
                switch (code) {
                    case 1:
                        platformTitle = "小米";
                        break;
                    case 2:
                        platformTitle = "华为";
                        break;
                    case 3:
                        platformTitle = "魅族";
                        break;
                    case 4:
                        platformTitle = "OPPO";
                        break;
                    case 5:
                        platformTitle = "VIVO";
                        break;
                    case 6:
                        platformTitle = "ASUS";
                        break;
                    case 7:
                        platformTitle = "荣耀";
                        break;
                    case 8:
                        platformTitle = "FCM";
                        break;
                    // Codes outside 1 to 8 are stored under the literal name "unkown".
                    default:
                        platformTitle = "unkown";
                }
                Log.i(TAG, "获取到" + platformTitle + "的 token:" + platformToken);
                // 保存获取到的token
                SharedPreferenceUtil.putString(context,"platform",platformTitle);
                SharedPreferenceUtil.putString(context,"platform-token",platformToken);
            }
        }
    }

    /**
     * Runs the detail request on a new thread, and the callbacks start an activity for the fetched
     * item or for the home screen.
     */
    private void jumpByPush(final Context context , String id) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // 获取服务器数据
                OkHttpUtils.ResultCallback callback = new OkHttpUtils.ResultCallback<NewsItem>() {
                    @Override
                    public void onSuccess(NewsItem newsItem) {
                        Intent intent ;
                        try {
                            // A null item opens the home screen, so the tap still leads into the
                            // app.
                            if(newsItem == null) {
                                intent = new Intent(context, HomeActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from a service rather than from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else {
                                IntentUtils.redirectFromPush(newsItem, context);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        // A failed request also opens the home screen before the error is printed.
                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        e.printStackTrace();
                    }
                };

                HashMap<String, Object> paramsMap = new HashMap<>();
                // The item id from the notification is sent as "contentId" to the content detail
                // endpoint.
                paramsMap.put("contentId", id);
                OkHttpUtils.postJson(NetUrls.CONTENT_DETAIL_URL, callback, paramsMap);
            }
        };
        thread.start();
    }

}
