/*
 * Hosts the newspaper tab: two title buttons switch between child pages shown inside paperFrame,
 * one PaperPageFragment per column item stored under tag 3. The pages are built when the view is
 * created and the first is shown at once. Later switches hide the current page and show or add the
 * chosen one, with mFragment tracking which page is visible. onDestroyView removes the pages and
 * resets that state, so the next view starts again from the first page.
 */
package com.elrevan.daily.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.ColumnItem;
import com.elrevan.daily.ui.activity.PaperSearchActivity;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.DaoUtilsForTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 报纸页面
 */
public class PaperFragment extends BaseFragment {

    @BindView(R.id.tv_jfjb)
    TextView tv_jfjb;
    @BindView(R.id.tv_gfb)
    TextView tv_gfb;
    /**
     * Pages in column order; the buttons use indexes 0 and 1, so tv_gfb needs at least two column
     * items.
     */
    private List<BaseFragment> listFragment;
    /**
     * Currently visible page; null before the first add and after onDestroyView.
     */
    private BaseFragment mFragment;

    public PaperFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_paper, container, false);
        ButterKnife.bind(this, view);
        initTopNavigationBar();
        return view;
    }

    private void initTopNavigationBar() {
        listFragment = new ArrayList<>();
        String tag = "3";
        List<ColumnItem> listModel = DaoUtilsForTag.getOtherColumnItems(getActivity(), tag);
        for (ColumnItem item : listModel) {
            Bundle bundle = new Bundle();
            String tag_type = item.getTag_type();
            // Column tag_type 319 maps to TAG_TYPE 10 and 481 to 20; any other type gets an empty
            // bundle. A null tag_type throws here.
            if (tag_type.equals("319")) {
                bundle.putString("TAG_TYPE", "10");
            } else if (tag_type.equals("481")) {
                bundle.putString("TAG_TYPE", "20");
            }
            PaperPageFragment paperPage = new PaperPageFragment();
            paperPage.setArguments(bundle);
            listFragment.add(paperPage);
        }
        // With no column items, get(0) throws IndexOutOfBoundsException.
        addFragment(listFragment.get(0));
    }

    private void addFragment(BaseFragment fragment) {
        // getChildFragmentManager returns PaperFragment's own child manager, so pages follow its
        // view.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Pages are hidden rather than replaced so each keeps its state; selecting the visible
        // page again does nothing.
        if (mFragment == null) {
            this.mFragment = fragment;
            transaction.add(R.id.paperFrame, fragment).show(fragment).commit();
        } else {
            if (fragment != mFragment) {
                if (fragment.isAdded()) {
                    transaction.hide(mFragment).show(fragment).commit();
                } else {
                    transaction.hide(mFragment).add(R.id.paperFrame, fragment).commit();
                }
                mFragment = fragment;
            }
        }
    }

    @OnClick({R.id.tv_jfjb, R.id.tv_gfb, R.id.paperSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jfjb:
                addFragment(listFragment.get(0));
                shiftButton(tv_jfjb, tv_gfb);
                break;
            case R.id.tv_gfb:
                addFragment(listFragment.get(1));
                shiftButton(tv_gfb, tv_jfjb);
                break;
            case R.id.paperSearch:
                Intent intent = new Intent(getActivity(), PaperSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * tv1 becomes the highlighted button in commentListTextColor and tv2 returns to black.
     */
    private void shiftButton(TextView tv1, TextView tv2) {
        tv1.setTextColor(getResources().getColor(R.color.commentListTextColor));
        tv2.setTextColor(Color.BLACK);
    }

    @Override
    public void clickToRefresh() {
        if(null != mFragment) {
            // Refresh goes only to the visible page.
            mFragment.clickToRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (BaseFragment page : listFragment) {
            if (page.isAdded()) {
                transaction.remove(page);
            }
        }
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws when
        // state has already been saved, which can be true by the time the view is destroyed.
        transaction.commitAllowingStateLoss();
        // Clearing the list and mFragment makes the next onCreateView build fresh pages and take
        // the first-add path in addFragment.
        listFragment.clear();
        mFragment = null;
    }
}
