/*
 * Shows a share screen whose single click handler dispatches on the tapped view's id: back closes
 * the screen, and each share button calls ShareUtils.showShare with its own platform key and the
 * same fixed title, link and description.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.ShareUtils;

/**
 * 分享app
 */

public class ShareAppActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    /**
     * The title, link and description are the same for every platform, and only the platform key
     * changes between cases.
     */
    private String shareAppTitle = "解放军报客户端";
    private String shareAppUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.elrevan.daily";
    private String shareDescription = "兵在掌上阅 亮剑弹指间！第一时间发出中国军队的声音！";

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        ButterKnife.bind(this);
        tv_bar_title.setText("分享给朋友");
        initStatuesBar();
    }

    @OnClick({R.id.back,R.id.shareQQ,R.id.shareQZone,R.id.shareSina,R.id.shareWechatMoments,R.id.shareWechat})
    public void onClick(View view){
        // Any id outside the six bound ones matches no case and does nothing.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.shareQQ:
                // The platform keys "qq", "qzone", "wechat", "wechat_moments" and "sina_weibo" are
                // passed to ShareUtils exactly as written.
                ShareUtils.showShare(this, "qq", shareAppTitle, shareAppUrl, shareDescription, "");
                break;
            case R.id.shareQZone:
                ShareUtils.showShare(this, "qzone", shareAppTitle, shareAppUrl, shareDescription, "");
                break;
            case R.id.shareWechat:
                ShareUtils.showShare(this, "wechat", shareAppTitle, shareAppUrl, shareDescription, "");
                break;
            case R.id.shareWechatMoments:
                ShareUtils.showShare(this, "wechat_moments", shareAppTitle, shareAppUrl, shareDescription, "");
                break;
            case R.id.shareSina:
                ShareUtils.showShare(this, "sina_weibo", shareAppTitle, shareAppUrl, shareDescription, "");
                break;
        }
    }
}
