/*
 * Shows a full-screen set of newspapers as top tabs, one PaperPageFragment per tab, swapping them
 * inside a single container. onCreate binds views and gets the PaperViewModel.
 * initTopNavigationBar then registers an observer on mTabList before asking the view model for
 * data, so each delivered tab list builds the tabs and fragments and shows the first one. Tab
 * selection indexes straight into listFragment, so its order must match the tab order. addFragment
 * keeps mFragment as the one visible fragment, hiding the previous one rather than replacing it.
 */
package com.elrevan.daily.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.PaperTopTabBean;
import com.elrevan.daily.business.paper.vm.PaperViewModel;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.fragment.PaperPageFragment;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class PaperActivity extends BaseActivity {
    @BindView(R.id.paperTopTabLayout)
    CommonTabLayout paperTopTabLayout;

    /**
     * The fragment currently shown in paperFrameLayout; null until the first addFragment call.
     */
    private BaseFragment mFragment;
    /**
     * Fragments in tab order: position i belongs to tab i, which onTabSelect relies on.
     */
    private List<BaseFragment> listFragment;
    private PaperViewModel mPaperViewModel;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);
        ButterKnife.bind(this);
        // Lets the layout extend under the status bar, in line with isFullScreen returning true.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mPaperViewModel = ViewModelProviders.of(this).get(PaperViewModel.class);
        initStatuesBar();
        initTopNavigationBar();
        AsyncUtils.asyncGetData(new AsyncCallback() {
            @Override
            public Object onPreTask() {
                boolean isGrayMode;
                // Reads the gray_mode preference, defaulting to false when it is unset, and
                // returns it as the task result.
                isGrayMode = (Boolean)PreferenceUtils.getBoolPreference("gray_mode", false, getApplicationContext());
                return isGrayMode;
            }

            @Override
            public void onSuccess(Object result) {
                WindowUtils.setIsGrayMode(getWindow(), false);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    private void initTopNavigationBar() {
        listFragment = new ArrayList<>();
        // Each tab list replaces the tab entities, then builds one PaperPageFragment per tab with
        // that newspaper's id and name in its arguments.
        mPaperViewModel.mTabList.observe(this, tabBeans -> {
            mTabEntities.clear();
            mTabEntities.addAll(tabBeans);
            paperTopTabLayout.setTabData(mTabEntities);
            for (int i = 0; i < tabBeans.size(); i++){
                Bundle args = new Bundle();
                args.putInt("newsPaperId", tabBeans.get(i).getNewspaperId());
                args.putString("newsPaperName", tabBeans.get(i).getNewspaperName());
                PaperPageFragment itemFragment = new PaperPageFragment();
                itemFragment.setArguments(args);
                listFragment.add(itemFragment);
            }
            // Shows the first tab's fragment; with an empty tab list nothing is added and
            // mFragment stays null.
            if (!listFragment.isEmpty()) {
                addFragment(listFragment.get(0));
            }
        });
        mPaperViewModel.getTabDataList();
        Boolean isGrayMode;
        isGrayMode = (Boolean)PreferenceUtils.getBoolPreference("gray_mode", false, getApplicationContext());
        // In gray mode, selected tab text and the indicator are white and unselected text is gray.
        if (isGrayMode){
            paperTopTabLayout.setTextSelectColor(Color.WHITE);
            paperTopTabLayout.setTextUnselectColor(Color.GRAY);
            paperTopTabLayout.setIndicatorColor(Color.WHITE);
        }
        paperTopTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position maps directly to listFragment, e.g. selecting tab 2 shows the third
                // fragment created.
                addFragment(listFragment.get(position));
            }

            @Override
            public void onTabReselect(int position) {
                toast("onTabReselect");
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onBackClick(){
        finish();
        // Uses no enter animation and slides the closing activity out toward the bottom; it is
        // called after finish so it applies to this exit.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
    /**
     * Swaps the visible fragment with hide/show so each fragment's view and state survive tab
     * switches. The first call adds the fragment. Later calls hide mFragment and either show the
     * target, if it is already added, or add it. Passing the fragment already shown does nothing.
     */
    private void addFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = fragment;
            transaction.add(R.id.paperFrameLayout, fragment).show(fragment).commit();
        } else if(fragment != mFragment){
            if (fragment.isAdded()) {
                transaction.hide(mFragment).show(fragment).commit();
            } else {
                transaction.hide(mFragment).add(R.id.paperFrameLayout, fragment).commit();
            }
            mFragment = fragment;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the tab fragments once the activity is destroyed.
        listFragment.clear();
    }
}
