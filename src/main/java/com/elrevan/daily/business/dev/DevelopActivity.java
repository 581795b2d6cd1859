/*
 * Developer screen that shows the push registration id and, when known, the stored push platform
 * and its token as selectable text, plus a button that replays a push redirect for a fixed content
 * id. The redirect fetches content detail on a background thread through OkHttpUtils.postJson; a
 * non-null item goes to IntentUtils.redirectFromPush, while a null item or a failed request opens
 * HomeActivity. Views are bound by ButterKnife in onCreate before initView and initPushJump touch
 * them.
 */
package com.elrevan.daily.business.dev;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.sp.SharedPreferenceUtil;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.IntentUtils;

import java.util.HashMap;

public class DevelopActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.btn_jump)
    Button btnJump;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_develop);
        ButterKnife.bind(this);

        initView();
        initPushJump();
    }

    private void initPushJump() {
        btnJump.setOnClickListener(view -> {
            jumpByPush("sync1727230830021308416");
        });
    }

    /**
     * Each button press starts a new thread, so repeated taps send independent requests. A null
     * body and a failed request both fall back to HomeActivity.
     */
    private void jumpByPush(String id) {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils.ResultCallback<NewsItem> pushCallback = new OkHttpUtils.ResultCallback<NewsItem>() {
                    @Override
                    public void onSuccess(NewsItem response) {
                        // An exception while redirecting or starting the activity is caught and
                        // printed, so the user stays on this screen.
                        try {
                            if (response == null) {
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                IntentUtils.redirectFromPush(response, getApplicationContext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ex.printStackTrace();
                    }
                };
                // The request body carries only the contentId key.
                HashMap<String, Object> pushInfo = new HashMap<>();
                pushInfo.put("contentId", id);
                OkHttpUtils.postJson(NetUrls.CONTENT_DETAIL_URL, pushCallback, pushInfo);
            }
        }.start();
    }

    private void initView() {
        StringBuilder content = new StringBuilder();
        content.append("regId:\n");
        content.append(JPushInterface.getRegistrationID(this)).append("\n");
        // Both values default to an empty string when nothing is stored, and the token is only
        // shown together with a platform.
        String platform = SharedPreferenceUtil.getString(this, "platform", "");
        String token = SharedPreferenceUtil.getString(this, "platform-token", "");
        // The platform and token lines are shown only when a platform is stored and it is not
        // "unkown" (the label MyJPushMessageService saves for an unknown platform).
        if (! TextUtils.isEmpty(platform) && ! "unkown".equals(platform)) {
            content.append("platform:").append(platform).append("\n");
            content.append("token:").append(token).append("\n");
        }

        // Selectable so the registration id and token can be copied from the screen.
        tvContent.setTextIsSelectable(true);
        tvContent.setText(content.toString());
    }

}
