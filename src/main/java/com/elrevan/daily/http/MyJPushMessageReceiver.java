/*
 * Handles the push broadcast for an opened notification. It reads an item id from the push extras,
 * fetches that item's detail on a worker thread, and hands the first result to
 * IntentUtils.redirect. It then posts a new system notification built from the same broadcast's
 * title and alert text. The id passes from the parsing step to the request through the itemId
 * field, which the thread reads when it runs.
 */
package com.elrevan.daily.http;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.IntentUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：推送消息接收器
 */
public class MyJPushMessageReceiver extends BroadcastReceiver {
    /**
     * Set by the extras loop in onReceive and read by the request thread. If parsing fails it
     * keeps its earlier value, which is null on a new instance.
     */
    private String itemId;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every other broadcast action falls through and does nothing.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            try {
                JSONObject json = new JSONObject(bundle!=null?bundle.getString(JPushInterface.EXTRA_EXTRA):null);
                Iterator<String> it =  json.keys();
                // Each key overwrites itemId, so the value of the last key the iterator yields
                // wins; for {"id":"42"}, itemId becomes "42".
                while (it.hasNext()) {
                    String key =  it.next().toString();
                    itemId = json.optString(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new Thread(){
                @Override
                public void run() {
                    OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // Only the first parsed item is opened. An empty list or
                                // unparsable response throws, the catch swallows it, and nothing
                                // is shown.
                                IntentUtils.redirect((NewsItem) GsonUtil.getListFromJson(response, NewsItem.class).get(0), context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                        }
                    };
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemid", itemId);
                    OkHttpUtils.post(NetUrls.TEXT_DETAIL_URL, callback, map);
                }
            }.start();
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            int mId = new Random().nextInt(1000);
            // A random request code from 0 to 999 usually keeps this PendingIntent from matching
            // one made for an earlier push. Tapping it rebroadcasts the received intent with its
            // action and extras.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, mId, intent,  0);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
              //创建通知栏
            Notification notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher).setTicker(title)
                        .setContentTitle(title).setContentText(content)
                        .setContentIntent(contentIntent).build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击消失
            notification.defaults |= Notification.DEFAULT_SOUND;// 默认声音
            notification.defaults |= Notification.DEFAULT_VIBRATE;// 默认振动
            if (manager != null) {
                // This id is drawn separately from mId. If it matches an earlier id, that
                // notification is replaced instead of a new one being added.
                manager.notify(new Random().nextInt(1000), notification);// 显示通知
            }
        }
    }
}
