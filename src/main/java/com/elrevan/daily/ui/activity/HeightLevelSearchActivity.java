/*
 * Collects advanced search criteria (title, author, content text, type, publish date range and
 * channel), writes them into the view model's shared search map, posts that map on EventModel's
 * heightLevelSearch and closes. Two option pickers show lists that observers copy in from the view
 * model, and each picker stores only the chosen index, which onConfirmClick turns into an id. A
 * single date picker serves both date labels, and mClickType decides which one receives the date.
 * initViews must run before initData, because the observers call setPicker on the picker objects
 * that initViews creates.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.business.searchhistory.vm.HeightLevelSearchViewModel;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.widget.pickerView.CommonOptionsPickerView;
import com.elrevan.daily.widget.pickerView.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HeightLevelSearchActivity extends BaseActivity {

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.et_author)
    EditText et_author;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.tv_news_category)
    TextView tv_news_category;

    @BindView(R.id.tv_time_start)
    TextView tv_time_start;

    @BindView(R.id.tv_time_end)
    TextView tv_time_end;

    @BindView(R.id.tv_channel)
    TextView tv_channel;


    private TimePickerView mTimePickerView;
    /**
     * Backing list for the type picker; a selected index here is also looked up in typeIdList, so
     * the two lists must stay the same length and order.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Backing list for the channel picker; it holds the same elements as newsCategoryList, which
     * onConfirmClick indexes with the same position.
     */
    private ArrayList<TagBean> options2Items = new ArrayList<>();
    private CommonOptionsPickerView newsCategoryOptionsPickerView;
    private CommonOptionsPickerView channelOptionsPickerView;
    /**
     * Values for mClickType, telling the shared date picker which label to fill.
     */
    private final int TYPE_START_TIME_CLICK = 0;
    private final int TYPE_END_TIME_CLICK = 1;
    private HeightLevelSearchViewModel mHeightLevelSearchViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height_level_search);
        ButterKnife.bind(this);
        // Scoped to this activity, so the selected positions and searchHashMap live as long as
        // this screen's view model.
        mHeightLevelSearchViewModel = ViewModelProviders.of(this).get(HeightLevelSearchViewModel.class);
        initStatuesBar();
        // Builds the pickers first, since the observers registered in initData call setPicker on
        // them.
        initViews();
        initData();
    }

    /**
     * Set by the two date-label handlers just before the picker is shown, then read when a date is
     * picked.
     */
    private int mClickType = TYPE_START_TIME_CLICK;

    private void initData() {
        mHeightLevelSearchViewModel.newsTypeList.observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> newsTypeList) {
                // Clears and refills the same list object the picker was built with, so the
                // listener's options1Items.get(index) reads the current data.
                options1Items.clear();
                options1Items.addAll(newsTypeList);
                newsCategoryOptionsPickerView.setPicker(options1Items);
            }
        });
        mHeightLevelSearchViewModel.newsCategoryList.observe(this, new Observer<List<TagBean>>() {
            @Override
            public void onChanged(List<TagBean> newsCategoryList) {
                options2Items.clear();
                options2Items.addAll(newsCategoryList);
                channelOptionsPickerView.setPicker(options2Items);
            }
        });

        // One picker instance is reused for both the start and the end date.
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mTimePickerView.setTitle("");
        mTimePickerView.setTime(new Date(System.currentTimeMillis()));
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                switch (mClickType) {
                    case TYPE_START_TIME_CLICK:
                        // The label holds the formatted date, and onConfirmClick parses it back
                        // with TimeUtils.getTimeMillis, so the two formats must match.
                        tv_time_start.setText(TimeUtils.getFormatNumTime(date));
                        break;
                    case TYPE_END_TIME_CLICK:
                        tv_time_end.setText(TimeUtils.getFormatNumTime(date));
                        break;
                }

            }
        });
        // Called last, once the observers and the date picker exist.
        mHeightLevelSearchViewModel.initData();
    }

    private void initChannelOptionsPickerView() {
        if (channelOptionsPickerView == null) {
            channelOptionsPickerView = new CommonOptionsPickerView<TagBean>(this);
        }
        channelOptionsPickerView.setPicker(options2Items);//添加数据源
        channelOptionsPickerView.setTitle("");//标题
        channelOptionsPickerView.setCyclic(false);//循环与否
        channelOptionsPickerView.setSelectOptions(0);//初始化时显示的数据

        channelOptionsPickerView.setOnoptionsSelectListener(new CommonOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the index is kept; the channel id is resolved in onConfirmClick, e.g. index
                // 1 gives newsCategoryList.getValue().get(1).getChannelId().
                mHeightLevelSearchViewModel.categorySelectPosition = options1;
                tv_channel.setText(options2Items.get(options1).getName());
            }
        });

    }


    private void initCategoryPickView() {
        if (newsCategoryOptionsPickerView == null) {
            newsCategoryOptionsPickerView = new CommonOptionsPickerView<String>(this);
        }
        newsCategoryOptionsPickerView.setPicker(options1Items);//添加数据源

        newsCategoryOptionsPickerView.setTitle("");//标题
        newsCategoryOptionsPickerView.setCyclic(false);//循环与否
        newsCategoryOptionsPickerView.setSelectOptions(0);//初始化时显示的数据
        newsCategoryOptionsPickerView.setOnoptionsSelectListener(new CommonOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The index is later mapped to an id, e.g. position 2 sends typeIdList.get(2) as
                // contentType.
                mHeightLevelSearchViewModel.typeSelectPosition = options1;
                tv_news_category.setText(options1Items.get(options1));
            }
        });


    }

    private void initViews() {
        initCategoryPickView();
        initChannelOptionsPickerView();
    }

    @OnClick(R.id.tv_reset)
    void onResetClick() {
        et_title.setText("");
        et_author.setText("");
        et_content.setText("");
        tv_news_category.setText("全部");
        // Position 0 is what onConfirmClick will then look up in typeIdList.
        mHeightLevelSearchViewModel.typeSelectPosition = 0;
        // Empty date labels make onConfirmClick send 0 for that bound.
        tv_time_start.setText("");
        tv_time_end.setText("");
        tv_channel.setText("全部");
        mHeightLevelSearchViewModel.categorySelectPosition = 0;
    }

    @OnClick(R.id.tv_confirm)
    void onConfirmClick() {
        String title = et_title.getText().toString().trim();
        String author = et_author.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        // typeSelectPosition indexes typeIdList, which runs parallel to the type names shown in
        // the picker.
        Integer typeId = mHeightLevelSearchViewModel.typeIdList.get(mHeightLevelSearchViewModel.typeSelectPosition);

        String startTime = tv_time_start.getText().toString().trim();
        String endTime = tv_time_end.getText().toString().trim();
        // 0 is sent when a date label is empty; otherwise the label text is parsed into epoch
        // milliseconds.
        long startTimeLong = 0L;
        long endTimeLong = 0L;
        if(!TextUtils.isEmpty(startTime)){
            startTimeLong = TimeUtils.getTimeMillis(startTime);
        }
        if(!TextUtils.isEmpty(endTime)){
            endTimeLong = TimeUtils.getTimeMillis(endTime);
        }
        String channelId = mHeightLevelSearchViewModel.newsCategoryList.getValue().get(mHeightLevelSearchViewModel.categorySelectPosition).getChannelId();

        // The view model's map is reused, so all seven keys are overwritten on each confirm and
        // the same map object is posted.
        HashMap<String, Object> searchHashMap = mHeightLevelSearchViewModel.searchHashMap;
        searchHashMap.put("title", title);
        searchHashMap.put("author", author);
        searchHashMap.put("contentTxt", content);
        searchHashMap.put("contentType", typeId);
        searchHashMap.put("startPublishDt", startTimeLong);
        searchHashMap.put("endPublishDt", endTimeLong);
        searchHashMap.put("channelId", channelId);

        // Posts the criteria to whatever observes heightLevelSearch, then closes this screen.
        EventModel.getInstance().heightLevelSearch.postValue(mHeightLevelSearchViewModel.searchHashMap);
        finish();
    }

    @OnClick(R.id.tv_time_start)
    void onTvStartTimeClick() {
        // The type must be set before show, so that the shared listener writes to the start label.
        mClickType = TYPE_START_TIME_CLICK;
        mTimePickerView.show();
    }

    @OnClick(R.id.tv_time_end)
    void onTvEndTimeClick() {
        // Routes the next picked date to the end label.
        mClickType = TYPE_END_TIME_CLICK;
        mTimePickerView.show();
    }

    @OnClick(R.id.tv_news_category)
    void onNewsCategoryClick() {
        newsCategoryOptionsPickerView.show();
    }

    @OnClick(R.id.tv_channel)
    void onChannelClick() {
        channelOptionsPickerView.show();
    }


    @OnClick(R.id.iv_close)
    void onCancelClick(View view) {
        finish();
    }
}
