/*
 * Backs the search screen with three observable lists: history entries, hot keywords and
 * suggestions for the typed text. History is stored as a JSON array per search-type key through
 * SearchHistoryUtils, and getSearchHistory loads it into mSearchHistoryBean. saveHistory,
 * deleteHistory and clearHistory edit the loaded list in place when there is one, persist the
 * change and post the list again. Suggestions come from HomeRepository and hot keywords from
 * TagSpUtils.
 */
package com.elrevan.daily.business.searchhistory.vm;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.elrevan.daily.business.home.api.HomeRepository;
import com.elrevan.daily.business.home.bean.SearchAssociateParseBean;
import com.elrevan.daily.business.searchhistory.SearchHistoryUtils;
import com.elrevan.daily.business.searchhistory.bean.SearchHistoryBean;
import com.elrevan.daily.business.searchhistory.typedefinition.ISearchHistory;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.sp.TagSpUtils;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.ParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHistoryViewModel extends ViewModel implements ISearchHistory {
    /**
     * 搜索的历史数据
     */
    public NoStickyLiveData<List<SearchHistoryBean>> mSearchHistoryBean = new NoStickyLiveData<>();

    /**
     * 热门搜索的数据
     */
    public NoStickyLiveData<List<String>> mHotSearchList = new NoStickyLiveData<>();

    /**
     * 联想搜索的数据
     */
    public NoStickyLiveData<List<String>> mAssociateSearchList = new NoStickyLiveData<>();

    /**
     * 获取搜索联想列表
     */
    @SuppressWarnings("unchecked")
    public NoStickyLiveData<List<String>> getSearchAssociateList(String input) {
        // Parameters start from the common ParamsUtils map and add the typed text as queryString,
        // with a fixed queryType of J.
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("queryString", input);
        map.put("queryType", "J");
        OkHttpUtils.ResultCallback<SearchAssociateParseBean> callback = new OkHttpUtils.ResultCallback<SearchAssociateParseBean>() {
            @Override
            public void onSuccess(SearchAssociateParseBean response) {
                // The code is turned into a string and compared with 1000, ignoring case. Any
                // other code, and onFailure too, sets the list to null.
                if ("1000".equalsIgnoreCase("" + response.getCode())) {
                    mAssociateSearchList.setValue(response.getData());
                } else {
                    mAssociateSearchList.setValue(null);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                mAssociateSearchList.setValue(null);
            }
        };

        HomeRepository.getInstance().getAssociateList(map, callback);
        // Returns the shared LiveData at once and the result arrives later through the callback.
        // When calls overlap, whichever callback runs last sets the value.
        return mAssociateSearchList;
    }


    public NoStickyLiveData<List<SearchHistoryBean>> getSearchHistory(String searchType){
        //获取历史记录
        AsyncUtils.asyncGetData(new AsyncCallback() {
            @Override
            public Object onPreTask() {
                // A missing or empty stored string posts null, otherwise the parsed list. The
                // value goes out through postValue, so onPreTask returns null and onSuccess has
                // nothing to do.
                String searchHistory = SearchHistoryUtils.getSearchHistory(searchType);
                if (!TextUtils.isEmpty(searchHistory)) {
                    mSearchHistoryBean.postValue(GsonUtil.gson().fromJson(searchHistory, new TypeToken<List<SearchHistoryBean>>() {
                    }.getType()));

                }else{
                    mSearchHistoryBean.postValue(null);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
        return mSearchHistoryBean;
    }
    @Override
    public void clearHistory(String searchType){
        AsyncUtils.asyncSaveData(new AsyncCallback() {
            @Override
            public Object onPreTask() {
                // The stored entry is cleared first. Then the in-memory list is emptied in place
                // and posted again, so observers get an empty list rather than null. If no list
                // was loaded, or it was already empty, nothing is posted.
                SearchHistoryUtils.clearHistory(searchType);
                if(mSearchHistoryBean.getValue()!=null&&mSearchHistoryBean.getValue().size()>0){

                    mSearchHistoryBean.getValue().clear();
                    mSearchHistoryBean.postValue(mSearchHistoryBean.getValue());
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }
    @Override
    public void deleteHistory(String searchType, String value){
        AsyncUtils.asyncSaveData(new AsyncCallback() {
            @Override
            public Object onPreTask() {
                // Matching uses SearchHistoryBean.equals on a bean built from value. Nothing
                // happens unless a list is loaded and holds the entry. In that case the shortened
                // list is saved before it is posted.
                SearchHistoryBean parseObject = new SearchHistoryBean(value);
                if(mSearchHistoryBean.getValue()!=null&&mSearchHistoryBean.getValue().contains(parseObject)){
                    mSearchHistoryBean.getValue().remove(parseObject);
                    SearchHistoryUtils.saveHistory(searchType, GsonUtil.gson().toJson(mSearchHistoryBean.getValue()));
                    mSearchHistoryBean.postValue(mSearchHistoryBean.getValue());
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }
    @Override
    public void saveHistory(String searchType, String value){
        AsyncUtils.asyncSaveData(new AsyncCallback() {
            @Override
            public Object onPreTask() {
                SearchHistoryBean parseObject = new SearchHistoryBean(value);
                // Moves value to the front without duplicates. With [b, a, c] and value a: a is
                // present and not first, so it is removed to give [b, c], then inserted at 0 to
                // give [a, b, c]. With value b, the list stays [b, a, c] but is still saved and
                // posted below.
                if (mSearchHistoryBean.getValue() != null && mSearchHistoryBean.getValue().size() > 0) {
                    if (mSearchHistoryBean.getValue().contains(parseObject) && !mSearchHistoryBean.getValue().get(0).equals(parseObject)) {
                        mSearchHistoryBean.getValue().remove(parseObject);
                    }
                    if (!mSearchHistoryBean.getValue().get(0).equals(parseObject)) {
                        mSearchHistoryBean.getValue().add(0,parseObject);
                    }
                }else{
                    // If nothing has been loaded yet (null), the stored list is read and the entry
                    // is put first. An empty list, as left by clearHistory, gets the entry inserted in place.
                    if(mSearchHistoryBean.getValue()==null){
                        List<SearchHistoryBean>memoryCollectList=new ArrayList<>();
                        String storedHistory = SearchHistoryUtils.getSearchHistory(searchType);
                        if (!TextUtils.isEmpty(storedHistory)) {
                            List<SearchHistoryBean> storedList = GsonUtil.gson().fromJson(storedHistory, new TypeToken<List<SearchHistoryBean>>() {
                            }.getType());
                            if (storedList != null) {
                                memoryCollectList.addAll(storedList);
                                // Drops the first stored entry equal to value, so it appears once
                                // after being put at index 0.
                                memoryCollectList.remove(parseObject);
                            }
                        }
                        memoryCollectList.add(0,parseObject);
                        mSearchHistoryBean.postValue(memoryCollectList);
                        // This branch saves and posts a new list itself, so it returns before the
                        // shared save below.
                        SearchHistoryUtils.saveHistory(searchType, GsonUtil.gson().toJson(memoryCollectList));
                        return null;
                    }else{
                        mSearchHistoryBean.getValue().add(0,parseObject);
                    }
                }
                // Shared tail for the in-place edits: the whole list is written as JSON under
                // searchType, then the same instance is posted again.
                SearchHistoryUtils.saveHistory(searchType, GsonUtil.gson().toJson(mSearchHistoryBean.getValue()));
                mSearchHistoryBean.postValue(mSearchHistoryBean.getValue());
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });

    }
    /**
     * 获取热门搜索数据
     */
    public NoStickyLiveData<List<String>> getHotSearchData() {
        AsyncUtils.asyncGetData(new AsyncCallback<List<String>>(){
            @Override
            public List<String> onPreTask() {
                // onSuccess publishes only a non-null List, so a null result leaves mHotSearchList
                // as it was.
                return TagSpUtils.getHotKeywords();
            }

            @Override
            public void onSuccess(Object result) {
                if (result!=null&&result instanceof List) {
                    List<String> hotSearchKeysList = (List<String>) result;
                    mHotSearchList.setValue(hotSearchKeysList);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                
            }
        });
        return mHotSearchList;
    }
}
