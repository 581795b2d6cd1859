/*
 * Fetches news, comments, audio lists, focus images, menus, users, search results and other data
 * from JSON endpoints, and hands back parsed objects. Each method fills a parameter map, calls
 * HttpClient.callAPI and, for most responses, passes the returned text to HttpParseUtils. Most
 * list loaders first read a copy saved through FileUtils under a key built from a prefix plus the
 * tag or item id, and publish that copy on the shared App object. They then replace it with the
 * network result when that result is accepted, and write the new list back to the same file. The
 * App object is the only shared state. Methods that share a cache key (for example the two listen
 * loaders and the listen "more" loader) read and overwrite each other's files. Every call waits
 * for the response on the calling thread.
 */
package com.elrevan.daily.http;

import android.util.Log;

import com.elrevan.daily.base.App;
import com.elrevan.daily.entey.AboutCommentEntry;
import com.elrevan.daily.entey.CommentListEntry;
import com.elrevan.daily.entey.CoverItemEntry;
import com.elrevan.daily.entey.GroupTopicEntry;
import com.elrevan.daily.entey.LivingItemEntry;
import com.elrevan.daily.entey.NewsItem;
import com.elrevan.daily.entey.PaperImage;
import com.elrevan.daily.entey.RecommendEntry;
import com.elrevan.daily.entey.SearchKeywordEntry;
import com.elrevan.daily.entey.SearchListEntry;
import com.elrevan.daily.entey.SlidingMenuItem;
import com.elrevan.daily.entey.Survey;
import com.elrevan.daily.entey.TextCommentItem;
import com.elrevan.daily.entey.TopicItemEntry;
import com.elrevan.daily.entey.UserItemEntry;
import com.elrevan.daily.entey.VersionEntryItem;
import com.elrevan.daily.manager.UserManager;
import com.elrevan.daily.util.CheckUtils;
import com.elrevan.daily.util.CommonUtils;
import com.elrevan.daily.util.FileUtils;
import com.elrevan.daily.util.MLog;
import com.elrevan.daily.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields of its own; every member is static, and state lives on the App passed in or taken
 * from App.getInstance().
 */
