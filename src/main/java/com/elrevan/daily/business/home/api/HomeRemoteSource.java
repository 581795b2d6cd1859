/*
 * Implements every home operation against the server through the inherited request helpers. Most
 * calls pass the caller's map and callback straight through; two wrap the callback to reshape the
 * reply first. getlist maps each search result to a NewsItem in a background task via AsyncUtils.
 * getNewspaperList unwraps the DATA field and turns a 401 response code into a failure. getTagList
 * builds its parameters from ParamsUtils instead of taking a map.
 */
package com.elrevan.daily.business.home.api;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.home.bean.AbridgePicturesBean;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.business.home.bean.ChannelListParseBean;
import com.elrevan.daily.business.home.bean.HomeControllerParseBean;
import com.elrevan.daily.business.home.bean.NewsResultParseBean;
import com.elrevan.daily.business.home.bean.SearchAssociateParseBean;
import com.elrevan.daily.business.home.bean.SearchResultItemBean;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.AbstractRemoteSource;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeRemoteSource extends AbstractRemoteSource implements HomeDataSource {


    @Override
    public void getTagList(OkHttpUtils.ResultCallback<ChannelListParseBean> callback) {
        // The caller supplies no map here; the common parameter map from ParamsUtils is sent as
        // the request parameters.
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        postJson(NetUrls.CHANNEL_LIST_URL, callback, paramsMap);
    }

    @Override
    public void getlist(HashMap paramsMap, OkHttpUtils.ResultCallback<List<NewsItem>> callback) {
        // The reply is requested as a plain String so it can be mapped by hand into NewsItem
        // objects; the caller's List<NewsItem> callback is only reached from the inner handlers.
        get2(NetUrls.NEWS_LIST_URL, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

                // onPreTask does the parsing and returns the list or null; onSuccess below casts
                // its Object argument back to List<NewsItem>.
                AsyncUtils.asyncGetData(new AsyncCallback() {
                    @Override
                    public List<NewsItem> onPreTask() {
                        try {
                            JSONObject jsonAllObj = new JSONObject(response);
                            if (jsonAllObj.getString("data") != null) {
                                // The data field is serialised again with toString and handed to
                                // GsonUtil as SearchResultItemBean items, one NewsItem built per
                                // item.
                                List<SearchResultItemBean> SearchResultItemBeanList = GsonUtil.getListFromJson(jsonAllObj.get("data").toString(), SearchResultItemBean.class);
                                List<NewsItem> newsItemList = new ArrayList<>();
                                for (SearchResultItemBean itemBean : SearchResultItemBeanList) {
                                    NewsItem newsItem = new NewsItem();
                                    // type must parse as an int, e.g. "3" gives content type 3.
                                    newsItem.setContentType(Integer.parseInt(itemBean.getType()));
                                    newsItem.setTitle(itemBean.getTitle());
                                    // The item id fills both item_id and contentId.
                                    newsItem.setItem_id(itemBean.getId());
                                    newsItem.setContentId(itemBean.getId());
                                    // The single cover image becomes a one-element picture list,
                                    // the shape NewsItem takes for its abridged pictures.
                                    List<AbridgePicturesBean> abridgePicturesBeanList = new ArrayList<>();
                                    AbridgePicturesBean abridgePicturesBean = new AbridgePicturesBean();
                                    abridgePicturesBean.setUrl(itemBean.getCover_img());
                                    abridgePicturesBeanList.add(abridgePicturesBean);
                                    newsItem.setAbridgePictures(abridgePicturesBeanList);
                                    // Publish time is stored twice: as its string form for time
                                    // and unchanged for publishDt.
                                    newsItem.setTime(itemBean.getPub_time()+"");
                                    newsItem.setPublishDt(itemBean.getPub_time());
                                    // Audio fields are set only when hasAudio equals "1" ignoring
                                    // case; otherwise they keep NewsItem's defaults. Inside the
                                    // branch parseInt yields 1.
                                    if ("1".equalsIgnoreCase(itemBean.getHasAudio())) {
                                        newsItem.setHasAudio(Integer.parseInt(itemBean.getHasAudio()));
                                        newsItem.setAudioTimeStr(TimeUtils.getAudioTime(itemBean.getAudioDuration()));
                                    }
                                    // Video follows the same rule: only "1" sets hasVideo to 1 and
                                    // copies the duration as is.
                                    if ("1".equalsIgnoreCase(itemBean.getHasVideo())) {
                                        newsItem.setHasVideo(Integer.parseInt(itemBean.getHasVideo()));
                                        newsItem.setVideoDuration(itemBean.getVideoDuration());
                                    }
                                    newsItemList.add(newsItem);
                                }
                                return newsItemList;
                            } else {
                                return null;
                            }

                        } catch (JSONException e) {
                            // Parse errors go through the same onFail path the task uses, which
                            // wraps the message in an Exception for the caller.
                            onFail(-1, "解析数据失败");
                            return null;
                        }
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // A null task result is forwarded as a success carrying null, so callers
                        // must handle a null list as well as a failure.
                        if (object != null) {
                            List<NewsItem> boletinNewsItemList = (List<NewsItem>) object;
                            callback.onSuccess(boletinNewsItemList);
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only the message survives; the code is dropped when wrapping it as a
                        // plain Exception.
                        callback.onFailure(new Exception(msg));
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures pass through unchanged.
                callback.onFailure(e);
            }
        }, paramsMap);
    }

    @Override
    public void highSearchList(HashMap paramsMap, OkHttpUtils.ResultCallback<NewsResultParseBean> callback) {
        postJsonRaw(NetUrls.HIGH_SEARCH_LIST, callback, paramsMap);
    }

    @Override
    public void getAppStyleConfig(HashMap paramsMap, OkHttpUtils.ResultCallback<List<AppStyleConfigBean>> callback) {
        postJson(NetUrls.GET_APP_STYLE_CONFIG, callback, paramsMap);
    }

    @Override
    public void supportnews(HashMap articleInfoMap, OkHttpUtils.ResultCallback<BaseWrapperBean> callback) {
        postJson(NetUrls.ARTICLE_PRAISE_URL, callback, articleInfoMap);
    }


    @Override
    public void getNewspaperList(HashMap paramsMap, OkHttpUtils.ResultCallback<String> callback) {
        // The reply is requested as a String so the envelope can be inspected; only DATA reaches
        // the caller, the same text HomeRepository caches and HomeLocalSource later reads back.
        postJson(NetUrls.GET_NEWSPAPER_LIST, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonAllObj = new JSONObject(response);
                    // RESP_CODE is compared as text, so both a numeric 401 and the string "401"
                    // fail. For example, {"RESP_CODE":401} fails, while
                    // {"RESP_CODE":200,"DATA":[...]} passes DATA on.
                    if ("401".equalsIgnoreCase(jsonAllObj.get("RESP_CODE").toString())) {
                        callback.onFailure(new Exception("token 失效"));
                    } else {
                        // DATA is passed on as its JSON text via toString, so an array or object
                        // arrives in serialised form.
                        String strData = jsonAllObj.get("DATA").toString();
                        callback.onSuccess(strData);
                    }
                } catch (Exception e) {
                    // A missing RESP_CODE or DATA key, or a reply that is not a JSON object,
                    // raises JSONException and is reported as failure.
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        }, paramsMap);
    }

    @Override
    public void getHomeController(HashMap paramsMap, OkHttpUtils.ResultCallback<HomeControllerParseBean> callback) {
        postJsonRaw(NetUrls.HOME_CONTROLLER_URL, callback, paramsMap);
    }

    @Override
    public void getAssociateList(HashMap paramsMap, OkHttpUtils.ResultCallback<SearchAssociateParseBean> callback) {
        // Uses the same GET helper as getlist, but lets it deliver SearchAssociateParseBean
        // straight to the caller.
        get2(NetUrls.QRY_KEYWORDS, callback, paramsMap);
    }
}
