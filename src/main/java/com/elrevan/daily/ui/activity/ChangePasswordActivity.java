/*
 * Lets the user enter an old and a new password and submit them through a ChangePasswordPresenter.
 * On confirm it checks that both fields are non-empty, shows a progress dialog and sends a
 * parameter map with the stored user id to the presenter. The presenter reports back through
 * changeSuccess or changeFailed, and both close the dialog. Text watchers on the two fields show
 * or hide each clear icon and switch the confirm button's background.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elrevan.daily.R;
import com.elrevan.daily.mvp.presenter.ChangePasswordPresenter;
import com.elrevan.daily.mvp.presenter.impl.ChangePasswordPresenterImpl;
import com.elrevan.daily.mvp.view.ChangePasswordView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call and after
     * unbinding.
     */
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear1)
    ImageView iv_clear1;

    /**
     * Created once in onCreate with this activity as its view, so results come back through
     * changeSuccess and changeFailed.
     */
    private ChangePasswordPresenter changePasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView so the views exist; the title text and listeners rely on the
        // fields bound here.
        ButterKnife.bind(this);
        tv_bar_title.setText("修改密码");
        initStatuesBar();
        changePasswordPresenter = new ChangePasswordPresenterImpl(this);
    }

    @OnClick(R.id.btn_ok)
    void changePassword() {
        // The user id comes from the my_user_id preference with an empty-string default, and it is
        // not checked before sending.
        String id = PreferenceUtils.getStringPreference("my_user_id", "", this);
        String oldPassword = et_old_password.getText().toString();
        String newPassword = et_new_password.getText().toString();
        // The text is not trimmed here, so "   " passes this check. For example, an old password
        // "abc" with an empty new password shows the toast and returns before any dialog or
        // request.
        if (CheckUtils.isEmptyStr(oldPassword) || CheckUtils.isEmptyStr(newPassword)) {
            toast("旧密码或新密码不能为空");
            return;
        }
        // The dialog is shown before the request, and both result callbacks dismiss it, so each
        // path closes it.
        showDefaultDialog("正在修改密码，请稍后");
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("id", id);
        params.put("password", oldPassword);
        params.put("newPassword", newPassword);
        changePasswordPresenter.changePassword(params);
    }


    @OnTextChanged(value = R.id.et_old_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            iv_clear.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
        refreshLogBtnStyle();
    }

    @OnTextChanged(value = R.id.et_new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNewTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            iv_clear1.setVisibility(View.GONE);
        } else {
            iv_clear1.setVisibility(View.VISIBLE);
        }
        refreshLogBtnStyle();
    }

    /**
     * Uses trimmed text, so whitespace-only input counts as empty here even though changePassword
     * accepts it. Only the background changes; the button stays clickable either way. The locals
     * named phoneNumber and password actually hold the old and new passwords.
     */
    private void refreshLogBtnStyle() {
        String phoneNumber = et_old_password.getText().toString().trim();
        String password = et_new_password.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber) &&
                !TextUtils.isEmpty(password)) {
            btn_ok.setBackgroundResource(R.drawable.shape_round_rec_red_checked);
        } else {
            btn_ok.setBackgroundResource(R.drawable.shape_round_rec_red);
        }
    }

    @OnClick(R.id.iv_clear)
    void onOldClearClick() {
        // Setting empty text fires the after-text watcher, which hides this icon and resets the
        // button style.
        et_old_password.setText("");
    }
    @OnClick(R.id.iv_clear1)
    void onNewClearClick() {
        et_new_password.setText("");
    }


    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    public void changeSuccess() {
        // The toast is shown before finish so it stays visible after the screen closes.
        toast("修改密码成功");
        dismissDefaultDialog();
        finish();
    }

    @Override
    public void changeFailed(String msg) {
        // Unlike success, failure keeps the screen open so the user can edit and retry.
        dismissDefaultDialog();
        toast(msg);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
