/*
 * Shows a pull-to-refresh list of news items for one fixed tag inside HomeActivity, and opens the
 * matching screen when a row is tapped. onCreateView must run first: it builds the adapter on the
 * lists held by App and reads the preference that picks the mode argument for every list fetch.
 * initData, a pull from the top and a pull from the bottom each start an AsyncTask. When a task
 * fetches, it rewrites App's item id and audio URL lists through setItemIdList on the worker
 * thread, then updates the adapter on the UI thread. First loads and refreshes finish with
 * adjustListItem, which resets the adapter's comment list from App; load-more instead appends the
 * fetched page.
 */
package com.elrevan.daily.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.CommentListAdapter;
import com.elrevan.daily.base.App;
import com.elrevan.daily.entey.NewsItem;
import com.elrevan.daily.http.HttpClientUtils;
import com.elrevan.daily.ui.GroupTopicActivity;
import com.elrevan.daily.ui.HomeActivity;
import com.elrevan.daily.ui.LiveRoomActivity;
import com.elrevan.daily.ui.PeopleImageViewActivity;
import com.elrevan.daily.ui.TextDetailActivity;
import com.elrevan.daily.ui.TopicListActivity;
import com.elrevan.daily.util.CheckUtils;
import com.elrevan.daily.util.CommonUtils;
import com.elrevan.daily.util.IntentUtils;
import com.elrevan.daily.util.PreferenceUtils;

import java.util.ArrayList;

