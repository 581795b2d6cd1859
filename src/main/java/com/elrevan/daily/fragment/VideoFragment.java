/*
 * A video news list shown inside HomeActivity. It first fills its adapter from lists cached on
 * App. A pull-down re-fetches the list and the focus images through HttpClientUtils, and a pull-up
 * fetches the next page from the last item's next_index. Each fetch rewrites the item-id and URL
 * lists kept on App through setItemIdList. A click opens a detail, topic, live, gallery or browser
 * screen chosen by the item's redirect type. onAttach must run before onCreateView, and
 * onCreateView before initData or either load task, because those steps use the activity, handler
 * and adapter it sets up.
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

/**
 * 视频
 *
 */
public class VideoFragment extends BaseFragment {
	
	/**
	 * Host cast in onAttach; the cast throws ClassCastException if the fragment is attached to any
	 * other activity type.
	 */
	private HomeActivity activity;
	private PullToRefreshListView mListView;
	private CommentListAdapter mAdapter;
	private ArrayList<NewsItem> mVideoList;
	private ArrayList<NewsItem> videoImgData;
	private App app;
	private Handler mHandler = null;
	/**
	 * Delay in milliseconds before the refresh spinner is closed when there is no network, and
	 * before the adapter is invalidated after a refresh.
	 */
	private final static int DELAY_LOAD_TIME = 1000;
	private final static int BlANK_LOAD_TIME = 3000;
	/**
	 * Tag id string and category number passed on every HttpClientUtils request made here.
	 */
	public final static String TAGID = "312_313";
	private final static int VIDEO_TAG = 4;
	/**
	 * Read from the "wifiautodl" preference; true sends 1, false sends 0, as the third argument of
	 * the list requests.
	 */
	private boolean isOffLineDownLoad;
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (HomeActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the returned view is not yet attached to the container.
		View view = inflater.inflate(R.layout.comment_layout, null, false);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		isOffLineDownLoad = PreferenceUtils.getBoolPreference("wifiautodl", activity);
		mHandler = new Handler();
		// The initial list and focus images come from App, so the list shows cached data before
		// any network request.
		app = (App) activity.getApplication();
		// 获取视频数据
		mVideoList = app.getVideoData();
		
		// 获取滚播图片
		videoImgData = app.getVideoImgData();
		
		mAdapter = new CommentListAdapter(activity, mVideoList, videoImgData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mOnItemClickListener);
		mListView.setOnRefreshListener(mRefreshListener);
		// BOTH enables pull-down and pull-up; onRefresh tells them apart by which loading layout
		// is shown.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setEmptyView(
				LayoutInflater.from(activity).inflate(R.layout.empty_layout, null));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Builds an abbreviated date-and-time label, shown as the last-updated text of the
			// loading layout.
			String label = DateUtils.formatDateTime(activity,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// Header shown means a pull-down (full reload); footer shown means a pull-up (next
			// page). If neither is shown, no load starts.
			if (mListView.isHeaderShown()) {
				// 下拉
				loadRefreshTask();
			} else if (mListView.isFooterShown()) {
				// 上拉
				loadMoreTask();
			}

		}
	};
	
	AdapterView.OnItemClickListener mOnItemClickListener = 
		new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is skipped, and every other position is shifted down by one to index
				// the adapter's list: a click at position 3 reads item 2.
				if(position!=0)
				{
					ArrayList<NewsItem> list = mAdapter.getCommentList();
					NewsItem item = list.get(position -1);
					int redirectType = item.getRedirect_type();
					String redirectUrl = item.getRedirect_url();
					String item_id = item.getItem_id();
					String share_url = item.getShare_url();
					int attribute = item.getAttribute();
					String content = item.getContent();
					String doingResource = item.getDoings_source();
					String description = item.getDescription();
					int comment_num = item.getComment_num();
					String time = item.getTime();
					String title = item.getTitle();
					String author = item.getAuthor();
					item.getContentTitle();
					String video = item.getVideo();
					String audio_128 = item.getAudio_128();
					String audio_64 = item.getAudio_64();
					String cover = item.getCover();
					String liveId = null,chatId = null;
					// For a redirect URL like "12,34", liveId becomes "12" and chatId "34". The
					// limit -1 keeps a trailing empty part, so "12," gives chatId "". Only the
					// live-room branch uses these two values.
					if(redirectUrl!=null && redirectUrl.contains(","))
					{
						String []s = redirectUrl.split(",", -1);
						liveId = s[0];
						chatId = s[1];
					}
					Log.d("wdp", "news_redirectType"+redirectType+"position"+position);
					// Redirect type 1 opens the text detail screen. The "type" extra is 1003 with
					// a video URL for attribute 7, and 1001 with both audio URLs for attribute 8.
					// Attribute 5 picks video if present, else audio if either URL is non-empty,
					// else 1002. Every other attribute gets 1002.
					if (redirectType == 1 && position != 0) {
						Intent intent = new Intent(activity, TextDetailActivity.class);
						if(attribute == 7){
							intent.putExtra("type", 1003);
							intent.putExtra("video", video);
						}else if(attribute == 8)
						{
							intent.putExtra("type", 1001);
							intent.putExtra("audio_128", audio_128);
							intent.putExtra("audio_64", audio_64);
						}else if(attribute ==5){
							if(CheckUtils.isNoEmptyStr(video)){
								intent.putExtra("type", 1003);
								intent.putExtra("video", video);
							}else{
								if(CheckUtils.isNoEmptyStr(audio_128) || CheckUtils.isNoEmptyStr(audio_64)){
									intent.putExtra("type", 1001);
									intent.putExtra("audio_128", audio_128);
									intent.putExtra("audio_64", audio_64);
								}
								else{
									intent.putExtra("type", 1002);
								}
								
							}
						}
						else{
							intent.putExtra("type", 1002);
						}
						// Content is attached only when it is non-null and non-empty.
						if (content != null && !content.equals("")
								&& content.length() > 0) {
							intent.putExtra("content", content);
						}
						// Fragment index 2 is passed to the detail and topic-list screens.
						intent.putExtra("fragment", 2);
						intent.putExtra("attribute", attribute);
						intent.putExtra("itemId", item_id);
						intent.putExtra("title", title);
						intent.putExtra("time", time);
						intent.putExtra("commentNum", comment_num);
						intent.putExtra("doingResource", doingResource);
						intent.putExtra("author", author);
						intent.putExtra("description", description);
						intent.putExtra("shareTitle", item.getTitle());
						intent.putExtra("shareImg", cover);
						// Only the first image's URL is passed, and only when the image list is
						// non-empty.
						if (item.getImage_list() != null && item.getImage_list().size() > 0) {
							intent.putExtra("imgList", item.getImage_list().get(0).getUrl());
						}
						startActivity(intent);
						activity.overridePendingTransition(
								R.anim.common_in_from_right,
								R.anim.common_out_to_left);
					} else if (redirectType == 3 && position != 0) {
						Intent itIntent = new Intent(activity,TopicListActivity.class);
						itIntent.putExtra("topicId", item.getRedirect_url());
						itIntent.putExtra("topicTitle", item.getTitle());
						itIntent.putExtra("fragment", 2);
						startActivity(itIntent);
						activity.overridePendingTransition(
								R.anim.common_in_from_right,
								R.anim.common_out_to_left);
					} else if (redirectType == 4 && position != 0) {
						Intent intent = new Intent(activity,GroupTopicActivity.class);
						intent.putExtra("topicId", item.getRedirect_url());
						intent.putExtra("title", item.getTitle());
						startActivity(intent);
						activity.overridePendingTransition(
								R.anim.common_in_from_right,
								R.anim.common_out_to_left);
					} else if(redirectType ==6 && position !=0){
						Intent itIntent = new Intent(activity,LiveRoomActivity.class);
						itIntent.putExtra("itemId", item_id);
						itIntent.putExtra("liveid", liveId);
						itIntent.putExtra("chatId", chatId);
						itIntent.putExtra("share_url", share_url);
						itIntent.putExtra("title", title);
						itIntent.putExtra("time", time);
						itIntent.putExtra("description", description);
						itIntent.putExtra("shareImg", cover);
						if (item.getImage_list() != null && item.getImage_list().size() > 0) {
							itIntent.putExtra("imgList", item.getImage_list().get(0).getUrl());
						}
						startActivity(itIntent);
						activity.overridePendingTransition(
								R.anim.common_in_from_right,
								R.anim.common_out_to_left);
					}
					else if( redirectType == 7){
						Intent intent = new Intent(activity, PeopleImageViewActivity.class);
						ArrayList<NewsItem.ImageListItem> imgList =item.getImage_list();
						intent.putExtra("imgList", imgList);
						intent.putExtra("newsItemList", item);
						intent.putExtra("title", title);
						intent.putExtra("time", time);
						intent.putExtra("commentNum", comment_num);
						intent.putExtra("itemId", item_id);
						intent.putExtra("share_url", share_url);
						intent.putExtra("description", description);
						intent.putExtra("shareTitle", item.getTitle());
						intent.putExtra("shareImg", cover);
						startActivity(intent);
						activity.overridePendingTransition(
								R.anim.common_in_from_right,
								R.anim.common_out_to_left);
					}else if( redirectType == 8 || redirectType == 2){
						IntentUtils.callSystemBrowser(redirectUrl, title, activity);
					}
					
				}
			}
		};


	/**
	 * Re-applies App's cached data to the adapter. With no focus images, the first video item is
	 * dropped from a copy of the list, so App's own list keeps it. Otherwise the full list and the
	 * focus images are both set.
	 */
	public void adjustListItem() {
		// 目前的所有视频数据
		if (CheckUtils.isEmptyList(app.getVideoImgData())) {
			ArrayList<NewsItem> newsData = app.getVideoData();
			if (!CheckUtils.isEmptyList(newsData)) {
				newsData = new ArrayList<NewsItem>(newsData);
				newsData.remove(0);
			}
			mAdapter.setCommentList(newsData);
		} else {
			mAdapter.setCommentList(app.getVideoData());
			mAdapter.setFocusList(app.getVideoImgData());

		}
	}

	public void initData() {
		if (mListView != null) {
			// Shows the refresh spinner while the first fetch runs, if the view exists.
			mListView.setRefreshing();
		}
		// Runs the same full fetch as a pull-down refresh, then fills the adapter.
		new AsyncTask<Boolean, Boolean, Boolean>() {

			@Override
			protected Boolean doInBackground(Boolean... params) {
				if(isOffLineDownLoad){
					mVideoList = HttpClientUtils.getCommentList(app, TAGID, 1, VIDEO_TAG);
				}else{
					mVideoList = HttpClientUtils.getCommentList(app, TAGID, 0, VIDEO_TAG);
				}

				videoImgData = HttpClientUtils.getCommentImgList(app, TAGID, VIDEO_TAG);
				
				setItemIdList(mVideoList, videoImgData, false);

				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (mListView != null) {
					mListView.onRefreshComplete();
				}

				// If either fetch returned null, App's cached lists are used instead.
				// adjustListItem then sets the adapter again from App's data either way.
				if (mVideoList != null && videoImgData != null) {
					mAdapter.setCommentList(mVideoList);
					mAdapter.setFocusList(videoImgData);
				} else {
					mAdapter.setCommentList(app.getVideoData());
					mAdapter.setFocusList(app.getVideoImgData());
				}
				adjustListItem();
			}

		}.execute();
	}

	/**
	 * 第一个item是滚播的焦点图，
	 * 在取id和视频地址的时候把它过滤掉
	 */
	protected void setItemIdList(ArrayList<NewsItem> videoData,
			ArrayList<NewsItem> imgData, boolean saveOld) {
		// Rebuilds the id and URL lists in order: focus images first, then the old App lists when
		// saveOld is set, then the new video items. Each URL entry is the item's getAudio_64
		// value. Example with saveOld false, 2 images and 5 videos: the images give 2 entries and
		// videos 1 to 4 give 4, so each list has 6 entries.
		ArrayList<String> itemIdList = new ArrayList<String>();
		ArrayList<String> videoUrlList = new ArrayList<String>();
		if (imgData != null && imgData.size() > 0) {
			for (int i = 0; i < imgData.size(); i++) {
				itemIdList.add(imgData.get(i).getItem_id());
				videoUrlList.add(imgData.get(i).getAudio_64());
			}
		}
		
		if (saveOld) {
			// 原先的itemIdList
			ArrayList<String> temp = app.getVideoItemIdList();
			ArrayList<String> temp1 = app.getVideoVideoUrlList();
			if (temp != null) {
				itemIdList.addAll(temp);
			}
			if(temp1 != null){
				videoUrlList.addAll(temp1);
			}
		}

		if (videoData != null && videoData.size() > 0) {
			// 过滤掉头一个实际上是滚播的焦点图的新闻项目
			for (int i = saveOld ? 0 : 1; i < videoData.size(); i++) {
				itemIdList.add(videoData.get(i).getItem_id());
				videoUrlList.add(videoData.get(i).getAudio_64());
			}
		}
		// 加入全局变量
		app.setVideoItemIdList(itemIdList);
		app.setVideoVideoUrlList(videoUrlList);
	}
	
	 protected void loadMoreTask() {
			// With no network, a toast is shown and the footer spinner is closed after
			// DELAY_LOAD_TIME, so the pull gesture never stays open.
			if (!CommonUtils.isNetworkConnected()) {
				Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mListView.onRefreshComplete();
					}
				}, DELAY_LOAD_TIME);
			} else {
				new AsyncTask<Boolean, Boolean, Boolean>() {
					@Override
					protected Boolean doInBackground(Boolean... params) {
						// The page cursor comes from App's cached list, not the adapter. If that
						// list is null or empty, the task returns without a request.
						ArrayList<NewsItem> list = app.getVideoData();
						NewsItem newsItem;
						if (list != null && list.size()>0) {
							newsItem = list.get(list.size() -1);
						} else {
							return true;
						}
						String next_index = null;
						// 用来判断有没有子新闻
						ArrayList<NewsItem> childList = newsItem.getChildList();
						// If the last item has child items, the next_index of its last child is
						// used, since that is the list's real end.
						if (CheckUtils.isNoEmptyList(childList)) {
							next_index = childList.get(childList.size() - 1)
									.getNext_index();
						} else {
							next_index = newsItem.getNext_index();
						}
						
						if(isOffLineDownLoad){
							mVideoList = HttpClientUtils.getCommentMoreList(
									app, TAGID, 1, next_index, true, VIDEO_TAG);
						}else{
							mVideoList = HttpClientUtils.getCommentMoreList(
									app, TAGID, 0, next_index, true, VIDEO_TAG);
						}
						
						// Passing null images and true appends the new page's ids and URLs after
						// the ones App already holds.
						setItemIdList(mVideoList, null,true);
						return true;
					}

					@Override
					protected void onPostExecute(Boolean result) {
						mListView.onRefreshComplete();
						if (result) {
							// 增加更多数据到Adapter中
							if (mVideoList != null && mVideoList.size() > 0) {
								mAdapter.updateMoreDataList(mVideoList);
							} else {
								Toast.makeText(activity, "到底了", Toast.LENGTH_SHORT).show();
							}
						}

					}

				}.execute();
			}
		}
	 
	 
	 

		protected void loadRefreshTask() {
			// Same offline handling as loadMoreTask: toast, then close the header spinner after a
			// delay.
			if (!CommonUtils.isNetworkConnected()) {
				Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mListView.onRefreshComplete();
					}
				}, DELAY_LOAD_TIME);
			} else {
				new AsyncTask<Boolean, Boolean, Boolean>() {
					@Override
					protected Boolean doInBackground(Boolean... params) {
						
						if(isOffLineDownLoad){
							mVideoList = HttpClientUtils.getCommentList(app, TAGID, 1, VIDEO_TAG);
						}else{
							mVideoList = HttpClientUtils.getCommentList(app, TAGID, 0, VIDEO_TAG);						
						}
						// 同时刷新滚播大图
						videoImgData = HttpClientUtils.getCommentImgList(app,
								TAGID, VIDEO_TAG);
						// A full refresh replaces App's id and URL lists, with the first video
						// item skipped.
						setItemIdList(mVideoList, videoImgData, false);
						return true;
					}

					@Override
					protected void onPostExecute(Boolean result) {
						mListView.onRefreshComplete();
						if (result) {
							// The adapter is refilled from App's cached lists rather than from the
							// fetched mVideoList.
							mAdapter.setTopLimit(true);
							mAdapter.setCommentList(app.getVideoData());
							mAdapter.setFocusList(app.getVideoImgData());
						}
						
						// The adapter is invalidated once more after DELAY_LOAD_TIME, so it
						// redraws after the refresh animation. adjustListItem runs right away and
						// re-applies App's data.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mAdapter.notifyDataSetInvalidated();
							}
						}, DELAY_LOAD_TIME);
						adjustListItem();
					}
				}.execute();
			}
		}
	
}
