/*
 * ViewModel that builds request maps for collection and tag operations, sends them through the
 * CollectionRepository singleton, and publishes results on NoStickyLiveData fields for observers.
 * Each map starts from ParamsUtils.obtainParamsMap() before its own keys are added. collect,
 * delete and deleteFavorite post the server msg to returnMsg, collectList posts the whole response
 * or null, and getTagList sets the tag list. A tag deletion with code 0 chains into getTagList, so
 * the tag list is reloaded after each accepted deletion. Most failure callbacks are empty, so
 * those failed requests leave the LiveData fields unchanged.
 */
package com.elrevan.daily.business.collection.vm;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.collection.api.CollectionRepository;
import com.elrevan.daily.business.collection.bean.CollectionResultBean;
import com.elrevan.daily.business.collection.bean.CommonResultBean;
import com.elrevan.daily.business.collection.bean.TagListParseBean;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.ParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏库的vm
 *
 */
public class CollectionViewModel extends ViewModel {
    public NoStickyLiveData<String> returnMsg = new NoStickyLiveData<>();//服务器返回值--msg
    public NoStickyLiveData<CommonResultBean> mCollectionListResultBean = new NoStickyLiveData<>();//查询收藏列表返回值
    // 选择了主题分类
    public NoStickyLiveData<String> mTagName = new NoStickyLiveData<>();
    // 是否需要重置主题栏全部字段
    public NoStickyLiveData<Boolean> isResetTopTitle = new NoStickyLiveData<>();
    // 标签列表
    public NoStickyLiveData<List<String>> tagListLiveData = new NoStickyLiveData<>();

    /**
     * One list reused by every deleteTag call; it is cleared and given just the tag being deleted
     * before going into the request map.
     */
    private List<String> tagListTmp = new ArrayList<>();

    /**
     * Deletes one tag; on success it raises isResetTopTitle only when isReset is true, then
     * reloads the tags.
     */
    public void deleteTag(String deleteTag, boolean isReset) {
        // Returns before any request when CheckUtils.isEmptyStr rejects the tag.
        if (CheckUtils.isEmptyStr(deleteTag))
            return;
        tagListTmp.clear();
        tagListTmp.add(deleteTag);
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("tags", tagListTmp);
        CollectionRepository.getInstance().deleteTags(paramsMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                // Only code 0 counts as success; any other code skips both the title reset and the
                // reload.
                if (response.getCode() == 0) {
                    if (isReset)
                        isResetTopTitle.setValue(true);
                    getTagList();
                }
            }

            @Override
            public void onFailure(Exception request) {
            }
        });
    }

    /**
     * Sends attachInfo, type and id and posts the returned msg to returnMsg; a failure posts
     * nothing.
     */
    public void collect(String attachInfo, String type, String id) {
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("attachInfo", attachInfo);
        paramsMap.put("type", type);
        paramsMap.put("id", id);
        CollectionRepository.getInstance().collect(paramsMap, new OkHttpUtils.ResultCallback<CollectionResultBean>() {
            @Override
            public void onSuccess(CollectionResultBean response) {
                returnMsg.postValue(response.getMsg());
            }

            @Override
            public void onFailure(Exception request) {
            }
        });
    }

    /**
     * @param currentPage 当前页码
     * @param pageSize    页面显示的数量
     * @param classify    分类字段（选填）
     */
    public void collectList(int currentPage, int pageSize, String classify) {
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("current", currentPage);
        paramsMap.put("size", pageSize);
        // getTagList inserts this same "全部" label, so picking it sends an empty tagName. Example:
        // classify "全部" gives "", while a null classify fails equalsIgnoreCase and is sent as
        // null.
        paramsMap.put("tagName", "全部".equalsIgnoreCase(classify) ? "" : classify);
        CollectionRepository.getInstance().collectlist(paramsMap, new OkHttpUtils.ResultCallback<CommonResultBean>() {
            @Override
            public void onSuccess(CommonResultBean response) {
                mCollectionListResultBean.postValue(response);
            }

            @Override
            public void onFailure(Exception request) {
                // null is the failure signal, so observers must not treat it as an empty page.
                mCollectionListResultBean.postValue(null);
            }
        });
    }

    /**
     * Note that the type argument goes out under the key xmid, next to userid and itemid.
     */
    public void delete(int userId, String itemId, String type) {
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("userid", userId);
        paramsMap.put("itemid", itemId);
        paramsMap.put("xmid", type);
        CollectionRepository.getInstance().delete(paramsMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                returnMsg.postValue(response.getMsg());
            }

            @Override
            public void onFailure(Exception request) {
            }
        });
    }

    public void checkFavorite(String attachInfo, String type, String id) {
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("attachInfo", attachInfo);
        paramsMap.put("type", type);
        paramsMap.put("id", id);
    }

    /**
     * @param id   要删除的收藏id
     * @param type 类型
     */
    public void deleteFavorite(String id, String type) {
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("id", id);
        paramsMap.put("type", type);
        CollectionRepository.getInstance().deleteFavorite(paramsMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                // Posts the msg whatever the response code, unlike deleteTag, which checks for
                // code 0.
                returnMsg.postValue(response.getMsg());
            }

            @Override
            public void onFailure(Exception request) {
            }
        });
    }

    /**
     * Unlike the other requests, both tag callbacks publish with setValue rather than postValue.
     */
    public void getTagList() {
        CollectionRepository.getInstance().getTagList(ParamsUtils.obtainParamsMap(), new OkHttpUtils.ResultCallback<TagListParseBean>() {
            @Override
            public void onSuccess(TagListParseBean response) {
                if (response.getData() != null) {
                    // "全部" is inserted only into a non-empty list. Example: server data [A, B] is
                    // published as [全部, A, B], while [] is published as [] with no "全部" entry.
                    if (response.getData().size() > 0)
                        response.getData().add(0, "全部");
                    tagListLiveData.setValue(response.getData());
                } else
                    tagListLiveData.setValue(null);
            }

            @Override
            public void onFailure(Exception request) {
                // null covers both a failed request and a response whose data is null.
                tagListLiveData.setValue(null);
            }
        });
    }

}
