/*
 * Screen for closing the account. It shows the stored mobile number and turns part of the notice
 * text into a link to the close-account agreement. When the user agrees, it forwards the number to
 * VerifyCenterActivity. onCreate must bind the views before initView, because initView reads the
 * notice text from the layout and rebuilds it as styled, clickable text.
 */
package com.elrevan.daily.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.PreferenceUtils;

public class DeleteAccountActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_agree)
    TextView tv_agree;

    private String mobile;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        ButterKnife.bind(this);
        tv_bar_title.setText("注销账号");
        initStatuesBar();
        initView();
    }

    private void initView() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tv_notice.getText().toString().trim());
        // Characters 10 to 20 of the notice open MyUserAgreementActivity in close-account mode.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeleteAccountActivity.this, MyUserAgreementActivity.class);
                intent.putExtra("type", MyUserAgreementActivity.TYPE_CLOSE_ACCOUNT);
                startActivity(intent);
            }

            // Not calling super skips the default link colour and underline. The link stays
            // un-underlined and takes its colour only from the ForegroundColorSpan added below.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 10, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_notice.setText(ssb);
        // Colours indices 9 to 21, one character wider on each side than the clickable part. The
        // notice text must be at least 21 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_3377ff)), 9, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置可点击文本时必须加，不然无法点击
        tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
        tv_notice.setText(ssb);

        // Falls back to an empty string when no number is stored, which leaves only the label
        // visible. onAgree passes on this same value.
        mobile = PreferenceUtils.getStringPreference("my_user_mobile", "", getApplicationContext());
        tv_account.setText("当前账号" + mobile);
    }

    @OnClick(R.id.tv_agree)
    void onAgree() {
        Intent intent = new Intent(this, VerifyCenterActivity.class);
        intent.putExtra("mobile", mobile);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void settingBack() {
        finish();
    }
}
