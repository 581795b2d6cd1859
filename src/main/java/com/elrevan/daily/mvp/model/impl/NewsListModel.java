/*
 * Loads a channel's news list page by page, caching under a root of "NewsList" plus the channelId.
 * Page 1 is cached as two files, records and banners; each later page gets one file. Page 1 comes
 * from cache when its records file exists and is either fresh or there is no connection. A later
 * page comes from cache whenever its file parses to a non-empty list. Otherwise loadFromNet posts
 * the map as raw JSON, parses a ContentListParseBean, saves the lists on a background task, and
 * calls onSuccess followed by onReturnStatuesData.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.home.bean.ContentListParseBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.NewsModel;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 新闻列表的逻辑处理
 *
 */

public class NewsListModel implements NewsModel {
    /**
     * Public, so other classes can rebuild the same cache roots and file names.
     */
    public static final String FILE_NAME_HEAD = "NewsList";
    public static final long AVAILABLETIME = 10;
    /**
     * Replaced by the records of each page-1 network response.
     */
    private List<NewsItem> _newsList = new ArrayList<NewsItem>();
    
    /**
     * Set to the caller's own map on each network request rather than to a copy.
     */
    private HashMap<String, Object> _map = new HashMap<>();

    /**
     * "current" is the page number and "channelId" the channel. A missing current becomes "null",
     * which does not equal "1" and so takes the later-page branch.
     */
    @Override
    public void loadNews(HashMap<String, Object> map, OnLoadNewsListListener listener) {
        String current = String.valueOf(map.get("current"));
        String result = "";
        String resultBanner = "";
        final String finalCurrent = "" + current;
        final String finalTagid = "" + map.get("channelId");
        if ("1".equalsIgnoreCase(finalCurrent)) {
            // Root and file name match, so channel 5 gives root "NewsList5" with file "NewsList5"
            // and banner file "NewsList5banner".
            final String filePath = FileCache.getFileUrl(FILE_NAME_HEAD + finalTagid, FILE_NAME_HEAD + finalTagid);
            final String filePathBanner = FileCache.getFileUrl(FILE_NAME_HEAD + finalTagid, FILE_NAME_HEAD + finalTagid + "banner");
            File file = new File(filePath);
            File fileBanner = new File(filePathBanner);
            if (file.isFile()) {
                //读取缓存文件，并转换为字符串
                try {
                    // If the records read throws, the banner read is skipped. Both strings stay ""
                    // and execution continues to the freshness check.
                    result = FileUtils.readDatFile(filePath);
                    resultBanner = FileUtils.readDatFile(filePathBanner);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //判断文件是否有效，无效则联网请求，否则读取本地数据
                if (!FileUtils.isAvailable(file, AVAILABLETIME) && NetCheckUtil.isNetConnected()) {
                    loadFromNet(map, listener, finalCurrent, finalTagid);
                } else {
                    //文件有效，解析成实体类回调
                    List<NewsItem> newsList = GsonUtil.getListFromJson(result, NewsItem.class);
                    List<NewsItem> newsBannerList = GsonUtil.getListFromJson(resultBanner, NewsItem.class);
                    // No onReturnStatuesData call is made on the cache path.
                    listener.onSuccess(newsList, newsBannerList);
                }
            } else {
                loadFromNet(map, listener, finalCurrent, finalTagid);
            }
        } else {
            //读取缓存文件，并转换为字符串
            String filePath = FileCache.getFileUrl(FILE_NAME_HEAD + finalTagid, FILE_NAME_HEAD + finalTagid + finalCurrent);
            try {
                result = FileUtils.readDatFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            //解析成list
            List<NewsItem> newsList = GsonUtil.getListFromJson(result, NewsItem.class);
            // A missing file or failed read leaves result as "", and whenever the parse yields an
            // empty list this falls through to the network.
            if (!CheckUtils.isEmptyList(newsList)) {
                listener.onSuccess(newsList, null);
            } else {
                loadFromNet(map, listener, finalCurrent, finalTagid);
            }
        }
    }

    /**
     * 从网络接口中获取新闻
     */
    private void loadFromNet(HashMap<String, Object> map, final OnLoadNewsListListener listener, final String maxid, final String tagid) {
        OkHttpUtils.ResultCallback<String> callbackold = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String resultStr) {
                String errMsg = "";
                try {
                    JSONObject resultObj = new JSONObject(resultStr);
                    if (resultObj.get("DATA") != null) {
                        resultStr = resultObj.get("DATA").toString();
                    }
                    errMsg = resultObj.getString("msg");
                    List<NewsItem> newsList = GsonUtil.getListFromJson(resultStr, NewsItem.class);

                    //联网成功，更新数据
                    saveList(resultStr, FILE_NAME_HEAD + tagid, FILE_NAME_HEAD + tagid + "banner");
                    listener.onSuccess(_newsList, newsList);
                } catch (Exception e) {
                    listener.onFailure(errMsg);
                }
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure("加载失败！");
            }
        };

        // Handles the typed response from the post at the end of this method.
        OkHttpUtils.ResultCallback<ContentListParseBean> callback = new OkHttpUtils.ResultCallback<ContentListParseBean>() {

            @Override
            public void onSuccess(final ContentListParseBean contentListParseBean) {
              try{
                  // A response without a data block is reported with the server's msg.
                  if(contentListParseBean.getData()!=null){
                      final ContentListParseBean.DataBean dataBean= contentListParseBean.getData();
                      // The isAuto flag is stored under the channel id as the key, but only when
                      // the response is for page 1.
                      if(dataBean.getCurrent()==1){
                          final int isAuto=dataBean.getIsAuto();
                          //自动更新
                          PreferenceUtils.saveIntPreference(tagid, isAuto, MyApplication.getInstance());
                      }
                      final List<NewsItem> newsList = dataBean.getRecords();
                      // Branches on the requested page string rather than the response's current
                      // field, so the saved names match those loadNews reads.
                      if("1".equals(maxid)){
                          _newsList=newsList;
                          final List<NewsItem> newsListbanner = dataBean.getBanners();
                          AsyncUtils.asyncSaveData(new AsyncCallback() {
                              @Override
                              public Object onPreTask() {
                                  // The channel root goes to FileUtils.delete before the new
                                  // page-1 files are written. Both steps run inside the same
                                  // background task, so the writes always follow the delete.
                                  FileUtils.delete(FileCache.getDataDirectoryChildRoot(FILE_NAME_HEAD + tagid));

                                  // A null or empty list is not written, so the next loadNews
                                  // finds no file and goes back to the network.
                                  if (newsList != null && newsList.size() > 0) {
                                      String json=GsonUtil.gson().toJson(newsList);
                                      saveList(json, FILE_NAME_HEAD + tagid, FILE_NAME_HEAD + tagid);
                                  }

                                  if (newsListbanner != null && newsListbanner.size() > 0) {
                                      String json=GsonUtil.gson().toJson(newsListbanner);
                                      saveList(json, FILE_NAME_HEAD + tagid, FILE_NAME_HEAD + tagid + "banner");
                                  }
                                  return null;
                              }

                              @Override
                              public void onFail(int code, String msg) {

                              }

                              @Override
                              public void onSuccess(Object object) {

                              }
                          });
                          // Called at once, without waiting for the background save, so the
                          // listener may run before the cache files exist.
                          listener.onSuccess(newsList, newsListbanner);
                      }else{
                          AsyncUtils.asyncSaveData(new AsyncCallback() {
                              @Override
                              public Object onPreTask() {
                                  // Unlike page 1, there is no empty check, so whatever Gson
                                  // produces for newsList is saved, even for an empty page.
                                  String json=GsonUtil.gson().toJson(newsList);
                                  saveList(json, FILE_NAME_HEAD + tagid, FILE_NAME_HEAD + tagid + maxid);

                                  return null;
                              }

                              @Override
                              public void onFail(int code, String msg) {

                              }

                              @Override
                              public void onSuccess(Object object) {

                              }
                          });
                          listener.onSuccess(newsList, null);
                      }
                      // Runs after onSuccess in both branches and passes lastId and hasMore for
                      // paging.
                      listener.onReturnStatuesData(dataBean.getLastId(), dataBean.getHasMore());
                  }else{
                      listener.onFailure(contentListParseBean.getMsg());
                  }
              }catch (Exception e){
                  // Any exception above is reported with the server's msg, including one thrown by
                  // a listener call.
                  listener.onFailure(contentListParseBean.getMsg());
              }
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure("加载失败！");
            }
        };

        if(NetCheckUtil.isNetConnected()){
            _map = map;

            // Sends the map as a raw JSON body. Its current and channelId keys also chose the
            // cache names used by this callback.
            OkHttpUtils.postJsonRaw(NetUrls.CONTENT_LIST_URL, callback, _map);
        }else{
            listener.onFailure("没有网络");
        }

    }

    /**
     * Deletes the old file, then writes the JSON. An IOException is printed and swallowed.
     */
    private void saveList(String json,String root,String name){
        String filePathTemp = FileCache.getFileUrl(root, name);
        File file = new File(filePathTemp);
        file.delete();

        try {
            FileUtils.saveJsonStr(filePathTemp, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The second list carries banners for page 1 and null for later pages. onReturnStatuesData
     * fires only after a network load.
     */
    public interface OnLoadNewsListListener {
        void onSuccess(List<NewsItem> newsList, List<NewsItem> topList);
        void onFailure(String msg);
        void onReturnStatuesData(int lastId,int hasMore);
    }
}
