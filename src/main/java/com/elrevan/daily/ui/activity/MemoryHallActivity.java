package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrevan.daily.R;
import com.elrevan.daily.ui.activity.base.BaseActivity;

/**
 * The memorial hall (纪念馆) page opened from the memorial banner of the news lists. The code
 * names no address or data for the hall, so the page shows its banner and title only.
 */
public class MemoryHallActivity extends BaseActivity {

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_hall);
        initStatuesBar();

        TextView title = findViewById(R.id.tv_bar_title);
        title.setText("纪念馆");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
