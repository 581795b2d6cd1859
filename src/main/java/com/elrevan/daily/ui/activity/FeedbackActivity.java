/*
 * Collects feedback text and a contact entry and submits them through FeedbackPresenter.
 * TextWatchers strip emoji from both fields as the user types and keep the latest text in
 * feedContent and feedQQ. submitFeedback reads those fields, checks them, and builds the request
 * map. The presenter reports back through feedbackSuccess or feedbackFailure, and both close the
 * progress dialog.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.mvp.presenter.FeedbackPresenter;
import com.elrevan.daily.mvp.presenter.impl.FeedbackPresenterImpl;
import com.elrevan.daily.mvp.view.FeedbackView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.StringUtils;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements FeedbackView {

    @BindView(R.id.feedbackContent)
    AutoCompleteTextView feedbackContent; // 反馈内容
    @BindView(R.id.feedbackQQ)
    EditText feedbackQQ;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    /**
     * Both hold the latest text recorded by the watchers' afterTextChanged and stay null until the
     * user types in that field.
     */
    private String feedContent;
    private String feedQQ;

    private FeedbackPresenter feedbackPresenter;

    @Override
    protected boolean isFullScreen() {return true;}

    /**
     * Read once in onCreate, so a login made elsewhere while this screen is open is not seen by
     * submitFeedback.
     */
    private boolean isLogined; // 判断是否已经登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tv_bar_title.setText("意见反馈");
        initStatuesBar();
        initViews();
        isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getApplicationContext());
        feedbackPresenter = new FeedbackPresenterImpl(this);
    }

    private void initViews() {
        // 限制表情
        feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText here re-enters this same watcher, and the nested pass stores the
                // filtered text through afterTextChanged.
                String content = feedbackContent.getText().toString();

                if(StringUtils.hasEmoji(content)) {
                    String str = StringUtils.filterEmoji(content);
                    feedbackContent.setText(str);
                    Editable etable = feedbackContent.getText();
                    // setText resets the cursor, so it is moved back to the end to keep typing
                    // natural.
                    Selection.setSelection(etable, etable.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                feedContent = s.toString();
            }
        });

        feedbackQQ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same emoji filtering as the content field, but the result goes into feedQQ.
                String content = feedbackQQ.getText().toString();

                if(StringUtils.hasEmoji(content)) {
                    String str = StringUtils.filterEmoji(content);
                    feedbackQQ.setText(str);
                    Editable etable = feedbackQQ.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                feedQQ = s.toString();
            }
        });
    }

    /**
     * 返回
     */
    @OnClick(R.id.back)
    public void feedBack() {
        finish();
    }

    /**
     * 提交
     */
    @OnClick(R.id.feedbackOK)
    public void submitFeedback() {
        // Checks run in this order and stop at the first failure: network, content, contact,
        // login. The progress dialog opens only after all of them pass, so the early returns need
        // no dismissal.
        if (!NetCheckUtil.isNetConnected()) {
            toast("对不起，当前没有网络");
            return;
        }
        if (CheckUtils.isEmptyStr(feedContent)) {
            toast("提交内容不完整");
            return;
        }
        if(CheckUtils.isEmptyStr(feedQQ)) {
            toast("请填写联系方式");
            return;
        }
        if(!isLogined) {
            toast("请登录后提交反馈意见");
            return;
        }
        showDefaultDialog("正在提交反馈意见，请稍后");
        String appUserId = PreferenceUtils.getStringPreference("my_user_id", "",
                getApplicationContext());
        // A missing stored id is sent as an empty string rather than left out of the map.
        if(CheckUtils.isEmptyStr(appUserId)) {
            appUserId = "";
        }
        // The base map from ParamsUtils gets the feedback fields added on top.
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("advice", "" + feedContent);
        map.put("adviceType", "56");
        map.put("contact", "" + feedQQ);
        map.put("title", "用户反馈");
        map.put("appuserid", appUserId);
        feedbackPresenter.uploadFeedback(map);
    }

    /**
     * On success the screen closes after the message is shown.
     */
    @Override
    public void feedbackSuccess(String message) {
        dismissDefaultDialog();
        toast(message);
        finish();
    }

    /**
     * On failure the screen stays open with the entered text, so the user can submit again.
     */
    @Override
    public void feedbackFailure(String errMsg) {
        dismissDefaultDialog();
        toast(errMsg);
    }
}
