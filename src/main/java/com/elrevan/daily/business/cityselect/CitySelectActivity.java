/*
 * Shows a full-screen city picker, fills it from CitySelectViewModel and returns the chosen city.
 * On a location grant it also starts location and shows the located city. The grant and denied
 * callbacks arrive through MPermissions under request code 5. Picking a city finishes with
 * RESULT_OK and the CityModel under the extra key "data". Cancelling in the picker, or pressing
 * back, finishes without setting a result.
 */
package com.elrevan.daily.business.cityselect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.callback.OnLocationListener;
import com.cretin.tools.cityselect.model.CityModel;
import com.cretin.tools.cityselect.view.CitySelectView;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.elrevan.daily.R;
import com.elrevan.daily.business.cityselect.vm.CitySelectViewModel;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.zhy.m.permission.MPermissions;

import java.util.List;

public class CitySelectActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.city_view)
    CitySelectView city_view;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    private CitySelectViewModel mCitySelectViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        // Binding must come after setContentView because the bindings look up views in the
        // inflated layout. Every later step in onCreate uses tv_bar_title or city_view.
        ButterKnife.bind(this);
        tv_bar_title.setText("设置地区");
        mCitySelectViewModel = ViewModelProviders.of(this).get(CitySelectViewModel.class);
        checkLocationPermission();
        initStatuesBar();
        initListener();
        initData();
    }

    /**
     * Must equal the code 5 that the permission proxy switches on. If one changes without the
     * other, grant and denied no longer reach this activity.
     */
    private static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 5;

    private void checkLocationPermission() {
        MPermissions.requestPermissions(CitySelectActivity.this, REQUEST_CODE_ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Reached only through the permission proxy on grant. It registers locationListener, and
     * onDestroy removes it again.
     */
    public void requestGET_REQUECT_CODE_ACCESS_FINE_LOCATION_Success() {
        LocationUtils.getInstance(getApplication()).startLocation();
        LocationUtils.getInstance(getApplication()).registerLocationChangeListener(locationListener);
    }

    /**
     * Each location update replaces the picker's current city with the city carried by the update
     * wrapper.
     */
    private final LocationUtils.LocationChangeListener locationListener = wrapper -> {
        String city = wrapper.getCity();
        //定位地址
        city_view.bindCurrentCity(city);
    };

    /**
     * The location helper is shared by the whole app, so location stops and this screen's listener
     * is let go with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationUtils.getInstance(getApplication()).stopLocation();
        LocationUtils.getInstance(getApplication()).unregisterLocationChangeListener(locationListener);
    }

    public void requestGET_REQUECT_CODE_ACCESS_FINE_LOCATION_Failed() {
        Toast.makeText(CitySelectActivity.this, "获取定位失败，请手动选择城市", Toast.LENGTH_SHORT).show();
    }

    private void initListener() {
        city_view.setOnCitySelectListener(new OnCitySelectListener() {
            @Override
            public void onCitySelect(CityModel cityModel) {
                Intent intent = new Intent();
                intent.putExtra("data", cityModel);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }

            @Override
            public void onSelectCancel() {
                finish();
            }


        });
        city_view.setOnLocationListener(new OnLocationListener() {
            @Override
            public void onLocation() {
                // Retrying location from the picker only restarts location when permission is
                // already held. It never asks again, and updates reach the picker only through the
                // listener registered on grant.
                if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    LocationUtils.getInstance(getApplication()).startLocation();
                }
            }
        });
    }

    private void initData() {
        // The city dictionary is given to Pinyin before the observer can bind any data.
        Pinyin.init(Pinyin.newConfig()
                .with(CnCityDict.getInstance(getApplicationContext())));
        // getCityListData starts the load. The observer ignores the list it is passed and instead
        // reads all three LiveData values, so hot cities and any current city are bound together
        // with the full list. currentCity is null when no province was stored.
        mCitySelectViewModel.getCityListData().observe(this, new Observer<List<CityModel>>() {
            @Override
            public void onChanged(List<CityModel> cityModels) {
                city_view.bindData(mCitySelectViewModel.allCityList.getValue(), mCitySelectViewModel.hotCityList.getValue(),
                        mCitySelectViewModel.currentCity.getValue());
            }
        });
    }

}
