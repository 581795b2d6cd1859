package com.elrevan.daily.business.mail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ToastUtil;
import com.elrevan.daily.utils.ViewUtils;

import java.io.File;

/**
 * Mail entry screen: a title bar with an unread dot and two entries that both require login.
 */
public class MailFragment extends BaseFragment implements XRecyclerView.LoadingListener {

  @BindView(R.id.view_status_bar_place_holder)
  View mStatuesBarLayout;
  @BindView(R.id.tv_bar_title)
  TextView tvBarTitle;
  @BindView(R.id.tv_right)
  TextView tv_right;
  @BindView(R.id.iv_dot)
  ImageView iv_dot;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.iv_bg)
  ImageView iv_bg;
  @BindView(R.id.rl_common_empty_view)
  RelativeLayout rl_common_empty_view;
  private boolean isLogined;

  /**
   * hasBack goes into the arguments and so survives re-creation. prepared is only passed to
   * setPrepared and is not stored in the arguments.
   */
  public static MailFragment getInstance(boolean prepared, boolean hasBack) {
    MailFragment f = new MailFragment();
    Bundle b = new Bundle();
    b.putBoolean("hasBack", hasBack);
    f.setArguments(b);
    f.setPrepared(prepared);
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_mail, container, false);
    ButterKnife.bind(this, rootView);
    ViewUtils.intStatueBar(mStatuesBarLayout, getContext());
    // Colours come from the JSON in "skin_config"; an empty value falls back to the default
    // colour, as does a colour string that Color.parseColor cannot read.
    AppStyleConfigBean configBean = null;
    String appStyle = PreferenceUtils.getStringPreference("skin_config", "", MyApplication.getInstance());
    if (!CheckUtils.isEmptyStr(appStyle)) {
      configBean = GsonUtil.gson().fromJson(appStyle, AppStyleConfigBean.class);
    }
    if (configBean != null) {
      try {
        tvBarTitle.setTextColor(Color.parseColor(configBean.getNavigationColour()));
        tv_right.setTextColor(Color.parseColor(configBean.getNavigationColour()));
      } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException e) {
        tvBarTitle.setTextColor(getResources().getColor(R.color.color_3b4d63));
        tv_right.setTextColor(getResources().getColor(R.color.color_3b4d63));
      }
    } else {
      tvBarTitle.setTextColor(getResources().getColor(R.color.color_3b4d63));
      tv_right.setTextColor(getResources().getColor(R.color.color_3b4d63));
    }
    tvBarTitle.setText("信箱");
    tv_right.setText("我的留言");
    // With no arguments the back button keeps its layout visibility; a missing key counts as
    // visible.
    if (getArguments() != null) {
      boolean hasBack = getArguments().getBoolean("hasBack", true);
      back.setVisibility(hasBack ? View.VISIBLE : View.GONE);
    }
    initView(rootView);
    initData();
    initListener();
    return rootView;
  }

  private void initView(View rootView) {
    // A nav_bg.png in the local skin folder replaces the built-in header image when the file
    // exists.
    String path = FileCache.getLocalSkinPath() + "nav_bg.png";
    File file = new File(path);
    if (file.exists()) {
      iv_bg.setImageURI(Uri.fromFile(file));
    } else {
      iv_bg.setImageResource(R.drawable.img_home_top_bg);
    }
    initRv();
  }

  private void initRv() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
  }

  private void initListener() {
    // The observer follows later changes, and the next line applies the current value at once;
    // null counts as hidden.
    EventModel.getInstance().showDot.observe(getViewLifecycleOwner(), b -> {
      this.iv_dot.setVisibility(Boolean.TRUE.equals(b) ? View.VISIBLE : View.GONE);
    });
    this.iv_dot.setVisibility(Boolean.TRUE.equals(EventModel.getInstance().showDot.getValue()) ? View.VISIBLE : View.GONE);
  }

  private void initData() {

  }

  @OnClick(R.id.fl_leave_msg)
  void onFlLeaveMsgClick() {
    // isLogined is only refreshed in onResume, so this reflects the login state at the last
    // resume.
    if (this.isLogined) {
      startActivity(new Intent(getActivity(), EditMailActivity.class));
    } else {
      ToastUtil.toast(getContext(), "请登录后留言！");
    }
  }

  @OnClick(R.id.tv_right)
  void onMyMsgClick() {
    if (this.isLogined) {
      startActivity(new Intent(getActivity(), MineLeaveMsgActivity.class));
    } else {
      ToastUtil.toast(getContext(), "请登录后操作！");
    }
  }

  /**
   * Both loading callbacks are intentionally empty here.
   */
  @Override
  public void onRefresh() {

  }

  @Override
  public void onLoadMore() {

  }

  @Override
  public void onResume() {
    super.onResume();
    this.isLogined = PreferenceUtils.getBoolPreference("isLogin", false, getContext());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

}
