/*
 * Shows the user's leave messages as a paged list with pull-to-refresh and load-more. Page state
 * lives in MailViewModel.mPageNo: initData and onRefresh set it to 1, onLoadMore increments it,
 * and each getMsgList call delivers a page through mMsgDataList. The observer replaces the adapter
 * data on page 1 and appends otherwise. Tapping an item opens MineLeaveMsgDetailActivity for that
 * message's content id.
 */
package com.elrevan.daily.business.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.business.mail.adapter.MailBoxAdapter;
import com.elrevan.daily.business.mail.bean.MessageBean;
import com.elrevan.daily.business.mail.viewmodel.MailViewModel;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.List;

public class MoreLeaveMsgActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.rv)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.rl_common_empty_view)
    RelativeLayout rl_common_empty_view;

    private MailBoxAdapter mMailBoxAdapter;
    private MailViewModel mMailViewModel;

    private int lastClickPosition = -1;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_leave_msg);
        ButterKnife.bind(this);
        tv_bar_title.setText("留言");
        mMailViewModel = ViewModelProviders.of(this).get(MailViewModel.class);
        initStatuesBar();
        initViews();
        initListener();
        initData();
    }

    private void initListener() {
        recyclerView.setLoadingListener(this);
    }

    private void initViews() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setRefreshProgressStyle(6);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mMailBoxAdapter = new MailBoxAdapter(this);
        recyclerView.setAdapter(mMailBoxAdapter);
        // XRecyclerView shows this view in place of the list while the adapter has no items.
        recyclerView.setEmptyView(rl_common_empty_view);
        mMailBoxAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<MessageBean> messageBeans = mMailBoxAdapter.getmDataList();
                // The tapped position is used directly as an index into the adapter list; an empty
                // list ignores the tap.
                if (null != messageBeans && messageBeans.size() > 0) {

                    Intent intent = new Intent(MoreLeaveMsgActivity.this, MineLeaveMsgDetailActivity.class);
                    intent.putExtra("data", messageBeans.get(position).getContentId());
                    // Opened from this list, the detail starts with the share button visible, and
                    // the message status decides after loading.
                    intent.putExtra("is_can_share",true);
                    startActivity(intent);

                }


            }

        });
    }

    private void initData() {
        mMailViewModel.mMsgDataList.observe(this, new Observer<List<MessageBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageBean> messageBeans) {
                // mPageNo is read at delivery time: a refresh sets 1, so that page replaces the
                // list, while load-more moving from 1 to 2 appends page 2.
                if (1 == mMailViewModel.mPageNo) {
                    mMailBoxAdapter.setData(messageBeans);
                } else {
                    mMailBoxAdapter.addData(messageBeans);
                }
                // Both spinners are stopped on every delivery, since the observer cannot tell
                // which gesture started the request.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });

        // Page 1 is set before the first request so the first delivery replaces rather than
        // appends.
        mMailViewModel.mPageNo = 1;
        mMailViewModel.getMsgList();
    }

    @OnClick(R.id.back)
    public void feedBack() {
        finish();
    }

    @Override
    public void onRefresh() {
        mMailViewModel.mPageNo = 1;
        mMailViewModel.getMsgList();

    }

    @Override
    public void onLoadMore() {
        // Increments before requesting, so the page asked for is one past the last one loaded.
        mMailViewModel.mPageNo++;
        mMailViewModel.getMsgList();

    }

}