public class MemoryFragment extends BaseFragment {
    /**
     * Passed as the tag id to every HttpClientUtils fetch in this class.
     */
    public static final String TAGID = "283_284";
    /**
     * Milliseconds before the refresh indicator is cleared when there is no network, and the wait
     * before the adapter is invalidated after a refresh.
     */
    private static final int DELAY_LOAD_TIME = 1000;
    private static final int BlANK_LOAD_TIME = 3000;
    /**
     * Passed as the last argument of each fetch, together with TAGID.
     */
    private static final int MEMORY_TAG = 3;
    /**
     * These start as App's own lists, which the adapter is first built on. Each fetch then
     * overwrites them with its result, which may be null, and after a load-more mMemoryList holds
     * only the new page.
     */
    private ArrayList<NewsItem> mMemoryList;
    private ArrayList<NewsItem> memoryImgData;
    private PullToRefreshListView mListView;
    private App app;
    private Handler mHandler = null;
    private HomeActivity activity;
    private CommentListAdapter mAdapter;
    /**
     * Read once in onCreateView from the wifiautodl preference; true sends 1 and false sends 0 as
     * the third argument of the list fetches.
     */
    private boolean isOffLineDownLoad;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException here.
        this.activity = (HomeActivity) activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_layout, null, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
        isOffLineDownLoad = PreferenceUtils.getBoolPreference("wifiautodl", activity);
        mHandler = new Handler();
        app = (App) activity.getApplication();
        mMemoryList = app.getMemoryData();
        memoryImgData = app.getMemoryImgData();
        // The adapter starts on the rows App already holds, so they show before any fetch
        // completes.
        mAdapter = new CommentListAdapter(activity, mMemoryList, memoryImgData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnRefreshListener(mRefreshListener);
        // BOTH enables pulling from the top and from the bottom; mRefreshListener tells the two
        // apart by which end is shown.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_layout, null));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * With no focus images, the first news entry is left out of the list shown; the app's memory
     * list keeps it.
     */
    public void adjustListItem() {
        // In this branch only the comment list is set, and the adapter keeps whatever focus list
        // it had before.
        if (CheckUtils.isEmptyList(app.getMemoryImgData())) {
            ArrayList<NewsItem> newsData = app.getMemoryData();
            if (!CheckUtils.isEmptyList(newsData)) {
                newsData = new ArrayList<NewsItem>(newsData);
                newsData.remove(0);
            }
            mAdapter.setCommentList(newsData);
        } else {
            mAdapter.setCommentList(app.getMemoryData());
            mAdapter.setFocusList(app.getMemoryImgData());
        }
    }

    public void initData() {
        // mListView is null until onCreateView runs, and app and mAdapter, which are needed below,
        // are also set there, so call this only after onCreateView.
        if (mListView != null) mListView.setRefreshing();
        new AsyncTask<Boolean, Boolean, Boolean>() {

            @Override
            protected Boolean doInBackground(Boolean... params) {
                // Same fetch as loadRefreshTask; the third argument is 1 when offline download is
                // on, else 0.
                if (isOffLineDownLoad) {
                    mMemoryList = HttpClientUtils.getCommentList(app, TAGID, 1, MEMORY_TAG);
                } else {
                    mMemoryList = HttpClientUtils.getCommentList(app, TAGID, 0, MEMORY_TAG);
                }
                memoryImgData = HttpClientUtils.getCommentImgList(app, TAGID, MEMORY_TAG);
                // Runs on the worker thread, so App's id and URL lists are replaced before
                // onPostExecute runs.
                setItemIdList(mMemoryList, memoryImgData, false);
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (mListView != null) mListView.onRefreshComplete();
                if (mMemoryList != null && memoryImgData != null) {
                    //首次刷新 memoryImgData不为null则数据获取成功
                    mAdapter.setCommentList(mMemoryList);
                    mAdapter.setFocusList(memoryImgData);
                } else {
                    mAdapter.setCommentList(app.getMemoryData());
                    mAdapter.setFocusList(app.getMemoryImgData());
                }
                // Runs last and sets the comment list again from App, so the list set just above
                // is replaced whichever branch ran.
                adjustListItem();
            }
        }.execute();
    }

    /**
     * Rebuilds App's two parallel lists, item ids and audio_64 URLs, where index i of one matches
     * index i of the other; both are replaced whole through the setters. Order is focus items,
     * then on a load-more App's previous entries, then the page items. Example: focus [A,B] and
     * first page [X,Y,Z] give [A,B,Y,Z]; a later page [P,Q] with null focus gives [A,B,Y,Z,P,Q].
     */
    protected void setItemIdList(ArrayList<NewsItem> mCommentList, ArrayList<NewsItem> commentImgData, boolean isMoreLoad) {
        ArrayList<String> itemIdList = new ArrayList<String>();
        ArrayList<String> videoUrlList = new ArrayList<String>();
        if (commentImgData != null && commentImgData.size() > 0) {
            for (int i = 0; i < commentImgData.size(); i++) {
                itemIdList.add(commentImgData.get(i).getItem_id());
                videoUrlList.add(commentImgData.get(i).getAudio_64());
            }
        }
        if (isMoreLoad) {
            ArrayList<String> tmpList = app.getMemoryItemIdList();
            ArrayList<String> videoList = app.getMemoryVideoUrlList();
            // A null list from App counts as empty, so the first load-more still builds the lists
            // from the new page alone.
            if (tmpList != null) itemIdList.addAll(tmpList);
            if (videoList != null) videoUrlList.addAll(videoList);
        }
        if (mCommentList != null && mCommentList.size() > 0) {
            // Index 0 is skipped on the first page only; appended pages are kept whole.
            for (int i = isMoreLoad ? 0 : 1; i < mCommentList.size(); i++) {
                itemIdList.add(mCommentList.get(i).getItem_id());
                videoUrlList.add(mCommentList.get(i).getAudio_64());
            }
        }
        app.setMemoryItemIdList(itemIdList);
        app.setMemoryVideoUrlList(videoUrlList);
    }

    PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Formats the current date and time, abbreviated, for the pull header's last-updated
            // text.
            String label = DateUtils.formatDateTime(activity,
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Header shown means a pull from the top, which reloads the first page and focus
            // items; footer shown means a pull from the bottom, which fetches the next page.
            if (mListView.isHeaderShown()) {
                loadRefreshTask();
            } else if (mListView.isFooterShown()) {
                loadMoreTask();
            }
        }
    };


