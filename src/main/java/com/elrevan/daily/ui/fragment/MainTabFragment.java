/*
 * Home screen fragment that keeps a horizontal channel strip and a ViewPager of channel pages in
 * step, and fills a top bar whose icons can be replaced by skin files. The top bar also holds a
 * rotating list of hot keywords and shortcuts to search, audio/video, channel management and a
 * camera-gated AR screen. The channel list is read off the main thread and shared by both
 * adapters, so the strip and the pager must exist before the list loads. Camera permission goes
 * through MPermissions with request code 8, and its answer comes back through the permission
 * proxy. A connectivity receiver, registered in onCreateView and unregistered in onDestroy, shows
 * or hides the no-network banner.
 */
package com.elrevan.daily.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.HomeCategoryListAdapter;
import com.elrevan.daily.adapter.MainTabAdapter;
import com.elrevan.daily.adapter.manager.CenterLayoutManager;
import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.sp.SharedPreferenceUtil;
import com.elrevan.daily.sp.TagSpUtils;
import com.elrevan.daily.ui.activity.ColumnActivity;
import com.elrevan.daily.ui.activity.SearchActivity;
import com.elrevan.daily.ui.activity.VideoAudioActivity;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ViewUtils;
import com.elrevan.daily.utils.WindowUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.CusPushDialog;
import com.bratetec.taitailear.ArActivity;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainTabFragment extends BaseFragment {

    /**
     * Request code for ColumnActivity; onActivityResult reloads the channels only when this code
     * comes back.
     */
    private static final int COLUMN_MANAGE_REQUEST = 1;
    public static final int COLUMN_MANAGE_RESULT = 2;
    /**
     * Camera permission request code; the permission proxy dispatches on this same value, 8.
     */
    private static final int REQUECT_CAMERA = 8;
    /**
     * Pager adapter built in initViewPager over userColumnList and refreshed after each channel
     * load.
     */
    private MainTabAdapter mAdapetr;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.noNetText)
    TextView noNetText;

    @BindView(R.id.topBar_background)
    SimpleDraweeView topBar_background;

    @BindView(R.id.top_background)
    ImageView top_background;

    @BindView(R.id.iv_jfjb_logo)
    ImageView iv_jfjb_logo;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.iv_radio)
    ImageView iv_radio;

    @BindView(R.id.iv_home_scan)
    ImageView iv_home_scan;

    @BindView(R.id.addChannel)
    ImageView addChannel;

    @BindView(R.id.view_status_bar_place_holder)
    View mStatuesBarLayout;

    @BindView(R.id.tv_search_text)
    TextView tv_search_text;

    @BindView(R.id.view_flipper)
    ViewFlipper view_flipper;

    /**
     * One list object shared by the strip adapter and the pager adapter; initColumnData clears and
     * refills it rather than replacing it.
     */
    private List<TagBean> userColumnList = new ArrayList<>();
    /**
     * Created with the fragment so that the same instance is registered and later unregistered.
     */
    private NetworkBroadcastReceiver networkBroadcast = new NetworkBroadcastReceiver();
    private HomeCategoryListAdapter mHomeCategoryListAdapter;
    private CenterLayoutManager centerLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_tab, container, false);
        ButterKnife.bind(this, view);

        // The gray look is applied from the saved preference at creation, and the observer below
        // follows later changes.
        ViewUtils.intStatueBar(mStatuesBarLayout,getContext());

        if (PreferenceUtils.getBoolPreference("gray_mode", false, getContext())) {
            WindowUtils.setIsGrayMode(view, true);
        }
        // The gray mode switch in settings turns this view's own gray on and off too.
        EventModel.getInstance().isGrayModeOpen.observe(getViewLifecycleOwner(), isGray -> WindowUtils.setIsGrayMode(view, isGray));

        // The strip and the pager must be built before setChangeView, because its onSuccess writes
        // into both adapters.
        initTabRv();
        initViewPager();
        setChangeView(false);

        setTopBarBackground();

        initData();

        registerNetworkReceiver();

        initListener();

        return view;
    }

    private void initListener(){
        // When a skin archive finishes unpacking, the top-bar images are reapplied and the strip
        // is redrawn so new skin files show at once.
        EventModel.getInstance().zipFileUnZipCompleted.observe(this, isCompleted -> {
            if (Boolean.TRUE.equals(isCompleted)) {
                setTopBarBackground();
                mHomeCategoryListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the hot keywords in onPreTask, then hands them to startFlipping in onSuccess.
     */
    private void initData() {
        AsyncUtils.asyncGetData(new AsyncCallback<List<String>>() {
            @Override
            public List<String> onPreTask() {
                return TagSpUtils.getHotKeywords();
            }

            @Override
            public void onSuccess(Object data) {
                // A null or non-list result is dropped here; an empty list is handled inside
                // startFlipping.
                if (data != null && data instanceof List) {
                    List<String> list = (List<String>) data;
                    startFlipping(getContext(), view_flipper, list);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Sets the in/out animations, adds one inflated text view per keyword, then starts cycling;
     * with three keywords the flipper rotates through three children. A null or empty list returns
     * after the animations are set, so nothing flips. mContext must be an Activity because of the
     * cast below.
     */
    public void startFlipping(Context mContext, ViewFlipper mViewFlipper, List<String> mViewlist) {//开启轮询
        mViewFlipper.setInAnimation(mContext, R.anim.hot_search_in);
        mViewFlipper.setOutAnimation(mContext, R.anim.hot_search_out);
        if (CheckUtils.isEmptyList(mViewlist)) {
            return;
        }

        int count = mViewlist.size();
        for (int i = 0; i < count; i++) {
            String item = mViewlist.get(i);
            //返回TextView的布局文件
            View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.hot_search_view_flipper, null);
            TextView listTV = view.findViewById(R.id.tv_hot_search);
            listTV.setText(item);
            mViewFlipper.addView(view);
        }
        mViewFlipper.startFlipping();
    }

    /**
     * Clearing the listeners first keeps pageListener attached only once, even if this runs again.
     */
    private void initViewPager() {
        mAdapetr = new MainTabAdapter(getFragmentManager(), userColumnList);
        mViewPager.setAdapter(mAdapetr);
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(pageListener);
    }

    /**
     * For each of the six top-bar images, a file of a fixed name under the local skin path wins
     * over the built-in drawable. For example, if header_search.png exists, iv_search shows that
     * file; if it is missing, iv_search shows img_home_search_icon.
     */
    private void setTopBarBackground() {
        File navBgFile = new File(FileCache.getLocalSkinPath() + "nav_bg.png");
        if (navBgFile.exists()) {
            top_background.setImageURI(Uri.fromFile(navBgFile));
        } else {
            top_background.setImageResource(R.drawable.img_home_top_bg);
        }

        File iconFile = new File(FileCache.getLocalSkinPath() + "header_logo.png");
        if (iconFile.exists()) {
            iv_jfjb_logo.setImageURI(Uri.fromFile(iconFile));
        } else {
            iv_jfjb_logo.setImageResource(R.drawable.img_jfjb_logo);
        }

        iconFile = new File(FileCache.getLocalSkinPath() + "header_search.png");
        if (iconFile.exists()) {
            iv_search.setImageURI(Uri.fromFile(iconFile));
        } else {
            iv_search.setImageResource(R.drawable.img_home_search_icon);
        }

        iconFile = new File(FileCache.getLocalSkinPath() + "header_camera.png");
        if (iconFile.exists()) {
            iv_radio.setImageURI(Uri.fromFile(iconFile));
        } else {
            iv_radio.setImageResource(R.drawable.img_home_radio);
        }

        iconFile = new File(FileCache.getLocalSkinPath() + "header_saoyisao.png");
        if (iconFile.exists()) {
            iv_home_scan.setImageURI(Uri.fromFile(iconFile));
        } else {
            iv_home_scan.setImageResource(R.drawable.iv_home_scan);
        }

        iconFile = new File(FileCache.getLocalSkinPath() + "header_add.png");
        if (iconFile.exists()) {
            addChannel.setImageURI(Uri.fromFile(iconFile));
        } else {
            addChannel.setImageResource(R.drawable.add_channel);
        }
    }

    @OnClick(R.id.ll_search)
    void onSearchClick() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @OnClick(R.id.iv_radio)
    void onRadioClick() {
        startActivity(new Intent(getActivity(), VideoAudioActivity.class));
    }

    /**
     * The view's id picks the action; the AR button and the scan icon both lead to the same camera
     * request.
     */
    @OnClick({R.id.addChannel, R.id.homeAR, R.id.homeSearch, R.id.iv_home_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addChannel:
                startActivityForResult(new Intent(getActivity(), ColumnActivity.class), COLUMN_MANAGE_REQUEST);
                break;

            case R.id.homeAR:
            case R.id.iv_home_scan:
                // The answer arrives later through onRequestPermissionsResult, not as a return
                // value here.
                MPermissions.requestPermissions(this, REQUECT_CAMERA, "android.permission.CAMERA");
                break;

            case R.id.homeSearch:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to the proxy, which calls requestCameraSuccess or
        // requestCameraFailed for code 8.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called only after the camera permission is granted, so the AR screen always opens with
     * camera access.
     */
    public void requestCameraSuccess() {
        startActivity(new Intent(getActivity(), ArActivity.class));
    }

    public void requestCameraFailed() {
        // The message tells the user that camera permission was cancelled and that the AR feature
        // cannot be used.
        toast("已取消相机权限，AR功能将无法使用");
    }

    private void setChangeView(boolean isRefresh) {
        initColumnData(isRefresh);
    }

    /**
     * Reads the saved "user_tag" channels in the background, then swaps them into the shared list,
     * pushes it to both adapters and picks the page to show.
     */
    private void initColumnData(boolean isRefresh) {
        AsyncUtils.asyncGetData(new AsyncCallback() {
            @Override
            public Object onPreTask() {
                List<TagBean> sqlList = TagSpUtils.getTagList("user_tag");
                return sqlList;
            }

            @Override
            public void onSuccess(Object data) {
                List<TagBean> sqlList = (List<TagBean>) data;

                // Clearing before addAll makes a reload replace the channels instead of appending
                // a second copy.
                userColumnList.clear();
                // TagSpUtils returns null until the channel list has been saved once.
                if (sqlList != null) {
                    userColumnList.addAll(sqlList);
                }

                mHomeCategoryListAdapter.setData(userColumnList);
                mAdapetr.set_userColumnList(userColumnList);
                mAdapetr.notifyDataSetChanged();
                // After a successful return from channel management, the pager jumps once to the
                // returned position and the flag is reset. Any other load opens page 1, the second
                // channel.
                if (isReturnSuccess) {
                    mViewPager.setCurrentItem(checkPosition);
                    isReturnSuccess = false;
                } else {
                    mViewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Last selected page index; clickToRefresh uses it to find the page to refresh.
     */
    private int _position;
    /**
     * Set in onActivityResult and consumed by the next channel load's onSuccess.
     */
    private boolean isReturnSuccess = false;

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            _position = position;

            mViewPager.setCurrentItem(position);
            setTabSelect(position);

            EventModel.getInstance().curFragmentPosition.postValue(_position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Tapping a strip item moves the pager, and the page-change listener then moves the highlight.
     * Both directions end in setTabSelect.
     */
    private void initTabRv() {
        centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHomeCategoryListAdapter = new HomeCategoryListAdapter(getContext());
        rvTab.setLayoutManager(centerLayoutManager);
        rvTab.setAdapter(mHomeCategoryListAdapter);
        rvTab.setHasFixedSize(true);
        mHomeCategoryListAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mViewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * An already-checked position returns early, which skips a redraw and a scroll. Otherwise the
     * highlight moves and the strip scrolls to the new item.
     */
    private void setTabSelect(int position) {
        if (position == mHomeCategoryListAdapter.getmCheckPosition()) {
            return;
        }
        mHomeCategoryListAdapter.setmCheckPosition(position);
        mHomeCategoryListAdapter.notifyDataSetChanged();
        centerLayoutManager.smoothScrollToPosition(rvTab, new RecyclerView.State(), position);
    }

    /**
     * Page index returned by ColumnActivity under "checkPosition", or -1 when the extra is absent.
     */
    private Integer checkPosition;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == COLUMN_MANAGE_REQUEST) {
            setChangeView(true);
            if (resultCode == Activity.RESULT_OK) {
                int position = data.getIntExtra("checkPosition", -1);
                checkPosition = position;
                isReturnSuccess = true;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the refresh request to the page fragment at the last selected position, if the
     * adapter and that page exist.
     */
    @Override
    public void clickToRefresh() {
        if (mAdapetr != null && mAdapetr.getItem(_position) != null) {
            mAdapetr.getItem(_position).clickToRefresh();
        }
    }

    /**
     * When the fragment becomes visible with a channel other than the first selected, the strip is
     * redrawn and scrolled back to that channel.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (mHomeCategoryListAdapter != null && mHomeCategoryListAdapter.getmCheckPosition() != 0) {
            mHomeCategoryListAdapter.notifyDataSetChanged();
            centerLayoutManager.smoothScrollToPosition(rvTab, new RecyclerView.State(), mHomeCategoryListAdapter.getmCheckPosition());
        }
    }

    private CusPushDialog mCusPushDialog;

    @Override
    public void onResume() {
        // The push prompt shows only while this page is visible, while "hasPushAlertShow" is
        // unset, and while JPush reports notifications as not enabled (any value but 1). One
        // dialog is reused and is not shown twice at once.
        if (getUserVisibleHint() && !SharedPreferenceUtil.getBoolean(getContext(), "hasPushAlertShow", false) && JPushInterface.isNotificationEnabled(getContext()) != 1) {
            if (mCusPushDialog == null) {
                mCusPushDialog = new CusPushDialog(getContext());
            }
            if (!mCusPushDialog.isShowing())
                mCusPushDialog.show();
        }
        super.onResume();
    }

    /**
     * On each connectivity broadcast, hides the banner when NetCheckUtil reports a connection and
     * shows it otherwise.
     */
    class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetCheckUtil.isNetConnected()) {
                noNetText.setVisibility(View.GONE);
            } else {
                noNetText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkBroadcast, intentFilter);
    }

    /**
     * Unregisters the same receiver instance that registerNetworkReceiver added.
     */
    private void unRegisterNetworkReceiver() {
        getActivity().unregisterReceiver(networkBroadcast);
    }
}
