/*
 * Builds the video screen: a top bar with a title and an optional back button, above a tab strip
 * and a ViewPager whose pages come from MainTabAdapter. getInstance puts the column id and
 * back-button flag into the arguments. onCreateView reads them, builds the tabs, and styles the
 * bar one of two ways. Without a back button it shows a skin background image and a fixed title
 * colored from the saved skin config, and hides the tabs; with one it uses a white background.
 * Page changes record the selected index for clickToRefresh and release all video players.
 */
package com.elrevan.daily.ui.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.MainTabAdapter;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceParameter;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ViewUtils;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;

public class VideoFragment extends BaseFragment
{
    /**
     * Created on the first onCreateView and kept for the life of the instance, so a recreated view
     * reuses the same adapter.
     */
    private MainTabAdapter mAdapetr;
    /**
     * Index of the last selected page, 0 until a page is selected; clickToRefresh reads it.
     */
    private int _position;
    @BindView(R.id.tl_top)
    TabLayout mTabLayout;

    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    @BindView(R.id.view_status_bar_place_holder)
    View mStatuesBarLayout;

    @BindView(R.id.topBar_background1)
    SimpleDraweeView topBar_background1;

    @BindView(R.id.back)
    ImageView back;


    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.ll_top_bg_container)
    LinearLayout ll_top_bg_container;



    public VideoFragment()
    {

    }

    public static VideoFragment getInstance(String columnId, boolean shouldLoadData, boolean showBack)
    {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        bundle.putBoolean("hasBack", showBack);
        fragment.setArguments(bundle);
        // shouldLoadData goes to setPrepared on the instance and is not stored in the arguments
        // bundle.
        fragment.setPrepared(shouldLoadData);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        ButterKnife.bind(this, view);

        ViewUtils.intStatueBar(mStatuesBarLayout, getContext());
        // White is the default title color; the no-back branch below replaces it.
        tvBarTitle.setTextColor(getResources().getColor(R.color.white));

        if (getArguments() != null)
        {
            initTopNavigationBar(getArguments().getString("columnId"));
            // A missing hasBack key counts as true, which shows the back button.
            boolean showBack = getArguments().getBoolean("hasBack", true);
            back.setVisibility(showBack?View.VISIBLE:View.GONE);
            if(!showBack){
                //本地读取顶部背景图
                File localFile =new File(FileCache.getLocalSkinPath()+"nav_bg.png");
                // Uses the skin's nav_bg.png from local storage if it exists, otherwise the
                // bundled home top background.
                if(localFile.exists()){//判断顶部背景图文件是否存在
                    iv_bg.setImageURI(Uri.fromFile(localFile));
                }else {
                    iv_bg.setImageResource(R.drawable.img_home_top_bg);
                }
                iv_bg.setVisibility(View.VISIBLE);
                tvBarTitle.setText("八一视频");


                //修改标题字体颜色跟随风格
                String configStr = PreferenceUtils.getStringPreference("skin_config", "", MyApplication.getInstance());
                AppStyleConfigBean configBean = null;

                // configBean stays null when no skin_config is saved, which leads to the default
                // title color below.
                if(!CheckUtils.isEmptyStr(configStr)){
                    configBean=  GsonUtil.gson().fromJson(configStr, AppStyleConfigBean.class);
                }

                if(null != configBean){
                    //导航栏文字颜色。色值 十六进制 (#FFFFFF)
                    String textColor  = configBean.getNavigationColour();
                    try {
                        // Color.parseColor accepts strings such as "#FFFFFF". A null value throws
                        // NullPointerException, an empty one StringIndexOutOfBoundsException and
                        // an unknown format IllegalArgumentException, and each of these falls back
                        // to color_3b4d63.
                        tvBarTitle.setTextColor(Color.parseColor(textColor));
                    } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException e) {
                        tvBarTitle.setTextColor(getResources().getColor(R.color.color_3b4d63));
                    }

                }else {
                    tvBarTitle.setTextColor(getResources().getColor(R.color.color_3b4d63));
                }
                // Only the tab strip is hidden; the pager still shows its pages.
                mTabLayout.setVisibility(View.GONE);

            }else {
                ll_top_bg_container.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
        // Runs whether or not arguments were supplied.
        setTopBarBackground();
        return view;
    }


    @OnClick({R.id.back})
    void onBackClick(){
        if (getActivity() != null){
            getActivity().finish();
        }
    }


    /**
     * 设置顶部导航背景
     */
    private void setTopBarBackground()
    {
        //填充顶部背景
        String imageUrl = PreferenceUtils.getStringPreference("topbar_background_url", "",getContext());
        // Nothing changes when no top bar background URL is saved.
        if (!imageUrl.equals(""))
        {
            Uri imageUri = Uri.parse(imageUrl);
            float dp = MyApplication.getInstance().getResources().getDisplayMetrics().density;
            int screenWidth = (int)DeviceParameter.getScreenWidth();
            // The height is 40dp converted to pixels and rounded: at density 3.0 that is (int)(120
            // + 0.5) = 120 px. The width is the full screen width.
            int screenHeight = (int)(40.0f * dp + 0.5f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            topBar_background1.setLayoutParams(params);
            topBar_background1.setImageURI(imageUri);
            topBar_background1.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);


            // The TabLayout's first child is the strip holding one view per tab, and each tab view
            // gets a white background.
            ViewGroup tabStrip = (ViewGroup)mTabLayout.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++)
            {
                View tabView = tabStrip.getChildAt(i);
                tabView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    private void initTopNavigationBar(String columnId)
    {
        ArrayList<TagBean> columnList = new ArrayList<>();
        // The comparison ignores case. video_audio_type gives two fixed tabs, and any other id
        // gives one tab for that column.
        if ("video_audio_type".equalsIgnoreCase(columnId)){
            columnList.add(new TagBean("0589f5633f09437b9d85ba158bbc7848","视频播报"));
            columnList.add(new TagBean("225b1ce4b577498cb5aaec6c5f3b1040","音频播报"));
        }else{
            columnList.add(new TagBean(columnId,"视频"));
        }
        // The adapter and page listener are created only once per fragment instance. Later calls
        // attach them to the new pager, notify the adapter and reattach the tabs.
        if (mAdapetr == null) {
            mAdapetr = new MainTabAdapter(getChildFragmentManager(), columnList);
            mAdapetr.setFromVideoAudioList(true);
            mViewPager.setAdapter(mAdapetr);
            mViewPager.addOnPageChangeListener(pageListener);
            mTabLayout.setupWithViewPager(mViewPager);
        } else {
            mViewPager.setAdapter(mAdapetr);
            // mViewPager is the newly inflated pager here, so the listener is added once per pager
            // rather than stacked.
            mViewPager.addOnPageChangeListener(pageListener);
            mAdapetr.notifyDataSetChanged();
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Saved so clickToRefresh targets the page now shown.
            _position = position;
            mViewPager.setCurrentItem(position);
            // Releases every video player whenever a new page is selected.
            JCVideoPlayer.releaseAllVideos();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    @Override
    public void clickToRefresh()
    {
        // Forwards the refresh to the child fragment of the selected page, and does nothing before
        // the adapter exists.
        if (mAdapetr != null && mAdapetr.getItem(_position) != null)
        {
            mAdapetr.getItem(_position).clickToRefresh();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
