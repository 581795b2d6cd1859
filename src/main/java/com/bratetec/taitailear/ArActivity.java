package com.bratetec.taitailear;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;

import cn.garretix.PlayerView;

/**
 * The AR scan screen: the engine's camera view under the scan animation. A recognised route whose
 * query holds a content id is handed to the app (LocalBroadcast com.pladailyar.jumppage) and the
 * screen closes; one that holds a video plays it in VideoFragment, which closes when it ends; any
 * other route is told to the user in the result dialog.
 */
public class ArActivity extends AppCompatActivity implements PlayerView.OnRecognizedListener, VideoFragment.FragmentCloseListener {
    private PlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_layout);
        ViewGroup fragmentLayout = findViewById(R.id.fragment_Layout);
        View arView = getLayoutInflater().inflate(R.layout.fragment_ar_layout, fragmentLayout, false);
        fragmentLayout.addView(arView);
        playerView = new PlayerView(this);
        ((ViewGroup) arView.findViewById(R.id.ar_layout)).addView(playerView);
        findViewById(R.id.back_ImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_Layout, new ScanAnimationFragment(), ScanAnimationFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportFragmentManager().findFragmentByTag(VideoFragment.TAG) == null) {
            playerView.start(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.stop();
    }

    @Override
    public void onRecognized(String route) {
        Map<String, String> query = UrlUtils.urlSplit(route);
        String contentId = query.get("contentid");
        String video = query.get("video");
        if (!TextUtils.isEmpty(contentId)) {
            Intent intent = new Intent("com.pladailyar.jumppage");
            intent.putExtra("contentId", contentId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } else if (!TextUtils.isEmpty(video) && UrlUtils.isHttpUrl(video)) {
            playerView.stop();
            VideoFragment videoFragment = new VideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", video);
            videoFragment.setArguments(bundle);
            videoFragment.setFragmentCloseListener(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_Layout, videoFragment, VideoFragment.TAG)
                    .addToBackStack(VideoFragment.TAG)
                    .commit();
        } else {
            ResultStatuesDialogFragment.getInstance(getString(R.string.please_scan_right_link))
                    .show(getSupportFragmentManager(), "result");
        }
    }

    @Override
    public void onFragmentClose() {
        // The video closed: scanning goes on, unless the screen itself is closing.
        if (!isFinishing()) {
            playerView.start(this);
        }
    }
}
