/*
 * Shows a pull-to-refresh list of report items, backed by report lists held in the App object.
 * initData and a pull-down both fetch a first page plus image items on a background AsyncTask. A
 * pull-up fetches the next page, using the last held item's next index as the cursor. Each fetch
 * also rebuilds the App's parallel item-id and audio URL lists through setItemIdList. The fields
 * mReportList and reportImgData are written on worker threads and read back in onPostExecute, and
 * tapping a row opens a screen chosen by the item's redirect type.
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

public class ReportFragment extends BaseFragment{
	
	private CommentListAdapter mAdapter;
	/**
	 * Tag id sent with every list request this fragment makes.
	 */
	public final static String TAGID="277_278";
	private HomeActivity activity;
	private PullToRefreshListView  mListView;
	private ArrayList<NewsItem> mReportList;
	private App app;
	private ArrayList<NewsItem> reportImgData;
	private Handler mHandler = null;
	/**
	 * Delay in milliseconds before closing the refresh indicator when offline, and before
	 * invalidating the adapter after a pull-down refresh.
	 */
	private static final int DELAY_LOAD_TIME = 1000;
	private static final int BlANK_LOAD_TIME = 3000;
	/**
	 * Read from the wifiautodl preference each time the view is created; sent to the list requests
	 * as 1 when true and 0 when false.
	 */
	private boolean isOffLineDownLoad;
	/**
	 * Passed to the list requests, and put in the intent extra fragment when opening the detail or
	 * topic screens.
	 */
	private static final int REPORT_TAG =2;
    
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException here.
        this.activity=(HomeActivity)activity;
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_layout, null, false);
        mListView = (PullToRefreshListView ) view.findViewById(R.id.listView);
      
        isOffLineDownLoad = PreferenceUtils.getBoolPreference("wifiautodl", activity);
        
        // Created on the main thread during view creation, so runnables posted to it run on the UI
        // thread.
        mHandler = new Handler();
		app = (App) activity.getApplication();
		// The adapter starts from whatever report data the App already holds, so rows can appear
		// before any fetch finishes.
		mReportList = app.getReportData();
		reportImgData = app.getReportImgData();
		mAdapter = new CommentListAdapter(activity, mReportList, reportImgData);
	    mListView.setAdapter(mAdapter);
	    mListView.setOnItemClickListener(mOnItemClickListener);
	    mListView.setOnRefreshListener(mRefreshListener);
	    // BOTH enables pull-down and pull-up; mRefreshListener picks the load to run by which end
	    // is shown.
	    mListView.setMode(PullToRefreshBase.Mode.BOTH);
	    
		mListView.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_layout, null));

        return view;
    }
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
	
	/**
	 * Sets the adapter from the App's current lists. Without image items, the first report item is
	 * left out of the displayed list through a copy, so the App's list keeps it; for example, five
	 * report items and no image items give the adapter four rows. With image items, the full
	 * report list and the image list are both set.
	 */
	public void adjustListItem(){
		if ( CheckUtils.isEmptyList(app.getReportImgData())){
			ArrayList<NewsItem> newsData = app.getReportData();
			if(!CheckUtils.isEmptyList(newsData)){
				newsData = new ArrayList<NewsItem>(newsData);
				newsData.remove(0);
			}
			mAdapter.setCommentList(newsData);
		}else{
			mAdapter.setCommentList(app.getReportData());
			mAdapter.setFocusList(app.getReportImgData());
		}
	}
	
	/**
	 * 初始化数据
	 */
	public void initData() {
		if(mListView!=null){
			// Shows the refresh indicator while the first load runs; guarded because the view may
			// not exist yet.
			mListView.setRefreshing();
		}
		AsyncTask<Boolean, Boolean, Boolean> mAsyncTask = new AsyncTask<Boolean, Boolean, Boolean>() {

			@Override
			protected Boolean doInBackground(Boolean... params) {
				if(isOffLineDownLoad){
					mReportList = HttpClientUtils.getCommentList(app,
							TAGID,1,REPORT_TAG);
				}else{
					mReportList = HttpClientUtils.getCommentList(app,
							TAGID,0,REPORT_TAG);
				}
				reportImgData = HttpClientUtils.getCommentImgList(app, TAGID,REPORT_TAG);
				
				// Rebuilds the App's id and audio lists from this first page, replacing any
				// earlier ones.
				setItemIdList(mReportList,reportImgData,false);

				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {

				if (mListView != null)
					mListView.onRefreshComplete();
				// If either request returned null, the adapter falls back to the lists the App
				// already holds.
				if (mReportList != null && reportImgData!=null ) {
					mAdapter.setCommentList(mReportList);
					mAdapter.setFocusList(reportImgData);
				} else{
					
					mAdapter.setCommentList(app.getReportData());
					mAdapter.setFocusList(app.getReportImgData());
				}
				// Runs last and resets the adapter from the App's lists, so the rows shown follow
				// App data rather than the lists set just above.
				adjustListItem();

			}
		};
		mAsyncTask.execute();
	}
	
	/**
	 * Builds two parallel lists, item ids and audio_64 URLs, and stores them in the App, replacing
	 * what was there. The order is image items, then the previously stored entries on a load-more,
	 * then the report items. For example, a first page with 2 image items and 4 report items
	 * stores 2 + 3 = 5 entries, and a later page of 3 items with null image data stores those 5
	 * plus 3, giving 8.
	 */
	protected void setItemIdList(ArrayList<NewsItem> mCommentList,
			ArrayList<NewsItem> commentImgData, boolean isMoreLoad) {
		ArrayList<String> itemIdList = new ArrayList<String>();
		ArrayList<String> videoUrlList = new ArrayList<String>();
		if (commentImgData != null && commentImgData.size() > 0) {
			for (int i = 0; i < commentImgData.size(); i++) {
				itemIdList.add(commentImgData.get(i).getItem_id());
				videoUrlList.add(commentImgData.get(i).getAudio_64());
			}
		}
		if (isMoreLoad) {
			ArrayList<String> tmpList = app.getReportItemIdList();
			ArrayList<String> videoList = app.getReportVideoUrlList();
			// A null stored list is treated as empty.
			if (tmpList != null)
				itemIdList.addAll(tmpList);
			if (videoList != null) {
				videoUrlList.addAll(videoList);
			}
		}
		if (mCommentList != null && mCommentList.size() > 0) {
			// Index 0 is skipped on the first page only; appended pages are kept whole.
			for (int i = isMoreLoad ? 0 : 1; i < mCommentList.size(); i++) {
				itemIdList.add(mCommentList.get(i).getItem_id());
				videoUrlList.add(mCommentList.get(i).getAudio_64());
			}
		}
		app.setReportItemIdList(itemIdList);
		app.setReportVideoUrlList(videoUrlList);
	}


	PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// The label shows the abbreviated date and time of this pull.
			String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);

			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			// Do work to refresh the list here.
			if (mListView.isHeaderShown()) { // 下拉
				loadRefreshTask();
			} else if (mListView.isFooterShown()) { // 上拉
				loadMoreTask();
			}
		}
	};

	/**
	 * 上拉加载更多
	 */
	protected void loadMoreTask() {
		// When offline, a toast is shown and the indicator is closed after DELAY_LOAD_TIME rather
		// than at once.
		if(!CommonUtils.isNetworkConnected()) {
			Toast.makeText(activity, "\u7f51\u7edc\u4e0d\u7ed9\u529b", Toast.LENGTH_SHORT).show();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.onRefreshComplete();
				}
			}, DELAY_LOAD_TIME);
		} else {
			AsyncTask<Boolean, Boolean, Boolean> loadMoreTask = new AsyncTask<Boolean, Boolean, Boolean>() {
				@Override
				protected Boolean doInBackground(Boolean... params) {
					// The cursor is the next_index of the last item the App holds; when it holds
					// no items, no request is made.
					ArrayList<NewsItem> list = app.getReportData();
					if (list!=null&&list.size() > 0) {
						if(isOffLineDownLoad){
						
							mReportList = HttpClientUtils.getCommentMoreList(app, TAGID, 
									1,list.get(list.size() - 1).getNext_index(),true,REPORT_TAG);
						}else{
							mReportList = HttpClientUtils.getCommentMoreList(app, TAGID, 
									0,list.get(list.size() - 1).getNext_index(),true,REPORT_TAG);
						}
						// Appends this page's ids and audio URLs after those already stored,
						// without skipping its first item.
						setItemIdList(mReportList,null,true);
					}

					return true;
				}
	
				@Override
				protected void onPostExecute(Boolean result) {

					mListView.onRefreshComplete();

					// doInBackground always returns true, so only the fetched list decides the
					// outcome: a non-empty page is appended to the adapter, otherwise a short
					// toast is shown.
					if (result) {
						if (mReportList != null  && mReportList.size() >0) {
							mAdapter.updateMoreDataList(mReportList);
						} else {
							Toast.makeText(activity, "到底了", Toast.LENGTH_SHORT).show();
						}
					}

				}
			};

			loadMoreTask.execute();
		}
	}

	/**
	 * 下拉刷新
	 */
	protected void loadRefreshTask() {
		// Same offline handling as loadMoreTask.
		if(!CommonUtils.isNetworkConnected()) {
			Toast.makeText(activity, "\u7f51\u7edc\u4e0d\u7ed9\u529b", Toast.LENGTH_SHORT).show();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.onRefreshComplete();
				}
			}, DELAY_LOAD_TIME);
		} else {
			AsyncTask<Boolean, Boolean, Boolean> loadRefreshTask = new AsyncTask<Boolean, Boolean, Boolean>() {
				@Override
				protected Boolean doInBackground(Boolean... params) {
					if (isOffLineDownLoad) {
						mReportList = HttpClientUtils.getCommentList(app,
								TAGID, 1,REPORT_TAG);
					} else {
						mReportList = HttpClientUtils.getCommentList(app,
								TAGID, 0,REPORT_TAG);
					}
					reportImgData = HttpClientUtils.getCommentImgList(app, TAGID,REPORT_TAG);
					// Same first-page rebuild as initData, replacing the stored id and audio
					// lists.
					setItemIdList(mReportList,reportImgData,false);
					return true;
				}
	
				@Override
				protected void onPostExecute(Boolean result) {
					mListView.onRefreshComplete();
					if (result) {
						// Unlike initData, this path takes the adapter lists from the App rather
						// than from the fetched fields.
						mAdapter.setTopLimit(true);
						mAdapter.setCommentList(app.getReportData());
						mAdapter.setFocusList(app.getReportImgData());
					}
					// The invalidation runs one second later, after adjustListItem below has
					// already reset the adapter lists.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mAdapter.notifyDataSetInvalidated();
						}
					}, DELAY_LOAD_TIME);
						adjustListItem();
				}
			};
	
			loadRefreshTask.execute();
		}
	}


	/**
	 * Maps a tapped row to a screen by the item's redirect type; types not handled below do
	 * nothing.
	 */
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 is never acted on, and other positions are shifted by one, so position 1
			// reads index 0 of the adapter's comment list.
			if (position != 0) {
				ArrayList<NewsItem> list = mAdapter.getCommentList();

				NewsItem item = list.get(position - 1);
				int redirectType = item.getRedirect_type();
				String redirectUrl = item.getRedirect_url();
				String itemId =item.getItem_id();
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
				// redirect_url holds "liveId,chatId" for live rooms
				if (redirectUrl != null && redirectUrl.contains(",")) {
					// A limit of -1 keeps trailing empty parts, so "12,34" gives liveId 12 and
					// chatId 34, and "12," gives an empty chatId; parts after the second are
					// ignored.
					String[] spilt = redirectUrl.split(",", -1);
					liveId = spilt[0];
					chatId = spilt[1];
				}

				Log.d("wdp", "news_redirectType"+redirectType+"position"+position);
				if (redirectType == 1 && position!=0) {// 进入详情页面
					Intent intent = new Intent(activity,
							TextDetailActivity.class);
					// Detail screen type code: 1003 with the video URL for attribute 7, 1001 for
					// attribute 8, and 1002 for anything else.
					if (attribute == 7) {// 视频

							intent.putExtra("type", 1003);
							intent.putExtra("video", videoUrl);
					} else if (attribute == 8) {

							intent.putExtra("type", 1001);
					} else {
						intent.putExtra("type", 1002);
					}
					// Content is sent only when non-null and non-empty, so otherwise the detail
					// screen gets no content extra.
					if(content!=null && !content.equals("")){
					intent.putExtra("content", content);
					}
					intent.putExtra("itemId", itemId);
					intent.putExtra("title", title);
				    intent.putExtra("time", time);
					intent.putExtra("commentNum", count);
					intent.putExtra("fragment", REPORT_TAG);
					intent.putExtra("shareTitle",item.getTitle());
					intent.putExtra("shareImg", cover);
					// Only the first image URL is passed.
					if(item.getImage_list()!=null && item.getImage_list().size()>0){
					intent.putExtra("imgList", item.getImage_list().get(0).getUrl());
					}
					startActivity(intent);
					activity.overridePendingTransition(R.anim.common_in_from_right,
							R.anim.common_out_to_left);
				} else if(redirectType==3 && position!=0){//话题
					Intent topicIt = new Intent(activity,TopicListActivity.class);
					topicIt.putExtra("topicId", item.getRedirect_url());
					topicIt.putExtra("topicTitle", item.getTitle());
					topicIt.putExtra("fragment", REPORT_TAG);
	        		startActivity(topicIt);
	        		activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
				}else if(redirectType==4 && position!=0){//讨论组话题
        			Intent groupTopic = new Intent(activity,GroupTopicActivity.class);
        			groupTopic.putExtra("topicId", item.getRedirect_url());
        			groupTopic.putExtra("title", item.getTitle());
        			startActivity(groupTopic);
        			activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
        		}else if(redirectType ==6 && position!=0){//直播间
        			// liveid and chatId stay null when redirect_url has no comma.
        			Intent intent = new Intent(activity,LiveRoomActivity.class);
        			intent.putExtra("itemId", itemId);
        			intent.putExtra("liveid",liveId);
        			intent.putExtra("chatId",chatId);
        			intent.putExtra("share_url", share_url);
					intent.putExtra("title", title);
					intent.putExtra("time", time);
					intent.putExtra("shareImg", cover);
					intent.putExtra("description", description);
					if(item.getImage_list()!=null && item.getImage_list().size()>0){
					intent.putExtra("imgList", item.getImage_list().get(0).getUrl());
					}
					startActivity(intent);
					activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
        		}else if(redirectType == 7){//看人文

					// The image viewer gets the full image list and the item itself, while the
					// detail screen gets only the first URL.
					Intent intent = new Intent(activity, PeopleImageViewActivity.class);
					ArrayList<NewsItem.ImageListItem> imgList = item.getImage_list();
					intent.putExtra("imgList", imgList);
					intent.putExtra("newsItemList", item);
					intent.putExtra("title", title);
					intent.putExtra("time", time);
					intent.putExtra("itemId", itemId);
					intent.putExtra("share_url", share_url);
					intent.putExtra("shareImg", cover);
					intent.putExtra("shareTitle",item.getTitle());
					startActivity(intent);
					activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
				}else if( redirectType == 8 || redirectType == 2 ){
					IntentUtils.callSystemBrowser(redirectUrl,title, activity);
				}
			}

		}
	};

	
}
