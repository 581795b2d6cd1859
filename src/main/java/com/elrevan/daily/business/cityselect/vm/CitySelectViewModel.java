/*
 * Loads city picker data: nine fixed hot cities, a current city taken from the stored province,
 * and the full list read from the city.json asset. getCityListData hands the work to AsyncUtils
 * and returns allCityList at once, before anything is posted. Results reach observers only through
 * postValue on the three public fields, and postValue may be called from any thread. Each call
 * starts a fresh load into a new list.
 */
package com.elrevan.daily.business.cityselect.vm;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.blankj.utilcode.util.ResourceUtils;
import com.cretin.tools.cityselect.CityResponse;
import com.cretin.tools.cityselect.model.CityModel;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class CitySelectViewModel extends AndroidViewModel {

    public CitySelectViewModel(@NonNull Application application) {
        super(application);
    }
    public NoStickyLiveData<List<CityModel>> allCityList = new NoStickyLiveData<List<CityModel>>();
    public NoStickyLiveData<List<CityModel>> hotCityList = new NoStickyLiveData<List<CityModel>>();
    public NoStickyLiveData<CityModel> currentCity = new NoStickyLiveData<CityModel>();

    public NoStickyLiveData<List<CityModel>> getCityListData() {
        List<CityModel> allCityListData = new ArrayList<>();
        AsyncUtils.asyncGetData(new AsyncCallback() {
            @Override
            public Object onPreTask() {
                String json = ResourceUtils.readAssets2String("city.json");
                // Any exception from here to the final post is caught and printed. allCityList is
                // then never posted and its observers are not called, though hotCityList may
                // already be set.
                try {
                    List<CityModel> hotCityListData = new ArrayList<>();
                    hotCityListData.add(new CityModel("上海", "10000000"));
                    hotCityListData.add(new CityModel("北京", "10000001"));
                    hotCityListData.add(new CityModel("广州", "10000002"));
                    hotCityListData.add(new CityModel("深圳", "10000003"));
                    hotCityListData.add(new CityModel("武汉", "10000004"));
                    hotCityListData.add(new CityModel("天津", "10000005"));
                    hotCityListData.add(new CityModel("西安", "10000006"));
                    hotCityListData.add(new CityModel("南京", "10000007"));
                    hotCityListData.add(new CityModel("杭州", "10000008"));
                    // Hot cities and any current city are posted before allCityList. Observers of
                    // allCityList therefore see them already set.
                    hotCityList.postValue(hotCityListData);
                    // 定位成功地址
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
                    // An empty default means no province is stored. In that case currentCity is
                    // not posted and keeps its previous value.
                    String province = sharedPreferences.getString("yike_province", "");
                    // 定位获取的是省份，暂以省份作为当前城市
                    if (!province.isEmpty()) {
                        CityModel currentCityData = new CityModel( province, "10000008");
                        currentCity.postValue(currentCityData);
                    }
                    CityResponse cityResponse = JSONHelper.parseObject(json, CityResponse.class);
                    List<CityResponse.DataBean> data = cityResponse.getData();
                    // An entry without sons is added as it is, while an entry with sons adds only
                    // its sons and not itself. For example, a province with three sons adds three
                    // models, and an entry with none adds one.
                    for (CityResponse.DataBean dataBean : data) {
                        if(dataBean.getSons() == null){
                            allCityListData.add(new CityModel(dataBean.getName(), dataBean.getAreaId()));
                        }else{
                            for (CityResponse.DataBean.SonsBean son : dataBean.getSons()) {
                                allCityListData.add(new CityModel(son.getName(), son.getAreaId()));
                            }
                        }
                    }
                    allCityList.postValue(allCityListData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The null return goes to onSuccess, which ignores it, and onFail also does
                // nothing; every result leaves through postValue instead.
                return null;
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(Object o) {


            }
        });

        return  allCityList;
    }


}
