/*
 * Builds a fixed list of five main tabs in memory, with no network request. The list is delivered
 * through the callback's onSuccess before the method returns.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.MainTabInfo;
import com.elrevan.daily.http.GeneralCallback;
import com.elrevan.daily.mvp.model.HomeTabModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTabModelImpl implements HomeTabModel {


    @Override
    public void getHomeTabData(HashMap<String, String> params, GeneralCallback<List<MainTabInfo>> callback) {
        getHomeTabDataResult(params, callback);

    }

    private void getHomeTabDataResult(HashMap<String, String> params, GeneralCallback<List<MainTabInfo>> callback) {
        List<MainTabInfo> mainTabList = new ArrayList<>();
        // One MainTabInfo variable is reused, and each tab is added right after it is built, so
        // the list order matches the ids -1, 0, 1, 2, 3.
        MainTabInfo info = null;

        // Every tab gets the same two color resources, and its other string fields are empty with
        // the final flag false.
        info = new MainTabInfo("-1","首页",R.drawable.img_tab_home_default,R.drawable.img_tab_home_selected,
                "","",R.color.color_de2910,R.color.color_747b86,"", false);
        mainTabList.add(info);
        info = new MainTabInfo("0","八一视频",R.drawable.img_tab_81video_default,R.drawable.img_tab_81video_selected,
                "","", R.color.color_de2910,R.color.color_747b86,"", false);
        mainTabList.add(info);

        // This tab has an empty title and the same drawable in both image slots.
        info = new MainTabInfo("1","",R.drawable.img_tab_jfjb,R.drawable.img_tab_jfjb,
                "","",R.color.color_de2910,R.color.color_747b86,"",false);
        mainTabList.add(info);
        info = new MainTabInfo("2","联系我们",R.drawable.img_tab_mail_default,R.drawable.img_tab_mail_selected,
                "","",R.color.color_de2910,R.color.color_747b86,"",false);
        mainTabList.add(info);
        info = new MainTabInfo("3","我的",R.drawable.img_tab_mine_default,R.drawable.img_tab_mine_selected,
                "","",R.color.color_de2910,R.color.color_747b86,"",false);
        mainTabList.add(info);
        callback.onSuccess(mainTabList);
    }
}
