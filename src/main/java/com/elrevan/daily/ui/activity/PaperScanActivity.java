/*
 * Shows one day's newspaper pages for a paper type, either as page images in viewPager or as
 * per-page text lists in vpList, with a date picker and a page-select grid. onCreate reads the tag
 * type, date and page from the Intent. loadData sends them, with screen metrics, to
 * PaperPresenter, which answers through loadPaper or showLoadFailMsg. For tag type "20", dates
 * rejected by the week check are stepped back one day at a time and reloaded. The chosen date
 * lives in the static fields _date and realDate, which every instance of this activity shares.
 */
package com.elrevan.daily.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.adapter.GridAdapter;
import com.elrevan.daily.adapter.PaperListAdapter;
import com.elrevan.daily.adapter.PaperPageAdapter;
import com.elrevan.daily.bean.PaperImage;
import com.elrevan.daily.mvp.presenter.PaperPresenter;
import com.elrevan.daily.mvp.presenter.impl.PaperPresenterImpl;
import com.elrevan.daily.mvp.view.PaperView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.fragment.TextListFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.TimeUtils;

import datetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PaperScanActivity extends BaseActivity implements PaperView {
    @BindView(R.id.btn_text_or_pic)
    TextView btnTextOrPic;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.selectPage)
    TextView selectPage;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.vp_list)
    ViewPager vpList;

    private PaperPresenter paperPresenter;
    private ArrayList<PaperImage> mPaperImage = new ArrayList<>();
    private PaperPageAdapter paperPageAdapter;
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    private String page, tag_type;
    private Dialog dlg;
    /**
     * Last date that returned pages; when a chosen date has none, the picker is reset to it. Empty
     * until the first success.
     */
    private String preSelectedDate = "";
    /**
     * True while the text-list pager is the visible one.
     */
    private boolean isTextList;
    private GridAdapter gridAdapter;
    private int[] metrics;


    /**
     * Date of the pages on screen, set only through relateDatePickerWithRightDate; the text-list
     * fragments are built with it.
     */
    private static String realDate;
    private String title = "点击选择日期";
    public static String DATE = "DATE";
    public static String PAGE_NUM = "PAGE_NUM";
    public static String TAG_TYPE = "TAG_TYPE";
    /**
     * Date sent with the next request. onDateSet builds it from year, month and day digits, e.g.
     * 20210307.
     */
    private static String _date;

    private final DatePickerDialog mDatePickerDialog;

    {
        // A picked date becomes a digit string; monthOfYear is zero-based, so 2021, 2, 7 gives
        // "20210307". For tag type "20", a week value of 7 or 1 goes straight to the previous day
        // instead of requesting.
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                String date = pad(year) + pad(monthOfYear + 1) + pad(dayOfMonth);
                _date = date;
                if (tag_type.equals("20")){
                    int week = TimeUtils.getWeek(date);
                    if (week == 7 || week == 1){
                        reLoadWhileSpecialDate("星期六/星期日 没有数据，自动为您向前查询");
                        return;
                    }
                }
                loadData();
            }
        };
        // mCalendar is static, so it is already set when this instance block runs, even though it
        // is declared below; the picker opens on the date the class was loaded.
        final Calendar calendar = mCalendar;
        mDatePickerDialog = DatePickerDialog.newInstance(listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static final Calendar mCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_scan);
        ButterKnife.bind(this);
        tag_type = getIntent().getStringExtra(TAG_TYPE);
        _date = getIntent().getStringExtra(DATE);
        page = getIntent().getStringExtra(PAGE_NUM);
        paperPresenter = new PaperPresenterImpl(this);
        initView();
        loadData();
    }

    private void initView(){
        paperPageAdapter = new PaperPageAdapter(this, mPaperImage);
        viewPager.setAdapter(paperPageAdapter);
        // A limit of 100 keeps up to 100 pages on each side of the current one alive instead of
        // recreating them on swipe.
        viewPager.setOffscreenPageLimit(100);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!CheckUtils.isEmptyList(mPaperImage)){
                    page = mPaperImage.get(position).getPaperName();
                    selectPage.setText(page + "版");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadData() {
        // Width and height come from indexes 0 and 1 of getPdfMetrics and are sent as strings; the
        // date goes under the key "data".
        HashMap params = ParamsUtils.obtainParamsMap();
        params.put("tagtype", tag_type);
        params.put("data", _date);
        metrics = DeviceUtil.getPdfMetrics(this);
        params.put("w", metrics[0] + "");
        params.put("h", metrics[1] + "");
        paperPresenter.loadPaperPages(params);
    }

    /**
     * Zero-pads to at least two digits: 7 gives "07", while 12 and values above 99 pass through
     * unchanged.
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    @Override
    public void loadPaper(ArrayList<PaperImage> images) {
        // Fewer than four images counts as no data for that date.
        if (!CheckUtils.isEmptyList(images) && images.size() > 3){
            preSelectedDate = _date;
            page = images.get(0).getPaperNumber();
            selectPage.setText(page + "版");
            mPaperImage = images;
            // The first image's paper number picks the start page: "01" parses to 1 and selects
            // item 0.
            int temp = Integer.parseInt(page);
            paperPageAdapter.setImages(mPaperImage);
            paperPageAdapter.notifyDataSetChanged();
            initSelectPageDialog();
            // Must run before initTextListView, which builds its fragments from the realDate set
            // here.
            relateDatePickerWithRightDate(_date);
            viewPager.setCurrentItem(temp - 1);
            initTextListView(images.size());
        }else {
            // For tag type "20", week values 6, 7 and 1 step back a day and reload instead of
            // reporting no data. Other cases toast and reset the picker to the last date that
            // worked.
            if (tag_type.equals("20")){
                int week = TimeUtils.getWeek(_date);
                if (week == 6){
                    reLoadWhileSpecialDate("星期五 没有数据，自动为您向前查询");
                    return;
                }
                if (week == 7 || week == 1){
                    reLoadWhileSpecialDate("星期六/星期日 没有数据，自动为您向前查询");
                    return;
                }
            }
            toast("没有这天的数据");
            relateDatePickerWithRightDate(preSelectedDate);
        }
        pageTitle.setText(title);
    }

    private void initTextListView(int num){
        // Every successful load restarts in picture mode with a fresh set of per-page fragments.
        switchToPicMode();
        ArrayList<TextListFragment> fragments = new ArrayList<>();
        for (int i=0; i<num; i++){
            Bundle bundle = new Bundle();
            bundle.putString("tagtype", tag_type);
            bundle.putString("data", realDate);
            // Page numbers in the arguments are 1-based and unpadded, e.g. "1".
            bundle.putString("pagenum", (i+1) + "");
            TextListFragment fragment = new TextListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        fragmentStatePagerAdapter = new PaperListAdapter(getSupportFragmentManager(),fragments);
        vpList.setAdapter(fragmentStatePagerAdapter);
        vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the 0-based position into a padded 1-based label: position 2 becomes "03".
                page = (position + 1) + "";
                page = pad(Integer.parseInt(page));
                selectPage.setText(page + "版");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void switchToTextMode(){
        isTextList = true;
        btnTextOrPic.setText("图");
        viewPager.setVisibility(View.GONE);
        vpList.setVisibility(View.VISIBLE);
    }

    private void switchToPicMode(){
        isTextList = false;
        btnTextOrPic.setText("文");
        viewPager.setVisibility(View.VISIBLE);
        vpList.setVisibility(View.GONE);
    }

    /**
     * Steps _date back one day and requests again; loadPaper can call this repeatedly until a date
     * returns pages.
     */
    private void reLoadWhileSpecialDate(String toastMsg){
        toast(toastMsg);
        _date = TimeUtils.getPreDate(_date);
        loadData();
    }

    /**
     * Records the date as realDate and moves the picker to it, so reopening the picker shows the
     * date on screen.
     */
    private void relateDatePickerWithRightDate(String date){
        realDate = date;
        int[] yearMonthDay = TimeUtils.getYear_Month_DayFromDateString(date);
        mDatePickerDialog.setCalendar(yearMonthDay[0], yearMonthDay[1], yearMonthDay[2]);
    }

    private void initSelectPageDialog() {
        LayoutInflater factory;
        LinearLayout linearLayout;
        // The grid gets one cell per loaded page; the dialog is rebuilt on every successful load.
        final int pageCount = mPaperImage.size();
        gridAdapter = new GridAdapter(PaperScanActivity.this, pageCount);

        factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linearLayout = (LinearLayout) factory.inflate(R.layout.page_select_layout, null);
        final GridView gridView = linearLayout.findViewById(R.id.select_gridView);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores invalid clicks; otherwise it closes the dialog and moves both pagers to
                // the same index, so switching modes keeps the page.
                if (position == -1 || pageCount == 0) {
                    return;
                }
                dlg.dismiss();
                gridView.requestFocus();
                viewPager.setCurrentItem(position);
                vpList.setCurrentItem(position);
            }
        });

        dlg = new Dialog(this, R.style.mDialog);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(linearLayout);


    }


    @Override
    public void showLoadFailMsg(String msg) {
        toast(msg);
    }

    @OnClick({R.id.btn_text_or_pic, R.id.pageTitle, R.id.selectPage, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_text_or_pic:
                // Falls back to picture mode when realDate is empty. page is the 1-based label, so
                // "03" selects item 2 in either pager.
                if (isTextList || CheckUtils.isEmptyStr(realDate)){
                    switchToPicMode();
                    viewPager.setCurrentItem(Integer.parseInt(page) - 1);
                } else {
                    switchToTextMode();
                    vpList.setCurrentItem(Integer.parseInt(page) - 1);
                }
                break;
            case R.id.pageTitle:
                // Tapping the title toggles the picker: if it is already shown, the tap closes it.
                if (mDatePickerDialog.isAdded()) {
                    mDatePickerDialog.dismiss();
                }else{
                    mDatePickerDialog.show(getFragmentManager(), null);
                }
                break;
            case R.id.selectPage:
                // dlg is null until the first successful load, so the page selector does nothing
                // before then.
                if (dlg != null) {
                    if (!dlg.isShowing()) {
                        dlg.show();
                    } else {
                        dlg.dismiss();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }
}
