/*
 * Lets the user pick one of three font sizes (26, 19 or 16) and highlights the chosen row.
 * onCreate reads the saved size through SettingManager and marks it. Each row click marks its row
 * and then saves the matching value. reSetView first resets all rows and then highlights only the
 * row whose size matches.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.ui.activity.base.BaseActivity;

public class FontSizeActivity extends BaseActivity {
    @BindView(R.id.tv0)
    TextView mTv0;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.select0)
    ImageView mIv0;
    @BindView(R.id.select1)
    ImageView mIv1;
    @BindView(R.id.select2)
    ImageView mIv2;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_font_size);
        // Must follow setContentView so the annotated ids can be found in the inflated layout.
        ButterKnife.bind(this);
        // A saved size other than 26, 19 or 16 leaves no row highlighted.
        int fontSize = SettingManager.getFontSize(this);
        reSetView(fontSize);
    }

    @OnClick(R.id.fontSizeBack)
    public void fontSizeBack() {
        this.finish();
    }

    @OnClick(R.id.fontSize0)
    public void fontSizeBig() {
        // The same number is both the switch key in reSetView and the stored setting, so the two
        // must stay equal for the highlight to match.
        reSetView(26);
        SettingManager.setFontSize(this.getApplicationContext(), 26);
    }

    @OnClick(R.id.fontSize1)
    public void fontSizeMiddle() {
        reSetView(19);
        SettingManager.setFontSize(this.getApplicationContext(), 19);
    }

    @OnClick(R.id.fontSize2)
    public void fontSizeSmall() {
        reSetView(16);
        SettingManager.setFontSize(this.getApplicationContext(), 16);
    }

    /**
     * Resets all three rows before highlighting one, so the previous selection never stays marked.
     */
    private void reSetView(int size) {
        mTv0.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
        mTv1.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
        mTv2.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
        mIv0.setVisibility(View.INVISIBLE);
        mIv1.setVisibility(View.INVISIBLE);
        mIv2.setVisibility(View.INVISIBLE);
        switch (size) {
            case 26:
                mTv0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.commentListTextColor));
                mIv0.setVisibility(View.VISIBLE);
                break;
            case 19:
                mTv1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.commentListTextColor));
                mIv1.setVisibility(View.VISIBLE);
                break;
            case 16:
                mTv2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.commentListTextColor));
                mIv2.setVisibility(View.VISIBLE);
                break;
            // Any other size leaves every row reset: black text and a hidden check mark.
            default:
                break;
        }
    }
}
