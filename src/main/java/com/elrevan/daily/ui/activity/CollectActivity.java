/*
 * Shows the user's collected items in a paged list filtered by a selected tag, and lets the user
 * tag or delete checked items in bulk. onCreate binds the views and gets CollectionViewModel, and
 * initData subscribes to its three LiveData streams before requesting the tag list and page 1.
 * pageNumber, totalPage and mTagName are shared by the refresh, load-more, tag-click and reset
 * paths, which each reset or advance the page and call collectList again; results land in
 * mCollectionItemList, the list passed to the adapter. Bulk actions queue one TaskService task per
 * checked item, count them in currentTaskNumber, and reload once that count falls back to zero.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elrevan.daily.adapter.CollectAdapter;
import com.elrevan.daily.adapter.CollectionTagAdapter;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.collection.bean.CollectionItemBean;
import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.business.collection.vm.CollectionViewModel;
import com.elrevan.daily.business.news.define.NewsType;
import com.elrevan.daily.business.newstag.EditTagDialogFragment;
import com.elrevan.daily.task.DownLoadListener;
import com.elrevan.daily.task.OperationType;
import com.elrevan.daily.task.TaskBean;
import com.elrevan.daily.task.TaskService;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.flowlayout.FlowLayout;
import com.elrevan.daily.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectActivity extends BaseActivity {

    @BindView(R.id.rv_collect)
    XRecyclerView mRecyclerView;

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.iv_top_statues_img)
    ImageView iv_top_statues_img;
    @BindView(R.id.rl_common_empty_view)
    RelativeLayout rl_common_empty_view;
    @BindView(R.id.ll_pop_container)
    LinearLayout ll_pop_container;
    @BindView(R.id.ll_empty_container)
    LinearLayout ll_empty_container;

    @BindView(R.id.rl_tag_container)
    RelativeLayout rl_tag_container;
    @BindView(R.id.tv_tag_edit)
    TextView tv_tag_edit;
    @BindView(R.id.flw)
    TagFlowLayout flw;
    @BindView(R.id.rl_bottom_container)
    RelativeLayout rl_bottom_container;
    @BindView(R.id.tv_empty_msg)
    TextView tv_empty_msg;

    private CollectAdapter collectAdapter;
    private CollectionViewModel mCollectionViewModel;
    /**
     * Replaced wholesale by each tagListLiveData emission rather than merged.
     */
    private List<String> mTagList = new ArrayList<>();
    private List<NewsItem> mCollectionItemList = new ArrayList<>();
    private List<CollectionItemBean> mTypeList = new ArrayList<>();
    private CollectionTagAdapter mTagLayoutAdapter;
    /**
     * One-based page index. Refresh, tag click, reset and task completion set it back to 1, which
     * makes the next result replace the rows instead of appending to them.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Page count from the latest result. It stays 0 until the first result arrives, so load-more
     * before then only shows the toast.
     */
    private int totalPage;
    private int mState = 0;
    private CommonResultBean mCommonListResultBean;
    /**
     * Active tag filter passed to every collectList call. It starts empty, and an empty name is
     * shown as the default tag literal in the flow layout and the title.
     */
    private String mTagName = "";
    /**
     * Queued tasks not yet reported finished. It goes up once per checked item when queuing and
     * down in handleTaskCompleteResult.
     */
    private int currentTaskNumber;

    /**
     * In edit mode a row click toggles that item's checked flag; otherwise it opens the item. pos
     * is treated as one-based, so pos 1 reads index 0 of mCollectionItemList.
     */
    private final CollectAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new CollectAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            // Ignores clicks that arrive before any items are loaded.
            if (mCollectionItemList.size() <= 0) {
                return;
            }
            NewsItem newsItem = mCollectionItemList.get(pos - 1);
            if (collectAdapter.ismIdEditMode()) {
                newsItem.setChecked(!newsItem.isChecked());
                collectAdapter.notifyDataSetChanged();
            } else {
                IntentUtils.redirect(newsItem, CollectActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        // The ViewModel is scoped to this activity, and its LiveData hands the latest value to
        // each new observer.
        mCollectionViewModel = ViewModelProviders.of(this).get(CollectionViewModel.class);
        initStatuesBar();
        tv_right.setText("\u7f16\u8f91");
        // initView must run before initData, because the observers registered there use
        // collectAdapter, which initView creates.
        initView();
        initData();
    }

    private void initData() {
        // Page results: on page 1 the adapter is cleared before the rows are replaced; later pages
        // are appended.
        mCollectionViewModel.mCollectionListResultBean.observe(this, new Observer<CommonResultBean>() {
            @Override
            public void onChanged(CommonResultBean commonResultBean) {
                // A failed request arrives as null.
                if (commonResultBean == null) {
                    toast("加载失败！");
                    return;
                }
                mCommonListResultBean = commonResultBean;
                List<NewsItem> newsItems = commonResultBean.getData().getRecords();
                totalPage = commonResultBean.getData().getPages();
                // The clear runs even when page 1 comes back empty, so switching to a tag with no
                // items leaves the empty view showing instead of the previous rows.
                if (pageNumber == 1) {
                    collectAdapter.clearData();
                    tv_empty_msg.setText("\u6682\u65e0\u6570\u636e");
                }
                if (newsItems != null && newsItems.size() > 0) {
                    setList(newsItems);
                }

            }
        });
        // When true, switches the filter to the default tag literal, marks it selected and reloads
        // page 1. False is ignored.
        mCollectionViewModel.isResetTopTitle.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mTagName = "\u5168\u90e8";
                    mTagLayoutAdapter.setSelectStr(mTagName);
                    mTagLayoutAdapter.notifyDataChanged();
                    pageNumber = 1;
                    mCollectionViewModel.collectList(pageNumber, pageSize, mTagName);
                }
            }
        });

        // Each emission rebuilds the tag adapter and all its listeners through initTagFlowLayout.
        mCollectionViewModel.tagListLiveData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                mTagList = strings;
                initTagFlowLayout(mTagList);
            }
        });

        // Tags and page 1 are requested only after all three observers are attached.
        mCollectionViewModel.getTagList();

        mCollectionViewModel.collectList(pageNumber, pageSize, mTagName);

    }

    /**
     * On page 1 the old items are dropped first, then the new ones are added and the adapter
     * refreshed. Example: page 1 with 20 items followed by page 2 with 5 items gives 25 rows.
     */
    private void setList(List<NewsItem> newsItemList) {
        if (pageNumber == 1) {
            mCollectionItemList.clear();
        }
        if (newsItemList != null)
            mCollectionItemList.addAll(newsItemList);
        collectAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles list edit mode. The label and the bottom action bar follow the mode before the
     * toggle, so entering edit mode shows the bar and leaving it hides the bar. Items' checked
     * flags are not cleared here.
     */
    @OnClick(R.id.tv_right)
    void onTvRightClick() {
        if (collectAdapter.ismIdEditMode()) {
            tv_right.setText("\u7f16\u8f91");
            rl_bottom_container.setVisibility(View.GONE);
        } else {
            tv_right.setText("\u53d6\u6d88");
            rl_bottom_container.setVisibility(View.VISIBLE);
        }
        collectAdapter.setmIdEditMode(!collectAdapter.ismIdEditMode());
        collectAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles tag edit mode. It does nothing until the first tag list has arrived and created the
     * adapter.
     */
    @OnClick(R.id.tv_tag_edit)
    void onTvTagEditClick() {
        if (mTagLayoutAdapter == null) {
            return;
        }
        if (mTagLayoutAdapter.isEditMode()) {
            tv_tag_edit.setText("\u7f16\u8f91");
        } else {
            tv_tag_edit.setText("\u5b8c\u6210");
        }
        mTagLayoutAdapter.setEditMode(!mTagLayoutAdapter.isEditMode());
        mTagLayoutAdapter.notifyDataChanged();
    }

    /**
     * Creates a new tag adapter and wires three actions: a long press toggles tag edit mode, the
     * adapter's item click deletes that tag, and a tag click makes that tag the filter. The
     * listeners read the tagList captured here, so positions refer to this call's list.
     */
    private void initTagFlowLayout(List<String> tagList) {
        mTagLayoutAdapter = new CollectionTagAdapter(tagList);
        mTagLayoutAdapter.setSelectStr(CheckUtils.isEmptyStr(mTagName) ? "\u5168\u90e8" : mTagName);
        flw.setAdapter(mTagLayoutAdapter);
        flw.setOnTagLongClickListener(new TagFlowLayout.OnTagLongClickListener() {
            @Override
            public boolean onTagLongClick(View view, int position, FlowLayout parent) {
                onTvTagEditClick();
                return true;
            }
        });
        mTagLayoutAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Also passes whether the deleted tag is the active filter, compared
                // case-insensitively.
                final String tagName = tagList.get(position);
                mCollectionViewModel.deleteTag(tagName, tagName.equalsIgnoreCase(mTagName));
            }
        });
        flw.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag click resets to page 1, reloads with that filter and updates the title. It
                // then calls onTopTitleClick, which toggles the popup and the arrow icon.
                mTagName = tagList.get(position);
                mTagLayoutAdapter.setSelectStr(mTagName);
                mTagLayoutAdapter.notifyDataChanged();
                pageNumber = 1;
                mCollectionViewModel.collectList(pageNumber, 20, mTagName);
                tv_top_title.setText(CheckUtils.isEmptyStr(mTagName) ? "\u5168\u90e8" : mTagName);
                onTopTitleClick();
                return true;
            }
        });
    }

    /**
     * Requires at least one checked item, then opens the tag-name dialog. On save, one add-tag
     * task is queued per checked item; the task id is keyed by content id, and the task carries
     * the collection id and the entered text.
     */
    @OnClick(R.id.tv_create_label)
    void onCreateLabelClick() {
        List<NewsItem> collectionItemList = collectAdapter.getCollectItemList();
        if (collectionItemList == null || collectionItemList.size() <= 0) {
            toast("\u6682\u65e0\u53ef\u521b\u5efa\u6807\u7b7e\u9879");
            return;
        }
        boolean hasSelected = false;
        for (NewsItem item : collectionItemList) {
            if (item.isChecked()) {
                hasSelected = true;
            }
        }
        if (!hasSelected) {
            toast("请选择创建标签的条目");
            return;
        }
        EditTagDialogFragment editTagDialogFragment = EditTagDialogFragment.getInstance();
        editTagDialogFragment.show(getSupportFragmentManager(), "EditTagDialogFragment");
        editTagDialogFragment.setmStatuesClickListener(new EditTagDialogFragment.StatuesClickListener() {
            @Override
            public void onCancelClick() {
                editTagDialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onSaveClick(String text) {
                editTagDialogFragment.dismissAllowingStateLoss();
                // Checked flags are read when save is pressed, not when the dialog opened. Cancel
                // and back queue nothing.
                for (NewsItem item : collectionItemList) {
                    if (item.isChecked()) {
                        currentTaskNumber++;
                        // operation type 3: label
                        TaskService.getTaskManager().addTask("3_" + item.getContentId(), OperationType.TYPE_ADD_TAG, (item.getCollectionId() + ""), text);
                    }
                }
            }

            @Override
            public void onBackClick() {
                editTagDialogFragment.dismissAllowingStateLoss();
            }
        });
        // Only onError and onSuccess count toward completion. Start, progress and stop are only
        // logged.
        TaskService.getTaskManager().setAllTaskListener(new DownLoadListener() {
            @Override
            public void onStart(TaskBean task) {
                Log.e(TAG, " onStart " + task.toString());
            }

            @Override
            public void onProgress(TaskBean task) {

                Log.e(TAG, " onProgress " + task.toString());
            }

            @Override
            public void onStop(TaskBean task) {
                Log.e(TAG, " onStop " + task.toString());
            }

            @Override
            public void onError(TaskBean task) {
                Log.e(TAG, " onError " + task.toString());
                handleTaskCompleteResult(task);
            }

            @Override
            public void onSuccess(TaskBean task) {
                Log.e(TAG, " onSuccess " + task.toString());
                handleTaskCompleteResult(task);
            }
        });
    }

    /**
     * Queues one delete task per checked item. The content type picks both the operation type and
     * the id prefix. Example: content id 42 gives task id "4_42" for the message type and "0_42"
     * otherwise.
     */
    @OnClick(R.id.tv_delete)
    void onDeleteItemClick() {
        List<NewsItem> collectionItemList = collectAdapter.getCollectItemList();
        if (collectionItemList == null || collectionItemList.size() <= 0) {
            toast("\u6682\u65e0\u53ef\u5220\u9664\u9879");
            return;
        }
        for (NewsItem item : collectionItemList) {
            if (item.isChecked()) {
                currentTaskNumber++;
                // content type 999 is deleted with operation type 4, everything else with 0
                if (NewsType.TYPE_LEAVE_MSG == item.getContentType()) {
                    TaskService.getTaskManager().addTask("4_" + item.getContentId(), OperationType.TYPE_LEAVE_MSG, (item.getContentId() + ""));
                } else {
                    TaskService.getTaskManager().addTask("0_" + item.getContentId(), OperationType.TYPE_COLLECTION, (item.getContentId() + ""));
                }
            }
        }

        // If no item was checked and no earlier tasks are pending, the counter is still 0, so the
        // user is prompted and no listener is set.
        if (currentTaskNumber == 0) {
            toast("\u8bf7\u9009\u62e9\u5220\u9664\u7684\u6761\u76ee");
            return;
        }
        // Same completion handling as tag creation: an error and a success both count as finished.
        TaskService.getTaskManager().setAllTaskListener(new DownLoadListener() {
            @Override
            public void onStart(TaskBean task) {
                Log.e(TAG, " onStart " + task.toString());
            }

            @Override
            public void onProgress(TaskBean task) {

                Log.e(TAG, " onProgress " + task.toString());
            }

            @Override
            public void onStop(TaskBean task) {
                Log.e(TAG, " onStop " + task.toString());
            }

            @Override
            public void onError(TaskBean task) {
                Log.e(TAG, " onError " + task.toString());
                handleTaskCompleteResult(task);
            }

            @Override
            public void onSuccess(TaskBean task) {
                Log.e(TAG, " onSuccess " + task.toString());
                handleTaskCompleteResult(task);
            }
        });
    }

    /**
     * Removes the finished task and decrements the counter. When the counter hits zero and the
     * activity is still valid, it leaves edit mode, hides the bottom bar and reloads page 1.
     * Example: three checked items give a count of 3, and only the third completion, success or
     * error, triggers the reload. The tags are refetched only when that last task was an add-tag
     * task.
     */
    private void handleTaskCompleteResult(TaskBean task) {
        TaskService.getTaskManager().deleteTask(task.getTaskId());
        --currentTaskNumber;
        if (currentTaskNumber == 0 && ActivityUtil.validContext(CollectActivity.this)) {
            collectAdapter.setmIdEditMode(false);
            pageNumber = 1;
            tv_right.setText("\u7f16\u8f91");
            rl_bottom_container.setVisibility(View.GONE);
            mCollectionViewModel.collectList(pageNumber, pageSize, mTagName);
            if (OperationType.TYPE_ADD_TAG == task.getOperationType()) {//标签
                mCollectionViewModel.getTagList();
            }
        }
    }

    /**
     * Tapping view_blank toggles the popup in the same way as tapping the title.
     */
    @OnClick(R.id.view_blank)
    void onBlackClick() {
        onTopTitleClick();
    }

    /**
     * Toggles the tag popup, then sets the arrow icon and the right button's visibility from the
     * new state. The edit button is hidden whenever the popup is open.
     */
    @OnClick(R.id.tv_top_title)
    void onTopTitleClick() {
        ll_pop_container.setVisibility(ll_pop_container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        iv_top_statues_img.setImageResource(ll_pop_container.getVisibility() == View.VISIBLE ? R.drawable.img_arrow_up_gray : R.drawable.img_arrow_down_gray);
        if (ll_pop_container.getVisibility() == View.VISIBLE) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the loading text, a vertical layout and the empty view. Pull-to-refresh is tied to page
     * 1 and load-more to the next page.
     */
    private void initView() {
        tv_empty_msg.setText("\u6b63\u5728\u52a0\u8f7d");
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(6);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        collectAdapter = new CollectAdapter(this, mCollectionItemList);
        collectAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(collectAdapter);
        mRecyclerView.setEmptyView(rl_common_empty_view);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                mCollectionViewModel.collectList(pageNumber, 20, mTagName);
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, load-more fetches pages 2 and 3. At page 3 the next
                // load-more only shows the toast.
                if (pageNumber >= totalPage) {
                    toast("\u5230\u5e95\u4e86");
                } else {
                    pageNumber = pageNumber + 1;
                    mCollectionViewModel.collectList(pageNumber, 20, mTagName);
                }
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * The empty handler makes the container take clicks, so they do nothing instead of reaching
     * views beneath it.
     */
    @OnClick(R.id.rl_content_container)
    void onRlContentContainerCLick() {
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
