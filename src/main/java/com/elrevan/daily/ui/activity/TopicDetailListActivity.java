/*
 * Shows a paged list of news items for one topic, chosen by the contentId and moduleId in the
 * launching intent, with the intent's title in the bar. onCreate reads the intent before it sets
 * up the list and runs the first fetch. getDataList asks TopicRepository for page mPageNo of 20
 * items: page 1 replaces the shared newsItemList, a later page appends to it, and pull-to-refresh
 * resets the counter to 1. Tapping a row opens that item through IntentUtils. Tapping a praise
 * control toggles the like through NewsRepository and changes the local item only when the server
 * returns code 0. A repeating animation spins the empty-view icon until onDestroy cancels it.
 */
package com.elrevan.daily.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.NewsFragmentAdapter;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.home.bean.ContentListParseBean;
import com.elrevan.daily.business.news.api.NewsRepository;
import com.elrevan.daily.business.topic.api.TopicRepository;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.LoadingImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicDetailListActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    @BindView(R.id.recycleView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.memoryImg)
    ImageView memoryImg;
    @BindView(R.id.rl_common_empty_view)
    RelativeLayout rl_common_empty_view;

    @BindView(R.id.iv_empty_icon)
    LoadingImageView iv_empty_icon;

    /**
     * If the intent lacks these extras, title and contentId stay null and moduleId stays 0, and
     * these values are sent in every page request as they are.
     */
    private String contentId,title;
    private int moduleId;
    private List<NewsItem> newsItemList = new ArrayList<>();
    /**
     * The next page to request, starting at 1; it only advances after a successful response with
     * non-null records, so a failed request is retried with the same page.
     */
    private int mPageNo = 1;
    private NewsFragmentAdapter newsFragmentAdapter;
    private ObjectAnimator objectAnimator;


    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        // Must run before the title is set and before initData, since both read the fields this
        // fills.
        getIntentData();
        tv_bar_title.setText(title);
        initStatuesBar();
        initView();
        // The first fetch comes after initView because its callback uses the adapter and the
        // recycler view.
        initData();
    }

    private void initData() {
        getDataList();
    }

    private void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(6);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        // The adapter shares the newsItemList object, so this activity only clears or appends to
        // the list and calls notifyDataSetChanged, and never assigns a new list.
        newsFragmentAdapter = new NewsFragmentAdapter(this, newsItemList, null);
        newsFragmentAdapter.setShowTime(true);
        newsFragmentAdapter.setRecyclerViewItemClickListener(new NewsFragmentAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here the position counts one row ahead of newsItemList, so position 1 opens
                // newsItemList.get(0); the item is marked with setStanderTask(true) before the
                // redirect.
                newsItemList.get(position - 1).setStanderTask(true);
                IntentUtils.redirect(newsItemList.get(position - 1), TopicDetailListActivity.this);
            }
        });
        newsFragmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_approve_container:
                    case R.id.tv_big_praise:
                    case R.id.one_pic_praise_count:
                    case R.id.iv_approve:
                    case R.id.praiseCount:
                        // Unlike the row click above, this position indexes newsItemList directly;
                        // the method returns without a request when CheckUtils.validateLogin() is
                        // false.
                        final NewsItem newsItem = TopicDetailListActivity.this.newsItemList.get(position);
                        if (!CheckUtils.validateLogin()) return;
                        HashMap<String, Object> param = ParamsUtils.obtainParamsMap();
                        param.put("contentId", newsItem.getContentId());
                        // The item's current thumb status decides between the cancel and approve
                        // calls; the callback updates the captured newsItem object, not whatever
                        // sits at that position later.
                        if (newsItem.isThumbStatus()) {
                            //当前状态为赞
                            NewsRepository.getInstance().cancelApproveArticle(param, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                @Override
                                public void onSuccess(BaseWrapperBean dataBean) {
                                    if (dataBean.getCode() == 0) {
                                        // State and count change only on code 0, for example a
                                        // liked item with 5 thumbs becomes unliked with 4; the
                                        // server message is toasted either way.
                                        newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                        newsItem.setThumbCount(newsItem.getThumbCount() - 1);
                                        newsFragmentAdapter.notifyDataSetChanged();
                                    }
                                    toast(dataBean.getMsg());
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    toast(e.getMessage());
                                }
                            });
                        } else {
                            //当前状态未点赞
                            NewsRepository.getInstance().approveArticles(param, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                @Override
                                public void onSuccess(BaseWrapperBean dataBean) {
                                    if (dataBean.getCode() == 0) {
                                        // On success, an unliked item with 5 thumbs becomes liked
                                        // with 6.
                                        newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                        newsItem.setThumbCount(newsItem.getThumbCount() + 1);
                                        newsFragmentAdapter.notifyDataSetChanged();
                                    }
                                    toast(dataBean.getMsg());
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    toast(e.getMessage());
                                }
                            });
                        }
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(newsFragmentAdapter);

        //空态
        iv_empty_icon.setImageResource(R.drawable.loading_level_list);
        // Moves the drawable's level from 1 to 12 every 1000 ms, repeating without end, so the
        // level-list icon cycles through its frames.
        objectAnimator = ObjectAnimator.ofInt(iv_empty_icon, "imageLevel", 1, 12);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        // The recycler view shows this container while the list has no data, so the spinning icon
        // is visible until items arrive; the animator keeps running until onDestroy.
        mRecyclerView.setEmptyView(rl_common_empty_view);


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Resetting the page to 1 makes the success handler clear the list before it adds
                // the first page.
                mPageNo = 1;
                getDataList();
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses mPageNo, which already points past the last page loaded
                // successfully.
                getDataList();
            }

        });
    }


    private void getDataList() {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("contentId", contentId);
        params.put("moduleId", moduleId);
        // "current" is the page number and "size" is the page length, 20 items.
        params.put("current", mPageNo);
        params.put("size", 20);
        TopicRepository.getInstance().page2(params, new OkHttpUtils.ResultCallback<ContentListParseBean>() {
            @Override
            public void onSuccess(ContentListParseBean contentListParseBean) {
                if (contentListParseBean.getCode() == 0) {
                    // With two pages loaded (mPageNo 3), a refresh sets the counter to 1, the
                    // response replaces the 40 items with 20, and mPageNo becomes 2.
                    if (1 == mPageNo) {
                        newsItemList.clear();
                    }
                    // Null records leave the counter unchanged, but an empty non-null list still
                    // advances it.
                    if (contentListParseBean.getData().getRecords() != null) {
                        newsItemList.addAll(contentListParseBean.getData().getRecords());
                        mPageNo++;
                    }
                } else {
                    toast(contentListParseBean.getMsg());
                }
                // The list is already changed at this point, but the views are only touched when
                // ActivityUtil.validContext accepts the activity, since the reply can arrive after
                // it has gone.
                if (ActivityUtil.validContext(TopicDetailListActivity.this)) {
                    newsFragmentAdapter.notifyDataSetChanged();
                    // Both indicators are ended whichever gesture started the request, so neither
                    // one stays spinning.
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The page counter is left as it was, so the next load-more asks for the same page
                // again.
                toast(e.getMessage());
                if (ActivityUtil.validContext(TopicDetailListActivity.this)) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }
    private void getIntentData() {
        // Without an intent, all three fields keep their defaults.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            contentId = getIntent().getStringExtra("contentId");
            moduleId = getIntent().getIntExtra("moduleId", 0);
        }
    }
    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The animator repeats forever and holds iv_empty_icon, so it is cancelled before the
        // activity is torn down.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDestroy();
    }
}
