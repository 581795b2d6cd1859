/*
 * JSON helpers built on one lazily made Gson, plus fresh Gson instances, and org.json. The list
 * converters turn a JSON array string into beans and differ in failure handling: some return null,
 * some return a partial or empty list, and some throw. The comment and topic parsers walk the
 * response with org.json and convert each entry, either with Gson or by hand through commonParse.
 */
package com.elrevan.daily.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.bean.ImageListItem;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.TopicGroupBean;
import com.elrevan.daily.bean.TopicListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {
    private static Gson gson;

    /**
     * Made on the first call and reused after that. The lock on Gson.class stops two threads from
     * both building it on the first call.
     */
    public static Gson gson() {
        if (gson == null) {
            synchronized (Gson.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }


    /**
     * c must be an array class such as Foo[].class. Arrays.asList gives a fixed-size list, so add
     * or remove throw UnsupportedOperationException. Any error returns null.
     */
    public static <T> List<T> getListFromJsonS(String jsonStr, Class<T[]> c) {
        try {
            Gson gson = new Gson();
            return Arrays.asList(gson.fromJson(jsonStr, c));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    public static <T> List<T> str2List(String jsonStr, Class<T> clas) {
        // The parameterized List type lets Gson build elements of clas rather than generic maps.
        // Errors are not caught here.
        Type type = TypeToken.getParameterized(List.class, clas).getType();

        List<T> list = gson().fromJson(jsonStr, type);

        return list;
    }

    /**
     * Parses each array element with its own fromJson call. Input that is not an array throws
     * IllegalStateException from getAsJsonArray, and nothing here catches it.
     */
    public static <T> List<T> getListFromJsonStr(String result, Class<T> clas) {
        if (CheckUtils.isEmptyStr(result)) {
            return null;
        }

        Gson gson = new Gson();
        List<T> results = new ArrayList<T>();
        final JsonParser parser = new JsonParser();
        final JsonArray Jarray = parser.parse(result).getAsJsonArray();
        for (JsonElement obj : Jarray) {
            T one = gson.fromJson(obj, clas);
            results.add(one);
        }
        return results;
    }

    /**
     * Only JsonSyntaxException is caught. Malformed input gives an empty list, and a bad element
     * keeps the ones parsed before it.
     */
    public static <T> ArrayList<T> getListFromJson(String json, Class<T> clas) {
        if (CheckUtils.isEmptyStr(json)) {
            return null;
        }
        Gson gson = new Gson();
        ArrayList<T> results = new ArrayList<>();
        try {
            final JsonParser parser = new JsonParser();
            final JsonArray Jarray = parser.parse(json).getAsJsonArray();
            for (JsonElement obj : Jarray) {
                T one = gson.fromJson(obj, clas);
                results.add(one);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return results;
    }


    public static ArrayList<CommentListBean> getNewComment(String json){

        ArrayList<CommentListBean> commentList = new ArrayList<>();
        JSONObject jsonObject ;
        JSONArray  jsonArray ;

        try {
            jsonObject = new JSONObject(json);
            // Reads the "new" array. Each element is turned back into text and parsed with the
            // shared Gson.
            jsonArray = jsonObject.optJSONArray("new");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json1 = jsonArray.getJSONObject(i);
                CommentListBean bean = gson().fromJson(json1.toString(), CommentListBean.class);

                commentList.add(bean);
            }


        } catch (JSONException e) {
            e.printStackTrace();

            // A JSONException, such as a non-object element, returns null rather than the partly
            // filled list.
            return null;
        }

        return commentList;
    }

    public static TopicListBean getTopicList(String  json){

        TopicListBean topicListBean = new TopicListBean() ;
        JSONObject jsonObject ;
        try {
            jsonObject = new JSONObject(json);



            JSONObject  hotObj = jsonObject.optJSONObject("hot") ;
            JSONArray newsJsonArray = jsonObject.optJSONArray("news");

            Gson gson = new Gson() ;

            NewsItem newsHotItem = null;
            if (hotObj != null) {
                newsHotItem = gson.fromJson(hotObj.toString(), NewsItem.class);
                // The subject length is the number of news groups, or 0 when "news" is absent.
                newsHotItem.setSubject_length(newsJsonArray != null ? newsJsonArray.length() : 0);
            }

            List<TopicGroupBean> newsGroup = new ArrayList<>() ;



            if (newsJsonArray!= null && newsJsonArray.length() > 0){
                for (int i = 0; i < newsJsonArray.length(); i++) {

                    JSONObject obj = newsJsonArray.getJSONObject(i);
                    String showType = obj.optString("title");
                    JSONArray dataArray = obj.optJSONArray("data");

                    TopicGroupBean groupBean = new TopicGroupBean();

                    groupBean.setTitle(showType);

                    ArrayList<NewsItem> groupDetail = new ArrayList<>();

                    for (int j = 0; j < dataArray.length(); j++) {

                        NewsItem item = new NewsItem();

                        // isHead is false, so show_type comes from the entry's own "show_type"
                        // value.
                        commonParse(dataArray.getJSONObject(j),item,false) ;
                        groupDetail.add(item);
                    }
                    groupBean.setData(groupDetail);
                    newsGroup.add(groupBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topicListBean;
    }


    /**
     * Copies fields with opt getters, so missing keys become "", false or 0. isHead forces
     * show_type to 0. An image entry without "url" throws JSONException and only that entry is
     * skipped.
     */
    private static void commonParse( JSONObject jaItem ,NewsItem item ,boolean isHead) {
        ArrayList<ImageListItem> image_list = new ArrayList<ImageListItem>() ;

        item.setItem_id( jaItem.optString("item_id"));
        item.setTime( jaItem.optString("time"));
        item.setTitle( jaItem.optString("title"));
        item.setContent( jaItem.optString("content"));
        item.setContent_title( jaItem.optString("content_title"));
        item.setDescription( jaItem.optString("description"));
        item.setShow_cover( jaItem.optBoolean("show_cover"));
        item.setShare_url( jaItem.optString("share_url"));
        item.setVideo( jaItem.optString("video"));
        if( isHead ) {
            item.setShow_type(0);
        }else {
            item.setShow_type( jaItem.optInt("show_type"));
        }
        item.setAttribute( jaItem.optInt("attribute"));
        item.setType( jaItem.optInt("type"));
        item.setTags( jaItem.optString("tags"));
        item.setRedirect_type( jaItem.optInt("redirect_type"));
        item.setComment_num( jaItem.optInt("comment_num"));

        // optString would turn an explicit JSON null into the text "null"; safeJSONOptString gives
        // "" instead.
        item.setDoings_source(safeJSONOptString(jaItem,"doings_source"));

        item.setUrl( jaItem.optString("url"));
        item.setRedirect_url( jaItem.optString("redirect_url"));
        item.setNext_index( jaItem.optString("next_index"));
        item.setPrev_index( jaItem.optString("prev_index"));

        JSONArray imageArray = jaItem.optJSONArray("image_list");
        if (imageArray != null) {
            for (int k = 0; k < imageArray.length(); k++) {
                try {
                    ImageListItem image_item = new ImageListItem();

                    String url = imageArray.getJSONObject(k).getString("url");

                    String description = imageArray.getJSONObject(k).optString("description");

                    String title = imageArray.getJSONObject(k).optString("title");
                    String originalurl = imageArray.getJSONObject(k).optString("originalurl");
                    String downloadurl = imageArray.getJSONObject(k).optString("downloadurl");

                    image_item.setDescription(description);
                    image_item.setUrl(url);
                    image_item.setOriginalurl(originalurl);
                    image_item.setDownloadurl(downloadurl);
                    image_item.setTitle(title);
                    image_list.add(image_item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }


    }


    /**
     * {"k":null} and a missing key both give "", while {"k":5} gives "5".
     */
    private static String  safeJSONOptString(JSONObject obj,String key){
        Object value  = obj.opt(key) ;
        if (value == null || JSONObject.NULL.equals(value)) {
            return "";
        }
        return obj.optString(key) ;
    }

}