public class HttpClientUtils {
	/**
	 * Refreshes one tag's news list through a cache file keyed "news_update" plus tagId, so tagId
	 * "12" uses key "news_update12". Returns the fresh list when accepted, the cached list when
	 * the request fails or the result is rejected off mobile data, and null when the result is
	 * rejected while on mobile data.
	 */
	public static ArrayList<NewsItem> updateNewsList(App app, String tagId, String tagtype,
			int scontent) {
		String newsPath = FileUtils.getFileUrl("news_update"
				+ tagId);
		ArrayList<NewsItem> newsData = (ArrayList<NewsItem>)FileUtils
				.unserializeObject(newsPath);
		
		
		// Publishes the cached copy before the request, so App already holds it if the request
		// throws or its result is rejected.
		app.setNewsData(newsData);
		HashMap<String, String> newParam = new HashMap<String, String>();
		newParam.put("type", "1");
		newParam.put("tagid", tagId);
		newParam.put("tagtype", tagtype);
		// The server receives every parameter as text, so the int is turned into its decimal
		// string here.
		newParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		try {
			String newsJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json",
					newParam);
			MLog.d("tagid的数据："+newsJsonStr);
			ArrayList<NewsItem> listItem = HttpParseUtils.getNewsList(newsJsonStr,
					false);
			// A list needs at least two items to be accepted. A one-item or empty parse counts as
			// a failed load and falls through to the network check below.
			if(listItem != null && listItem.size()>1 && newsJsonStr.length()>0){
				app.setNewsData(listItem);
				FileUtils.serializeObject(newsPath, listItem);
				newsData = listItem;
			}else {
				// The cache is dropped only when a mobile connection is reported. Otherwise App
				// keeps the cached list set above, and that list is returned.
				if(CommonUtils.isMobileNetworkConnected()){
					app.setNewsData(null);
					newsData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			// On any exception from the call or the parser, the cached copy is published again and
			// returned, so the caller still gets whatever was saved last time.
			app.setNewsData(newsData);
			e.printStackTrace();
		}
		return newsData;
	}
	/**
	 * 按类型获取新闻列表
	 */
	public static ArrayList<NewsItem> updateNewsListByType(App app, String tagId, String tagtype,
												   int scontent, String data, int page_start, int page_length,boolean isLoadMore) {
		// newsList starts as null and is returned as is if the request throws. App keeps the
		// cached list published below, but the caller gets null in that case.
		ArrayList<NewsItem> newsList = null;
		// Uses its own cache key, "news_update_type" plus tagId, so it never shares a file with
		// updateNewsList.
		String newsPath = FileUtils.getFileUrl("news_update_type"
				+ tagId);
		ArrayList<NewsItem> newsData = (ArrayList<NewsItem>)FileUtils
				.unserializeObject(newsPath);
		
		
		app.setNewsData(newsData);
		HashMap<String, String> newParam = new HashMap<String, String>();
		newParam.put("type", "1");
		newParam.put("tagid", tagId);
		newParam.put("tagtype", tagtype);
		newParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		// The date filter and the page window (start offset and length) are sent as strings, along
		// with the usual type, tag and scontent values.
		newParam.put("data", data);
		newParam.put("page_start", new StringBuilder(String.valueOf(page_start))
				.toString());
		newParam.put("page_length", new StringBuilder(String.valueOf(page_length))
				.toString());
		try {
			String newsJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json",
					newParam);
			MLog.d("tagid的数据"+newsJsonStr);
			// isLoadMore is handed straight to the parser, which decides how the response is read
			// for a follow-up page.
			newsList = HttpParseUtils.getNewsListByType(newsJsonStr,
					isLoadMore);
			// Unlike the other news loaders there is no size check. Any non-null list, even an
			// empty one, is published and saved. A null parse falls back to the cached copy.
			if (newsList != null) {
				app.setNewsData(newsList);
				FileUtils.serializeObject(newsPath, newsList);
			} else {
				newsList = newsData;
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			e.printStackTrace();
		}
		return newsList;
	}
	/**
	 * Loads the focus-image list for a tag through the cache key "newSfocus" plus tagId, and posts
	 * only type and tagid to the focus endpoint.
	 */
	public static ArrayList<NewsItem> updateFocusImgList(App app, String tagId) {
		String focusPath = FileUtils.getFileUrl("newSfocus"
				+ tagId);
		ArrayList<NewsItem> focusImgData = (ArrayList<NewsItem>) FileUtils
				.unserializeObject(focusPath);
		app.setFocusImgData(focusImgData);
		HashMap<String, String> focusImgParam = new HashMap<String, String>();
		focusImgParam.put("type", "1");
		focusImgParam.put("tagid", tagId);
		try {
			String foucusImgStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getfocus.json", focusImgParam);
			ArrayList<NewsItem> focusImgList = (ArrayList<NewsItem>) HttpParseUtils
					.getFocusImgList(foucusImgStr);
			// One item is enough here (size above zero), unlike the news lists, which need at
			// least two.
			if(focusImgList != null &&focusImgList.size()>0&&foucusImgStr.length()>0){
				app.setFocusImgData(focusImgList);
				FileUtils.serializeObject(focusPath, focusImgList);
				focusImgData = focusImgList;
			}else{
				// As with the news lists, a rejected result clears App and returns null only on a
				// mobile connection. Otherwise the cached images stay.
				if(CommonUtils.isMobileNetworkConnected()){
					app.setFocusImgData(null);
					focusImgData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "focusImgList exception :" + e);
			app.setFocusImgData(focusImgData);
			e.printStackTrace();
		}
		return focusImgData;
	}
	
	/**
	 * Loads an item's detail list through the cache key "TextDetail" plus itemId. Only the cached
	 * copy is put on App's text-detail slot; a fresh list is saved to disk and returned but not
	 * set on App here.
	 */
	public static ArrayList<NewsItem> getTextDetailByItemId(String itemId){
		String textPath = FileUtils.getFileUrl("TextDetail"
				+ itemId);
		ArrayList<NewsItem> listData = (ArrayList<NewsItem>) FileUtils
				.unserializeObject(textPath);
		App.getInstance().setTextDetailData(listData);
		HashMap<String, String> param = new HashMap<String, String>();
		// String.valueOf turns a null itemId into the text "null", so the request still goes out
		// with that value.
		param.put("itemid", new StringBuilder(String.valueOf(itemId))
				.toString());
		try {
			String jsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/detail.json", param);
			ArrayList<NewsItem> list = (ArrayList<NewsItem>) HttpParseUtils
					.getTextDetailList(jsonStr);
			// A null or empty parse leaves listData as the cached copy, so the caller gets the
			// saved detail instead.
			if(!CheckUtils.isEmptyList(list)){
				FileUtils.serializeObject(textPath, list);
				listData = list;
			}
		} catch (Exception e) {
			App.getInstance().setTextDetailData(listData);
			e.printStackTrace();
		}
		return listData;
	}
	
	/**
	 * Fetches items related to the given item, with no caching. Returns the parser's result, or
	 * null when the request or parse throws.
	 */
	public static ArrayList<AboutCommentEntry> getAboutCommentListByItemId(String itemId){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("itemid", new StringBuilder(String.valueOf(itemId))
				.toString());
		try {
			String jsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/itemrecommend.json", param);
			ArrayList<AboutCommentEntry> list = (ArrayList<AboutCommentEntry>) HttpParseUtils
					.getAboutCommentList(jsonStr);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Asks the hot-comments endpoint with only the item id and parses the reply as TextCommentItem
	 * entries. Returns null on any exception.
	 */
	public static ArrayList<TextCommentItem> getTextCommentListByItemId(String itemId){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("itemid", new StringBuilder(String.valueOf(itemId))
				.toString());
		try {
			String jsonStr = HttpClient.callAPI("http://appapi.news.example/i/comments/hotcomments.json", param);
			ArrayList<TextCommentItem> list = (ArrayList<TextCommentItem>) HttpParseUtils
					.getTextCommentList(jsonStr);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same endpoint as getTextCommentListByItemId, but adds maxid for paging and parses into
	 * CommentListEntry objects.
	 */
	public static ArrayList<CommentListEntry> getHotCommentListByItemId(String itemId,String maxId){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("itemid", new StringBuilder(String.valueOf(itemId))
				.toString());
		param.put("maxid", new StringBuilder(String.valueOf(maxId))
				.toString());
		try {
			String jsonStr = HttpClient.callAPI("http://appapi.news.example/i/comments/hotcomments.json", param);
			ArrayList<CommentListEntry> list = (ArrayList<CommentListEntry>) HttpParseUtils
					.getHotCommentList(jsonStr);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the raw JSON text of one page of comments and leaves parsing to the caller. Returns
	 * null if the request throws.
	 */
	public static String getCommentByItemId(String itemId,String maxId){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("itemid", new StringBuilder(String.valueOf(itemId))
				.toString());
		param.put("maxid", new StringBuilder(String.valueOf(maxId))
				.toString());
		try {
			return HttpClient.callAPI("http://appapi.news.example/i/comments/commentlist.json", param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Posts a comment and reports whether the server's "result" field was true. A missing or
	 * non-boolean field, unparseable text or a failed request all end in false.
	 */
	public static boolean uploadCommentContent(String itemId,String content){
		App context = App.getInstance();
		boolean successful = false;
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("itemid", new StringBuilder(String.valueOf(itemId))
				.toString());
		param.put("content", new StringBuilder(String.valueOf(content))
				.toString());
		// A logged-in user's name goes in as userid. Otherwise an empty userid is still sent, so
		// the key is always present.
		if(UserManager.isLogined(context)){
			param.put("userid", UserManager.getUserName(context));
		}else{
			param.put("userid","");
		}
		try {
			String result = HttpClient.callAPI("http://appapi.news.example/i/comments/comment.json", param);
			JSONObject json = new JSONObject(result);
			successful = json.getBoolean("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return successful;
	}
	
	/**
	 * Sends only itemid and commentid; the userId argument is not placed in the map. Success is
	 * read from the reply's "result" flag as in uploadCommentContent.
	 */
	public static boolean uploadCommentSupport(String itemId,String commentId,String userId){
		boolean successful = false;
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("itemid", new StringBuilder(String.valueOf(itemId))
				.toString());
		param.put("commentid", new StringBuilder(String.valueOf(commentId))
				.toString());
		try {
			String result = HttpClient.callAPI("http://appapi.news.example/i/comments/support.json", param);
			JSONObject json = new JSONObject(result);
			successful = json.getBoolean("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return successful;
	}
	
	/**
	 * Submits a survey answer for an item and returns the "result" flag. Any exception leaves the
	 * initial false.
	 */
	public static boolean submitSurvey(String itemId,String answer,String userId){
		boolean successful = false;
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("itemid", new StringBuilder(String.valueOf(itemId))
				.toString());
		param.put("answer", new StringBuilder(String.valueOf(answer))
				.toString());
		try {
			String result = HttpClient.callAPI("http://appapi.news.example/i/comments/answer.json", param);
			JSONObject json = new JSONObject(result);
			successful = json.getBoolean("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return successful;
	}
	
	/**
	 * Fetches an item's survey and returns what HttpParseUtils.getSurvey builds from the reply, or
	 * null if the call or parse throws.
	 */
	public static Survey getSurvey(String itemId){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("itemid", new StringBuilder(String.valueOf(itemId))
				.toString());
		try {
			String result = HttpClient.callAPI("http://appapi.news.example/i/statuses/ask.json", param);
			Survey survey = HttpParseUtils
					.getSurvey(result);
			return survey;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Requests topic type "1" and publishes the parsed list on App before returning it, even when
	 * the parser returned null. No cache file is used.
	 */
	public static ArrayList<TopicItemEntry> getTopicListById(App app,String topicId,int scontent){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("type", "1");
		param.put("topicid", new StringBuilder(String.valueOf(topicId))
				.toString());
		param.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		try {
			String jsonStr = HttpClient.callAPI("http://appapi.news.example/i/topic/topiclist.json", param);
			MLog.d(jsonStr);
			ArrayList<TopicItemEntry> list = (ArrayList<TopicItemEntry>) HttpParseUtils
					.getTopicList(jsonStr);
			app.setTopicList(list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses the same topic endpoint with type "2" and parses the reply as grouped news items, which
	 * are stored on App's topic-group slot.
	 */
	public static ArrayList<NewsItem> getTopicGroupListById(App app,String topicId,int scontent){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("type", "2");
		param.put("topicid", new StringBuilder(String.valueOf(topicId))
				.toString());
		param.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		try {
			String jsonStr = HttpClient.callAPI("http://appapi.news.example/i/topic/topiclist.json", param);
			ArrayList<NewsItem> list = (ArrayList<NewsItem>) HttpParseUtils
					.getTopicGroupList(jsonStr);
			app.setTopicGroupList(list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取本地的菜单列表
	 */
	public static ArrayList<SlidingMenuItem> getLocalMenuList(App app) {
		// Builds the menu from the bundled taglist.json asset instead of the network, so it works
		// offline. The first entry becomes the current menu.
		String defaultJson = StringUtils.readFromAssets(app.getApplicationContext(), "taglist.json");
		ArrayList<SlidingMenuItem> defaultList = HttpParseUtils.getMenuList(defaultJson);
		if (defaultList != null && defaultList.size() > 0) {
			app.setMenuData(defaultList);
			app.setCurrentMenuId(defaultList.get(0).getTag_id());// 默认第一个为当前选中的菜单
			app.setCurrentMenuName(defaultList.get(0).getTag_name());
			app.setCurrentMenuType(defaultList.get(0).getTag_type());
			// setChildMenuData is called once for each entry that has children, so the last such
			// entry wins. With entries A (children), B (none), C (children), App ends up holding
			// C's children.
			for (int i = 0; i < (defaultList.size()); i++) {
				SlidingMenuItem menuItem = (SlidingMenuItem) defaultList
						.get(i);
				ArrayList<SlidingMenuItem.Children> childList = menuItem.getChild();
				if (childList != null && childList.size() > 0) {
					app.setChildMenuData(childList);
				}
			}
		} else {
			// An empty or unparseable asset yields null, and App's menu state is left untouched.
			return null;
		}
		return defaultList;
	}
	/**
	 * Loads the side menu: it tries the network first, then falls back to the copy saved under
	 * "menu_list". Unlike the list loaders, the cached menu is not published before the request.
	 */
	public static ArrayList<SlidingMenuItem> getMenuList(App app) {
		String path = FileUtils.getFileUrl("menu_list");
		ArrayList<SlidingMenuItem> menuData = (ArrayList<SlidingMenuItem>) FileUtils
				.unserializeObject(path);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("type", "1");
		try {
			String jsonString = HttpClient.callAPI("http://appapi.news.example/i/statuses/taglist.json", param);
			MLog.d("菜单："+jsonString);
			ArrayList<SlidingMenuItem> list = (ArrayList<SlidingMenuItem>) HttpParseUtils
					.getMenuList(jsonString);
			// An accepted menu (one entry or more) sets the menu, the current id, name and type
			// from its first entry, and the children, then replaces the saved copy.
			if (list != null && list.size() > 0) {
				app.setMenuData(list);
				app.setCurrentMenuId(list.get(0).getTag_id());// 默认第一个为当前选中的菜单
				app.setCurrentMenuName(list.get(0).getTag_name());
				app.setCurrentMenuType(list.get(0).getTag_type());
				for (int i = 0; i < (list.size()); i++) {
					SlidingMenuItem menuItem = (SlidingMenuItem) list
							.get(i);
					ArrayList<SlidingMenuItem.Children> childList = menuItem.getChild();
					if (childList != null && childList.size() > 0) {
						app.setChildMenuData(childList);
					}
				}
				FileUtils.serializeObject(path, list);
				menuData = list;
				return menuData;
			} else {
				// When the server returns nothing usable, the saved menu is applied the same way.
				// If there is none, null is returned and App is left as it was.
				if(menuData != null && menuData.size()>0){
					app.setMenuData(menuData);
					app.setCurrentMenuId(menuData.get(0).getTag_id());// 默认第一个为当前选中的菜单
					app.setCurrentMenuName(menuData.get(0).getTag_name());
					app.setCurrentMenuType(menuData.get(0).getTag_type());
					for (int i = 0; i < (menuData.size()); i++) {
						SlidingMenuItem menuItem = (SlidingMenuItem) menuData
								.get(i);
						ArrayList<SlidingMenuItem.Children> childList = menuItem
								.getChild();
						if (childList != null && childList.size() > 0) {
							app.setChildMenuData(childList);
						}
					}
					return menuData;
				}else{
					return null;
				}
				
			}
		} catch (Exception e) {
			Log.e("wdp", "menuData exception :" + e);
			// The exception path repeats the cached fallback. The stack trace is printed only when
			// there is no saved menu to fall back to.
			if(menuData != null && menuData.size()>0){
				app.setMenuData(menuData);
				app.setCurrentMenuId(menuData.get(0).getTag_id());// 默认第一个为当前选中的菜单
				app.setCurrentMenuName(menuData.get(0).getTag_name());
				app.setCurrentMenuType(menuData.get(0).getTag_type());

				for (int i = 0; i < (menuData.size()); i++) {
					SlidingMenuItem menuItem = (SlidingMenuItem) menuData
							.get(i);
					ArrayList<SlidingMenuItem.Children> childList = menuItem
							.getChild();
					if (childList != null && childList.size() > 0) {
						app.setChildMenuData(childList);
					}
				}
				return menuData;
			}
			e.printStackTrace();
		}
		return null;
	}

	public static ArrayList<NewsItem> getNewsList(App app, String tagId, String tagtype,
			int scontent) {
		// The cache key joins the prefix, tagId and scontent, so tagId "5" with scontent 2 uses
		// key "news_test52". Each scontent value gets its own file.
		String newsPath = FileUtils.getFileUrl("news_test"
				+ tagId + scontent);
		ArrayList<NewsItem> newsData = (ArrayList<NewsItem>) FileUtils
				.unserializeObject(newsPath);
		app.setNewsData(newsData);
		HashMap<String, String> newParam = new HashMap<String, String>();
		newParam.put("type", "1");
		newParam.put("tagid", tagId);
		newParam.put("tagtype", tagtype);
		newParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		try {
			String newsJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json",
					newParam);
			ArrayList<NewsItem> listItem = HttpParseUtils.getNewsList(newsJsonStr,
					false);
			// Same acceptance rule as updateNewsList: at least two items. A rejected result clears
			// App only on a mobile connection.
			if(listItem != null && listItem.size()>1 && newsJsonStr.length()>0){
				app.setNewsData(listItem);
				FileUtils.serializeObject(newsPath, listItem);
				newsData = listItem;
			}else {
				if(CommonUtils.isMobileNetworkConnected()){
					app.setNewsData(null);
					newsData = null;
				}
			}
		} catch (Exception e) {
			// Exceptions here are swallowed without logging; the cached list is republished and
			// returned.
			app.setNewsData(newsData);
		}
		return newsData;
	}
	public static ArrayList<NewsItem> getNewsList(App app, String tagId, String tagtype,
								  int scontent,String next_index,boolean isLoadMore) {
		// Shares the key "news_test_more" plus tagId plus scontent with getNewsMoreList, so each
		// of them reads or overwrites the file the other wrote.
		String newsPath = FileUtils.getFileUrl("news_test_more"
				+ tagId + scontent);
		ArrayList<NewsItem> newsData = (ArrayList<NewsItem>) FileUtils
				.unserializeObject(newsPath);
		app.setNewsData(newsData);
		HashMap<String, String> newParam = new HashMap<String, String>();
		newParam.put("type", "1");
		newParam.put("tagid", tagId);
		newParam.put("tagtype", tagtype);
		newParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		// maxid carries the caller's next_index, telling the server where the next page begins.
		newParam.put("maxid", next_index);
		try {
			String newsJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json",
					newParam);
			ArrayList<NewsItem> listItem = HttpParseUtils.getNewsList(newsJsonStr,
					isLoadMore);
			if(listItem != null && listItem.size()>1 && newsJsonStr.length()>0){
				app.setNewsData(listItem);
				FileUtils.serializeObject(newsPath, listItem);
				newsData = listItem;
			}else {
				if(CommonUtils.isMobileNetworkConnected()){
					app.setNewsData(null);
					newsData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			app.setNewsData(newsData);
			e.printStackTrace();
		}
		return newsData;
	}
	public static ArrayList<NewsItem> getNewsMoreList(App app, String tagId, String tagtype,
			int scontent,String next_index,boolean isLoadMore) {
		// Starts from null and never reads the cache. A page that is not accepted returns null
		// instead of older data.
		ArrayList<NewsItem> newsData = null;
		MLog.d("tagid+tagtype1"+tagId+"    "+tagtype);
		// The path is computed only to save an accepted page, overwriting the file getNewsList's
		// paging overload reads.
		String newsPath = FileUtils.getFileUrl("news_test_more"
				+ tagId + scontent);
		HashMap<String, String> newParam = new HashMap<String, String>();
		newParam.put("type", "1");
		newParam.put("tagid", tagId);
		newParam.put("tagtype", tagtype);
		newParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		newParam.put("maxid", next_index);
		try {
			String newsJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json",
					newParam);
			ArrayList<NewsItem> listItem = HttpParseUtils.getNewsList(newsJsonStr,
					isLoadMore);
			// Here one item is enough to accept the page, unlike the two-item rule of the
			// first-page loaders.
			if(listItem != null && listItem.size()>0){
				app.setNewsData(listItem);
				FileUtils.serializeObject(newsPath, listItem);
				newsData = listItem;
			}else {
				// A rejected page clears App's news data whatever the connection type, so the
				// caller sees null.
				app.setNewsData(null);
				Log.d("wdp", "getNewsMoreList"+listItem.size());
				newsData = null;
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			// A failed request also clears App's news data and returns null, with no cached
			// fallback.
			app.setNewsData(null);
			newsData = null;
		}
		return newsData;
	}

	/**
	 * Same flow as updateFocusImgList, but uses the cache key "focus_img_test" plus tagId, so the
	 * two keep separate files.
	 */
	public static ArrayList<NewsItem> getNewsImgList(App app, String tagId) {
		String focusPath = FileUtils.getFileUrl("focus_img_test"
				+ tagId);
		ArrayList<NewsItem> focusImgData = (ArrayList<NewsItem>) FileUtils
				.unserializeObject(focusPath);
		app.setFocusImgData(focusImgData);
		HashMap<String, String> focusImgParam = new HashMap<String, String>();
		focusImgParam.put("type", "1");
		focusImgParam.put("tagid", tagId);
		try {
			String foucusImgStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getfocus.json", focusImgParam);
			ArrayList<NewsItem> focusImgList = (ArrayList<NewsItem>) HttpParseUtils
					.getFocusImgList(foucusImgStr);
			if(focusImgList != null &&focusImgList.size()>0&&foucusImgStr.length()>0){
				app.setFocusImgData(focusImgList);
				FileUtils.serializeObject(focusPath, focusImgList);
				focusImgData = focusImgList;
			}else{
				if(CommonUtils.isMobileNetworkConnected()){
					app.setFocusImgData(null);
					focusImgData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "focusImgList exception :" + e);
			app.setFocusImgData(focusImgData);
			e.printStackTrace();
		}
		return focusImgData;
	}

	/**
	 * 评论接口网络获取的数据
	 * 
	 * @param pageId
	 *            传入该界面的ID
	 */
	public static ArrayList<NewsItem> getCommentList(App app, String tagId,
			int scontent, int pageId) {
		// pageId selects both the cache prefix and the App slot: 1 is comment, 2 report, 3 memory,
		// 4 video. Any other value leaves the path empty and reads or sets nothing on App.
		ArrayList<NewsItem> commentData = null;
		String commentPath = "";
		if (pageId == 1) {
			commentPath = FileUtils.getFileUrl("comment" + tagId);
			commentData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentPath);
			app.setCommentData(commentData);
		} else if (pageId == 2) {
			commentPath = FileUtils.getFileUrl("report" + tagId);
			commentData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentPath);
			app.setReportData(commentData);
		} else if (pageId == 3) {
			commentPath = FileUtils.getFileUrl("memory" + tagId);
			commentData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentPath);
			app.setMemoryData(commentData);
		} else if (pageId == 4) {
			commentPath = FileUtils.getFileUrl("video" + tagId);
			commentData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentPath);
			app.setVideoData(commentData);
		}

		// Unlike the news loaders, no "type" parameter is sent; only tagid and scontent go to the
		// list endpoint.
		HashMap<String, String> commentParam = new HashMap<String, String>();
		commentParam.put("tagid", tagId);
		commentParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		try {
			MLog.d("tagid+tagtype2"+tagId);
			String commentJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json", commentParam);
			MLog.d("新闻列表："+commentJsonStr);
			ArrayList<NewsItem> commentList = HttpParseUtils
					.getCommentList(commentJsonStr, false);
			// Only page 1 groups its items with setCommentStyleList, so the size test below counts
			// groups there. Raw types [5,5,0] become 2 entries and are accepted; [5,5] become 1
			// and are rejected.
			if (pageId == 1) {
				commentList = setCommentStyleList(commentList);
			}
			// At least two entries are needed to accept the list, which is then put on the slot
			// chosen by pageId and saved over the cache file.
			if (commentList != null && commentList.size()>1&&commentJsonStr.length()>0) {
				if (pageId == 1) {
					app.setCommentData(commentList);
				} else if (pageId == 2) {
					app.setReportData(commentList);
				} else if (pageId == 3) {
					app.setMemoryData(commentList);
				} else if (pageId == 4) {
					app.setVideoData(commentList);
				}
				FileUtils.serializeObject(commentPath, commentList);
				commentData = commentList;
			}else{
				// On rejection the page's slot is cleared only on a mobile connection. Otherwise
				// the cached list stays and is returned.
				if(CommonUtils.isMobileNetworkConnected()){
					if (pageId == 1) {
						app.setCommentData(null);
					} else if (pageId == 2) {
						app.setReportData(null);
					} else if (pageId == 3) {
						app.setMemoryData(null);
					} else if (pageId == 4) {
						app.setVideoData(null);
					}
					commentData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			// On exception the cached list read at the start is put back on the page's slot and
			// returned.
			if (pageId == 1) {
				app.setCommentData(commentData);
			} else if (pageId == 2) {
				app.setReportData(commentData);
			} else if (pageId == 3) {
				app.setMemoryData(commentData);
			} else if (pageId == 4) {
				app.setVideoData(commentData);
			}
			e.printStackTrace();
		}
		return commentData;
	}
	/**
	 * 处理成自己需要的格式：非普通样式的条目两两合并为一组
	 */
	public static ArrayList<NewsItem> setCommentStyleList(ArrayList<NewsItem> list){
		// Stays null when CheckUtils.isNoEmptyList rejects the input, so callers must handle a
		// null result.
		ArrayList<NewsItem> styleList = null;
		if(CheckUtils.isNoEmptyList(list)){
			styleList = new ArrayList<NewsItem>();
			for(int i = 0;i< list.size();i++){
				// Items with show_type 0 or 101 are copied through as they are. Any other type
				// starts a group.
				if (list.get(i).getShow_type() == 0 || list.get(i).getShow_type() == 101) {
					styleList.add(list.get(i));
				} else {
					// The group is a new NewsItem carrying the first item's show_type, with a
					// child list holding that item and the one after it, whatever the next item's
					// type.
					NewsItem item = new NewsItem();
					ArrayList<NewsItem> childList = new ArrayList<NewsItem>();
					item.setShow_type(list.get(i).getShow_type());
					childList.add(list.get(i));
					// Skipping the partner with i++ keeps it from being listed twice. Types
					// [3,0,101,4] give a group of items 0 and 1, then item 2 alone, then item 3 as
					// a one-child group, three entries in all.
					if (i < (list.size() - 1)) {
						childList.add(list.get(i + 1));
						i++;
					}
					item.setChildList(childList);
					styleList.add(item);
				}
			}
		}
		return styleList;
	}

	/**
	 * 评论接口网络获取的数据
	 * 
	 * @param pageId
	 *            传入该界面的ID
	 */
	public static ArrayList<NewsItem> getCommentList(App app, String tagId,
			int scontent,String next_index,boolean isLoadMore, int pageId) {
		// Same per-page flow as the first getCommentList, with a paging cursor and load-more flag
		// added. Both overloads use the same cache files for each pageId.
		ArrayList<NewsItem> commentData = null;
		String commentPath = "";
		if (pageId == 1) {
			commentPath = FileUtils.getFileUrl("comment" + tagId);
			commentData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentPath);
			app.setCommentData(commentData);
		} else if (pageId == 2) {
			commentPath = FileUtils.getFileUrl("report" + tagId);
			commentData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentPath);
			app.setReportData(commentData);
		} else if (pageId == 3) {
			commentPath = FileUtils.getFileUrl("memory" + tagId);
			commentData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentPath);
			app.setMemoryData(commentData);
		} else if (pageId == 4) {
			commentPath = FileUtils.getFileUrl("video" + tagId);
			commentData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentPath);
			app.setVideoData(commentData);
		}
		
		HashMap<String, String> commentParam = new HashMap<String, String>();
		commentParam.put("tagid", tagId);
		commentParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		// maxid is the caller's next_index. Together with isLoadMore it decides which slice the
		// parser returns.
		commentParam.put("maxid",
				next_index);
		try {
			MLog.d("tagid+tagtype3"+tagId);
			String commentJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json", commentParam);
			ArrayList<NewsItem> commentList = HttpParseUtils
					.getCommentList(commentJsonStr, isLoadMore);
			if (pageId == 1) {
				commentList = setCommentStyleList(commentList);
			}
			// The acceptance rule and the mobile-only clearing below match the first overload
			// exactly.
			if(commentList != null && commentList.size()>1&&commentJsonStr.length()>0){
				if (pageId == 1) {
					app.setCommentData(commentList);
				} else if (pageId == 2) {
					app.setReportData(commentList);
				} else if (pageId == 3) {
					app.setMemoryData(commentList);
				} else if (pageId == 4) {
					app.setVideoData(commentList);
				}
				FileUtils.serializeObject(commentPath, commentList);
				commentData = commentList;
			}else{
				if(CommonUtils.isMobileNetworkConnected()){
					if (pageId == 1) {
						app.setCommentData(null);
					} else if (pageId == 2) {
						app.setReportData(null);
					} else if (pageId == 3) {
						app.setMemoryData(null);
					} else if (pageId == 4) {
						app.setVideoData(null);
					}
					commentData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			if (pageId == 1) {
				app.setCommentData(commentData);
			} else if (pageId == 2) {
				app.setReportData(commentData);
			} else if (pageId == 3) {
				app.setMemoryData(commentData);
			} else if (pageId == 4) {
				app.setVideoData(commentData);
			}
			e.printStackTrace();
		}
		return commentData;
	}
	
	/**
	 * 加载更多评论列表
	 * 
	 * @param pageId
	 *            传入该界面的ID
	 */
	public static ArrayList<NewsItem> getCommentMoreList(App app, String tagId,
													 int scontent,String next_index,boolean isLoadMore, int pageId) {
		// Fetches a further page for the chosen pageId without reading the cache. The path is
		// derived only so an accepted page can overwrite the saved list.
		ArrayList<NewsItem> commentData = null;
		String commentPath = "";
		if (pageId == 1) {
			commentPath = FileUtils.getFileUrl("comment" + tagId);
		} else if (pageId == 2) {
			commentPath = FileUtils.getFileUrl("report" + tagId);
		} else if (pageId == 3) {
			commentPath = FileUtils.getFileUrl("memory" + tagId);
		} else if (pageId == 4) {
			commentPath = FileUtils.getFileUrl("video" + tagId);
		}
		HashMap<String, String> commentParam = new HashMap<String, String>();
		commentParam.put("tagid", tagId);
		commentParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		commentParam.put("maxid",
				next_index);
		try {
			MLog.d("tagid+tagtype4"+tagId);
			String commentJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json", commentParam);
			ArrayList<NewsItem> commentList = HttpParseUtils
					.getCommentList(commentJsonStr, isLoadMore);
			if (pageId == 1) {
				commentList = setCommentStyleList(commentList);
			}
			// No length check on the raw text here. Two or more entries (after grouping on page 1)
			// are enough.
			if(commentList != null && commentList.size()>1){
				if (pageId == 1) {
					app.setCommentData(commentList);
				} else if (pageId == 2) {
					app.setReportData(commentList);
				} else if (pageId == 3) {
					app.setMemoryData(commentList);
				} else if (pageId == 4) {
					app.setVideoData(commentList);
				}
				FileUtils.serializeObject(commentPath, commentList);
				commentData = commentList;
			}else{
				// A rejected page clears the page's slot whatever the network type, and the method
				// returns null.
				if (pageId == 1) {
					app.setCommentData(null);
				} else if (pageId == 2) {
					app.setReportData(null);
				} else if (pageId == 3) {
					app.setMemoryData(null);
				} else if (pageId == 4) {
					app.setVideoData(null);
				}
				commentData = null;
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			// Exceptions also clear the page's slot and return null, with no cached fallback.
			if (pageId == 1) {
				app.setCommentData(null);
			} else if (pageId == 2) {
				app.setReportData(null);
			} else if (pageId == 3) {
				app.setMemoryData(null);
			} else if (pageId == 4) {
				app.setVideoData(null);
			}
			commentData = null;
			e.printStackTrace();
		}
		return commentData;
	}

	/**
	 * 获取评论列表头图
	 */
	public static ArrayList<NewsItem> getCommentImgList(App app, String tagId,
			int pageId) {
		// Loads the header images for a page: pageId 1 to 4 map to the prefixes commentFocus,
		// reportFocus, memoryFocus and videoFocus plus tagId, each with its own App image slot.
		String commentImgPath = "";
		ArrayList<NewsItem> commentImgData = null;
		if (pageId == 1) {
			commentImgPath = FileUtils.getFileUrl("commentFocus" + tagId);
			commentImgData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentImgPath);
			app.setCommentImgData(commentImgData);
		} else if (pageId == 2) {
			commentImgPath = FileUtils.getFileUrl("reportFocus" + tagId);
			commentImgData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentImgPath);
			app.setReportImgData(commentImgData);
		} else if (pageId == 3) {
			commentImgPath = FileUtils.getFileUrl("memoryFocus" + tagId);
			commentImgData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentImgPath);
			app.setMemoryImgData(commentImgData);
		} else if (pageId == 4) {
			commentImgPath = FileUtils.getFileUrl("videoFocus" + tagId);
			commentImgData = (ArrayList<NewsItem>) FileUtils
					.unserializeObject(commentImgPath);
			app.setVideoImgData(commentImgData);
		}
		// Only tagid is sent to the focus endpoint; there is no type parameter, unlike the tag
		// focus loaders.
		HashMap<String, String> commentImgParam = new HashMap<String, String>();
		commentImgParam.put("tagid", tagId);
		try {
			String commentJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getfocus.json", commentImgParam);
			MLog.d("头图"+commentJsonStr);
			ArrayList<NewsItem> commentImgList = (ArrayList<NewsItem>) HttpParseUtils
					.getCommentImgList(commentJsonStr);
			// One image is enough to accept. On a rejected result, the slot is cleared only on a
			// mobile connection.
			if (commentImgList != null && commentImgList.size()>0&&commentJsonStr.length()>0) {
				if (pageId == 1) {
					app.setCommentImgData(commentImgList);
				} else if (pageId == 2) {
					app.setReportImgData(commentImgList);
				} else if (pageId == 3) {
					app.setMemoryImgData(commentImgList);
				} else if (pageId == 4) {
					app.setVideoImgData(commentImgList);
				}
				FileUtils.serializeObject(commentImgPath, commentImgList);
				commentImgData = commentImgList;
			}else{
				if(CommonUtils.isMobileNetworkConnected()){
					if (pageId == 1) {
						app.setCommentImgData(null);
					} else if (pageId == 2) {
						app.setReportImgData(null);
					} else if (pageId == 3) {
						app.setMemoryImgData(null);
					} else if (pageId == 4) {
						app.setVideoImgData(null);
					}
					commentImgData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			// A failed request puts the cached images back on the page's slot and returns them.
			if (pageId == 1) {
				app.setCommentImgData(commentImgData);
			} else if (pageId == 2) {
				app.setReportImgData(commentImgData);
			} else if (pageId == 3) {
				app.setMemoryImgData(commentImgData);
			} else if (pageId == 4) {
				app.setVideoImgData(commentImgData);
			}
			e.printStackTrace();
		}
		return commentImgData;
	}

	public static ArrayList<NewsItem> getListenList(App app, String tagId,
			int scontent) {
		// Audio lists use type "4" on the shared list endpoint and the cache key "listen" plus
		// tagId.
		String listenPath = FileUtils.getFileUrl("listen" + tagId);
		ArrayList<NewsItem> listenData = (ArrayList<NewsItem>) FileUtils
				.unserializeObject(listenPath);
		app.setListenData(listenData);
		HashMap<String, String> listenParam = new HashMap<String, String>();
		listenParam.put("type", "4");
		listenParam.put("tagid", tagId);
		listenParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		try {
			MLog.d("tagid+tagtype5"+tagId);
			String listenJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json", listenParam);
			ArrayList<NewsItem> listenList = HttpParseUtils
					.getListenList(listenJsonStr, false);
			// The first page of audio is accepted with a single item (size above zero).
			if(listenList != null && listenList.size()>0&&listenJsonStr.length()>0){
				app.setListenData(listenList);
				FileUtils.serializeObject(listenPath, listenList);
				listenData = listenList;
			}else{
				if(CommonUtils.isMobileNetworkConnected()){
					app.setListenData(null);
					listenData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			app.setListenData(listenData);
			e.printStackTrace();
		}
		return listenData;
	}
	
	public static ArrayList<NewsItem> getListenList(App app, String tagId,
			int scontent,String next_index,boolean isLoadMore) {
		// Shares the "listen" plus tagId file with the other listen loaders, so a page saved here
		// replaces the first-page cache.
		String listenPath = FileUtils.getFileUrl("listen" + tagId);
		ArrayList<NewsItem> listenData = (ArrayList<NewsItem>) FileUtils
				.unserializeObject(listenPath);
		app.setListenData(listenData);
		HashMap<String, String> listenParam = new HashMap<String, String>();
		listenParam.put("type", "4");
		listenParam.put("tagid", tagId);
		listenParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		listenParam
				.put("maxid", next_index);
		try {
			MLog.d("tagid+tagtype6"+tagId);
			String listenJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json", listenParam);
			ArrayList<NewsItem> listenList = HttpParseUtils
					.getListenList(listenJsonStr, isLoadMore);
			// This overload needs at least two items, unlike the one-item rule of the first-page
			// version.
			if(listenList != null && listenList.size()>1&&listenJsonStr.length()>0){
				app.setListenData(listenList);
				FileUtils.serializeObject(listenPath, listenList);
				listenData = listenList;
			}else{
				if(CommonUtils.isMobileNetworkConnected()){
					app.setListenData(null);
					listenData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			app.setListenData(listenData);
			e.printStackTrace();
		}
		return listenData;
	}
	
	public static ArrayList<NewsItem> getListenMoreList(App app, String tagId,
			int scontent,String next_index,boolean isLoadMore) {
		// No cache read. Anything but an accepted page of two or more items leaves App's listen
		// data null and returns null.
		ArrayList<NewsItem> listenData = null;
		String listenPath = FileUtils.getFileUrl("listen" + tagId);
		HashMap<String, String> listenParam = new HashMap<String, String>();
		listenParam.put("type", "4");
		listenParam.put("tagid", tagId);
		listenParam.put("scontent", new StringBuilder(String.valueOf(scontent))
				.toString());
		listenParam
				.put("maxid", next_index);
		try {
			MLog.d("tagid+tagtype7"+tagId);
			String listenJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json", listenParam);
			ArrayList<NewsItem> listenList = HttpParseUtils
					.getListenList(listenJsonStr, isLoadMore);
			if(listenList != null && listenList.size()>1){
				app.setListenData(listenList);
				FileUtils.serializeObject(listenPath, listenList);
				listenData = listenList;
			}else{
				app.setListenData(null);
				listenData = null;
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			e.printStackTrace();
			app.setListenData(null);
			listenData = null;
		}
		return listenData;
	}

	public static ArrayList<NewsItem> getListenImgList(App app, String tagId) {
		// Audio header images use the cache key "listenFocus" plus tagId and send type "4" to the
		// focus endpoint.
		String listenImgPath = FileUtils.getFileUrl("listenFocus" + tagId);
		ArrayList<NewsItem> listenImgData = (ArrayList<NewsItem>) FileUtils
				.unserializeObject(listenImgPath);
		app.setListenImgData(listenImgData);
		HashMap<String, String> listenImgParam = new HashMap<String, String>();
		listenImgParam.put("type", "4");
		listenImgParam.put("tagid", tagId);
		try {
			String listenJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getfocus.json", listenImgParam);
			ArrayList<NewsItem> listenImgList = (ArrayList<NewsItem>) HttpParseUtils
					.getListenImgList(listenJsonStr);
			// One image is enough. A rejected result clears App only on a mobile connection,
			// otherwise the saved images stay.
			if(listenImgList != null && listenImgList.size()>0&&listenJsonStr.length()>0){
				app.setListenImgData(listenImgList);
				FileUtils.serializeObject(listenImgPath, listenImgList);
				listenImgData = listenImgList;
			}else{
				if(CommonUtils.isMobileNetworkConnected()){
					app.setListenImgData(null);
					listenImgData = null;
				}
			}
		} catch (Exception e) {
			Log.e("wdp", "newsData exception :" + e);
			app.setListenImgData(listenImgData);
			e.printStackTrace();
		}
		return listenImgData;
	}
	/**
	 * 用户登录接口
	 * @return UserItemEntry
	 */
	public static UserItemEntry login(String userName,String password){
		// Sends the credentials and builds a user from the reply's user_id, avatar and username.
		// optInt and optString give 0 and an empty string for fields that are missing.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("username", userName);
		param.put("password", password);
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/users/login.json", param);
			// An empty reply returns null. Text that is not a JSON object throws inside the try
			// and also ends in null.
			if (!CheckUtils
					.isEmptyStr(jsonStr)) {
				JSONObject obj = new JSONObject(jsonStr);
				UserItemEntry entry = new UserItemEntry();
				entry.setUser_id(obj.optInt("user_id"));
				entry.setAvatar(obj.optString("avatar"));
				entry.setName(obj.optString("username"));
				return entry;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 用户注册接口
	 * @return UserItemEntry
	 */
	public static UserItemEntry register(String userName,String password,String email){
		// Same reply mapping as login, with email added to the request. Returns null on an empty
		// reply or any exception.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("username", userName);
		param.put("password", password);
		param.put("email", email);
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/users/register.json", param);
			if (!CheckUtils
					.isEmptyStr(jsonStr)) {
				JSONObject obj = new JSONObject(jsonStr);
				UserItemEntry entry = new UserItemEntry();
				entry.setUser_id(obj.optInt("user_id"));
				entry.setAvatar(obj.optString("avatar"));
				entry.setName(obj.optString("username"));
				return entry;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 第三方登录接口
	 * @return UserItemEntry
	 */
	public static UserItemEntry authorizeBySns(String token){
		HashMap<String,String> param = new HashMap<String, String>();
		// The token is sent under the key "secret"; the reply is mapped into a user exactly as in
		// login.
		param.put("secret", token);
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/users/snslogin.json", param);
			if (!CheckUtils
					.isEmptyStr(jsonStr)) {
				JSONObject obj = new JSONObject(jsonStr);
				UserItemEntry entry = new UserItemEntry();
				entry.setUser_id(obj.optInt("user_id"));
				entry.setAvatar(obj.optString("avatar"));
				entry.setName(obj.optString("username"));
				return entry;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取搜索关键字列表
	 */
	public static ArrayList<SearchKeywordEntry> getSearchKeywordList(){
		// The keyword endpoint takes no parameters and must reply with a JSON array of strings;
		// each string becomes one entry, so an empty array gives an empty list.
		ArrayList<SearchKeywordEntry> list = new ArrayList<SearchKeywordEntry>();
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/search/keyword.json", null);
			JSONArray array = new JSONArray(jsonStr);
			for(int i = 0;i < array.length();i++){
				SearchKeywordEntry item = new SearchKeywordEntry();
				item.setKeyword_name(array.getString(i));
				list.add(item);
			}
			return list;
		} catch (Exception e) {
			// Any failure, including a non-string element partway through, discards the entries
			// already built and returns null instead of a partial list.
			list = null;
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 搜索列表接口
	 */
	public static ArrayList<SearchListEntry> getSearchList(String keywordStr, String maxid){
		HashMap<String,String> param = new HashMap<String, String>();
		param.put("keyword", keywordStr);
		// maxid pages the results; a null maxid is sent as the text "null".
		param.put("maxid", new StringBuilder(String.valueOf(maxid)).toString());
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/search/search.json", param);
			return HttpParseUtils.getSearchList(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches the app recommendation list with no parameters and returns the parser's result, or
	 * null on any exception.
	 */
	public static ArrayList<RecommendEntry> getRecommendList(){
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/views/apprecommend.json", null);
			return HttpParseUtils.getAppRecommendList(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean uploadFeedBack(String content,String contact){
		boolean successful = false;
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("content", new StringBuilder(String.valueOf(content))
				.toString());
		param.put("contact", new StringBuilder(String.valueOf(contact))
				.toString());
		// A fixed title string is added to every feedback post, next to the user's content and
		// contact text.
		param.put("title", "用户反馈");
		try {
			String result = HttpClient.callAPI("http://appapi.news.example/i/views/feedback.json", param);
			JSONObject json = new JSONObject(result);
			// Success is the reply's "result" flag; any exception leaves the initial false.
			successful = json.getBoolean("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return successful;
	}
	/**
	 * 获取启动图的列表
	 */
	public static ArrayList<CoverItemEntry> getCoverList(){
		// Loads the startup cover list: the copy saved under "cover_list" is published first and
		// replaced only by a non-empty fresh list.
		ArrayList<CoverItemEntry> list = new ArrayList<CoverItemEntry>();
		String path = FileUtils.getFileUrl("cover_list");
		ArrayList<CoverItemEntry> menuData = (ArrayList<CoverItemEntry>) FileUtils
				.unserializeObject(path);
		App.getInstance().setCoverData(menuData);
		try {
			String result = HttpClient.callAPI("http://appapi.news.example/i/views/coverpages.json", null);
			if(result != null && !result.equals("") && result.length()>0){
				JSONArray array = new JSONArray(result);
				for(int i = 0;i< array.length();i++){
					CoverItemEntry item = new CoverItemEntry();
					JSONObject obj = array.getJSONObject(i);
					// id, title, showtimes and img.url use get* and are required; one missing
					// field throws, abandons the whole parse and keeps the cached covers. The
					// redirect fields use opt* and default to 0 or an empty string.
					item.setId(obj.getInt("id"));
					item.setTitle(obj.getString("title"));
					item.setRedirect_type(obj.optInt("redirect_type"));
					item.setRedirect_url(obj.optString("redirect_url"));
					item.setShowtimes(obj.getInt("showtimes"));
					item.setImg(obj.getJSONObject("img").getString("url"));
					list.add(item);
				}
				// An empty array saves nothing and returns the cached list, so a saved cover set
				// is never replaced by an empty one.
				if(list != null && list.size()>0){
					FileUtils.serializeObject(path, list);
					App.getInstance().setCoverData(list);
					menuData = list;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			App.getInstance().setCoverData(menuData);
		}
		return menuData;
	}
	/**
	 * 直播列表接口
	 */
	public static ArrayList<LivingItemEntry> getLivingList(String liveId,String lastid,int count){
		// Requests live-feed entries after lastid, count at a time; all three values are sent as
		// strings.
		HashMap<String,String> param = new HashMap<String, String>();
		param.put("liveid", new StringBuilder(String.valueOf(liveId)).toString());
		param.put("lastid", new StringBuilder(String.valueOf(lastid)).toString());
		param.put("count", new StringBuilder(String.valueOf(count)).toString());
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/views/zhibo.json", param);
			return HttpParseUtils.getLivingList(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 话题接口
	 */
	public static ArrayList<GroupTopicEntry> getGroupTopicList(int limit){
		// The server gets no parameters; limit goes only to the parser, which applies it to the
		// parsed topics.
		ArrayList<GroupTopicEntry> list = null;
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/topic/topics.json", null);
			list = HttpParseUtils.getGroupTopicList(jsonStr,limit);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 根据经纬度获取地市
	 */
	public static String getCurrentCityName(String latitude,String longitude){
		String cityName = null;
		HashMap<String,String> param = new HashMap<String, String>();
		// Joins the coordinates as "latitude,longitude", so 30.5 and 114.3 are sent as
		// "30.5,114.3".
		param.put("location", new StringBuilder(String.valueOf(latitude)).append(",").append(longitude).toString());
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/views/geocoder.json", param);
			JSONObject json = new JSONObject(jsonStr);
			// Returns the reply's "province" field, an empty string if it is absent; null comes
			// back only when the request or parse throws.
			cityName = json.optString("province");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityName;
	}
	/**
	 * 获取版本列表
	 */
	public static ArrayList<VersionEntryItem> getVersionList(int localVersion){
		HashMap<String,String> param = new HashMap<String, String>();
		// The local version number is sent so the server can answer for it; the parsed list, or
		// null on failure, is returned.
		param.put("appversion", new StringBuilder(String.valueOf(localVersion)).toString());
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/views/version.json", param);
			return HttpParseUtils.getVersionList(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取图片新闻相关推荐
	 * @return ArrayList<NewsItem>
	 */
	public static ArrayList<NewsItem> getImageCommendList(String itemId){
		HashMap<String, String> param = new HashMap<String, String>();
		// itemId goes into the map as is, without String.valueOf, so a null id stays null here.
		param.put("itemid", itemId);
		try {
			String jsonStr = HttpClient
					.callAPI("http://appapi.news.example/i/statuses/picrecommend.json", param);
			return HttpParseUtils
					.getImageCommendList(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 获取报纸版面图片列表
	 * @return ArrayList<PaperImage>
	 */
	public static ArrayList<PaperImage> getPaperImage(App app, String date, String tagId,String tagtype, String w, String h){
		ArrayList<PaperImage> newsData = null;
		// Each tag and date pair has its own cache key, so tagId "7" with date "d" uses
		// "paper_news_img7d".
		String newsPath = FileUtils.getFileUrl("paper_news_img"
				+ tagId+date);
		newsData = (ArrayList<PaperImage>) FileUtils
				.unserializeObject(newsPath);
		app.setPaperData(newsData);
		HashMap<String, String> newParam = new HashMap<String, String>();
		newParam.put("data", date);
		newParam.put("tagid", tagId);
		newParam.put("tagtype", tagtype);
		// coords is fixed to "1", and the caller's w and h strings are passed through so the
		// server can size the page images.
		newParam.put("coords","1");
		newParam.put("w",w);
		newParam.put("h",h);
		try {
			String newsJsonStr = HttpClient.callAPI("http://appapi.news.example/i/statuses/getlist.json",
					newParam);
			MLog.d("报纸数据"+newsJsonStr);
			ArrayList<PaperImage> listItem = HttpParseUtils.getPaperList(newsJsonStr);
			// At least two pages are needed to accept the result, which is then published and
			// saved.
			if(listItem != null && listItem.size()>1 && newsJsonStr.length() > 0){
				app.setPaperData(listItem);
				FileUtils.serializeObject(newsPath, listItem);
				newsData = listItem;
			}else {
				// This branch is the reverse of the other loaders: on a mobile connection the
				// cached pages are kept and returned. Otherwise null is returned, while App keeps
				// the cached pages set earlier.
				if(CommonUtils.isMobileNetworkConnected()){
					app.setPaperData(newsData);
				}else {
					newsData = null;
				}
				
			}
		} catch (Exception e) {
			// Exceptions are swallowed, and the cached pages are republished and returned.
			app.setPaperData(newsData);
		}
		return newsData;
	}

	/**
	 * 获取固定标签下的新闻列表，失败时最多请求两次
	 * @return ArrayList<NewsItem>
	 */
	public static ArrayList<NewsItem> getActList() throws Exception{
		// Returns null at once when no network is reported. Otherwise it makes up to two attempts,
		// one second apart, on a fixed tag URL.
		if(CommonUtils.isNetworkConnected()) {
			String url = "http://appapi.news.example/i/statuses/getlist.json?tagid=_326&tagtype=326";
			// The HttpBot is taken once and closed in the finally block after each attempt,
			// including an attempt that returns or throws.
			HttpBot http = HttpClient.getHttpBot();
			int max = 2;
			int count =0;
			ArrayList<NewsItem> newsList = null;
			while (true) {
				try {
					try {
						String newsJsonStr = http.get(url);
						newsList = HttpParseUtils.getNewsList(newsJsonStr, false);
						// An accepted list (two or more items) returns at once. On a mobile
						// connection even a rejected list, possibly null, is returned without
						// retrying.
						if (newsList != null && newsList.size() > 1 && newsJsonStr.length() > 0) {
							return newsList;
						}
						if (CommonUtils.isMobileNetworkConnected()) {
							return newsList;
						}
						count++;
					} catch (Exception e) {
						// The first failed request is counted and retried. The second raises an
						// Exception whose message includes the cause.
						count++;
						if(count>=max){
							throw new Exception("网络异常，请重试444！"+e.toString());
						}
					}
					// The pause comes only while another attempt remains; an interrupt during the
					// sleep is ignored.
					if (count < max) {
						try {
							Thread.sleep(1000);
						} catch (Exception e1) {
						}
					}
				} finally {
					// 每次请求结束都关闭连接
					http.close();
				}
				// After two rejected results that did not throw, the last parse result is
				// returned, even if it is null or holds one item.
				if(count>=max){
					return newsList;
				}
			}
		}
		return null;
	}
}
