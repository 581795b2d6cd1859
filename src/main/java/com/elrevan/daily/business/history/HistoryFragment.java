/*
 * Shows a paged list of the user's history, either read items or approved items depending on the
 * "type" argument, and lets the user delete entries from it. getDataFromNet fetches pages through
 * one of two repositories: page 1 replaces the adapter contents and later pages are appended. Edit
 * mode comes from mIsFirstEdit on a view model shared with the host activity, and while it is on,
 * taps toggle an item's check instead of opening it. Deleting queues one task per item on the
 * shared task manager and counts them in currentTaskNumber. When the count reaches zero, the list
 * reloads from page 1 and edit mode is switched off.
 */
package com.elrevan.daily.business.history;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.CollectAdapter;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.business.history.api.UserHistoryRepository;
import com.elrevan.daily.business.history.vm.HistoryViewModel;
import com.elrevan.daily.business.news.api.NewsRepository;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.task.DownLoadListener;
import com.elrevan.daily.task.OperationType;
import com.elrevan.daily.task.TaskBean;
import com.elrevan.daily.task.TaskService;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryFragment extends BaseFragment {
    /**
     * The two accepted "type" values; the switches on mCurrentType use them to pick both the list
     * endpoint and the delete task type.
     */
    public static final String TYPE_READ = "阅读";
    public static final String TYPE_APPROVE = "点赞";
    @BindView(R.id.rv_collect)
    XRecyclerView mRecyclerView;
    @BindView(R.id.rl_bottom_container)
    RelativeLayout rl_bottom_container;
    @BindView(R.id.rl_common_empty_view)
    RelativeLayout rl_common_empty_view;
    @BindView(R.id.tv_empty_msg)
    TextView tv_empty_msg;
    private CollectAdapter collectAdapter;
    /**
     * Next page to request; 1 means the next response replaces the list, and each successful
     * response moves it forward by one.
     */
    private int mPageNo = 1;
    private String mCurrentType;
    private HistoryViewModel mHistoryViewModel;
    /**
     * Delete tasks still waiting for a success or error callback; when it reaches zero,
     * handleTaskCompleteResult reloads the list.
     */
    private int currentTaskNumber;
    private String userId;
    /**
     * Backing list handed to the adapter when it is built.
     */
    private List<NewsItem> collectItemList = new ArrayList<>();

    /**
     * The type travels in the arguments bundle, which the framework restores with the fragment, so
     * initIntentData can read it back after recreation.
     */
    public static HistoryFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        HistoryFragment historyFragment = new HistoryFragment();
        bundle.putString("type", type);
        historyFragment.setArguments(bundle);
        return historyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is scoped to the activity, not the fragment, so every fragment in that
        // activity shares the same mIsFirstEdit and mPageSize.
        mHistoryViewModel = ViewModelProviders.of(getActivity()).get(HistoryViewModel.class);
        initIntentData();
        super.onCreate(savedInstanceState);
    }

    private void initIntentData() {
        if (getArguments() != null) {
            mCurrentType = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, view);
        userId = PreferenceUtils.getStringPreference("my_user_id", "", getContext());
        // initView must run before initData, because the edit-mode observer registered there uses
        // collectAdapter.
        initView();
        initData();
        return view;
    }

    private void initData() {
        // Observed with the fragment as lifecycle owner; each change shows or hides the delete bar
        // and redraws every row in or out of edit mode.
        mHistoryViewModel.mIsFirstEdit.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEdit) {
                rl_bottom_container.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                collectAdapter.setmIdEditMode(isEdit);
                collectAdapter.notifyDataSetChanged();
            }
        });
        getDataFromNet();
    }

    @OnClick(R.id.tv_one_key_clear)
    void onOnKeyClearClick() {
        isClearAll(true);
    }

    @OnClick(R.id.tv_delete)
    void onOnDeleteClick() {
        isClearAll(false);
    }

    /**
     * isOnKey true deletes every loaded item, false only the checked ones. Each item becomes a
     * task with id taskType + "_" + contentId, so content 42 gives "T_42" where T is the task
     * type. Read history sends readHistoryId as the task payload, and approvals send contentId.
     */
    private void isClearAll(boolean isOnKey) {
        if (collectAdapter.getCollectItemList() == null) {
            return;
        }
        int taskType = -1;
        switch (mCurrentType) {
            case TYPE_READ:
                taskType = OperationType.TYPE_READ_HISTORY;
                break;
            case TYPE_APPROVE:
                taskType = OperationType.TYPE_APPROVE_HISTORY;
                break;
            default:
                break;
        }
        if (isOnKey) {
            if (null != collectAdapter.getCollectItemList() && collectAdapter.getCollectItemList().size() > 0) {
                // One-key mode sets the counter to the full list size, so 5 loaded items mean 5
                // callbacks are awaited.
                currentTaskNumber = collectAdapter.getCollectItemList().size();
            }
            if (currentTaskNumber == 0) {
                toast("请选择删除的条目");
                return;
            } else {
                for (NewsItem newsItem : collectAdapter.getCollectItemList()) {
                    switch (mCurrentType) {
                        case TYPE_READ:
                            TaskService.getTaskManager().addTask(taskType + "_" + newsItem.getContentId(),
                                    taskType, "" + newsItem.getReadHistoryId());
                            break;
                        case TYPE_APPROVE:
                            TaskService.getTaskManager().addTask(taskType + "_" + newsItem.getContentId(),
                                    taskType, "" + newsItem.getContentId());
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            for (NewsItem item : collectAdapter.getCollectItemList()) {
                if (item.isChecked()) {
                    // Here the counter grows once per checked item, so 2 checked out of 5 means 2
                    // callbacks are awaited.
                    currentTaskNumber++;
                    switch (mCurrentType) {
                        case TYPE_READ:
                            TaskService.getTaskManager().addTask(taskType + "_" + item.getContentId(),
                                    taskType, "" + item.getReadHistoryId());
                            break;
                        case TYPE_APPROVE:
                            TaskService.getTaskManager().addTask(taskType + "_" + item.getContentId(),
                                    taskType, "" + item.getContentId());
                            break;
                        default:
                            break;
                    }
                }
            }
            if (currentTaskNumber == 0) {
                toast("请选择删除的条目");
                return;
            }
        }

        // The listener is installed after the tasks are queued. Success and error both go to
        // handleTaskCompleteResult, so the countdown still reaches zero when some deletes fail.
        TaskService.getTaskManager().setAllTaskListener(new DownLoadListener() {
            @Override
            public void onStart(TaskBean taskBean) {
                Log.e(TAG, " onStart " + taskBean.toString());
            }

            @Override
            public void onProgress(TaskBean taskBean) {
                Log.e(TAG, " onProgress " + taskBean.toString());
            }

            @Override
            public void onStop(TaskBean taskBean) {
                Log.e(TAG, " onStop " + taskBean.toString());
            }

            @Override
            public void onError(TaskBean taskBean) {
                Log.e(TAG, " onError " + taskBean.toString());
                // delete  current task
                handleTaskCompleteResult(taskBean);
            }

            @Override
            public void onSuccess(TaskBean taskBean) {
                Log.e(TAG, " onSuccess " + taskBean.toString());
                handleTaskCompleteResult(taskBean);
            }
        });
    }

    /**
     * Removes the finished task and counts down by one. Only when the last one reports, and the
     * fragment still has a valid context, is page 1 reloaded and edit mode set to false, which
     * hides the bottom bar through the observer.
     */
    private void handleTaskCompleteResult(TaskBean taskBean) {
        TaskService.getTaskManager().deleteTask(taskBean.getTaskId());
        currentTaskNumber--;
        if (currentTaskNumber == 0 && ActivityUtil.validContext(getContext())) {
            mPageNo = 1;
            getDataFromNet();
            mHistoryViewModel.mIsFirstEdit.setValue(false);
        }
    }

    private void initView() {
        // Shown in the empty view until the first response replaces it.
        tv_empty_msg.setText("正在加载");
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(6);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        collectAdapter = new CollectAdapter(getContext(), collectItemList);
        collectAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(collectAdapter);
        // XRecyclerView shows this layout instead of the list while the adapter has no items.
        mRecyclerView.setEmptyView(rl_common_empty_view);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1; load-more requests whatever mPageNo the last
                // successful response left.
                mPageNo = 1;
                getDataFromNet();
            }

            @Override
            public void onLoadMore() {
                getDataFromNet();
            }
        });
    }

    private final CollectAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new CollectAdapter.OnRecyclerViewItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // Guards the index below when nothing is loaded.
            if (collectAdapter.getCollectItemList().size() <= 0) {
                return;
            }
            // The reported position is treated as one past the list index, so position 1 maps to
            // element 0.
            NewsItem item = collectAdapter.getCollectItemList().get(position - 1);
            // In edit mode a tap only flips the check that isClearAll(false) reads later;
            // otherwise it opens the item.
            if (collectAdapter.ismIdEditMode()) {
                item.setChecked(!item.isChecked());
                collectAdapter.notifyDataSetChanged();
            } else {
                IntentUtils.redirect(item, getContext());
            }
        }
    };

    /**
     * Requests page mPageNo with the shared page size. For example, the first load asks for
     * current=1, and the next load-more asks for current=2 and appends the result.
     */
    private void getDataFromNet() {
        HashMap<String, Object> parameter = ParamsUtils.obtainParamsMap();
        parameter.put("current", mPageNo);
        parameter.put("size", mHistoryViewModel.mPageSize);
        OkHttpUtils.ResultCallback<CommonResultBean> resultCallback = new OkHttpUtils.ResultCallback<CommonResultBean>() {

            @Override
            public void onSuccess(CommonResultBean commonResultBean) {
                // The response is dropped once the context is no longer valid, so views are not
                // touched after the fragment has gone.
                if (ActivityUtil.inValidContext(getContext())) {
                    return;
                }
                // Page 1 replaces the adapter data; any later page is appended to it.
                if (1 == mPageNo) {
                    if (commonResultBean.getData() != null && commonResultBean.getData().getRecords() != null && commonResultBean.getData().getRecords().size() > 0) {
                        collectAdapter.setData(commonResultBean.getData().getRecords());
                    } else {
                        // An empty first page clears the old rows and changes the empty-view
                        // message from the loading text.
                        collectAdapter.clearData();
                        tv_empty_msg.setText("暂无数据");
                    }
                } else {
                    if (commonResultBean.getData() != null && commonResultBean.getData().getRecords() != null && commonResultBean.getData().getRecords().size() > 0) {
                        collectAdapter.addData(commonResultBean.getData().getRecords());
                    } else if (0 == mPageNo){
                        tv_empty_msg.setText("暂无数据");
                    }
                }
                // Incremented after every successful response, even an empty later page, so after
                // pages 1 and 2 the next load-more asks for page 3.
                mPageNo++;
                // Both indicators are stopped because this callback serves refresh and load-more
                // alike and cannot tell which one started it.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onFailure(Exception e) {
                if (ActivityUtil.inValidContext(getContext())) {
                    return;
                }
                // mPageNo is left unchanged on failure, so the next attempt asks for the same
                // page.
                toast("加载失败");
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        };
        // Read history and approvals come from different repositories; both accept the same paging
        // map and callback.
        switch (mCurrentType) {
            case TYPE_READ:
                UserHistoryRepository.getInstance().recordlist(parameter, resultCallback);
                break;
            case TYPE_APPROVE:
                NewsRepository.getInstance().getPraiseList(parameter, resultCallback);
                break;
            default:
                break;
        }
    }
}
