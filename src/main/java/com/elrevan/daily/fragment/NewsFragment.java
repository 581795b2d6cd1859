/*
 * Shows a pull-to-refresh news list whose rows come from lists held on the App object, refreshes
 * or extends them on background AsyncTasks, and opens a different screen for each tapped item
 * according to its redirect type. Pulling down, the "select_city_action" broadcast and a date pick
 * all go through loadRefreshTask; pulling up goes through loadMoreTask, which appends rows. Both
 * tasks write mNewList and mFocusImgList, then setItemIdList copies item ids and audio_64 values
 * into App lists. When the App menu type equals PEOPLE_NEWS, the first item's title acts as a
 * date: it is turned into a request key, shown in tvTime, and seeds the dateList that backs a
 * popup date picker.
 */
package com.elrevan.daily.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.NewsListAdapter;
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
import com.elrevan.daily.util.DeviceParameter;
import com.elrevan.daily.util.IntentUtils;
import com.elrevan.daily.util.MLog;
import com.elrevan.daily.util.PreferenceUtils;
import com.elrevan.daily.util.TimeUtils;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 文字类Fragement，显示新闻列表
 * */
public class NewsFragment extends BaseFragment implements
		AbsListView.OnScrollListener {
	/**
	 * Values sent as the "type" extra to TextDetailActivity; audio items are sent the literal 1001
	 * instead.
	 */
	public static final int TEXT_TYPE = 1002;
	public static final int VIDEO_TYPE = 1003;
	public static final int DUJIA_TYPE = 1004;
	/**
	 * Keys inside each dateList Hashtable: DATE_FOR_DISPLAY is the text shown in a picker row and
	 * DATE_TO_NET is the value sent to loadRefreshTask when that row is tapped.
	 */
	public static final String DATE_FOR_DISPLAY = "date_for_display";
	/**
	 * Passed as the second argument to TimeUtils.getDatesList when setCurrentDate rebuilds
	 * dateList.
	 */
	public static final int DATE_SLOT = 7;
	public static final String WEEK = "week";

	public static final String DATE_TO_NET = "date_no_net";
	/**
	 * Compared with App.getMenuType(); PEOPLE_NEWS switches on date keys, the date picker and the
	 * offset-based paging calls.
	 */
	public static final String PEOPLE_NEWS = "10";
	public static final String LOCAL_NEWS = "5";
	/**
	 * Static, so it is shared by every instance; while true, loadRefreshTask skips adjustListItem
	 * after a refresh.
	 */
	public static boolean isLocalNews = false; // 是否是本地新闻， true：本地，false：手动

	public PullToRefreshListView mListView = null;
	public NewsListAdapter mAdapter = null;

	private App app;
	private HomeActivity activity;
	private Handler mHandler = null;
	private CheckBox btnPeriod;
	private LinearLayout layoutPeriod;

	private RelativeLayout layoutPeopleTitle;
	private TextView tvTime;
	private PopupWindow dateWindow;
	private ListView dateListView;
	private DateListAdapter dateAdapter;
	/**
	 * True when no date key could be taken from the first row; setCurrentDate only rebuilds
	 * dateList when the flag it receives is true.
	 */
	private boolean firstRefresh; // 首次刷新

	/** 焦点图 列表 **/
	private ArrayList<NewsItem> mFocusImgList;
	/** 新闻列表 **/
	private ArrayList<NewsItem> mNewList;
	/** 日期列表 **/
	private ArrayList<Hashtable<String, String>> dateList;
	public int firstVisibleItem;
	/**
	 * Milliseconds to wait before ending the refresh indicator when there is no network.
	 */
	private static final int DELAY_LOAD_TIME = 1000;

	@Override
	public void onResume() {
		super.onResume();
		MLog.d("frame-onResum");
	}

	@Override
	public void onStart() {
		super.onStart();
		MLog.d("frame-onStart");

	}

	@Override
	public void onStop() {
		super.onStop();
		MLog.d("frame-onStop");
	}

	/**
	 * The cast means this fragment can only attach to a HomeActivity; any other host throws
	 * ClassCastException here.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (HomeActivity) activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_content, container, false);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		btnPeriod = (CheckBox) view.findViewById(R.id.news_content_period);
		layoutPeriod = (LinearLayout) view
				.findViewById(R.id.news_content_preiod_layout);
		layoutPeopleTitle = (RelativeLayout) view
				.findViewById(R.id.news_content_people_title);
		tvTime = (TextView) view.findViewById(R.id.news_content_time);
		dateList = new ArrayList<Hashtable<String, String>>();
		mHandler = new Handler();
		app = ((App) activity.getApplication());

		// The adapter is built on the same list objects the App holds, so it shows whatever data
		// the App already has before any request finishes.
		mNewList = app.getNewsData();
		mFocusImgList = app.getFocusImgData();

		// 构造适配器
		mAdapter = new NewsListAdapter(activity, mNewList, mFocusImgList);
		mAdapter.setListView(mListView);
		mListView.setAdapter(mAdapter);

		mListView.setMode(PullToRefreshBase.Mode.BOTH);

		// 设置 列表的点击事件
		mListView.setOnItemClickListener(mItemClickListener);
		mListView.setOnRefreshListener(mRefreshListener);
		mListView.setEmptyView(LayoutInflater.from(activity).inflate(
				R.layout.empty_layout, null));
		mListView.setOnScrollListener(NewsFragment.this);

		// By this point mAdapter exists, which reLoadData needs because it reads the adapter's
		// data list.
		if (mFocusImgList == null || mNewList == null) {
			reLoadData();
		}
		// Passing false drops index 0 of the news list from the id lists, as setItemIdList does on
		// every refresh.
		setItemIdList(mNewList, mFocusImgList, false);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.people.wifiautodl_news");
		filter.addAction("select_city_action");
		// Registered here and unregistered in onDestroyView, so each view creation must be paired
		// with one destruction.
		activity.registerReceiver(mRecevier, filter);
		dateAdapter = new DateListAdapter();
		btnPeriod.setEnabled(false);
		btnPeriod
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							showDateListWindow();
						} else {
							hideDateListWindow();
						}
					}
				});
		// Tapping the period area flips btnPeriod, and its checked-change listener opens or closes
		// the date popup; the toggle is refused while a refresh is running.
		layoutPeriod.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mListView.isRefreshing()) {
					if (btnPeriod.isChecked())
						btnPeriod.setChecked(false);
					else
						btnPeriod.setChecked(true);
				} else {
					Toast.makeText(activity, "刷新中,请稍候再试...", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// Shows the refreshing state with no toast; setLoadingView does not itself start a
		// request.
		setLoadingView(false);
		return view;
	}

	/**
	 * 使刷新列表
	 * 
	 * */
	public void setLoadingView(final boolean isNotifytext) {
		// Puts the list into the refreshing state and forcibly ends it after 3500 ms, whether or
		// not any load has finished; isNotifytext adds a toast at the start and at the end.
		mListView.setRefreshing();
		if (isNotifytext)
			Toast.makeText(activity, "正在加载，请稍后！", Toast.LENGTH_SHORT).show();
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.onRefreshComplete();
				if (isNotifytext)
					Toast.makeText(activity, "加载完成", Toast.LENGTH_SHORT).show();
			}
		}, 3500);
	}

	/**
	 * 重新加载数据
	 * 
	 * */
	public void reLoadData() {
		// Only for PEOPLE_NEWS, the first row's title becomes the date key: a title like
		// "yyyy-MM-dd rest" becomes "yyyyMMdd". A title without both a space and a dash is sent
		// unchanged. If a key was found, firstRefresh is false, so the date list is kept; if not,
		// the key is empty and the list is rebuilt from the result.
		String time = "";
		if (app.getMenuType().equals(PEOPLE_NEWS)) {
			if (CheckUtils.isNoEmptyList(mAdapter.getDataList())) {
				time = mAdapter.getDataList().get(0).getTitle();
				if (!TextUtils.isEmpty(time) && time.contains(" ")
						&& time.contains("-")) {
					time = time.split(" ")[0].replace("-", "");
				}
			}
		}
		if (!TextUtils.isEmpty(time)) {
			firstRefresh = false;
		} else {
			firstRefresh = true;
		}
		loadRefreshTask(true, false, false, time, firstRefresh);
	}

	/**
	 * 滚动到页头
	 * 
	 * */
	public void backToTop() {
		mListView.setSelection(0);
	}

	/**
	 * Pull-down from the header repeats reLoadData's date-key logic and refreshes; pull-up from
	 * the footer loads the next page. Either way the "last updated" label is first set to the
	 * current date and time.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(activity,
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			if (mListView.isHeaderShown()) {
				MLog.d("刷新--刷新");
				String time = "";
				if (app.getMenuType().equals(PEOPLE_NEWS)) {
					if (CheckUtils.isNoEmptyList(mAdapter.getDataList())) {
						time = mAdapter.getDataList().get(0).getTitle();
						if (!TextUtils.isEmpty(time) && time.contains(" ")
								&& time.contains("-")) {
							time = time.split(" ")[0].replace("-", "");
						}
					}
				}
				if (!TextUtils.isEmpty(time)) {
					firstRefresh = false;
				} else {
					firstRefresh = true;
				}
				loadRefreshTask(true, false, false, time, firstRefresh);
			} else if (mListView.isFooterShown()) {
				MLog.d("刷新--加载更多");
				loadMoreTask();
			}
		}
	};

	/**
	 * 调整刷新列表
	 * */
	public void adjustListItem() {

		// With no focus images and a non-PEOPLE_NEWS menu, the first news item is dropped before
		// the list is handed to the adapter. The drop is done on a copy, so the App's own list
		// keeps that item; an empty list is passed through unchanged. With focus images, both App
		// lists are handed over as they are.
		if (CheckUtils.isEmptyList(app.getFocusImgData())) {
			ArrayList<NewsItem> newsData = app.getNewsData();
			if (!CheckUtils.isEmptyList(newsData)
					&& !app.getMenuType().equals(PEOPLE_NEWS)) {
				newsData = new ArrayList<NewsItem>(newsData);
				newsData.remove(0);
			}
			mAdapter.updateDataList(newsData);
		} else {
			mAdapter.updateDataList(app.getNewsData());
			mAdapter.updateFocusList(app.getFocusImgData());
		}
	}

	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 is ignored and every other position maps to data index position - 1,
			// because the list's rows are offset by one from the adapter's data.
			if (position != 0) {
				mNewList = mAdapter.getDataList();
				NewsItem item = mNewList.get(position - 1);

				String share_url;
				String liveId = null;
				int attribute;
				String itemId;
				String chatId = null;
				String time = "";
				String content = "";
				String doingResource = "";
				String author = "";
				String description = "";
				int count;
				String contentTitle;
				String redirectUrl;
				String videoUrl;
				String audio_64;
				String audio_128;
				String cover;
				int redirectType = item.getRedirect_type();
				redirectUrl = item.getRedirect_url();
				itemId = item.getItem_id();
				share_url = item.getShare_url();
				attribute = item.getAttribute();
				content = item.getContent();
				doingResource = item.getDoings_source();
				description = item.getDescription();
				count = item.getComment_num();
				time = item.getTime();
				item.getTitle();
				author = item.getAuthor();
				contentTitle = item.getContentTitle();
				videoUrl = item.getVideo();
				audio_128 = item.getAudio_128();
				audio_64 = item.getAudio_64();
				cover = item.getCover();
				// A redirect URL like "a,b" gives liveId "a" and chatId "b"; the -1 limit keeps a
				// trailing empty part, so "a," gives chatId "". Parts after the second are
				// ignored, and without a comma both ids stay null.
				if (redirectUrl != null && redirectUrl.contains(",")) {
					String[] spilt = redirectUrl.split(",", -1);
					liveId = spilt[0];
					chatId = spilt[1];
				}

				Log.d("wdp",
						"news_redirectType" + redirectType + "position"
								+ position);

				// Type 1 opens the detail screen. Attribute 7 is video, attribute 8 is audio (type
				// 1001), and attribute 5 picks video if a video URL exists, else audio if either
				// audio URL exists, else text. Every other attribute is text.
				if (redirectType == 1
						&& position != 0) {
					// 内容详情
					Intent intent = new Intent(activity,
							TextDetailActivity.class);
					if (attribute == 7) {
						intent.putExtra("type", VIDEO_TYPE);
						intent.putExtra("video", videoUrl);
					} else if (attribute == 8) {
						intent.putExtra("type", 1001);
						intent.putExtra("audio_128", audio_128);
						intent.putExtra("audio_64", audio_64);
					} else if (attribute == 5) {
						if (CheckUtils.isNoEmptyStr(videoUrl)) {
							intent.putExtra("type", VIDEO_TYPE);
							intent.putExtra("video", videoUrl);
						} else if (CheckUtils.isNoEmptyStr(audio_128)
								|| CheckUtils.isNoEmptyStr(audio_64)) {
							intent.putExtra("type", 1001);
							intent.putExtra("audio_128", audio_128);
							intent.putExtra("audio_64", audio_64);
						} else {
							intent.putExtra("type", TEXT_TYPE);
						}
					} else {
						intent.putExtra("type", TEXT_TYPE);
					}

					// The content extra is only added when content is non-empty, so the receiver
					// sees it missing rather than empty.
					if (content != null && !content.equals("")
							&& content.length() > 0) {
						intent.putExtra("content", content);
					}
					intent.putExtra("fragment", 1);
					intent.putExtra("attribute", attribute);
					intent.putExtra("itemId", itemId);

					intent.putExtra("title", contentTitle);
					intent.putExtra("time", time);
					intent.putExtra("commentNum", count);
					intent.putExtra("doingResource", doingResource);
					intent.putExtra("author", author);
					intent.putExtra("shareTitle", item.getTitle());
					intent.putExtra("shareImg", cover);
					intent.putExtra("description", description);
					// Only the URL of the first image is passed, and only when the image list is
					// non-empty.
					if (item.getImage_list() != null
							&& item.getImage_list().size() > 0)
						intent.putExtra("imgList", item.getImage_list().get(0)
								.getUrl());
					startActivity(intent);
					activity.overridePendingTransition(
							R.anim.common_in_from_right,
							R.anim.common_out_to_left);
				} else if (redirectType == 3
						&& position != 0) {
					// 话题列表内容
					Intent topicIt = new Intent(activity,
							TopicListActivity.class);
					topicIt.putExtra("topicId", item.getRedirect_url());
					topicIt.putExtra("fragment", 1);
					topicIt.putExtra("topicTitle", contentTitle);
					startActivity(topicIt);
					activity.overridePendingTransition(
							R.anim.common_in_from_right,
							R.anim.common_out_to_left);
				} else if (redirectType == 4
						&& position != 0) {
					// 社区跳转
					Intent groupTopic = new Intent(activity,
							GroupTopicActivity.class);
					groupTopic.putExtra("topicId", item.getRedirect_url());
					groupTopic.putExtra("title", contentTitle);
					startActivity(groupTopic);
					activity.overridePendingTransition(
							R.anim.common_in_from_right,
							R.anim.common_out_to_left);
				} else if (redirectType == 6
						&& position != 0) {
					// 在线直播
					Intent intent = new Intent(activity, LiveRoomActivity.class);
					intent.putExtra("itemId", itemId);
					intent.putExtra("liveid", liveId);
					intent.putExtra("share_url", share_url);
					intent.putExtra("chatId", chatId);
					intent.putExtra("title", contentTitle);
					intent.putExtra("time", time);
					intent.putExtra("description", description);
					intent.putExtra("shareImg", cover);
					if (item.getImage_list() != null
							&& item.getImage_list().size() > 0)
						intent.putExtra("imgList", item.getImage_list().get(0)
								.getUrl());
					startActivity(intent);
					activity.overridePendingTransition(
							R.anim.common_in_from_right,
							R.anim.common_out_to_left);
				} else if (redirectType == 7) {
					// 图集详情界面
					Intent intent = new Intent(activity,
							PeopleImageViewActivity.class);
					ArrayList<NewsItem.ImageListItem> imgList = item.getImage_list();
					intent.putExtra("imgList", imgList);
					intent.putExtra("newsItemList", item);

					intent.putExtra("title", contentTitle);
					intent.putExtra("time", time);
					intent.putExtra("commentNum", count);
					intent.putExtra("itemId", itemId);
					intent.putExtra("share_url", share_url);
					intent.putExtra("description", description);
					intent.putExtra("shareTitle", item.getTitle());
					intent.putExtra("shareImg", cover);
					startActivity(intent);
					activity.overridePendingTransition(
							R.anim.common_in_from_right,
							R.anim.common_out_to_left);
				} else if (redirectType == 8
						|| redirectType == 2) {
					// 在浏览器中打开链接
					IntentUtils.callSystemBrowser(redirectUrl, contentTitle,
							activity);
				}
			}
		}
	};

	/**
	 * 广播接收器
	 * */
	BroadcastReceiver mRecevier = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The download-setting action only re-fetches when the "wifiautodl" preference is now
			// on, asking for list content (flag 1). The city action refreshes with isFromLocalNews
			// true, so adjustListItem is skipped, and it also tells the adapter to show its city
			// selector.
			if (intent.getAction().equals(
					"com.people.wifiautodl_news")) {
				/** 用户改变离线下载设置后,向服务器请求并更新列表内容 **/
				boolean isOffLineDownLoad = PreferenceUtils.getBoolPreference(
						"wifiautodl", activity);
				if (isOffLineDownLoad) {
					downLoadWithContent(1);
				}
			} else if (intent.getAction().equals(
					"select_city_action")) {
				String time = "";
				if (app.getMenuType().equals(PEOPLE_NEWS)) {
					if (CheckUtils.isNoEmptyList(mAdapter.getDataList())) {
						time = mAdapter.getDataList().get(0).getTitle();
						if (!TextUtils.isEmpty(time) && time.contains(" ")
								&& time.contains("-")) {
							time = time.split(" ")[0].replace("-", "");
						}
					}
				}
				if (!TextUtils.isEmpty(time)) {
					firstRefresh = false;
				} else {
					firstRefresh = true;
				}
				loadRefreshTask(false, false, true, time, firstRefresh);
				mAdapter.setCitySelectViewVisiable(true);
			}

		}
	};

	/**
	 * 用户改变离线下载设置后,向服务器请求并更新列表内容
	 * */
	private void downLoadWithContent(final int iscontent) {
		// Re-fetches the list with the given content flag. PEOPLE_NEWS calls updateNewsListByType
		// with the current date key and offsets 0, 0; other menu types call getNewsList. The
		// result goes straight to the adapter from mNewList rather than from the App. tvTime is
		// updated but dateList is never rebuilt, because setCurrentDate gets false.
		new AsyncTask<Boolean, Boolean, Boolean>() {

			@Override
			protected Boolean doInBackground(Boolean... params) {
				if (app.getMenuType().equals(PEOPLE_NEWS)) {
					String time = "";
					if (CheckUtils.isNoEmptyList(mAdapter.getDataList())) {
						time = mAdapter.getDataList().get(0).getTitle();
						if (!TextUtils.isEmpty(time) && time.contains(" ")
								&& time.contains("-")) {
							time = time.split(" ")[0].replace("-", "");
						}
					}
					mNewList = HttpClientUtils.updateNewsListByType(app,
							app.getMenuId(), app.getMenuType(), iscontent,
							time, 0, 0, false);
				} else {
					mNewList = HttpClientUtils.getNewsList(app,
							app.getMenuId(), app.getMenuType(), iscontent);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (app.getMenuType().equals(PEOPLE_NEWS)
						&& CheckUtils.isNoEmptyList(mNewList)) {
					String title = mNewList.get(0).getTitle();
					setCurrentDate(title, false);
				}
				mAdapter.updateDataList(mNewList);
			}
		}.execute();

	}

	/**
	 * 获取新闻列表和图片列表数据
	 * */
	private void loadRefreshTask(final boolean isNeedRefreshImg,
			final boolean isNotifyText, final boolean isFromLocalNews,
			final String data, final boolean isFirstrefresh) {
		// With no network, it only shows a toast and ends the indicator after DELAY_LOAD_TIME.
		if (!CommonUtils.isNetworkConnected()) {
			Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListView.onRefreshComplete();
				}
			}, DELAY_LOAD_TIME);
		} else {
			if (isNotifyText)
				Toast.makeText(activity, "正在刷新...", Toast.LENGTH_SHORT).show();
			new AsyncTask<Boolean, Boolean, Boolean>() {

				@Override
				protected Boolean doInBackground(Boolean... params) {
					Boolean b;
					// 初始状态
					String tagId = app.getMenuId();
					String type = app.getMenuType();
					// 当用户设置离线下载时 , 才下载列表内容数据
					boolean isOffLineDownLoad = PreferenceUtils
							.getBoolPreference(
									"wifiautodl",
									activity);
					// Both the menu id and the menu type must be non-empty, or the result is false
					// with no request. The "wifiautodl" preference picks content flag 1 or 0. For
					// PEOPLE_NEWS, `data` is sent as the date key together with the fixed
					// arguments 1 and 3.
					if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(tagId)) {

						if (type.equals(PEOPLE_NEWS)) {
							if (isOffLineDownLoad) {
								mNewList = HttpClientUtils.updateNewsListByType(app,
										tagId, type, 1,
										data, 1, 3, false);
							} else {
								mNewList = HttpClientUtils.updateNewsListByType(app,
										tagId, type, 0,
										data, 1, 3, false);
							}

						} else {
							if (isOffLineDownLoad) {
								mNewList = HttpClientUtils.getNewsList(app, tagId,
										type, 1);
							} else {
								mNewList = HttpClientUtils.getNewsList(app, tagId,
										type, 0);
							}

						}

						mFocusImgList = HttpClientUtils
								.getNewsImgList(app, tagId);
						// 刷新后 需要清空列表list 若存在累加的视频id和item
						setItemIdList(mNewList, mFocusImgList, false);
						// Success means only that the news list is non-empty; the focus-image list
						// is not checked.
						b = !CheckUtils.isEmptyList(mNewList) ? true : false;
					} else {
						b = false;
					}
					return b;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					// setTopLimit(true) is applied whatever the result. On success the adapter
					// reads the App's lists, not mNewList, and for PEOPLE_NEWS the first title
					// sets the date label, rebuilding the picker only when isFirstrefresh is true.
					mListView.onRefreshComplete();
					mAdapter.setTopLimit(true);
					if (result) {
						if (app.getMenuType().equals(PEOPLE_NEWS)
								&& CheckUtils.isNoEmptyList(app.getNewsData())) {
							String title = app.getNewsData().get(0).getTitle();
							MLog.d("日期" + title);
							setCurrentDate(title, isFirstrefresh);
						}
						mAdapter.updateDataList(app.getNewsData());
						mAdapter.updateFocusList(app.getFocusImgData());
					} else {
						// On failure the adapter gets a one-item list holding a blank item with
						// show_type 0, instead of an empty list.
						ArrayList<NewsItem> list = new ArrayList<NewsItem>();
						NewsItem foucusItem = new NewsItem();
						foucusItem.setShow_type(0);
						list.add(foucusItem);
						mAdapter.updateDataList(list);
						mAdapter.updateFocusList(app.getFocusImgData());
					}
					// A second, full invalidation one second later makes the list rebuild its
					// rows.
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							mAdapter.notifyDataSetInvalidated();
						}
					}, 1000);

					// Only a pull or date refresh with isLocalNews false applies adjustListItem,
					// which may drop the first row when there are no focus images.
					if (!isFromLocalNews && !isLocalNews)
						adjustListItem();

				}
			}.execute();
		}
	}

	protected void updateLocalNews(final String tagId, final String tagType) {

		new AsyncTask<Boolean, Boolean, Boolean>() {

			@Override
			protected Boolean doInBackground(Boolean... params) {

				return null;
			}

			@Override
			protected void onPostExecute(Boolean result) {

			}
		}.execute();
	}

	/**
	 * 加载更多
	 */
	private void loadMoreTask() {

		// Pages from the adapter's current rows; with no rows, no request is made. PEOPLE_NEWS
		// sends the date key (blanked when the title lacks a space or dash), with the row count as
		// the offset. Other menu types send the last row's next_index instead.
		if (!CommonUtils.isNetworkConnected()) {
			Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListView.onRefreshComplete();
				}
			}, 1000);
		} else {
			new AsyncTask<Boolean, Boolean, Boolean>() {

				@Override
				protected Boolean doInBackground(Boolean... params) {
					// 初始状态
					String tagId = app.getMenuId();
					String type = app.getMenuType();
					// 当用户设置离线下载时 , 才继续下载列表内容数据
					boolean isOffLineDownLoad = PreferenceUtils
							.getBoolPreference(
									"wifiautodl",
									activity);
					ArrayList<NewsItem> list = mAdapter.getDataList();
					if (list != null && list.size() > 0) {
						if (type.equals(PEOPLE_NEWS)) {
							String time = list.get(0).getTitle();
							if (CheckUtils.isNoEmptyStr(time)) {
								if (time.contains(" ") && time.contains("-")) {
									time = time.split(" ")[0].replace("-", "");
								} else {
									time = "";
								}
							} else {
								time = "";
							}
							if (isOffLineDownLoad) {
								mNewList = HttpClientUtils.updateNewsListByType(app,
										tagId, type, 1,
										time, list.size(),
										3, true);
							} else {
								mNewList = HttpClientUtils.updateNewsListByType(app,
										tagId, type, 0,
										time, list.size(),
										3, true);
							}
						} else {

							if (isOffLineDownLoad)
								mNewList = HttpClientUtils.getNewsMoreList(app,
										tagId, type, 1, list.get(
												list.size() - 1)
												.getNext_index(), true);
							else
								mNewList = HttpClientUtils.getNewsMoreList(app,
										tagId, type, 0, list.get(
												list.size() - 1)
												.getNext_index(), true);
						}
						// isMoreLoad true keeps the previous ids and appends every new item,
						// including index 0, after them.
						setItemIdList(mNewList, null, true);
					}
					Log.d("wdp", "load more");
					// Always true, so onPostExecute decides from mNewList alone: new items are
					// appended, and an empty result shows the "到底了" end-of-list toast.
					return true;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					mListView.onRefreshComplete();
					if (result) {
						if (mNewList != null && mNewList.size() > 0) {
							mAdapter.updateMoreDataList(mNewList);
						} else {
							Toast.makeText(activity, "到底了", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			}.execute();
		}

	}

	/**
	 * Pairs with the registerReceiver call in onCreateView.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mRecevier != null)
			activity.unregisterReceiver(mRecevier);
	}

	/**
	 * 判断是否展示时间轴
	 * */
	public void showOrHidePeroid() {
		// The date bar is shown only for PEOPLE_NEWS; the popup is built there on first use.
		if (app.getMenuType().equals(PEOPLE_NEWS)) {
			layoutPeopleTitle.setVisibility(View.VISIBLE);
			setDateListView();
		} else {
			layoutPeopleTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * 待确定宽度
	 * */
	private int getPeriodWidth() {
		// The popup width is 100 dp converted to pixels for this device.
		return DeviceParameter.dip2px(activity, 100);
	}

	/**
	 * 设置日期列表显示
	 * 
	 * */
	private void setDateListView() {
		// The popup is created once and reused. It is focusable and outside-touchable with a
		// background, so a tap outside closes it. Its dismiss listener unchecks btnPeriod, keeping
		// the box in step with the popup however it closes.
		if (dateWindow == null) {
			View dateView = LayoutInflater.from(activity).inflate(
					R.layout.date_list_layout, null);
			dateWindow = new PopupWindow(dateView, getPeriodWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dateWindow.setOutsideTouchable(true);
			dateWindow.setFocusable(true);
			dateWindow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.date_list_bg));
			dateListView = (ListView) dateView
					.findViewById(R.id.date_list_layout_list);
			dateListView.setAdapter(dateAdapter);
			dateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					btnPeriod.setChecked(false);
				}
			});
			dateWindow.update();
		}
	}

	/**
	 * 展现时间轴
	 * */
	private void showDateListWindow() {
		// Does nothing until setDateListView has created the window; it refreshes the rows first
		// because dateList may have been replaced.
		if (dateWindow != null && !dateWindow.isShowing()) {
			dateAdapter.notifyDataSetChanged();
			dateWindow.showAsDropDown(layoutPeriod);
		}
	}

	/**
	 * 隐藏时间轴
	 * */
	private void hideDateListWindow() {
		// Closing triggers the dismiss listener, which unchecks btnPeriod again; because the state
		// is already unchecked, no second change event follows.
		if (dateWindow != null && dateWindow.isShowing()) {
			dateWindow.dismiss();
		}
	}

	/**
	 * Reads the outer dateList field on every call, so setCurrentDate can replace that list and
	 * then call notifyDataSetChanged.
	 */
	public class DateListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dateList.size();
		}

		@Override
		public Object getItem(int position) {
			return dateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.date_list_item, null);
				holder.btnDate = (TextView) convertView
						.findViewById(R.id.date_list_item_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The click listener is set again on every bind, so a recycled row always loads the
			// date for its current position.
			holder.btnDate.setTag(position);
			holder.btnDate.setText(dateList.get(position).get(DATE_FOR_DISPLAY));
			holder.btnDate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unchecking closes the popup before the refresh starts. firstRefresh is
					// false, so the chosen date updates the label but keeps the existing picker
					// list.
					btnPeriod.setChecked(false);
					mListView.setRefreshing();
					firstRefresh = false;
					loadRefreshTask(true, false, false,
							dateList.get(position).get(DATE_TO_NET),
							firstRefresh);
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView btnDate;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * 保存itemId和视频url
	 */
	protected void setItemIdList(ArrayList<NewsItem> mNewsList,
			ArrayList<NewsItem> newsImgData, final boolean isMoreLoad) {
		// Builds two parallel lists, item ids and audio_64 values, in this order: focus items,
		// then (when loading more) the App's previous lists, then news items. On a refresh, index
		// 0 of the news list is skipped; for example, 2 focus items and 5 news items give 6
		// entries, and loading 3 more then gives those 6 followed by 3.
		ArrayList<String> itemIdList = new ArrayList<String>();
		ArrayList<String> videoUrlList = new ArrayList<String>();
		if (newsImgData != null && newsImgData.size() > 0) {
			for (int i = 0; i < newsImgData.size(); i++) {
				itemIdList.add(newsImgData.get(i).getItem_id());
				videoUrlList.add(newsImgData.get(i).getAudio_64());
			}
		}
		if (isMoreLoad) {
			ArrayList<String> tmpList = app.getNewsItemIdList();
			ArrayList<String> videoList = app.getNewsVideoUrlList();
			if (tmpList != null) {
				itemIdList.addAll(tmpList);
			}
			if (videoList != null) {
				videoUrlList.addAll(videoList);
			}
		}
		if (mNewsList != null && mNewsList.size() > 0) {
			for (int j = isMoreLoad ? 0 : 1; j < mNewsList.size(); j++) {
				itemIdList.add(mNewsList.get(j).getItem_id());
				videoUrlList.add(mNewsList.get(j).getAudio_64());
			}
		}
		app.setNewsItemIdList(itemIdList);
		app.setNewsVideoUrlList(videoUrlList);
	}

	/**
	 * 保存日期列表
	 * 
	 * */
	public void setCurrentDate(String data, boolean isFirstEnter) {
		// 设置默认时间
		if (!TextUtils.isEmpty(data)) {
			// Empty input changes nothing. When isFirstEnter is true, the part before the first
			// space seeds a new list of DATE_SLOT dates; the label always shows the full text.
			if (isFirstEnter) {
				dateList = TimeUtils.getDatesList(data.split(" ")[0], DATE_SLOT);
				dateAdapter.notifyDataSetChanged();
			}
			tvTime.setText(data);
		}
	}
}
