/*
 * Shows the user's own left messages in a paged pull-to-refresh list. onCreate binds the views,
 * obtains the view model, builds the list and listeners, then observes mMsgDataList and requests
 * page 1. Refresh resets mPageNo to 1 and load-more increments it before calling getMyMsgList.
 * Each emitted list replaces the adapter data when mPageNo is 1 and is appended otherwise. Tapping
 * a row opens MineLeaveMsgDetailActivity and records the position, so a true refreshMyLeaveMsgList
 * event can set that row's unread value to 1.
 */
package com.elrevan.daily.business.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.business.mail.adapter.MailMsgAdapter;
import com.elrevan.daily.business.mail.bean.MessageBean;
import com.elrevan.daily.business.mail.viewmodel.MineLeaveMsgViewModel;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.List;

public class MineLeaveMsgActivity extends BaseActivity implements XRecyclerView.LoadingListener {
  @BindView(R.id.tv_bar_title)
  TextView tv_bar_title;
  @BindView(R.id.rv)
  XRecyclerView rv;
  @BindView(R.id.rl_common_empty_view)
  RelativeLayout rl_common_empty_view;
  private MailMsgAdapter mMailMsgAdapter;
  /**
   * Position of the last opened row. It stays -1 until a row is tapped, and the refresh event
   * ignores it while it is -1.
   */
  private int lastClickPosition = -1;
  
  private MineLeaveMsgViewModel mMineLeaveMsgViewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_leave_msg);
    // Must follow setContentView so that the views it binds already exist.
    ButterKnife.bind(this);
    tv_bar_title.setText("我的留言");
    mMineLeaveMsgViewModel = ViewModelProviders.of(this).get(MineLeaveMsgViewModel.class);
    initStatuesBar();
    // initViews creates mMailMsgAdapter, which the callbacks set up by initListener and initData
    // rely on.
    initViews();
    initListener();
    initData();
  }

  private void initListener() {
    rv.setLoadingListener(this);
    // The observer is tied to this activity's lifecycle, and Boolean.TRUE.equals treats a null
    // value as false.
    EventModel.getInstance().refreshMyLeaveMsgList.observe(this, b -> {
      if (Boolean.TRUE.equals(b) && lastClickPosition != -1) {
        // get and set use the same position and the same object, so the visible change comes from
        // setUnread(1) mutating the bean, followed by a full redraw.
        MessageBean pre = mMailMsgAdapter.getmDataList().get(lastClickPosition);
        pre.setUnread(1);
        mMailMsgAdapter.getmDataList().set(lastClickPosition, pre);
        mMailMsgAdapter.notifyDataSetChanged();
      }
    });
  }

  private void initViews() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rv.setHasFixedSize(true);
    rv.setRefreshProgressStyle(6);
    rv.setLoadingMoreProgressStyle(25);
    rv.setLayoutManager(layoutManager);
    mMailMsgAdapter = new MailMsgAdapter(this);
    rv.setAdapter(mMailMsgAdapter);
    rv.setEmptyView(rl_common_empty_view);
    mMailMsgAdapter.setmOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        List<MessageBean> data = mMailMsgAdapter.getmDataList();
        if (data != null && data.size() > 0) {
          MessageBean item = data.get(position);
          Intent intent = new Intent(MineLeaveMsgActivity.this, MineLeaveMsgDetailActivity.class);
          // Only the item's content id is passed, under "data", with "is_can_share" set to false.
          intent.putExtra("data", item.getContentId());
          intent.putExtra("is_can_share", false);
          startActivity(intent);
          // Recorded so a later refreshMyLeaveMsgList event knows which row to update.
          lastClickPosition = position;
        }
      }
    });
  }

  private void initData() {
    mMineLeaveMsgViewModel.mMsgDataList.observe(this, new Observer<List<MessageBean>>() {
      @Override
      public void onChanged(List<MessageBean> newsArticleBeans) {
        // mPageNo is read when data arrives, so it decides between replacing and appending. After
        // onRefresh it is 1 and the list is replaced; after one onLoadMore it is 2 and the items
        // are appended.
        if (1 == mMineLeaveMsgViewModel.mPageNo) {
          mMailMsgAdapter.setData(newsArticleBeans);
        } else {
          mMailMsgAdapter.addData(newsArticleBeans);
        }
        // Both indicators are stopped because the observer cannot tell whether a refresh or a
        // load-more produced the data.
        rv.refreshComplete();
        rv.loadMoreComplete();
        // A null or empty page turns off further load-more, and any non-empty page, including a
        // fresh page 1, turns it back on.
        if (newsArticleBeans == null || newsArticleBeans.size() == 0) {
          rv.setNoMore(true);
        } else {
          rv.setNoMore(false);
        }
      }
    });
    // Starting at page 1 makes the first result replace the adapter contents.
    this.mMineLeaveMsgViewModel.mPageNo = 1;
    this.mMineLeaveMsgViewModel.getMyMsgList();
  }

  @Override
  protected boolean isFullScreen() {
    return true;
  }

  @OnClick(R.id.back)
  public void feedBack() {
    finish();
  }

  @Override
  public void onRefresh() {
    mMineLeaveMsgViewModel.mPageNo = 1;
    mMineLeaveMsgViewModel.getMyMsgList();
  }

  @Override
  public void onLoadMore() {
    // Incremented before the request, so the observer appends the result because mPageNo is no
    // longer 1.
    mMineLeaveMsgViewModel.mPageNo++;
    mMineLeaveMsgViewModel.getMyMsgList();
  }
}
