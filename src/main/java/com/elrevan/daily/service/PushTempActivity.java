/*
 * Handles a push-opened intent by fetching the detail of the carried item id in a background
 * thread. It opens the first returned item through IntentUtils.redirectFromPush, or falls back to
 * HomeActivity on an empty result, a parse error or a request failure. It finishes itself in each
 * of these outcomes.
 */
package com.elrevan.daily.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个推中转页面
 */
public class PushTempActivity extends Activity {
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    public final String TAG = getClass().getName();

    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_temp);
        getIntentData(getIntent());
    }


    /**
     * A missing extra leaves itemId null, and it is still sent. An empty result opens
     * HomeActivity; otherwise only the first item is used for redirection. If parsing throws, the
     * exception is printed and HomeActivity is opened.
     */
    private void getIntentData(Intent intent) {
        if (null != intent) {
            itemId = intent.getStringExtra("itemId");

            Log.d(TAG, "receiver payload = " + itemId);
            // The request is set up and posted from a new thread rather than from onCreate's main
            // thread.
            new Thread() {
                public void run() {

                    OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                ArrayList<NewsItem> data = GsonUtil.getListFromJson(response, NewsItem.class);
                                if (data.size() == 0) {
                                    Intent newIntent = new Intent(getApplicationContext(), HomeActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                    // started from the application context, not an activity.
                                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(newIntent);
                                    PushTempActivity.this.finish();
                                } else {
                                    NewsItem newsItem = data.get(0);
                                    IntentUtils.redirectFromPush(newsItem, getApplicationContext());
                                    PushTempActivity.this.finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent newIntent = new Intent(getApplicationContext(), HomeActivity.class);
                                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(newIntent);
                                PushTempActivity.this.finish();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Intent newIntent = new Intent(getApplicationContext(), HomeActivity.class);
                            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(newIntent);
                            PushTempActivity.this.finish();
                            e.printStackTrace();
                        }
                    };

                    HashMap<String, String> params = new HashMap<>();
                    // The request parameter key is lowercase "itemid", unlike the "itemId" intent
                    // extra.
                    params.put("itemid", itemId);
                    OkHttpUtils.post(NetUrls.CONTENT_DETAIL_URL, resultCallback, params);

                }
            }.start();

        }


    }


}
