/*
 * Assembles the advanced-search filter options on the client. There is a fixed list of
 * content-type labels with a parallel list of numeric type ids, and a category list taken from
 * cached tags. initData fills typeIdList and posts the labels inside onPreTask, then returns the
 * category list, which onSuccess publishes. The two selection positions are indices into these
 * lists.
 */
package com.elrevan.daily.business.searchhistory.vm;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.sp.TagSpUtils;
import com.elrevan.daily.utils.AsyncUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 高级搜索的类型和分类数据，由本地自己拼装
 */
public class HeightLevelSearchViewModel extends ViewModel {
    public NoStickyLiveData<ArrayList<String>> newsTypeList=new NoStickyLiveData<>();
    public NoStickyLiveData<List<TagBean>> newsCategoryList = new NoStickyLiveData<>();
    public HashMap<String,Object> searchHashMap = new HashMap<>();
    /**
     * Kept in step with the labels posted to newsTypeList: label position i maps to
     * typeIdList.get(i). For example, position 2 maps to 5 and position 8 maps to 4.
     */
    public List<Integer> typeIdList = new ArrayList<>();
    /**
     * Both positions start at 0, the first entry of each list. In the category list that is the
     * prepended entry whenever the tag cache returned a list.
     */
    public int typeSelectPosition = 0;
    public int categorySelectPosition = 0;
    public void initData() {
        AsyncUtils.asyncGetData(new AsyncCallback() {
            @Override
            public Object onPreTask() {
                //key与value存储一一对应关系
                typeIdList.add(-1);
                typeIdList.add(1);
                typeIdList.add(5);
                typeIdList.add(6);
                typeIdList.add(7);
                typeIdList.add(9);
                typeIdList.add(10);
                typeIdList.add(12);
                typeIdList.add(4);

                ArrayList<String>typeList=new ArrayList<>();
                typeList.add("全部");
                typeList.add("图文");
                typeList.add("图集");
                typeList.add("视频");
                typeList.add("专题");
                typeList.add("小视频");
                typeList.add("直播（回放）");
                typeList.add("h5");
                typeList.add("音频");
                newsTypeList.postValue(typeList);
                // A null cache result is returned unchanged, so newsCategoryList receives null.
                // Otherwise an extra entry with a null channel id, labelled like type position 0,
                // is put in front of the cached tags.
                List<TagBean> mTagCacheList = TagSpUtils.getTagList("total_tag");
                if (mTagCacheList != null) {
                    TagBean mTotoalTagBean=new TagBean();
                    mTotoalTagBean.setChannelId(null);
                    mTotoalTagBean.setName("全部");
                    mTagCacheList.add(0, mTotoalTagBean);
                }
                return mTagCacheList;
            }

            @Override
            public void onSuccess(Object result) {
                    List<TagBean> mTagCacheList= (List<TagBean>) result;
                    newsCategoryList.setValue(mTagCacheList);
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }
}
