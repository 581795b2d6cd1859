/*
 * Shows a newspaper edition as swipeable page images and lets the user pick or download up to
 * seven dates from a right-side sliding menu. onCreate requests the latest edition (empty date),
 * and its result fills the pager, the page-picker dialog and the date list. A download starts with
 * a PaperListTask that queues one GetDetailTask per news area and loads every page image, which
 * brings the row to 30%. A worker thread then runs the queued tasks, and each finished item comes
 * back through the main-thread handler to advance that slot's counter. The slot index 0–6 selects
 * the matching threadN, detailCountN and detailProN fields and the array entries.
 */
package com.elrevan.daily.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.AlertGridAdapter;
import com.elrevan.daily.base.App;
import com.elrevan.daily.entey.NewsItem;
import com.elrevan.daily.entey.PaperImage;
import com.elrevan.daily.http.HttpClientUtils;
import com.elrevan.daily.imageloader.PaperImageLoderTask;
import com.elrevan.daily.util.CheckUtils;
import com.elrevan.daily.util.CommonUtils;
import com.elrevan.daily.util.DeviceParameter;
import com.elrevan.daily.util.DownLoadTaskManager;
import com.elrevan.daily.util.DownloadTaskManagerThread;
import com.elrevan.daily.util.FileUtil;
import com.elrevan.daily.util.FileUtils;
import com.elrevan.daily.util.ImageUtils;
import com.elrevan.daily.util.MD5Util;
import com.elrevan.daily.util.PreferenceUtils;
import com.elrevan.daily.util.TimeUtils;
import com.elrevan.daily.widget.PaperImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * 报纸页面，使用滑动菜单展示日期列表，报纸各版使用ViewPager展示
 */
public class ThePaperAct extends BaseActivity implements View.OnClickListener {
	
