/*
 * Supplies the newspaper tab list. getTabDataList builds it locally and publishes it through
 * mTabList, with no network call.
 */
package com.elrevan.daily.business.paper.vm;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.bean.PaperTopTabBean;
import com.elrevan.daily.event.NoStickyLiveData;

import java.util.ArrayList;
import java.util.List;

public class PaperViewModel extends ViewModel {
    public NoStickyLiveData<List<PaperTopTabBean>> mTabList = new NoStickyLiveData<>();
    /**
     * Builds two tabs in fixed order with ids 1 and 2, and publishes a new list on each call.
     */
    public void getTabDataList(){
        //报纸标签在本地写死
        List<PaperTopTabBean> tabList=new ArrayList<>();
        PaperTopTabBean decideArmy=new PaperTopTabBean();
        decideArmy.setNewspaperName("解放军报");
        decideArmy.setNewspaperId(1);
        tabList.add(decideArmy);

        PaperTopTabBean chinaDefense=new PaperTopTabBean();
        chinaDefense.setNewspaperName("中国国防报");
        chinaDefense.setNewspaperId(2);
        tabList.add(chinaDefense);

        mTabList.setValue(tabList);
    }
}
