/*
 * Full-screen activity whose only content is a VideoFragment placed into fl_container when the
 * activity is created.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrevan.daily.R;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.fragment.VideoFragment;

/**
 * @description: 视频播放界面
 */

public class VideoAudioActivity extends BaseActivity {
    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_audio);

        initFragment();
    }

    /**
     * 添加fragment
     */
    private void initFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // replace puts a fresh VideoFragment in the container on every onCreate, including after
        // recreation, and removes any restored one.
        transaction.replace(R.id.fl_container, VideoFragment.getInstance("video_audio_type", true, true));
        // Allowing state loss lets the commit go through even after the state was saved, though
        // the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