    protected void loadMoreTask() {
        if (!CommonUtils.isNetworkConnected()) {
            Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
            // With no network nothing is fetched; the indicator is cleared 1000 ms later on the
            // main thread through mHandler, created in onCreateView.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, DELAY_LOAD_TIME);

        } else {
            new AsyncTask<Boolean, Boolean, Boolean>() {

                @Override
                protected Boolean doInBackground(Boolean... params) {
                    // The paging cursor is next_index of the last item in App's memory list; when
                    // that list is null or empty no request is made.
                    ArrayList<NewsItem> list = app.getMemoryData();
                    if (list != null && list.size() > 0) {
                        if (isOffLineDownLoad) {
                            mMemoryList = HttpClientUtils.getCommentMoreList(app, TAGID, 1,
                                    list.get(list.size() - 1).getNext_index(), true, MEMORY_TAG);

                        } else {
                            mMemoryList = HttpClientUtils.getCommentMoreList(app, TAGID, 0,
                                    list.get(list.size() - 1).getNext_index(), true, MEMORY_TAG);
                        }
                        // With a null focus list and isMoreLoad true, App's id and URL lists are
                        // extended with the whole new page.
                        setItemIdList(mMemoryList, null, true);
                    }
                    return true;
                }


                @Override
                protected void onPostExecute(Boolean result) {
                    mListView.onRefreshComplete();
                    if (result) {
                        // A null or empty page means the end was reached and only a toast is
                        // shown; otherwise the page is appended through updateMoreDataList.
                        if (mMemoryList != null && mMemoryList.size() > 0) {
                            mAdapter.updateMoreDataList(mMemoryList);
                        } else {
                            Toast.makeText(activity, "到底了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }.execute();
        }
    }

    protected void loadRefreshTask() {
        if (!CommonUtils.isNetworkConnected()) {
            Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, DELAY_LOAD_TIME);
        } else {
            new AsyncTask<Boolean, Boolean, Boolean>() {

                @Override
                protected Boolean doInBackground(Boolean... params) {
                    if (isOffLineDownLoad) {
                        mMemoryList = HttpClientUtils.getCommentList(app, TAGID, 1, MEMORY_TAG);
                    } else {
                        mMemoryList = HttpClientUtils.getCommentList(app, TAGID, 0, MEMORY_TAG);
                    }
                    memoryImgData = HttpClientUtils.getCommentImgList(app, TAGID, MEMORY_TAG);
                    setItemIdList(mMemoryList, memoryImgData, false);
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    mListView.onRefreshComplete();
                    if (result) {
                        mAdapter.setTopLimit(true);//告知更新到了顶部
                        // The adapter is given App's lists rather than mMemoryList and
                        // memoryImgData.
                        mAdapter.setCommentList(app.getMemoryData());
                        mAdapter.setFocusList(app.getMemoryImgData());
                    }
                    // Queued for 1000 ms, so it fires after adjustListItem below has already reset
                    // the comment list.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            mAdapter.notifyDataSetInvalidated();
                        }
                    }, DELAY_LOAD_TIME);
                    adjustListItem();
                }

            }.execute();
        }
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Position 0 is ignored and the rest are shifted by one: position 1 opens entry 0 of
            // the adapter's current comment list, which may be the trimmed copy made in
            // adjustListItem.
            if (position != 0) {
                ArrayList<NewsItem> list = mAdapter.getCommentList();
                NewsItem item = list.get(position - 1);
                final int redirectType = item.getRedirect_type();
                String redirectUrl = item.getRedirect_url();
                String itemId = item.getItem_id();
                int attribute = item.getAttribute();
                String content = item.getContent();
                String description = item.getDescription();
                int count = item.getComment_num();
                String time = item.getTime();
                String title = item.getContentTitle();
                String share_url = item.getShare_url();
                String videoUrl = item.getVideo();
                String cover = item.getCover();
                String liveId = null;
                String chatId = null;
                // A redirect URL with a comma is split into liveId and chatId: 12,34 gives liveId
                // 12 and chatId 34; with limit -1, 12, gives an empty chatId, and parts after a
                // second comma are ignored. Without a comma both stay null.
                if (redirectUrl != null) {
                    if (redirectUrl.contains(",")) {
                        String[] spilt = redirectUrl.split(",", -1);
                        liveId = spilt[0];
                        chatId = spilt[1];
                    }
                }

                Log.d("wdp", "news_redirectType" + redirectType + "position" + position);
                // The redirect type picks the screen to open; types with no branch below do
                // nothing.
                if (redirectType == 1 && position != 0) { //新闻
                    Intent intent = new Intent(activity, TextDetailActivity.class);
                    // Attribute 7 maps to type 1003 and also passes the video URL; 8 maps to 1001;
                    // any other value maps to 1002.
                    if (attribute == 7) {
                        intent.putExtra("type", 1003);
                        intent.putExtra("video", videoUrl);
                    } else if (attribute == 8) {
                        intent.putExtra("type", 1001);
                    } else {
                        intent.putExtra("type", 1002);
                    }
                    // Null or empty content is left out, so the extra is absent rather than blank.
                    if (content != null && !content.equals("")) {
                        intent.putExtra("content", content);
                    }
                    intent.putExtra("itemId", itemId);
                    intent.putExtra("title", title);
                    intent.putExtra("time", time);
                    intent.putExtra("commentNum", count);
                    intent.putExtra("fragment", 2);
                    intent.putExtra("shareTitle", item.getTitle());
                    intent.putExtra("shareImg", cover);
                    // Only the first image's URL is passed, as a String.
                    if (item.getImage_list() != null && item.getImage_list().size() > 0) {
                        intent.putExtra("imgList", item.getImage_list().get(0).getUrl());
                    }
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.common_in_from_right,
                            R.anim.common_out_to_left);
                } else if (redirectType == 3 && position != 0) {
                    Intent topicIt = new Intent(activity, TopicListActivity.class);
                    // For topic screens the whole redirect URL is passed as the topic id.
                    topicIt.putExtra("topicId", item.getRedirect_url());
                    topicIt.putExtra("topicTitle", item.getTitle());
                    topicIt.putExtra("fragment", 2);
                    startActivity(topicIt);
                    activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);

                } else if (redirectType == 4 && position != 0) {
                    Intent groupTopic = new Intent(activity, GroupTopicActivity.class);
                    groupTopic.putExtra("topicId", item.getRedirect_url());
                    groupTopic.putExtra("title", item.getTitle());
                    startActivity(groupTopic);
                    activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
                } else if (redirectType == 6 && position != 0) {//直播间
                    Intent intent = new Intent(activity,
                            LiveRoomActivity.class);
                    intent.putExtra("itemId", itemId);
                    // liveId and chatId are null here unless the redirect URL held a comma.
                    intent.putExtra("liveid", liveId);
                    intent.putExtra("chatId", chatId);
                    intent.putExtra("share_url", share_url);
                    intent.putExtra("title", title);
                    intent.putExtra("time", time);
                    intent.putExtra("description", description);
                    intent.putExtra("shareImg", cover);
                    if (item.getImage_list() != null && item.getImage_list().size() > 0) {
                        intent.putExtra("imgList", item.getImage_list().get(0).getUrl());
                    }
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
                } else if (redirectType == 7) {//多图新闻
                    Intent intent = new Intent(activity,
                            PeopleImageViewActivity.class);
                    ArrayList<NewsItem.ImageListItem> imgList = item.getImage_list();
                    // Unlike the news branch, the full image list and the item itself are passed.
                    intent.putExtra("imgList", imgList);
                    intent.putExtra("newsItemList", item);
                    intent.putExtra("title", title);
                    intent.putExtra("time", time);
                    intent.putExtra("itemId", itemId);
                    intent.putExtra("share_url", share_url);
                    intent.putExtra("shareTitle", item.getTitle());
                    intent.putExtra("shareImg", cover);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
                } else if (redirectType == 8 || redirectType == 2) {
                    // Types 8 and 2 open the raw redirect URL in the system browser through
                    // IntentUtils.
                    IntentUtils.callSystemBrowser(redirectUrl, title, activity);
                }
            }
        }
    };
}
