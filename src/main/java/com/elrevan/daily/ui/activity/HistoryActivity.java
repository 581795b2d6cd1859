/*
 * Shows browsing history in two tabs, each a HistoryFragment created with its tag string, inside a
 * ViewPager linked to a TabLayout. The right-hand header label toggles an edit flag held in the
 * view model's mIsFirstEdit LiveData, and an observer keeps the label text in step with that flag.
 * initData seeds the flag with false, which onTvRightClick needs because it negates the current
 * value.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.elrevan.daily.R;
import com.elrevan.daily.business.history.HistoryFragment;
import com.elrevan.daily.business.history.vm.HistoryViewModel;
import com.elrevan.daily.ui.activity.base.BaseActivity;

public class HistoryActivity extends BaseActivity {
    private HistoryViewModel mHistoryViewModel;
    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Drives the page count, the tab titles and the argument each fragment is created with.
     */
    private String[] tagStrList = {"阅读", "点赞"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        mHistoryViewModel = ViewModelProviders.of(this).get(HistoryViewModel.class);
        initStatuesBar();
        tv_right.setText("编辑");
        tv_right.setTextColor(getResources().getColor(R.color.color_de2910));
        initView();
        initData();
    }

    private void initData() {
        mHistoryViewModel.mIsFirstEdit.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                setRightText(aBoolean);
            }
        });
        // Gives the flag an initial value, which onTvRightClick needs because it unboxes
        // getValue().
        mHistoryViewModel.mIsFirstEdit.setValue(false);
    }

    private void setRightText(Boolean aBoolean) {
        if (aBoolean) {
            tv_right.setText("取消");
        } else {
            tv_right.setText("编辑");
        }
    }

    @OnClick(R.id.tv_right)
    void onTvRightClick() {
        // Only flips the flag; the observer in initData then updates the label.
        mHistoryViewModel.mIsFirstEdit.setValue(!mHistoryViewModel.mIsFirstEdit.getValue());
    }


    private FragmentStatePagerAdapter mPagerAdapter;

    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.tl_top)
    TabLayout tl_top;

    private void initView() {
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Builds a fresh fragment per position, e.g. position 1 gets tagStrList[1].
                return HistoryFragment.newInstance(tagStrList[position]);
            }

            @Override
            public int getCount() {
                return tagStrList.length;
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
                super.restoreState(state, loader);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tagStrList[position];
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager discard and recreate every page whenever
                // notifyDataSetChanged is called.
                return PagerAdapter.POSITION_NONE;
            }

        };

        mPagerAdapter = pagerAdapter;


        if (vp != null) {
            vp.setAdapter(pagerAdapter);
            // Tab titles come from getPageTitle, so they are the same strings passed to the
            // fragments.
            tl_top.setupWithViewPager(vp);
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
