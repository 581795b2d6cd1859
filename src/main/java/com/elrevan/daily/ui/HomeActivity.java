/*
 * Runs the home screen: a five-page pager (news, comment, report, memory, video) under a row of
 * tabs, with a channel list in a left sliding menu and an account and settings panel in a right
 * one. onCreate builds the views, menus and pager, then starts the location lookup, a delayed menu
 * reload, the update check and a logo copy. Choosing a channel stores its id, name and type in the
 * App object, refetches news and focus images in the background and hands both lists to the news
 * fragment's adapter. Tab clicks and page swipes both pass through changeTabStatus, and is*Load
 * flags let each of the comment, report, memory and video pages run initData only on its first
 * visit. Fragment fields are filled by the pager adapter, so every use checks them for null.
 */
package com.elrevan.daily.ui;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.MenuListAdapter;
import com.elrevan.daily.base.App;
import com.elrevan.daily.base.BgThread;
import com.elrevan.daily.base.FileCache;
import com.elrevan.daily.entey.NewsItem;
import com.elrevan.daily.entey.SlidingMenuItem;
import com.elrevan.daily.fragment.BaseFragment;
import com.elrevan.daily.fragment.CommentFragment;
import com.elrevan.daily.fragment.ListenFragment;
import com.elrevan.daily.fragment.MemoryFragment;
import com.elrevan.daily.fragment.NewsFragment;
import com.elrevan.daily.fragment.ReportFragment;
import com.elrevan.daily.fragment.VideoFragment;
import com.elrevan.daily.http.HttpClientUtils;
import com.elrevan.daily.http.HttpRequestUtil;
import com.elrevan.daily.manager.PeopleUpdateManager;
import com.elrevan.daily.manager.PushSettingManager;
import com.elrevan.daily.manager.UserManager;
import com.elrevan.daily.util.CheckUtils;
import com.elrevan.daily.util.CommonUtils;
import com.elrevan.daily.util.DeviceParameter;
import com.elrevan.daily.util.ImageUtils;
import com.elrevan.daily.util.PreferenceUtils;
import com.elrevan.daily.widget.MyViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener, Handler.Callback {
	
	/**
	 * Application object that holds the shared menu, news, focus-image and city state; the
	 * background tasks write it and the UI callbacks read it.
	 */
	private App app;
	private MyPagerAdapter mAdapter;
	private MyViewPager pager;
	/**
	 * Read from app once in initLeftView; the channel click listener indexes it by list position
	 * to get the tag name, id and type.
	 */
	private ArrayList<SlidingMenuItem> menuData = null;
	
	private MenuListAdapter menuAdapter;
	/**
	 * The five tabs in page order 0 to 4: news, ask, listen, pic, video.
	 */
	private RelativeLayout mNewsTab, mAskTab,mListenTab, mPicTab, mVideoTab;
	/**
	 * Dividers between neighbouring tabs; line k sits between tab k and tab k+1, and
	 * changeTabStatus hides the ones that touch the selected tab.
	 */
	private View line1,line2,line3,line4;
	/**
	 * One underline per tab, painted white under the selected tab and gray under the rest.
	 */
	private ImageView imgLine1,imgLine2,imgLine3,imgLine4,imgLine5;
	/**
	 * Position of the last channel picked in the left menu (position 1 opens another screen and
	 * does not change it).
	 */
	private int currentPos = 0;
	private TextView mNewsTitle, mAskTitle,mListenTitle, mPicTitle, mVideoTitle;
	private TextView mNewsSubTitle, mAskSubTitle,mListenSubTitle, mPicSubTitle, mVideoSubTitle;
	private RelativeLayout actLayout;
	private ImageView actIcon;
	private TextView actText;
	private TextView tvTitleText;
	private ImageView mAvatarView;
	private TextView mLoginView;
	private Handler mHandler = null;
	/**
	 * Read from the "isLoing" preference in onCreate before the menus are built, because
	 * initRightView uses it to decide whether to check the login with the server; the login view
	 * re-reads it on each tap.
	 */
	private boolean isLogined = false;
	private SlidingMenu sm;
	private ImageView titleIcon;
	private LinearLayout tabLayout;
	/**
	 * Tracks the push switch. It starts from PushSettingManager.isPushOpen and is flipped on each
	 * checked-change callback, not copied from isChecked, so it must start in step with the
	 * switch.
	 */
	private boolean pushViewStatus = false;
	/**
	 * Each flag turns true the first time its page is shown, so the matching fragment's initData
	 * runs once; onClick and onPageSelected both test and set the same flag.
	 */
	private boolean isCommentLoad = false;
	private boolean isListenLoad = false;
	private boolean isMemoryLoad = false;
	private boolean isReportLoad = false;
	private boolean isVideoLoad = false;
	private View titleBlewLine;
	private String userName;
	private String token;
	private String avatarPath;

    /**
     * Milliseconds checkData waits before reloading the menu list.
     */
    private static final int BLANK_LOAD_TIME = 3000; 
    /**
     * Milliseconds after a channel refresh before the news adapter is invalidated.
     */
    private static final int DELAY_LOAD_TIME = 1000;
	/**
	 * Taken from the "isFast" intent extra, default true; when false the delayed menu reload in
	 * checkData does nothing.
	 */
	private boolean isFast;

	/**
	 * The activity item last set by getActStatus; the activity row's click handler builds its
	 * detail intent from it.
	 */
	private NewsItem item;
	/**
	 * Request code for the login screen; onActivityResult reacts only to this code paired with
	 * result code 11.
	 */
	private static final int REQUEST_CODE = 10; // refers the login
	
	private AssetManager mgr ;
	/**
	 * Loaded from assets in onCreate before initViews, which applies it to the five tab titles;
	 * moving initViews above the font load would set a null typeface.
	 */
	private Typeface tf ;
	
	/**
	 * First page and page size passed to updateNewsListByType for channels of type "10".
	 */
	public static final int PAGE_START = 1;
	public static final int PAGE_LENGTH = 3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		mgr = getAssets();
		// Must come before initViews, which sets this typeface on the tab titles.
		tf =Typeface.createFromAsset(mgr, "fonts/FZCSK.TTF");
		
		isFast = getIntent().getBooleanExtra("isFast", true);
		UserManager.saveFirstInstall(getApplicationContext());        
		app = (App) getApplication();
		mHandler = new Handler(this);
		// Read before initMenuView, because building the right menu checks this value to start the
		// server-side login check.
		isLogined = PreferenceUtils.getBoolPreference("isLoing", getApplicationContext());
		// Fills the tab and title fields used by the listeners and changeTabStatus below, so it
		// has to run before them.
		initViews();
		sm = new SlidingMenu(this);
		sm.setBehindScrollScale(0f);
        sm.setFadeDegree(0.6f);        
        // The content keeps 3/7 of the screen width visible when a menu is open; for a 1080 px
        // wide screen the offset is 3*1080/7 = 462.86, cast to 462 px.
        sm.setBehindOffset((int) (3*DeviceParameter.getScreenWidth()/7.0f));
        sm.setShadowWidth(6);
        // Left menu is the channel list (slidingmenu), right menu is the account panel
        // (second_slidingmenu), matching the two buttons in onClick.
        sm.setMode(SlidingMenu.LEFT_RIGHT);
        sm.setShadowDrawable(R.drawable.bg_slidingmenu_shalow);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        sm.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        sm.setMenu(R.layout.slidingmenu);
        sm.setSecondaryMenu(R.layout.second_slidingmenu);
		// The menu layouts must be set first, since initMenuView reads them back through getMenu
		// and getSecondaryMenu.
		initMenuView(sm);
        
		pager = (MyViewPager) findViewById(R.id.pager);
		// The adapter builds each fragment when the pager first asks for it and stores it in the
		// public fragment fields.
		mAdapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(mAdapter);
		pager.setOnPageChangeListener(this);
		
		mNewsTab.setOnClickListener(this);
		mAskTab.setOnClickListener(this);
		mListenTab.setOnClickListener(this);
		mPicTab.setOnClickListener(this);
		mVideoTab.setOnClickListener(this);
		mNewsTab.setPressed(true);
		
		findViewById(R.id.btn_account).setOnClickListener(this);
		findViewById(R.id.btn_sort).setOnClickListener(this);
		
		// With five pages and a limit of 4, every page is within range of the current one, so the
		// pager creates and keeps all five fragments.
		pager.setOffscreenPageLimit(4);
		
		//init push
		PushSettingManager.initPush(getApplicationContext());
		
		// Starts the location lookup that later picks the current city.
		loadData();
		// Schedules a menu reload 3000 ms from now on the main thread.
		checkData();
		// Selects page 0 and paints the news tab as selected.
		changeTabStatus(mNewsTab, 0);
		
		//check update
		PeopleUpdateManager.getInstance().checkUpdate(this, mHandler);
		
		copyImageToSdcard();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	/**
	 *  reload menulist and newslist data in 3s
	 */
	private void checkData()
	{
		// The Runnable runs on the main thread through mHandler, and isFast is read when it fires,
		// not when it is posted.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (isFast) {
					reloadMenuList();
				}

			}
		}, BLANK_LOAD_TIME);
		
		
	}
	
	/**
	 * update menulist and newslist data
	 */
	protected void reloadMenuList() {
		
		// getMenuList fills the app's menu data off the main thread; onPostExecute then updates
		// views on the main thread.
		new AsyncTask<Boolean, Boolean, Boolean>() {

			@Override
			protected Boolean doInBackground(Boolean... params) {
				HttpClientUtils.getMenuList(app);
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				// With a non-empty menu the adapter is refreshed, and news is reloaded when either
				// the news or focus list is null or holds at most one item; for example a news
				// list of size 1 with ten focus images still triggers reLoadData.
				if(!CheckUtils.isEmptyList(app.getMenuData()))
				{
					menuAdapter.setMenuData(app.getMenuData());
					Log.d("wdp", "update menulist ----->");
					if(app.getNewsData() == null || app.getFocusImgData() == null
							|| app.getNewsData().size() <= 1 || app.getFocusImgData().size() <= 1)
					{
						Log.d("wdp", "reload newsData ---->");
						if (newsFragment != null) {
							newsFragment.reLoadData();
						}
					}
				}
				
			}

		}.execute();
	
	}
	
	

	/**
	 * The location callback starts a background task that turns the coordinates into a city name
	 * and stores it in app as the current city.
	 */
	private void loadData() {
		final ArrayList<String> cityNameList = new ArrayList<String>();
		LocationClient location=DeviceParameter.initCurrentLocation(getApplicationContext(),new DeviceParameter.LocationListener() {
		
			@Override
			public void success(final String latitude, final String longitude) {
				
				new AsyncTask<Boolean, Boolean, Boolean>() {

					@Override
					protected Boolean doInBackground(Boolean... params) {
						String cityName = HttpClientUtils.getCurrentCityName(latitude, longitude);
						ArrayList<SlidingMenuItem.Children> list = App.getInstance().getChildMenuData();
						// Collects the child menu tag names; the located city is kept only if it
						// appears among them.
						if (list != null && list.size() > 0) {
							for(int i=0;i<list.size();i++)
							{
								cityNameList.add(list.get(i).getTag_name());
							}
						}
						// Any city not found among the child tag names, including when the child
						// list was null or empty, falls back to the fixed default city name.
						if (cityNameList != null) {
							if (cityNameList.contains(cityName)) {
								app.setCurrentCity(cityName);
							}else {
								//default city is 北京
								app.setCurrentCity("北京");
							}
						}else {
							//default city is 北京
							app.setCurrentCity("北京");
						}
						
						Log.d("wdp", "cityName" + cityName);

						return true;
					}

					@Override
					protected void onPostExecute(Boolean result) {
					}

				}.execute();
				
			}
		});
		// The client returned by initCurrentLocation is handed to app.
		app.setLocationClient(location);
	}
	
	
	/**
	 * Sets the tab background and writes the title and subtitle into the view's R.id.title and
	 * R.id.subtitle children.
	 */
	public void configTabView(View view, String title, String subtitle) {
		view.setBackgroundResource(R.drawable.bg_tabitem);
		TextView textvew1 = (TextView) view.findViewById(R.id.title);
		TextView textview2 = (TextView) view.findViewById(R.id.subtitle);
		textvew1.setText(title);
		textview2.setText(subtitle);
	}

	//a rightward fling on the first page opens the guide tips
	public void initGestureDetector() {
		// The pager's touch events go to the gesture detector, and its return value decides
		// whether the pager treats the event as consumed.
		pager.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
					        public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX,float velocityY) {
					        	// When e1 is null only e2's absolute position counts: x over 300
					        	// px and x above y opens the guide, e.g. e2 at (400, 200). With
					        	// both events, xDistance = e1.x - e2.x, so a rightward fling is
					        	// negative; e1 at (50, 300) and e2 at (200, 320) gives -150 < -100
					        	// with 150 > 20, and the guide opens. Both paths act only on page
					        	// 0.
					        	if (e1 == null || e2 == null) {
									if(e1 == null && e2 != null)
									{
								        if(currentIndex == 0)
								        {
								         	int yDistance = (int) (e2.getY());
											int xDistance = (int) (e2.getX());
											int xDistanceABS = Math.abs(xDistance);
											if(xDistance > 300 && xDistanceABS > yDistance)
											{
												Intent intent = new Intent(getApplicationContext(),GuideTipActivity.class);
												intent.putExtra("home", true);
								            	startActivity(intent);
								            	overridePendingTransition(R.anim.unhold, R.anim.unfade);
								            	return true;
											}
								        }
								        
									}
								}else {
									if (currentIndex == 0) {
										int yDistance = (int) (Math.abs(e1.getY() - e2.getY()));
										int xDistance = (int) (e1.getX() - e2.getX());											
										int xDistanceABS = Math.abs(xDistance);
										if(xDistance < -100 && xDistanceABS > yDistance)
										{
											Intent intent = new Intent(getApplicationContext(),GuideTipActivity.class);
											intent.putExtra("home", true);
							            	startActivity(intent);
							            	overridePendingTransition(R.anim.unhold, R.anim.unfade);
							            	return true;
										}
									}
								}
					        	 
					            // Returning false leaves every other fling unhandled.
					            return false;
					        }
					    });
	}

	@Override
	public void onClick(View v) {
		// The two header buttons open the right (account) or left (channel) menu; tab clicks
		// change the page and start a page's first load.
		switch (v.getId()) {
		case R.id.btn_account:
			sm.showSecondaryMenu();
			break;
		case R.id.btn_sort:
			sm.showMenu();
			break;
		case R.id.main_tab_news:
			changeTabStatus(mNewsTab, 0);
			break;
		case R.id.main_tab_ask:
			// changeTabStatus moves the pager, which can fire onPageSelected and set the flag
			// first; the flag check here then keeps initData from running twice.
			changeTabStatus(mAskTab, 1);
			if (commentFragment != null && !isCommentLoad) {
				isCommentLoad = true;
				commentFragment.initData();
			}
			break;
		case R.id.main_tab_listen:
			changeTabStatus(mListenTab, 2);
			if (reportFragment != null && !isReportLoad) {
				isReportLoad = true;
				reportFragment.initData();
			}
			break;
		case R.id.main_tab_pic:
			changeTabStatus(mPicTab, 3);
			if (memoryFragment != null && !isMemoryLoad) {
				isMemoryLoad = true;
				memoryFragment.initData();
			}
			break;
		case R.id.main_tab_video:
			changeTabStatus(mVideoTab, 4);
			if (videoFragment != null && !isVideoLoad) {
				isVideoLoad = true;
				videoFragment.initData();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Looks up the header, tab, divider and underline views; must run after setContentView and
	 * after tf is loaded.
	 */
	private void initViews() {
		line1=findViewById(R.id.home_title_line1);
		line2=findViewById(R.id.home_title_line2);
		line3=findViewById(R.id.home_title_line3);
		line4=findViewById(R.id.home_title_line4);
		
		imgLine1=(ImageView)findViewById(R.id.channel_line_1);
		imgLine2=(ImageView)findViewById(R.id.channel_line_2);
		imgLine3=(ImageView)findViewById(R.id.channel_line_3);
		imgLine4=(ImageView)findViewById(R.id.channel_line_4);
		imgLine5=(ImageView)findViewById(R.id.channel_line_5);
		
		titleIcon = (ImageView) findViewById(R.id.main_title_icon);
		mNewsTab = (RelativeLayout) findViewById(R.id.main_tab_news);
		mAskTab = (RelativeLayout) findViewById(R.id.main_tab_ask);
		mListenTab=(RelativeLayout)findViewById(R.id.main_tab_listen);
		mPicTab = (RelativeLayout) findViewById(R.id.main_tab_pic);
		mVideoTab = (RelativeLayout) findViewById(R.id.main_tab_video);
		tabLayout = (LinearLayout) findViewById(R.id.main_tab_layout);

		mNewsTitle = (TextView) findViewById(R.id.title_1);
		mNewsTitle.setTypeface(tf);
		mAskTitle = (TextView) findViewById(R.id.title_2);
		mAskTitle.setTypeface(tf);
		mListenTitle=(TextView)findViewById(R.id.title_3);
		mListenTitle.setTypeface(tf);
		mPicTitle = (TextView) findViewById(R.id.title_4);
		mPicTitle.setTypeface(tf);
		mVideoTitle = (TextView) findViewById(R.id.title_5);
		mVideoTitle.setTypeface(tf);
		
		mNewsSubTitle = (TextView) findViewById(R.id.subtitle_1);
		mAskSubTitle = (TextView) findViewById(R.id.subtitle_2);
		mListenSubTitle=(TextView)findViewById(R.id.subtitle_3);
		mPicSubTitle = (TextView) findViewById(R.id.subtitle_4);
		mVideoSubTitle = (TextView) findViewById(R.id.subtitle_5);
		titleBlewLine = findViewById(R.id.main_title_text_line);
		tvTitleText = (TextView) findViewById(R.id.main_title_text);

	}

	/**
	 * Wires the left menu to the channel list and the right menu to the account and settings
	 * panel.
	 */
	private void initMenuView(SlidingMenu sm) {

		View menu = sm.getMenu();
		View setting = sm.getSecondaryMenu();
		initLeftView(menu);
		initRightView(setting);
	}

	
	/**
	 * The adapter is created even when the list view is not found, so reloadMenuList can still
	 * call setMenuData on it.
	 */
	private void initLeftView(View menu) {
		ListView menuList = (ListView) menu
				.findViewById(R.id.sort_listview);
		menuData = app.getMenuData();
		menuAdapter = new MenuListAdapter(getApplicationContext());
		if (menuList != null) {
			menuList.setAdapter(menuAdapter);
			menuList.setOnItemClickListener(mItemClickListener);
			menuAdapter.setMenuData(menuData);
		}
	}

	/**
	 * A channel pick returns the pager to page 0, where the news fragment shows the channel's
	 * content.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// This local shadows the currentIndex field; it is only used to decide whether to jump
			// back to page 0.
			int currentIndex = pager.getCurrentItem();
	
			if (currentIndex != 0) {
				pager.setCurrentItem(0);
			}
			// Position 1 opens a separate screen and leaves the selection, title and app state
			// unchanged.
			if(position == 1)
			{
				Intent intent = new Intent(HomeActivity.this, ThePaperAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.common_in_from_right,R.anim.common_out_to_left);
			}else {
				String tagName="";
				String tagId="";
				String tagType="";
				
				// Position 0 restores the tab row and lets the pager swipe; any other channel
				// hides the tabs, shows its name as the title and turns pager swiping off through
				// setScanScroll(false).
				if(position==0)
				{
					titleBlewLine.setVisibility(View.GONE);
					titleIcon.setImageResource(R.drawable.icon_banner);
					tabLayout.setVisibility(View.VISIBLE);
					tvTitleText.setVisibility(View.GONE);
					pager.setScanScroll(true);
				}
				else
				{
					tabLayout.setVisibility(View.GONE);
					titleBlewLine.setVisibility(View.VISIBLE);
					tvTitleText.setVisibility(View.VISIBLE);
					titleIcon.setImageResource(R.drawable.icon_banner_little);
					pager.setScanScroll(false);
				}
				
				menuAdapter.setSelectIndex(position);
				menuAdapter.notifyDataSetChanged();
				currentPos = position;
				// When menuData is empty or shorter than the position, the tag values stay empty
				// strings.
				if(!CheckUtils.isEmptyList(menuData)&&position<menuData.size())
				{
					tagName  =menuData.get(position).getTag_name();
					tagId = menuData.get(position).getTag_id();
					tagType = menuData.get(position).getTag_type();
				}
				
				sm.showContent();
				// Both branches store the id, name and type; only when the name differs from
				// app.getMenuName() are the city name copied, the lists refetched and the title
				// text set, so picking that same name again skips the refetch.
				if ((tagName != null) && tagName.equals(app.getMenuName())) 
				{
					app.setCurrentMenuId(tagId);
					app.setCurrentMenuName(tagName);
					app.setCurrentMenuType(tagType);
			
				}
				else
				{
					app.setCurrentMenuId(tagId);
					app.setCurrentMenuName(tagName);
					app.setCurrentMenuType(tagType);
					app.setCurrentCityName(app.getCity());
					updateSelectMenuData(position,tagId, tagType);
					tvTitleText.setText(tagName);	
				}
		
			}
		}
	};
	
	
	/**
	 * Created in initGestureDetector; the touch listener set there reads it on each event.
	 */
	private GestureDetector gestureDetector;
	/**
	 * Page index last passed to changeTabStatus; the fling handler, updateSelectMenuData and
	 * getCurrentPosition read it.
	 */
	private int currentIndex;
	

	
	  //if sliding menu is closed, close the app
	private long exitTime = 0;
	/**
	 * Window in milliseconds for the second back press; exitTime holds the time of the first.
	 */
	private long APP_EXIT_TIMER = 2000;
	
	/**
	 * Binds the right menu's account, activity, night mode, push, collect, setting and search
	 * controls.
	 */
	private void initRightView(View setting) {
		View collectView = setting.findViewById(R.id.collect);
		mLoginView = (TextView) setting.findViewById(R.id.login);
		mAvatarView = (ImageView) setting.findViewById(R.id.avatar);
		actLayout = (RelativeLayout) setting.findViewById(R.id.act_layout);
		actIcon = (ImageView) setting.findViewById(R.id.act_icon);
		actText = (TextView) setting.findViewById(R.id.act_text);
		CheckBox nightView = (CheckBox) setting.findViewById(R.id.night_arrow);
		final TextView tvNight = (TextView) setting.findViewById(R.id.night_text);
		final CheckBox mPushView=(CheckBox)setting.findViewById(R.id.push_arrow);
		
		
		//user is Logined
		if (isLogined ) {
			// The server check runs only when the saved login flag is true.
			getLoginStatus();
		}
		
		// Fetches the activity entry that fills the activity row, or hides it.
		getActStatus();
		
		//push switch state
         if(PushSettingManager.isPushOpen(getApplicationContext())){
     		pushViewStatus = true;
     		// The switch's look comes from the saved push setting, not from its checked state.
     		mPushView.setBackgroundResource(R.drawable.on);       	
        }else {	
        	mPushView.setBackgroundResource(R.drawable.off);
		}
		
		//night mode
		nightView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				PreferenceUtils.saveBoolPreference("night_mode", isChecked, HomeActivity.this);
				if (isChecked) {
					//night_text,night_arrow
					tvNight.setText(getString(R.string.sliding_menu_account_light));
				}else {
					
					tvNight.setText(getString(R.string.sliding_menu_account_night));
				}
				
				try {
					// Any exception from applying the mode is printed rather than thrown out of
					// the listener.
					setNightOrLightMode(isChecked);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
		// Set after the listener is attached, so a saved true value runs the listener and applies
		// night mode and its label; a saved false on an unchecked box fires nothing.
		nightView.setChecked(PreferenceUtils.getBoolPreference("night_mode", HomeActivity.this));
		
		//login account group
		mAvatarView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {		
				// Without a network a toast is shown and the login screen is not opened.
				if (!CommonUtils.isNetworkConnected()) {
					Toast.makeText(HomeActivity.this,
							getString(R.string.errot_web_notify_text), Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(HomeActivity.this,UserLoginActivity.class);
					startActivityForResult(intent, REQUEST_CODE);
					overridePendingTransition(R.anim.common_in_from_right,R.anim.common_out_to_left);
				}
			}
		});
		
		//my Collected 
		collectView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						LocalCollectActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.common_in_from_right,R.anim.common_out_to_left);
			}
		});

		mLoginView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		       // Re-read on every tap; when already logged in the tap does nothing.
		       isLogined = PreferenceUtils.getBoolPreference("isLoing",
						HomeActivity.this.getApplicationContext());
				if (!isLogined) {
					Intent intent = new Intent(getApplicationContext(),
							UserLoginActivity.class);
					startActivityForResult(intent, REQUEST_CODE);
					overridePendingTransition(R.anim.common_in_from_right,R.anim.common_out_to_left);
				}
			}
		});

		//open the current activity item
		actLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Needs an activity item and a non-empty label, both set by getActStatus.
				if (item != null && actText.getText() != null
						&& !"".equals(actText.getText())) {
					String itemId = item.getItem_id();
					int attribute = item.getAttribute();
					String content = item.getContent();
					String doingResources = item.getDoings_source();
					String description = item.getDescription();
					int num = item.getComment_num();
					String time = item.getTime();
					String author = item.getAuthor();
					String contentTitle = item.getContentTitle();
					String title = item.getTitle();
					String cover = item.getCover();				
					
					Intent intent = new Intent(HomeActivity.this,
							TextDetailActivity.class);
					// The detail screen receives a fixed type 1002 and fragment 1 along with the
					// item's fields.
					intent.putExtra("type", 1002);
					// Content is attached only when non-empty, so the detail screen sees no
					// "content" extra otherwise.
					if (content != null && !content.equals("")
							&& content.length() > 0) {
						intent.putExtra("content", content);
					}
					intent.putExtra("fragment", 1);
					intent.putExtra("attribute", attribute);
					intent.putExtra("itemId", itemId);
					intent.putExtra("title", contentTitle);
					intent.putExtra("shareTitle", title);
					intent.putExtra("time", time);
					intent.putExtra("commentNum", num);
					intent.putExtra("doingResource", doingResources);
					intent.putExtra("author", author);
					intent.putExtra("shareImg", cover);
					intent.putExtra("description", description);
					// Only the first image's URL is passed, and only when the list has one.
					if(item.getImage_list() != null && item.getImage_list().size() > 0)
					{
						intent.putExtra("imgList", item.getImage_list().get(0).getUrl());
					}
				
					startActivity(intent);
					overridePendingTransition(R.anim.common_in_from_right,R.anim.common_out_to_left);
				}
			}
		});

		
	   //setting view
		View settingView = setting.findViewById(R.id.settingBtn);
		settingView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),
								SettingActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.common_in_from_right,R.anim.common_out_to_left);
					}
				});
		
		//search  view
		View searchView=setting.findViewById(R.id.searchBtn);
		searchView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),SearchActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.common_in_from_right,R.anim.common_out_to_left);
			}
		});
		
		//push setting open or close
		
		mPushView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Flipped rather than taken from isChecked; the new value picks both the
				// background and the stored "push_enable" preference.
				pushViewStatus = !pushViewStatus;
				if (pushViewStatus) {
					mPushView.setBackgroundResource(R.drawable.on);
					PreferenceUtils.saveBoolPreference("push_enable", true, getApplicationContext());
				} else {
					mPushView.setBackgroundResource(R.drawable.off);
					PreferenceUtils.saveBoolPreference("push_enable", false, getApplicationContext());
				}
				
			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 11 from the login screen means the saved name and avatar are refreshed; an
		// empty name shows the login label and an empty avatar URL shows the default avatar.
		if (requestCode == REQUEST_CODE && resultCode == 11) {
			String name = PreferenceUtils.getStringPreference("username", "",getApplicationContext());
			String url = PreferenceUtils.getStringPreference("useravatar", "",getApplicationContext());
			if (name != null && !"".equals(name)) {
				mLoginView.setText(name);
			}else {
				mLoginView.setText(getString(R.string.sliding_menu_account_login));
			}
			
			if (url != null && !"".equals(url)) {
				ImageUtils.setImageViewBitmap(url,mAvatarView);
			}else {
				mAvatarView.setImageResource(R.drawable.sliding_account_avatar);
			}
		}
	}


	/**
	 * Moves the pager first, then records the index and restyles the tabs. The branch is picked by
	 * the tab itself, or by index when tab is null, as onPageSelected passes it; onPageSelected(2)
	 * gives (null, 2) and styles the listen tab. An index outside 0 to 4 with a null tab changes
	 * no styles.
	 */
	private void changeTabStatus(RelativeLayout tab, int index) {

		// setCurrentItem can call onPageSelected, which reruns this method with a null tab and the
		// same index, giving the same styling.
		pager.setCurrentItem(index);
		currentIndex = index;

		// Dividers hidden per selection: news hides line1, ask hides line1 and line2, listen line2
		// and line3, pic line3 and line4, video only line4.
		if (tab == mNewsTab || (tab == null && index == 0)) {

			mNewsTab.setBackgroundResource(R.drawable.bg_tab_selected);
			mAskTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mListenTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mPicTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mVideoTab.setBackgroundResource(R.drawable.bg_tab_normal);

			mNewsTitle.setTextColor(getResources().getColor(R.color.white));
			
			
			mAskTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mListenTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mPicTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mVideoTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));

			mNewsSubTitle.setTextColor(getResources().getColor(R.color.white));
			mAskSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mListenSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mPicSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mVideoSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			
			imgLine1.setBackgroundColor(getResources().getColor(R.color.white));
			imgLine2.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine3.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine4.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine5.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.VISIBLE);
			
		} 
		
		else if (tab == mAskTab || (tab == null && index == 1)) {

			mAskTab.setBackgroundResource(R.drawable.bg_tab_selected);
			mNewsTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mListenTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mPicTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mVideoTab.setBackgroundResource(R.drawable.bg_tab_normal);

			mAskTitle.setTextColor(getResources().getColor(R.color.white));
			
			
			mNewsTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mListenTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mPicTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mVideoTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));

			mAskSubTitle
					.setTextColor(getResources().getColor(R.color.white));
			mNewsSubTitle
					.setTextColor(getResources().getColor(R.color.shallow_gray));
			mListenSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mPicSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));	
			mVideoSubTitle
					.setTextColor(getResources().getColor(R.color.shallow_gray));
			
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.VISIBLE);
			
			imgLine1.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine2.setBackgroundColor(getResources().getColor(R.color.white));
			imgLine3.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine4.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine5.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			
		} else if (tab == mListenTab || (tab == null && index == 2)) {

			mListenTab.setBackgroundResource(R.drawable.bg_tab_selected);
			mAskTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mNewsTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mPicTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mVideoTab.setBackgroundResource(R.drawable.bg_tab_normal);

			mListenTitle.setTextColor(getResources().getColor(R.color.white));
			
			
			mNewsTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mAskTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mPicTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mVideoTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));

			mListenSubTitle.setTextColor(getResources().getColor(R.color.white));
			mNewsSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mAskSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mPicSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mVideoSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));

			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.VISIBLE);
			
			imgLine1.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine2.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine3.setBackgroundColor(getResources().getColor(R.color.white));
			imgLine4.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine5.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			
		} else if (tab == mPicTab || (tab == null && index == 3)) {

			mPicTab.setBackgroundResource(R.drawable.bg_tab_selected);
			mAskTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mListenTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mNewsTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mVideoTab.setBackgroundResource(R.drawable.bg_tab_normal);

			mPicTitle.setTextColor(getResources().getColor(R.color.white));
			
			mNewsTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mAskTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mListenTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mVideoTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));

			mPicSubTitle
					.setTextColor(getResources().getColor(R.color.white));
			mNewsSubTitle
					.setTextColor(getResources().getColor(R.color.shallow_gray));
			mAskSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mListenSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mVideoSubTitle
					.setTextColor(getResources().getColor(R.color.shallow_gray));

			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
			
			imgLine1.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine2.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine3.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine4.setBackgroundColor(getResources().getColor(R.color.white));
			imgLine5.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			
		} else if (tab == mVideoTab || (tab == null && index == 4)) {

			mPicTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mAskTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mListenTab.setBackgroundResource(R.drawable.bg_tab_normal);
			mNewsTab.setBackgroundResource(R.drawable.bg_tab_normal);		
			mVideoTab.setBackgroundResource(R.drawable.bg_tab_selected);

			mPicTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mNewsTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			
			mAskTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mListenTitle.setTextColor(getResources().getColor(R.color.home_title_normal_gray));
			mVideoTitle.setTextColor(getResources().getColor(R.color.white));

			mPicSubTitle
					.setTextColor(getResources().getColor(R.color.shallow_gray));
			mNewsSubTitle
					.setTextColor(getResources().getColor(R.color.shallow_gray));
			mAskSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mListenSubTitle.setTextColor(getResources().getColor(R.color.shallow_gray));
			mVideoSubTitle
					.setTextColor(getResources().getColor(R.color.white));
			
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.GONE);
			
			imgLine1.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine2.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine3.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine4.setBackgroundColor(getResources().getColor(R.color.home_title_line_gray));
			imgLine5.setBackgroundColor(getResources().getColor(R.color.white));
			
		}
	}

	/**
	 * Supplies the five pages; getItem stores each new fragment in the matching public field so
	 * the activity can call into it.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Five pages, matching the tab indexes 0 to 4 used by changeTabStatus.
			return 5;
		}

		@Override
		public Fragment getItem(int position) {
			// Any position outside 0 to 4 returns null. Fragments the manager restores itself do
			// not pass through getItem, which is one reason callers check the fields for null.
			BaseFragment f = null;
			if (position == 0) {
				newsFragment = new NewsFragment();
				f = newsFragment;
			} else if (position == 1) {
				commentFragment = new CommentFragment();
				f = commentFragment;
			} else if (position == 2) {
				reportFragment = new ReportFragment();
				f = reportFragment;
			} else if (position == 3) {
				memoryFragment = new MemoryFragment();
				f = memoryFragment;
			} else if (position == 4) {
				videoFragment = new VideoFragment();
				f = videoFragment;
			}
			return f;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {		
			((ViewPager) container).removeView((View) object);
		}
		

	}

	/**
	 * Scroll callbacks are required by the listener interface and do nothing here.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Runs for swipes and for setCurrentItem calls; the tab styling is chosen by index because no
	 * tab view is passed.
	 */
	@Override
	public void onPageSelected(int arg0) {
		changeTabStatus(null, arg0);
		
		// Page 0 has no load flag; the other pages run initData the first time they are shown.
		switch (arg0) {
		case 0:
			break;

		case 1:
			if (commentFragment != null && !isCommentLoad) {
				isCommentLoad = true;
				commentFragment.initData();
			}
			break;
		case 2:
			if (reportFragment != null && !isReportLoad) {
				isReportLoad = true;
				reportFragment.initData();
			}
			break;
		case 3:
			if (memoryFragment != null && !isMemoryLoad) {
				isMemoryLoad = true;
				memoryFragment.initData();
			}
			break;
		case 4:
			if (videoFragment != null && !isVideoLoad) {
				isVideoLoad = true;
				videoFragment.initData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the news list as refreshing, then fetches news and focus images for the chosen tag off
	 * the main thread and hands the results to the news fragment.
	 */
	private void updateSelectMenuData(int position,final String tagId, final String tagType) {
	
		if (newsFragment != null) {
			newsFragment.mListView.setRefreshing();
			newsFragment.showOrHidePeroid();
		}
	
		new AsyncTask<Boolean, Boolean, Boolean>() {
			
			@Override
			protected Boolean doInBackground(Boolean... params) {
				
				// The "wifiautodl" preference becomes the 1 or 0 argument of both news update
				// calls.
				boolean  isOffLineDownLoad = PreferenceUtils.getBoolPreference("wifiautodl", getApplicationContext());
				// Type "10" loads a paged list starting at page 1 with 3 per page; other types use
				// updateNewsList.
				if (tagType.equals("10")) {
					if (isOffLineDownLoad) {
						HttpClientUtils.updateNewsListByType(app, tagId, tagType, 1,
								"", PAGE_START, PAGE_LENGTH, false);
					} else {
						HttpClientUtils.updateNewsListByType(app, tagId, tagType, 0,
								"", PAGE_START, PAGE_LENGTH, false);
					}
				}else
				{
					if (isOffLineDownLoad) {
						HttpClientUtils.updateNewsList(app, tagId, tagType,1);
					} else {
						HttpClientUtils.updateNewsList(app, tagId, tagType,0);
					}
				}
				
				// Focus images are fetched for every tag type after the news list.
				HttpClientUtils.updateFocusImgList(app, tagId);
								
				return true;
			}
			
			@Override
			protected void onPostExecute(Boolean result) {		
				// For type "10" the people-news title is shown and the first item's title is
				// passed as the current date; other types hide that title.
				if (tagType.equals("10")) {
					initPeopleNewsTitleVisiable(true);
					if(CheckUtils.isNoEmptyList(app.getNewsData()))
					{
						String currentDate = app.getNewsData().get(0).getTitle();
						if (newsFragment != null) {
							newsFragment.setCurrentDate(currentDate, true);
						}
					}
				}else {
					initPeopleNewsTitleVisiable(false);
				}
				// With no focus images, the first news item is left out of the list shown (the app's
				// cached list keeps it) unless the menu type is "10" or "5". With focus images, both
				// lists are passed to the adapter unchanged.
				if(CheckUtils.isEmptyList(app.getFocusImgData()))
				{
					ArrayList<NewsItem> newsdatas = app.getNewsData();
					if(!CheckUtils.isEmptyList(newsdatas)&&!tagType.equals("10")&&!tagType.equals("5"))
					{
						newsdatas = new ArrayList<NewsItem>(newsdatas);
						newsdatas.remove(0);
					}
					if (newsFragment != null) {
						newsFragment.mAdapter.updateDataList(newsdatas);
						newsFragment.mAdapter.updateFocusList(app.getFocusImgData());
					}
				}else
				{
					if (newsFragment != null) {
						newsFragment.mAdapter.updateDataList(app.getNewsData());
						newsFragment.mAdapter.updateFocusList(app.getFocusImgData());
					}
				}
				// After the lists change the adapter's top limit is set and the list scrolls back
				// to the top.
				if (newsFragment != null) {
					newsFragment.mAdapter.setTopLimit(true);
					newsFragment.backToTop();
				}
				//the city select view is shown only for the local news menu (type 5) on the first page
				if(currentIndex == 0 && tagType.equals("5") )
				{
					// isLocalNews is static, so it is shared with every NewsFragment.
					NewsFragment.isLocalNews = true;
					initCitySelectViewVisiable(true);
				}else {
					NewsFragment.isLocalNews =false;
					initCitySelectViewVisiable(false);
				}
				
				if (newsFragment != null) {				
					// Ends the refreshing state started at the top of this method.
					newsFragment.mListView.onRefreshComplete();
				}

				// update notify
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Runs 1000 ms after the refresh; the fragment may have gone by then, so
						// it is checked again.
						if (newsFragment != null) {
							newsFragment.mAdapter.notifyDataSetInvalidated();
						}
					}
				}, DELAY_LOAD_TIME);
				
			}
		}.execute();
		
	}

	/**
	 * Null-safe pass-through to the news adapter; it does nothing before the news fragment exists.
	 */
	private void initCitySelectViewVisiable(boolean isVis) {
		if (newsFragment != null) {
			newsFragment.mAdapter.setCitySelectViewVisiable(isVis);
		}
		
	}

	/**
	 * Null-safe pass-through, like the one above, for the people-news title.
	 */
	private void initPeopleNewsTitleVisiable(boolean isVis) {
		if (newsFragment != null) {
			newsFragment.mAdapter.setPeopleNewsTitleVisiable(isVis);
		}
		
	}

	/**
	 * Filled by MyPagerAdapter.getItem when the pager creates each page; null until then.
	 */
	public NewsFragment newsFragment;
	public CommentFragment commentFragment;
	public ListenFragment listenFragment;
	public ReportFragment reportFragment;
	public MemoryFragment memoryFragment;
	public VideoFragment videoFragment;
	

	@Override
	public boolean handleMessage(Message msg) {
		// No case matches, so every message is reported unhandled and left to the handler's own
		// handleMessage.
		switch (msg.arg1) {
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
			// Back with either menu open closes the menu. Otherwise a first press shows a toast
			// and records the time, and a second press within 2000 ms finishes and exits the
			// process; presses at 0 and 1500 ms exit, at 0 and 2500 ms show a second toast.
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				if (sm.getSecondaryMenu().isShown()||sm.getMenu().isShown()) {
					sm.showContent();
				}else {
					if(System.currentTimeMillis() - exitTime > APP_EXIT_TIMER)
					{
						Toast.makeText(getApplicationContext(), getString(R.string.app_exit_notify_text),Toast.LENGTH_SHORT).show();
						exitTime=System.currentTimeMillis();
					}
					else
					{
						finish();
						System.exit(0);
					}
				}
			}
			else
			{
				// Other keys go to the default handling; back presses are consumed by the return
				// true below.
				return super.onKeyDown(keyCode, event);
			}
			
		return true;
	}

	//获取当前item
	public int getCurrentPosition() {
		// Returns the page index last set by changeTabStatus.
		return currentIndex;
	}

	//check the login status
	private void getLoginStatus()
	{
		// The saved "cookie" value is sent as a JSESSIONID cookie; with no saved value no request
		// is made.
		final String token = PreferenceUtils.getStringPreference(
				"cookie", "", getApplicationContext());
		if(!"".equals(token))
		{
			new AsyncTask<Void, Void, String>() {
				
				@Override
				protected String doInBackground(Void...params) {
					String result = "";
					String url = null;
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Cookie", "JSESSIONID=" + token);
					try {
						result = HttpRequestUtil.sendGetRequest(url, headers);
					} catch (Exception e) {
						result = null;
					}
					return result;
				}
				
				@Override
				protected void onPostExecute(String result) {
					// An empty body, "{}", a status other than "success", or unparsable JSON all
					// reset the account views and log the user off. A failed request leaves
					// result null and keeps the current login state.
					if (result == null) {
						return;
					}
					if (result != null && !"".equals(result) && !"{}".equals(result)) {
						try {
							// getString throws when "status" is missing, which lands in the catch
							// below the same as bad JSON.
							String status =  new JSONObject(result).getString("status");
							if ("success".equals(status)) {
								mLoginView.setText(PreferenceUtils.getStringPreference(
										"username", "", getApplicationContext()));
								ImageUtils.setImageViewBitmap(PreferenceUtils.getStringPreference("useravatar", "",
										getApplicationContext()), mAvatarView);
								
							}else {
								mLoginView.setText(R.string.sliding_menu_account_login);
								mAvatarView.setImageResource(R.drawable.sliding_account_avatar);
								UserManager.logOff();
							}
						} catch (Exception e) {
							mLoginView.setText(R.string.sliding_menu_account_login);
							mAvatarView.setImageResource(R.drawable.sliding_account_avatar);
							UserManager.logOff();
						}
						
					}else {
						mLoginView.setText(getString(R.string.sliding_menu_account_login));
						mAvatarView.setImageResource(R.drawable.sliding_account_avatar);
						UserManager.logOff();
					}
					
				}
					
			}.execute();	
		}
	}
	
		
	
	//activity
	private void getActStatus() {
		// Exceptions from getActList are swallowed, leaving null, which hides the activity row.
		new AsyncTask<Void, Void, List<NewsItem>>() {

			@Override
			protected List<NewsItem> doInBackground(Void... params) {
				List<NewsItem> newsItem = null;
				try {
					newsItem = HttpClientUtils.getActList();
				} catch (Exception e) {
				}
				return newsItem;
			}

			@Override
			protected void onPostExecute(List<NewsItem> result) {
			
				if ( result != null && result.size() > 0) {
					actLayout.setVisibility(View.VISIBLE);
					// Each pass overwrites item, the label and the icon, so the row ends up
					// showing the last entry; a null title keeps the previous text.
					for (int i = 0; i < result.size(); i++) {							
						item= result.get(i);						
						if (item.getTitle() != null) {
							actText.setText(item.getTitle());
						}
						if (item.getImage_list() != null && item.getImage_list().size()>0) {
							ImageUtils.setImageViewBitmap(item.getImage_list().get(0).getUrl(), actIcon);
							actIcon.setVisibility(View.VISIBLE);
						}else {
							actIcon.setVisibility(View.GONE);
						}
						
					}
				} else {
					actLayout.setVisibility(View.GONE);
				}
				
			}

		}.execute();
		
	}
	
	
	/**
	 * A background thread copies the asset ic_launcher.png to pla_logo_new.png under the default
	 * logo path, replacing any older copy.
	 */
	private void copyImageToSdcard() {
		new BgThread() {
					
			@Override
			public void doTask() {
				InputStream logoIn = null;
				FileOutputStream logoOut = null;
				try {
					logoIn = getApplicationContext().getAssets().open("ic_launcher.png");
					
					// With no logo path the copy is skipped; the finally block still closes the
					// opened asset stream.
					if (FileCache.getDefaultLogoPath() == null) {
						return;
					}
					File logoFile = new File(FileCache.getDefaultLogoPath() + File.separator + "pla_logo_new.png");
					// An existing file is deleted and recreated so the new bytes replace the old
					// content.
					if (logoFile.exists()) {
						logoFile.delete();
					}
					logoFile.createNewFile();
					logoOut = new FileOutputStream(logoFile);
									
					int bytes = 0;
					byte[] logoBuffer = new byte[1024];
					// read returns -1 at the end of the asset, which stops the loop; each pass
					// writes only the bytes just read, up to 1024.
					while((bytes = logoIn.read(logoBuffer)) > 0) {
						logoOut.write(logoBuffer, 0, bytes);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (logoIn != null) {
							logoIn.close();
						}
						if (logoOut != null) {
							logoOut.close();
						}			
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}
				
			}
		}.start();
		
	}
	
}
