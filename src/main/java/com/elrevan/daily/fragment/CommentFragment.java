/*
 * Shows a pull-to-refresh list of news items with a separate focus (image) list, and opens a
 * different screen for each tapped item. The shared App object keeps the item data and the
 * combined item-id and audio-URL lists. Fragment fields carry the latest results from background
 * tasks back to the UI thread. Pulling the header starts a full reload through loadRefreshTask and
 * pulling the footer pages through loadMoreTask, and both end by completing the refresh on the
 * list. onCreateView must run before any loader, since it creates the handler, adapter and list
 * view those loaders use.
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

public class CommentFragment extends BaseFragment{

	public static final String TAGID = "280_281";
	/**
	 * Set in onAttach; the cast there throws ClassCastException if the host is not a HomeActivity.
	 */
	private HomeActivity activity;
	private PullToRefreshListView mListView;// 刷新控件
	private App app;
	/**
	 * Read once in onCreateView from the "wifiautodl" preference; chooses 1 or 0 as the third
	 * argument of every list request.
	 */
	private boolean isOffLineDownLoad;// 是否开启wifi自动加载
	/**
	 * Written by background tasks and read in their onPostExecute, so each task replaces the value
	 * left by the previous one.
	 */
	private ArrayList<NewsItem> mCommentList;
	private ArrayList<NewsItem> commentImgData;
	private CommentListAdapter mAdapter;
	private final static int BlANK_LOAD_TIME = 3000;// 空白页自动加载间隔时间
	private final static int COMMENT_TAG = 1;
	private final static int DELAY_LOAD_TIME = 1000;

	/**
	 * Created in onCreateView on the main thread, so runnables posted later run on the UI thread.
	 */
	private Handler mHandler = null;

	public CommentFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (HomeActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's own root layout parameters are not applied
		// from a container.
		View view = inflater.inflate(R.layout.comment_layout, null, false);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		isOffLineDownLoad = PreferenceUtils.getBoolPreference("wifiautodl",
				activity);
		mHandler = new Handler();

		app = (App) activity.getApplication();
		mCommentList = app.getCommentData();
		commentImgData = app.getCommentImgData();
		mAdapter = new CommentListAdapter(activity, mCommentList,
				commentImgData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mOnItemClickListener);
		mListView.setOnRefreshListener(mRefreshListener);
		// BOTH enables pulling from the header and the footer; mRefreshListener tells them apart
		// by which one is shown.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setEmptyView(LayoutInflater.from(activity).inflate(
				R.layout.empty_layout, null));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 首页有多余重复的数据， 调整第一条数据作为focus列表的链接
	 * */
	public void adjustListItem() {
		// With no focus items, the first news item is dropped from the displayed copy instead. For
		// example, 5 items and no focus items give the adapter 4 rows, while App keeps all 5.
		if (CheckUtils.isEmptyList(app.getCommentImgData())) {
			ArrayList<NewsItem> newsData = app.getCommentData();
			if (!CheckUtils.isEmptyList(newsData)) {
				// Copy first so the removal does not change the list App returns.
				newsData = new ArrayList<NewsItem>(newsData);
				newsData.remove(0);
			}
			mAdapter.setCommentList(newsData);
		} else {
			mAdapter.setCommentList(app.getCommentData());
			mAdapter.setFocusList(app.getCommentImgData());
		}
	}

	public void initData() {
		// The list view is null until onCreateView has run, so the spinner is skipped if this is
		// called earlier.
		if (mListView != null) {
			mListView.setRefreshing();
		}
		new AsyncTask<Boolean, Boolean, Boolean>() {
			@Override
			protected Boolean doInBackground(Boolean... params) {
				if (isOffLineDownLoad) {
					mCommentList = HttpClientUtils.getCommentList(app,
							TAGID, 1, 1);
				} else {
					mCommentList = HttpClientUtils.getCommentList(app,
							TAGID, 0, 1);
				}
				commentImgData = HttpClientUtils.getCommentImgList(app,
						TAGID, 1);

				setItemIdList(mCommentList,commentImgData,false);
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (mListView != null) {
					mListView.onRefreshComplete();
				}
				// If either request returned null, the adapter falls back to whatever App
				// currently holds.
				if (mCommentList == null || commentImgData == null) {
					mAdapter.setCommentList(app.getCommentData());
					mAdapter.setFocusList(app.getCommentImgData());
				} else {
					mAdapter.setCommentList(mCommentList);
					mAdapter.setFocusList(commentImgData);
				}
				// Runs after the branch above and resets the adapter lists from App data, so what
				// is finally shown comes from App, not from the fields.
				adjustListItem();
			}
		}.execute();
	}

	/**
	 * 汇总条目ID与音频地址列表，保存到App中
	 * */
	protected void setItemIdList(ArrayList<NewsItem> mCommentList,ArrayList<NewsItem> commentImgData,boolean isMoreLoad) {
		// Builds two parallel lists, so an index in the id list matches the same index in the
		// audio list.
		ArrayList<String> itemIdList = new ArrayList<String>();
		ArrayList<String> videoUrlList = new ArrayList<String>();
		// Focus items come first. Load-more calls pass null here, so none are added then.
		if (commentImgData != null && commentImgData.size() > 0) {
			for (int i = 0; i < commentImgData.size(); i++) {
				itemIdList.add(commentImgData.get(i).getItem_id());
				videoUrlList.add(commentImgData.get(i).getAudio_64());
			}
		}
		
		// On load more the ids already stored in App are kept and the new page is appended after
		// them, e.g. 5 stored plus 10 new gives 15 entries.
		if(isMoreLoad){   //加载更多
			ArrayList<String> tmpList=app.getCommentItemIdList();
			ArrayList<String> videoList=app.getCommentVideoUrlList();
			if(tmpList!=null){
				itemIdList.addAll(tmpList);
			}
			if(videoList!=null){
				videoUrlList.addAll(videoList);
			}
		}

		if (mCommentList != null && mCommentList.size() > 0) {
			// On a fresh load, index 0 is skipped, matching adjustListItem. For example, 2 focus
			// items and 4 news items give 2 + 3 = 5 ids.
			for (int i = isMoreLoad ? 0 : 1; i < mCommentList.size(); i++) {
				itemIdList.add(mCommentList.get(i).getItem_id());
				videoUrlList.add(mCommentList.get(i).getAudio_64());
			}
		}
		// Replaces App's lists entirely, so any other reader of those lists sees only this call's
		// result.
		app.setCommentItemIdList(itemIdList);
		app.setCommentVideoUrlList(videoUrlList);
	}

	protected void loadMoreTask() {
		if (!CommonUtils.isNetworkConnected()) {
			Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
			// The delay keeps the refresh indicator visible for DELAY_LOAD_TIME ms before it is
			// closed.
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
					String nextIndex = "";
					ArrayList<NewsItem> list = app.getCommentData();
					// Paging continues from the last item App holds; if App has no items, no
					// request is made.
					if (list != null && list.size() > 0) {
						NewsItem newsItem = list.get(list.size() - 1);
						ArrayList<NewsItem> childList = newsItem.getChildList();
						// An item with children is paged from its last child's next index,
						// otherwise from its own.
						if (CheckUtils.isNoEmptyList(childList)) {
							nextIndex = childList.get(childList.size() - 1)
									.getNext_index();
						} else {
							nextIndex = newsItem.getNext_index();
						}
						if (isOffLineDownLoad) {
							mCommentList = HttpClientUtils
									.getCommentMoreList(app, TAGID,
											1, nextIndex,
											true, 1);
						} else {
							mCommentList = HttpClientUtils
									.getCommentMoreList(app, TAGID,
											0, nextIndex,
											true, 1);
						}

						// Registers only the new page, appended after the ids already stored.
						setItemIdList(mCommentList,null,true);
					}
					return true;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					mListView.onRefreshComplete();
					if (result) {
						// An empty or null page is read as the end of the feed and only shows a
						// toast.
						if (mCommentList != null && mCommentList.size() > 0) {
							mAdapter.updateMoreDataList(mCommentList);
						} else {
							Toast.makeText(activity, "到底了",
									Toast.LENGTH_SHORT).show();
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

				@Override
				public void run() {
					mListView.onRefreshComplete();
				}
			}, DELAY_LOAD_TIME);
		} else {
			new AsyncTask<Boolean, Boolean, Boolean>() {
				@Override
				protected Boolean doInBackground(Boolean... params) {
					// Same requests as initData, but reached from the pull-down header and only
					// when the network check passes.
					if (isOffLineDownLoad) {
						mCommentList = HttpClientUtils.getCommentList(app,
								TAGID, 1, 1);
					} else {
						mCommentList = HttpClientUtils.getCommentList(app,
								TAGID, 0, 1);
					}
					commentImgData = HttpClientUtils.getCommentImgList(app,
							TAGID, 1);
					setItemIdList(mCommentList,commentImgData,false);
					return true;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					mListView.onRefreshComplete();
					if (result) {
						// The adapter is given App's data rather than the fields, whatever the
						// fetch returned.
						mAdapter.setTopLimit(true);
						mAdapter.setCommentList(app.getCommentData());
						mAdapter.setFocusList(app.getCommentImgData());
					}
					// The invalidation is delayed by one second, after the refresh indicator has
					// closed; adjustListItem below runs right away.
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

	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 is never handled, so the adapter index is position - 1. For example, a
			// tap on position 3 opens the third item (index 2).
			if (position != 0) {
				ArrayList<NewsItem> list = mAdapter.getCommentList();
				NewsItem item = list.get(position-1);
				int redirectType = item.getRedirect_type();
				String redirectUrl = item.getRedirect_url();
				String itemId = item.getItem_id();
				int attribute=item.getAttribute();
				String content=item.getContent();
				String description=item.getDescription();
				int count=item.getComment_num();
				String time=item.getTime();
				String title=item.getContentTitle();
				String share_url=item.getShare_url();
				String videoUrl=item.getVideo();
				String cover=item.getCover();
				
				String liveId = null;
				String chatId = null;
				// A redirect URL with a comma holds a live id and a chat id, e.g. "12,34" gives
				// "12" and "34". split with limit -1 keeps an empty trailing part, so "12," gives
				// an empty chat id.
				if (redirectUrl != null && redirectUrl.contains(",")) {
					String[] spilt = redirectUrl.split(",", -1);
					liveId = spilt[0];
					chatId = spilt[1];
				}
				Log.d("wdp", "news_redirectType" + redirectType + "position"
						+ position);
				// Redirect types: 1 opens details, 3 a topic list, 4 a group page, 6 a live room,
				// 7 an image viewer, and 2 or 8 the system browser. Any other value does nothing.
				if (redirectType == 1 && position != 0) {// 跳转到详细内容界面
					Intent intent = new Intent(activity,
							TextDetailActivity.class);
					// Attribute 7 sends type 1003 plus the video URL, 8 sends 1001, and any other
					// attribute sends 1002.
					if(attribute==7){
						intent.putExtra("type", 1003);
						intent.putExtra("video", videoUrl);
					}else if(attribute==8){
						intent.putExtra("type", 1001);
					}else{
						intent.putExtra("type", 1002);
					}
					// Content is added only when it is non-null and not empty, so the receiving
					// screen may not find the "content" extra.
					if(content!=null&&!content.equals("")){
						intent.putExtra("content", content);
					}
					intent.putExtra("itemId", itemId);
					intent.putExtra("title", title);
					intent.putExtra("time", time);
					intent.putExtra("commentNum", count);
					intent.putExtra("fragment", 2);
					intent.putExtra("shareTitle", item.getTitle());
					intent.putExtra("shareImg", cover);
					// Only the first image's URL is passed here, while type 7 below passes the
					// whole image list.
					if(item.getImage_list()!=null&&item.getImage_list().size()>0){
						intent.putExtra("imgList", item.getImage_list().get(0).getUrl());
					}
					startActivity(intent);
					activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
				} else if (redirectType == 3 && position != 0) {// 话题列表
					Intent topicIt = new Intent(activity,
							TopicListActivity.class);
					topicIt.putExtra("topicId", item.getRedirect_url());
					topicIt.putExtra("topicTitle", item.getTitle());
					topicIt.putExtra("fragment",2);
					startActivity(topicIt);
					activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
				} else if (redirectType == 4 && position != 0) {// 跳转到圈子首页
					Intent groupTopic = new Intent(activity,
							GroupTopicActivity.class);
					groupTopic.putExtra("topicId", item.getRedirect_url());
					groupTopic.putExtra("title", item.getTitle());
					startActivity(groupTopic);
					activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
				} else if (redirectType == 6 && position != 0) {// 跳转到直播内容
					Intent intent = new Intent(activity, LiveRoomActivity.class);
					intent.putExtra("itemId", itemId);
					// Both ids stay null when the redirect URL has no comma.
					intent.putExtra("liveid", liveId);
					intent.putExtra("chatId", chatId);
					intent.putExtra("share_url", share_url);
					intent.putExtra("title", title);
					intent.putExtra("time", time);
					intent.putExtra("description", description);
					intent.putExtra("shareImg", cover);
					if(item.getImage_list()!=null&&item.getImage_list().size()>0){
						intent.putExtra("imgList", item.getImage_list().get(0).getUrl());
					}
					startActivity(intent);
					activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
				} else if (redirectType == 7) {// 图片浏览
					Intent intent = new Intent(activity,
							PeopleImageViewActivity.class);
					ArrayList<NewsItem.ImageListItem> imgList = item.getImage_list();
					intent.putExtra("imgList", imgList);
					intent.putExtra("newsItemList",item);
					intent.putExtra("title", title);
					intent.putExtra("time", time);
					intent.putExtra("itemId", itemId);
					intent.putExtra("share_url", share_url);
					intent.putExtra("shareTitle", item.getTitle());
					intent.putExtra("shareImg", cover);
					startActivity(intent);
					activity.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
				} else if (redirectType == 8 || redirectType == 2) {// 呈现内容和外链暂时一致
					IntentUtils.callSystemBrowser(redirectUrl, title, activity);
				}
			}
		}
	};

	/**
	 * 刷新控件回调事件
	 * */
	PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// The label shows the current date and time in abbreviated form on the pull indicator.
			String label = DateUtils.formatDateTime(activity,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);

			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					label);
			// The header is checked first, so a pull that shows the header always reloads rather
			// than pages.
			if (mListView.isHeaderShown()) {
				loadRefreshTask();
			} else if (mListView.isFooterShown()) {
				loadMoreTask();
			}
		}
	};
}
