// Stand-in for the taitailear AR engine's ArActivity (not served by any registry), written for this project: only the members the app calls.
package com.bratetec.taitailear;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AR scan screen. The AR camera engine is not available here: the screen shows the module's
 * scan animation (ScanAnimationFragment) with a note that AR is not available on this device and
 * a back button; it never recognises anything.
 */
public class ArActivity extends AppCompatActivity {
    private static final String NOTE = "AR 引擎在此设备上不可用，无法识别";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        FrameLayout fragmentContainer = new FrameLayout(this);
        fragmentContainer.setId(R.id.fragment_Layout);
        root.addView(fragmentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(16);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        TextView note = new TextView(this);
        note.setText(NOTE);
        note.setTextColor(Color.WHITE);
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        note.setGravity(Gravity.CENTER);
        note.setBackgroundColor(0x99000000);
        note.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams noteParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        noteParams.bottomMargin = dp(48);
        root.addView(note, noteParams);

        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(fragmentContainer.getId(), new ScanAnimationFragment(), ScanAnimationFragment.TAG)
                    .commit();
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