	private ImageView btnHome, btnDownLoad, btnSelcet;
	private ViewPager pager;
	/**
	 * One worker per date slot, created in startDetailThread and stopped in downloadDetailSucceed
	 * once that slot's counter reaches its target.
	 */
	private DownloadTaskManagerThread thread1, thread2, thread3, thread4,
			thread5, thread6, thread7;
	private RelativeLayout layout, layoutSelect, layoutTime, progress;
	private TextView tvPage, tvDate, tvTopPage;
	private PaperPagerAdapter adapter;
	private SlidingMenu sm;
	private Dialog dlg;
	/**
	 * Page image size from ImageUtils.getPdfMetrics: index 0 is the width and index 1 the height,
	 * sent with every list request and used to size each pager page.
	 */
	private int[] metrics;
	private AlertGridAdapter adapterGrid;
	private DateListAdapter adapterDate;
	private App app;
	/**
	 * TAGID and TAG_TYPE are passed unchanged as the tag id and tag type of every paper list
	 * request.
	 */
	public static final String TAGID = "6_7";
	public static final String TAG_TYPE = "10";
	/**
	 * Number of dates built for the menu and the length of the per-slot arrays; the switch
	 * statements below only handle positions 0 to 6.
	 */
	public final static int DATE_SLOT = 7;
	/**
	 * Created on the UI thread in init, so messages and posts from download workers run here and
	 * may touch views.
	 */
	private Handler handler;
	public static final int DOWNLOAD_DETAIL_SUCCEED = 1;
	/**
	 * Target count per slot: the number of detail tasks queued for that date, recorded when its
	 * worker starts.
	 */
	private int detailCount1, detailCount2, detailCount3, detailCount4,
			detailCount5, detailCount6, detailCount7;
	/**
	 * Completed detail items per slot, compared against the matching detailCount to compute
	 * progress and detect completion.
	 */
	private int detailPro1 = 0, detailPro2 = 0, detailPro3 = 0, detailPro4 = 0,
			detailPro5 = 0, detailPro6 = 0, detailPro7 = 0;
	private boolean detailSucceed[] = new boolean[DATE_SLOT];
	/**
	 * Prefix of the boolean preference key, followed by the menu date string, that marks a date as
	 * fully downloaded.
	 */
	public static final String PAPER_DATE = "paper_date_";
	/**
	 * Set when a slot's download starts and read by DateListAdapter.getView to draw the
	 * in-progress state instead of the download button.
	 */
	private boolean isDownLoading[] = new boolean[DATE_SLOT];
	/**
	 * The download button of each slot in progress, kept so background completions can write the
	 * percentage text into it.
	 */
	private TextView tvText[] = new TextView[DATE_SLOT];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.the_paper_act);
		// The menu goes first because it creates adapterDate, which getPaperListSucceed fills when
		// the first request returns.
		initSlidingMenu();
		// init must run before the request below because it fills metrics, whose two values are
		// passed as the width and height.
		init();
		// Assigned before the task executes because doInBackground passes app to HttpClientUtils.
		app = (App) getApplication();
		// An empty date requests the latest edition; with isDownLoad false the view is null and
		// position 1 goes unused.
		new PaperListTask(false, true, "", TAGID, TAG_TYPE, metrics[0] + "",
				metrics[1] + "", null, 1).execute();
	}

	/**
	 * 初始化滑动菜单
	 */
	private void initSlidingMenu() {
		sm = new SlidingMenu(this);
		sm.setBehindScrollScale(0.0f);
		sm.setFadeDegree(0.6f);
		// The behind offset is 3/7 of the screen width, so the menu covers 4/7; on a 700 px screen
		// the offset is 300 px and the menu 400 px.
		sm.setBehindOffset((int) (DeviceParameter.getScreenWidth() * 3.0f / 7.0f));
		sm.setShadowWidth(6);
		sm.setMode(SlidingMenu.RIGHT);
		sm.setShadowDrawable(R.drawable.bg_slidingmenu_shalow);
		// With margin touch mode, only a swipe that starts at the screen edge opens the menu,
		// which leaves normal swipes to the ViewPager.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		sm.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		sm.setMenu(R.layout.paper_act_menu);
		initMenuView(sm);
	}

	private void initMenuView(SlidingMenu sm) {
		ListView menuList = (ListView) sm
				.getMenu().findViewById(R.id.paper_act_menu_listview);
		// Starts empty and gets its dates only after the latest edition loads in
		// getPaperListSucceed.
		adapterDate = new DateListAdapter();
		menuList.setAdapter(adapterDate);
	}

	/**
	 * 初始化widget
	 */
	private void init() {
		metrics = ImageUtils.getPdfMetrics(this);
		btnHome = (ImageView) findViewById(R.id.the_paper_act_btn_home);
		btnDownLoad = (ImageView) findViewById(R.id.the_paper_act_btn_download);
		btnSelcet = (ImageView) findViewById(R.id.the_paper_act_iv_select_pdf);
		layoutSelect = (RelativeLayout) findViewById(R.id.the_paper_act_select_pdf_number);
		layout = (RelativeLayout) findViewById(R.id.the_paper_act_select_pdf_select);
		layoutTime = (RelativeLayout) findViewById(R.id.the_paper_act_time_title);
		progress = (RelativeLayout) findViewById(R.id.the_paper_act_progress);
		btnHome.setOnClickListener(this);
		btnDownLoad.setOnClickListener(this);
		btnSelcet.setOnClickListener(this);
		layoutSelect.setOnClickListener(this);
		tvPage = (TextView) findViewById(R.id.the_paper_act_tv_select_pdf_number);
		tvDate = (TextView) findViewById(R.id.the_paper_act_date);
		tvTopPage = (TextView) findViewById(R.id.the_paper_act_num);
		pager = (ViewPager) findViewById(R.id.the_paper_act_pager);
		adapter = new PaperPagerAdapter(this);
		pager.setAdapter(adapter);
		// Keeps the header's page label, date and picker number in step with the page currently
		// shown.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// Before the first list arrives the adapter holds an empty list, so nothing is
				// updated.
				if (CheckUtils.isNoEmptyList(adapter.getImages())) {
					tvTopPage.setText(adapter.getImages().get(arg0)
							.getPageNum() + "版");
					// The date always comes from the first page, since all pages of a list belong
					// to one edition.
					tvDate.setText(adapter.getImages().get(0).getPeriodnum());
					tvPage.setText(adapter.getImages().get(arg0).getPageNum());
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// arg1 carries the date slot and obj the non-empty detail list sent by
				// GetDetailTask.
				case DOWNLOAD_DETAIL_SUCCEED:
					ArrayList<NewsItem> list = (ArrayList<NewsItem>) msg.obj;
					downloadDetailPic(list, msg.arg1);
					break;
				}

			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.the_paper_act_btn_download:
			// The download button does not download directly; it opens the date menu, where each
			// row has its own download button.
			sm.showMenu();
			break;
		case R.id.the_paper_act_btn_home:
			finish();
			break;
		case R.id.the_paper_act_select_pdf_number:
			btnSelcet.setVisibility(View.VISIBLE);
			if (!dlg.isShowing()) {
				dlg.show();
			}
			break;
		case R.id.the_paper_act_iv_select_pdf:
			btnSelcet.setVisibility(View.GONE);
			if (dlg.isShowing()) {
				dlg.dismiss();
			}
			break;
		}
	}

	/**
	 * 使用异步http请求获取报纸的所有列
	 */
	class PaperListTask extends
			AsyncTask<Void, Void, ArrayList<PaperImage>> {

		private String tagId, date, tagtype, w, h;
		private boolean showProgress, isDownLoad;
		private View v;
		private int position;
		/**
		 * Both are touched only from image callbacks of this task; with 4 pages each image adds
		 * 30/4 = 7, so the text reads 7, 14, 21, 28 and then is set to 30%.
		 */
		private int count = 0, downProgress = 0;// 已加载的版面图片数及下载进度

		public PaperListTask(boolean isDownLoad, boolean showProgress,
				String date, String tagId, String tagtype, String w, String h,
				View v, int position) {
			this.tagId = tagId;
			this.tagtype = tagtype;
			this.w = w;
			this.h = h;
			this.date = date;
			this.showProgress = showProgress;
			this.isDownLoad = isDownLoad;
			this.v = v;
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			// Only a plain load shows the full-screen spinner; a download shows progress in the
			// row's button instead.
			if (!isDownLoad && showProgress) {
				progress.setVisibility(View.VISIBLE);
			}
			// Marks the slot busy and turns the tapped button into a 0% indicator before the
			// request runs.
			if (isDownLoad) {
				isDownLoading[position] = true;
				((TextView) v).setTextColor(getResources().getColor(
						R.color.paper_menu_date_ing));
				((TextView) v).setBackgroundResource(R.drawable.xiazaizhong);
				((TextView) v).setText("0%");
				tvText[position] = (TextView) v;
			}
		}

		@Override
		protected ArrayList<PaperImage> doInBackground(Void... params) {
			// Runs off the UI thread; the date is either empty for the latest edition or the menu
			// date with its dashes removed.
			return HttpClientUtils.getPaperImage(app, date, tagId, tagtype, w,
					h);
		}

		@Override
		protected void onPostExecute(final ArrayList<PaperImage> result) {
			super.onPostExecute(result);
			// Hidden for every outcome, including downloads that never showed it.
			progress.setVisibility(View.GONE);
			if (CheckUtils.isNoEmptyList(result)) {
				if (isDownLoad) {
					// 防止日期错位下载
					if ((result.get(0).getPeriodnum())
							.equals(adapterDate.dateList.get(position))) {
						// The page count becomes the divisor for the image share of the progress,
						// which is capped at 30%.
						final int size = result.size();
						// One manager per download collects every detail task for this date, and
						// all tasks are queued before the worker thread starts.
						final DownLoadTaskManager manager = new DownLoadTaskManager();
						for (int i = 0; i < size; i++) {// 遍历报纸有几页
							// Each key of a page's area map is a news id, and each id gets its own
							// GetDetailTask.
							final Set<String> iter = result.get(i).getAreas()
									.keySet();
							for (Iterator<String> j = iter.iterator(); j
									.hasNext();) {// 遍历每页报纸中的每条新闻区域
								final String newsId = j.next();
								GetDetailTask detailTask = new GetDetailTask(
										newsId, position);
								manager.addDownloadTask(detailTask);
							}
						}
						// Page images load in parallel, and the detail worker only starts after
						// the last callback, when count equals size.
						for (int i = 0; i < size; i++) {
							PaperImageLoderTask imageLoder = new PaperImageLoderTask(
									ThePaperAct.this);
							imageLoder.loadDrawable(result.get(i).getImg(),
									new PaperImageLoderTask.ImageLoaderCallback() {// 监听图片下载
										@Override
										public void imageLoaded(
												Drawable imageDrawable) {
											// Integer division: with more than 30 pages the step
											// is 0, and the text then jumps straight to 30% when
											// the last image arrives.
											downProgress += (30 / size);
											((TextView) v).setText(downProgress
													+ "%");
											count++;
											if (count == size) {
												((TextView) v).setText("30%");
												// Hands the queued detail tasks to this slot's
												// worker, which covers the remaining 70% of the
												// progress.
												startDetailThread(manager,position);
											}
										}
									});
						}
					} else {
						// The server returned a different edition than the row's date, so the row
						// returns to its download state and can be tapped again.
						Toast.makeText(ThePaperAct.this, "下载失败",
								Toast.LENGTH_SHORT).show();
						isDownLoading[position] = false;
						((TextView) v).setText("下载");
						((TextView) v).setTextColor(getResources().getColor(
										R.color.setting_font_line_red));
						((TextView) v).setBackgroundResource(R.drawable.xiazai);
						((TextView) v).setEnabled(true);
					}
				} else {
					// A non-download request shows the result in the pager.
					getPaperListSucceed(date, result);
				}
			} else {
				// An empty or null result only needs handling for downloads; a failed plain load
				// just leaves the previous pages shown.
				if (isDownLoad) {
					Toast.makeText(ThePaperAct.this, "下载失败",
							Toast.LENGTH_SHORT).show();
					isDownLoading[position] = false;
					((TextView) v).setText("下载");
					((TextView) v).setTextColor(getResources().getColor(
									R.color.setting_font_line_red));
					((TextView) v).setBackgroundResource(R.drawable.xiazai);
					((TextView) v).setEnabled(true);
				}
			}
		}
	}

	/**
	 * 当获取列表成功时调用此方法
	 * 
	 * @param list
	 */
	private void getPaperListSucceed(String date, ArrayList<PaperImage> list) {
		// getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page view
		// for the new list.
		adapter.setImages(list);
		adapter.notifyDataSetChanged();
		pager.setCurrentItem(0);
		layout.setVisibility(View.VISIBLE);
		layoutTime.setVisibility(View.VISIBLE);
		tvTopPage.setText(adapter.getImages().get(0).getPageNum() + "版");
		tvDate.setText(adapter.getImages().get(0).getPeriodnum());
		tvPage.setText(adapter.getImages().get(0).getPageNum());
		// One picker label per page, such as "3版" for page number 3, built in page order so the
		// grid position equals the pager index.
		String items[] = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			items[i] = adapter.getImages().get(i).getPageNum() + "版";
		}
		// Builds a fresh dialog on each successful load, so its labels always match the pages now
		// shown.
		setSelectDialog(items);

		// 最新发行的，底部需要显示日期可以滑动,如果取非最新的则不需要改变主页日期
		if (date.equals("")) {
			// Only the latest-edition request (empty date) stores the list in App and rebuilds the
			// menu dates from its period number.
			String newDate = adapter.getImages().get(0).getPeriodnum();
			app.setPaperData(list);
			if (!TextUtils.isEmpty(newDate)) {
				// TimeUtils.getPaperDateList builds DATE_SLOT entries from the newest period, and
				// their order sets the slot indexes used by downloads.
				adapterDate.setDateList(TimeUtils.getPaperDateList(newDate,
						ThePaperAct.DATE_SLOT));
				adapterDate.notifyDataSetChanged();
			}
		}
	}

	private void setSelectDialog(final String items[]) {
		// The dialog is rebuilt here, and onClick relies on it after the first list has loaded.
		dlg = new Dialog(this, R.style.MMTheme_DataSheet);
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_select_pdf_layout, null);
		// A minimum width much larger than the screen makes the content take the full width the
		// dialog window allows.
		layout.setMinimumWidth(10000);
		final GridView gridView = (GridView) layout
				.findViewById(R.id.select_pdf_gridview);
		RelativeLayout rl_pdf_select_dialog = (RelativeLayout) layout
				.findViewById(R.id.rl_pdf_select_dialog);
		adapterGrid = new AlertGridAdapter(this, items);
		gridView.setAdapter(adapterGrid);
		rl_pdf_select_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid index goes straight to the pager because labels were built in the same
				// order as the pages.
				if (position != -1 && items != null && items.length != 0) {
					dlg.dismiss();
					gridView.requestFocus();
					pager.setCurrentItem(position);
				}
			}
		});

		AnimationUtils.loadAnimation(this,
				R.anim.push_exit_out);
		AnimationUtils.loadAnimation(this,
				R.anim.push_up_in);
		// Any dismissal, including a tap outside or on the background area, also hides the close
		// icon shown by onClick.
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				btnSelcet.setVisibility(View.GONE);
			}
		});
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		DeviceParameter.dip2px(this, 70.0f);
		lp.y = 0;
		// With zero offsets and bottom gravity the picker sits flush against the bottom of the
		// screen.
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(layout);
	}

	/**
	 * Turns the current PaperImage list into full-size page views and opens the article for a
	 * tapped news area.
	 */
	class PaperPagerAdapter extends PagerAdapter {

		private ArrayList<PaperImage> images;
		private Context context;
		private LayoutInflater inflater;

		public PaperPagerAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.images = new ArrayList<PaperImage>();
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager drop and recreate every page after
			// notifyDataSetChanged, so switching dates never leaves stale images.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// Removes the page view, including positions beyond a smaller new page count.
			((ViewPager) container).removeView((View) object);

		}

		@Override
		public Object instantiateItem(View container, int position) {
			View temp = inflater.inflate(R.layout.the_paper_img_item, null);
			temp = inflater.inflate(R.layout.the_paper_img_item, null);
			PaperImageView imageView = (PaperImageView) temp
					.findViewById(R.id.paper_img_item_img);
			// The image gets exactly the metrics size and is centred, while its group is 20 dp
			// larger in each direction, leaving a margin around the page.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					metrics[0], metrics[1]);
			params.addRule(RelativeLayout.CENTER_IN_PARENT,
					RelativeLayout.TRUE);
			int px = DeviceParameter.dip2px(context, 20.0f);
			ViewGroup.LayoutParams vParams = new ViewGroup.LayoutParams(
					metrics[0] + px, metrics[1] + px);
			imageView.setLayoutParams(params);
			((RelativeLayout) temp.findViewById(R.id.the_paper_img_item_group))
					.setLayoutParams(vParams);
			// A tap on a news area of the page opens TextDetailActivity for that item id, with 100
			// as the fragment extra.
			imageView.setCallBack(new PaperImageView.CallBackAction() {
				@Override
				public void doAction(String id) {
					Intent intent = new Intent(ThePaperAct.this,
							TextDetailActivity.class);
					intent.putExtra("itemId", id);
					intent.putExtra("fragment", 100);
					startActivity(intent);
					((Activity)context).overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
				}
			});
			// position is within range because getCount returns the size of the same list.
			imageView.setPdfImage(images.get(position));
			((ViewPager) container).addView(temp);
			return temp;
		}

		public void setImages(ArrayList<PaperImage> images) {
			this.images = images;
		}

		public ArrayList<PaperImage> getImages() {
			return this.images;
		}
	}

	/**
	 * Lists the menu dates; the row index is the slot used by every per-date array and counter in
	 * the activity.
	 */
	public class DateListAdapter extends BaseAdapter {

		private ArrayList<String> dateList;

		public DateListAdapter() {
			dateList = new ArrayList<String>();
		}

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

		public void setDateList(ArrayList<String> dateList) {
			this.dateList = dateList;
		}

		public ArrayList<String> getDateList() {
			return this.dateList;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(ThePaperAct.this).inflate(R.layout.date_list_item, null);

				holder.btnDate = (TextView) convertView
						.findViewById(R.id.date_list_item_check);
				holder.btnDown = (TextView) convertView
						.findViewById(R.id.date_list_item_download);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The date button is looked up by position because recycled row views are reused for
			// other dates.
			holder.btnDate.setTag(position);
			// The button state follows a fixed order: the saved "downloaded" preference comes
			// first, then the in-memory isDownLoading flag, and otherwise the button can be
			// tapped.
			holder.btnDate.setText(dateList.get(position));
			// 判断是否已经下载过
			if (PreferenceUtils.getBoolPreference(PAPER_DATE
					+ dateList.get(position), false, ThePaperAct.this)) {
				holder.btnDown.setText("已下载");
				holder.btnDate.setTextColor(getResources().getColor(
								R.color.paper_menu_date_already));
				holder.btnDown.setTextColor(getResources().getColor(
								R.color.paper_menu_date_already));
				holder.btnDown.setBackgroundResource(R.drawable.yixiazai);
				holder.btnDown.setEnabled(false);
			} else if (isDownLoading[position]) {// 正在下载
				holder.btnDate.setTextColor(getResources().getColor(
								R.color.paper_menu_date_normal));
				holder.btnDown.setTextColor(getResources().getColor(
								R.color.paper_menu_date_ing));
				holder.btnDown.setBackgroundResource(R.drawable.xiazaizhong);
				holder.btnDown.setEnabled(false);
			} else {// 点击下载
				holder.btnDown.setText("下载");
				holder.btnDate.setTextColor(getResources().getColor(
								R.color.paper_menu_date_normal));
				holder.btnDown.setTextColor(getResources().getColor(
								R.color.setting_font_line_red));
				holder.btnDown.setBackgroundResource(R.drawable.xiazai);
				holder.btnDown.setEnabled(true);
			}

			// 切换日期
			holder.btnDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sm.showContent();
					// The date is reloaded only when nothing is shown yet or the shown edition's
					// period differs from this row's date.
					ArrayList<PaperImage> clist = adapter.getImages();
					if (!CheckUtils.isNoEmptyList(clist)
							|| !clist.get(0).getPeriodnum()
									.equals(dateList.get(position))) {// 切换的周期和当前的周期不一致则重新加载paper信息
						// Dashes are removed before the date is sent, so the request gets the date
						// without separators.
						String time = "";
						if (!TextUtils.isEmpty(dateList.get(position))) {
							time = dateList.get(position).replace("-", "");
						}
						new PaperListTask(false, true, time, ThePaperAct.TAGID,
								ThePaperAct.TAG_TYPE, metrics[0] + "",
								metrics[1] + "", null, position).execute();
					}
				}
			});

			holder.btnDown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a network the row is left unchanged and a toast asks the user to
					// retry.
					if (CommonUtils.isNetworkConnected()) {
						// Disabled at once so a second tap cannot start a second download for the
						// same slot before onPreExecute marks it.
						v.setEnabled(false);
						String time = "";
						if (!TextUtils.isEmpty(dateList.get(position))) {// 处理时间格式
							time = dateList.get(position).replace("-", "");
						}
						new PaperListTask(true, false, time, ThePaperAct.TAGID,
								ThePaperAct.TAG_TYPE, metrics[0] + "",
								metrics[1] + "", v, position).execute();
					} else {
						Toast.makeText(ThePaperAct.this, "网络连接失败，请稍候重试！", Toast.LENGTH_SHORT).show();
					}
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView btnDown;
			TextView btnDate;
		}
	}

	/**
	 * 报纸详情下载逻辑
	 * 
	 */
	class GetDetailTask implements Runnable {

		private String newsId;
		private int position;

		public GetDetailTask(String newsId, int position) {
			this.newsId = newsId;
			this.position = position;
		}

		/**
		 * Runs on the thread that drains the slot's DownLoadTaskManager, so the network call here
		 * is off the UI thread.
		 */
		public void run() {
			ArrayList<NewsItem> list = HttpClientUtils
					.getTextDetailByItemId(newsId);
			// An empty or failed detail fetch still counts toward the slot's progress counter, so
			// the download can complete.
			if (!CheckUtils.isNoEmptyList(list)) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						downloadDetailSucceed(position);
					}
				});
			} else {
				// A non-empty result goes through handleMessage to downloadDetailPic, which counts
				// the item only after all its images are saved.
				Message msg = handler.obtainMessage(
						DOWNLOAD_DETAIL_SUCCEED, position, 0, list);
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 为指定日期启动新闻详情下载线程，并记录需要下载的新闻条数
	 * @param manager
	 * @param position
	 */
	private void startDetailThread(DownLoadTaskManager manager, int position) {
		// A position outside 0–6 starts nothing.
		switch (position) {
		case 0:
			// The number of queued tasks becomes the target that downloadDetailSucceed compares
			// its counter against.
			detailCount1 = manager.getDownloadTaskNum();
			thread1 = new DownloadTaskManagerThread(manager);
			new Thread(thread1).start();
			break;
		case 1:
			detailCount2 = manager.getDownloadTaskNum();
			thread2 = new DownloadTaskManagerThread(manager);
			new Thread(thread2).start();
			break;
		case 2:
			detailCount3 = manager.getDownloadTaskNum();
			thread3 = new DownloadTaskManagerThread(manager);
			new Thread(thread3).start();
			break;
		case 3:
			detailCount4 = manager.getDownloadTaskNum();
			thread4 = new DownloadTaskManagerThread(manager);
			new Thread(thread4).start();
			break;
		case 4:
			detailCount5 = manager.getDownloadTaskNum();
			thread5 = new DownloadTaskManagerThread(manager);
			new Thread(thread5).start();
			break;
		case 5:
			detailCount6 = manager.getDownloadTaskNum();
			thread6 = new DownloadTaskManagerThread(manager);
			new Thread(thread6).start();
			break;
		case 6:
			detailCount7 = manager.getDownloadTaskNum();
			thread7 = new DownloadTaskManagerThread(manager);
			new Thread(thread7).start();
			break;
		}
	}

	/**
	 * 单条新闻下载成功时调用，处理进度的更新显示
	 * 
	 * @param position
	 */
	private void downloadDetailSucceed(int position) {
		// Runs on the UI thread through the handler. Each call counts one finished news item for
		// the slot and maps that count onto 30–100%.
		switch (position) {
		case 0:
			detailPro1++;
			if (tvText[position] != null) {
				// The first 30% came from the page images; for example with 14 items, after 7 of
				// them 7*70/14+30 = 65%, and after all 14 it reads 100%.
				int p = detailPro1 * (70) / detailCount1 + 30;
				tvText[position].setText((p) + "%");
			}
			// Reaching the recorded task count stops this slot's worker and persists the date as
			// downloaded.
			if (detailPro1 == detailCount1) {
				thread1.setStop(true);
				detailSucceed[position] = true;
				downloadSucceed(position, detailSucceed[position]);
			}
			break;
		case 1:
			detailPro2++;
			if (tvText[position] != null) {
				int p = detailPro2 * (70) / detailCount2 + 30;
				tvText[position].setText((p) + "%");
			}
			if (detailPro2 == detailCount2) {
				thread2.setStop(true);
				detailSucceed[position] = true;
				downloadSucceed(position, detailSucceed[position]);
			}
			break;
		case 2:
			detailPro3++;
			if (tvText[position] != null) {
				int p = detailPro3 * (70) / detailCount3 + 30;
				tvText[position].setText((p) + "%");
			}
			if (detailPro3 == detailCount3) {
				thread3.setStop(true);
				detailSucceed[position] = true;
				downloadSucceed(position, detailSucceed[position]);
			}
			break;
		case 3:
			detailPro4++;
			if (tvText[position] != null) {
				int p = detailPro4 * (70) / detailCount4 + 30;
				tvText[position].setText((p) + "%");
			}
			if (detailPro4 == detailCount4) {
				thread4.setStop(true);
				detailSucceed[position] = true;
				downloadSucceed(position, detailSucceed[position]);
			}
			break;
		case 4:
			detailPro5++;
			if (tvText[position] != null) {
				int p = detailPro5 * (70) / detailCount5 + 30;
				tvText[position].setText((p) + "%");
			}
			if (detailPro5 == detailCount5) {
				thread5.setStop(true);
				detailSucceed[position] = true;
				downloadSucceed(position, detailSucceed[position]);
			}
			break;
		case 5:
			detailPro6++;
			if (tvText[position] != null) {
				int p = detailPro6 * (70) / detailCount6 + 30;
				tvText[position].setText((p) + "%");
			}
			if (detailPro6 == detailCount6) {
				thread6.setStop(true);
				detailSucceed[position] = true;
				downloadSucceed(position, detailSucceed[position]);
			}
			break;
		case 6:
			detailPro7++;
			if (tvText[position] != null) {
				int p = detailPro7 * (70) / detailCount7 + 30;
				tvText[position].setText((p) + "%");
			}
			if (detailPro7 == detailCount7) {
				thread7.setStop(true);
				detailSucceed[position] = true;
				downloadSucceed(position, detailSucceed[position]);
			}
			break;
		}
	}

	/**
	 * 下载每条新闻的详细图片信息
	 * 
	 * @param list
	 * @param position
	 */
	private void downloadDetailPic(final ArrayList<NewsItem> list,
			final int position) {
		// The list is never empty here, because GetDetailTask only sends a message for a non-empty
		// result, and the first item holds the article.
		final ArrayList<NewsItem.ImageListItem> image_list = list.get(0)
				.getImage_list();
		// An article without images counts as finished at once through the else branch.
		if (CheckUtils.isNoEmptyList(image_list)) {
			final StringBuffer done = new StringBuffer();// 每完成一张图片追加一个字符，用于计数
			for (int i = 0; i < image_list.size(); i++) {
				PaperImageLoderTask imageLoder = new PaperImageLoderTask(ThePaperAct.this);
				final NewsItem.ImageListItem listItem = image_list.get(i);
				final String url = listItem.getUrl();
				imageLoder.loadDrawable(url, new PaperImageLoderTask.ImageLoaderCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable) {
						synchronized (this) {
							// Each finished image swaps its remote URL in the article text for a
							// local path under the cache directory's image folder, named from the
							// URL's MD5.
							String content = list.get(0).getContent();
							String textPath = FileUtils.getFileUrl("TextDetail"
									+ list.get(0).getItem_id());
							String fileName = "img_" + MD5Util.getMD5(url.getBytes())
									+ ".jpg";
							String filePath = new StringBuffer()
									.append(FileUtil
											.getPhoneCacheDirPath(ThePaperAct.this))
									.append(File.separator).append("image")
									.append(File.separator).append(fileName).toString();
							// The text and image entries are rewritten in the shared list, so
							// changes from earlier images are kept when later images arrive.
							list.get(0).setContent(
									content.replace(url, filePath));
							StringBuffer sb = new StringBuffer(url);
							listItem.setUrl(sb.toString().replace(url, filePath));
							// The whole list is written to the article's TextDetail file after
							// every image, so the file holds all local paths once the last image
							// is done.
							FileUtils.serializeObject(textPath, list);
							done.append("0");
							if (done.length() == image_list.size()) {// 全部图片完成后，该条新闻只记录一次
								downloadDetailSucceed(position);
							}
						}
					}
				});
			}
		} else {
			// With no images the article is counted right away, so the slot's counter still
			// reaches its target.
			downloadDetailSucceed(position);
		}
	}

	/**
	 * 某日期的整体下载完成，包括图片 + 新闻详情
	 * 
	 * @param position
	 * @param isDetailSucceed
	 */
	private void downloadSucceed(int position, boolean isDetailSucceed) {
		// The flag is set true just before each call. Saving the date's preference and refreshing
		// the list makes getView show the row as already downloaded.
		if (isDetailSucceed) {// 新闻下载成功以后，加入到下载列表中
			PreferenceUtils.saveBoolPreference(PAPER_DATE
					+ adapterDate.getDateList().get(position), true, ThePaperAct.this);
			adapterDate.notifyDataSetChanged();
		}
	}
}
