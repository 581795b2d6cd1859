package com.elrevan.daily.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.GridAdapter;
import com.elrevan.daily.adapter.PaperListRecyclerAdapter;
import com.elrevan.daily.adapter.PaperPageAdapter;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.PaperImage;
import com.elrevan.daily.bean.PaperTextListBean;
import com.elrevan.daily.business.share.SharePageType;
import com.elrevan.daily.business.share.SharePosterActivity;
import com.elrevan.daily.mvp.presenter.PaperListPresenter;
import com.elrevan.daily.mvp.presenter.PaperPresenter;
import com.elrevan.daily.mvp.presenter.impl.PaperListPresenterImpl2;
import com.elrevan.daily.mvp.presenter.impl.PaperPresenterImpl;
import com.elrevan.daily.mvp.view.PaperListView;
import com.elrevan.daily.mvp.view.PaperView;
import com.elrevan.daily.ui.activity.PaperSearchActivity;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.TimeUtils;
import com.elrevan.daily.widget.VerticalViewPager;
import com.elrevan.daily.widget.pickerView.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 报纸的每一页
 */
public class PaperPageFragment extends BaseFragment implements PaperView {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.viewPager)
    VerticalViewPager viewPager;
    @BindView(R.id.nextPageTV)
    TextView nextPageTV;
    @BindView(R.id.paperTextListRV)
    RecyclerView paperTextListRV;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    @BindView(R.id.selectPage)
    ImageView selectPage;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.paper_relativeLayout_middle)
    RelativeLayout paper_relativeLayout_middle;
    @BindView(R.id.iv_text_or_pic)
    ImageView iv_text_or_pic;//切换图文列表的按钮
    @BindView(R.id.iv_none)
    ImageView iv_none;
    @BindView(R.id.iv_xia)
    ImageView iv_xia;

    private PaperPresenter paperPresenter;
    private ArrayList<PaperImage> mPaperImage = new ArrayList<>();
    private GridAdapter gridAdapter;
    private String newsPaperName;
    private int newsPaperId;
//当前页面
    private String page = "01";//默认是第一版
    private PaperPageAdapter paperPageAdapter;
    private PopupWindow paperPagePopupWindow;
    private PopupWindow datePopupWindow;
    private GridView gridView;
    private TimePickerView mTimePickerView;

    private String preSelectedDate = "";
    private String title = "点击选择日期";
    // 报纸日期
    private static final Calendar mCalendar = Calendar.getInstance(); // 当前日期
    private String _date= "";
    private static String realDate; // (因为某些天没有数据所以这个变量用来表示真正有数据的某一天)
    private boolean isTextList = false;

    private CalendarView calendarView;
    private ArrayList<Integer> noPicPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, newsPaperId stays 0 and newsPaperName stays null. An id of 0 turns on
        // the weekday skip rules.
        if (getArguments() != null) {
            newsPaperId = getArguments().getInt("newsPaperId", 0);
            newsPaperName = getArguments().getString("newsPaperName", "");
        }

        paperPresenter = new PaperPresenterImpl(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_paper_page, container, false);
        // Views must be bound before initView, which reads paper_relativeLayout_middle and
        // viewPager.
        ButterKnife.bind(this, view);
        initView();
        loadData();
        return view;
    }


    /**
     * Builds the date picker here, while only the page grid waits for data in loadPaper.
     */
    private void initView() {
        int[] pdfMetrics = DeviceUtil.getPdfMetrics(getContext());
        ViewGroup.LayoutParams params = paper_relativeLayout_middle.getLayoutParams();
        // The middle area takes its height from the same metrics that loadData sends as
        // device_size, so the page image fits the requested size.
        params.height = pdfMetrics[1];
        paper_relativeLayout_middle.setLayoutParams(params);

        gridAdapter = new GridAdapter(mContext);

        paperPageAdapter = new PaperPageAdapter(getActivity(), mPaperImage);
        viewPager.setAdapter(paperPageAdapter);
        // Keeps two pages on each side of the current one alive, so swiping between neighbouring
        // pages does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new
                                                  ViewPager.SimpleOnPageChangeListener() {
                                                      @Override
                                                      public void
                                                      onPageSelected(int position) {
                                                          if (!CheckUtils.isEmptyList(mPaperImage)) {
                                                              page = mPaperImage.get(position).getPaperNumber();

                                                              // On the last page the down arrow is hidden and the
                                                              // hint points to older issues instead.
                                                              if(position == mPaperImage.size()-1){
                                                                  iv_xia.setVisibility(View.GONE);
                                                                  nextPageTV.setText("已到底部，可以选择往期");
                                                              }else{
                                                                  nextPageTV.setText("向上滑动查看下一版  ");
                                                                  iv_xia.setVisibility(View.VISIBLE);
                                                              }
                                                          }

                                                          LinearLayoutManager mLayoutManager = (LinearLayoutManager) paperTextListRV.getLayoutManager();
                                                          if(mLayoutManager != null && !CheckUtils.isEmptyList(noPicPosition)) {
                                                              // Keeps the text list in step with the pager by
                                                              // scrolling to the selected page's header row. This
                                                              // needs one noPicPosition entry per page.
                                                              mLayoutManager.scrollToPositionWithOffset(noPicPosition.get(position), 0);
                                                          }

                                                          // The grid's selected cell follows the pager.
                                                          // Sharing reads the current page back from
                                                          // gridAdapter.
                                                          gridAdapter.setSelectPage(position);
                                                          gridAdapter.notifyDataSetChanged();
                                                      }
                                                  });
        //初始化选择日期的窗口
        initSelectDateDialog();
    }

    private void loadData() {
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("paperName", newsPaperName);
        map.put("paperDate", _date);
        int[] pdfMetrics = DeviceUtil.getPdfMetrics(getActivity());
        // Sent as width x height, for example "1080x1500".
        map.put("device_size", pdfMetrics[0] + "x" + pdfMetrics[1]);
        paperPresenter.loadPaperPages(map);
        // The loading animation stays visible until loadPaper or showLoadFailMsg hides it.
        Glide.with(this).asGif().load(R.drawable.fanshu).into(iv_loading);
        iv_loading.setVisibility(View.VISIBLE);
    }

    /**
     * 不够两位数补零的方法
     */
    private static String pad(int c) {
        // Pads to at least two digits: 7 becomes "07", 12 stays "12", and a year such as 2020 is
        // unchanged.
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    @Override
    public void loadPaper(ArrayList<PaperImage> list) {
        // A result of three pages or fewer is treated the same as no data. That date is skipped
        // and the previous day is tried.
        if (!CheckUtils.isEmptyList(list) && list.size() > 3) {
            iv_none.setVisibility(View.GONE);
            iv_loading.setVisibility(View.GONE);
            // Success is the only place the requested date is remembered as preSelectedDate and
            // the title is taken from the first page.
            preSelectedDate = _date;
            title = list.get(0).getPaperData();
            page = list.get(0).getPaperNumber();
            mPaperImage = list;
            // A new issue always opens on its first page. The chosen text or picture mode is
            // re-applied below, so it survives reloads.
            viewPager.setCurrentItem(0);
            paperPageAdapter.setImages(mPaperImage);
            paperPageAdapter.notifyDataSetChanged();
            // The page grid is rebuilt after each load so its cell count matches this page
            // count.
            initSelectPageDialog();
            //初始化图文列表
            initTextListView(mPaperImage);

            if (isTextList) {
                switchToTextMode();
            } else {
                switchToPicMode();
            }
        } else {    // 数据为空时自动向前一天查询
            // Only for newsPaperId 0 are Friday and weekend misses reported with their own
            // message. Every path still steps back one day and reloads.
            if (newsPaperId == 0) {
                int weekNew = TimeUtils.getWeekNew(_date);
                if (weekNew == Calendar.FRIDAY) {
                    reLoadWhileSpecialDate("星期五 没有数据，自动为您向前查询");
                    return;
                } else if (weekNew == Calendar.SATURDAY || weekNew == Calendar.SUNDAY) {
                    reLoadWhileSpecialDate("星期六/星期日 没有数据，自动为您向前查询");
                    return;
                }
            }
            reLoadWhileSpecialDate("没有这天的数据,自动为您向前查询");
        }

        pageTitle.setText(title);
    }

    //初始化图文列表的页面和数据
    private void initTextListView(final ArrayList<PaperImage> list) {
        // Starts empty on every load so header indexes from an earlier issue are not kept.
        noPicPosition = new ArrayList<>();
        paperTextListRV.setHasFixedSize(true);
        paperTextListRV.setLayoutManager(new LinearLayoutManager(getContext()));

        if(list != null) {
            int size = list.size();
            ArrayList<MultiItemEntity> res = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                PaperImage mainItem = list.get(i);
                List<PaperImage.XyListBean> subList = mainItem.getXyList();
                int subListSize = subList.size();
                for (int j = 0; j < subListSize; j++) {
                    mainItem.addSubItem(subList.get(j));
                }
                res.add(mainItem);

                // noPicPosition holds, for each page, the flat index of that page's header row in
                // the fully expanded list. A header takes one row and each of its children one
                // more, so pages with 3, 2 and 4 articles put their headers at 0, 4 and 7.
                if (i == 0) {
                    noPicPosition.add(i);
                } else {
                    int lastChildrenNum = list.get(i - 1).getXyList().size();
                    int lastLastPosition = noPicPosition.get(i - 1);
                    int position = lastLastPosition + lastChildrenNum + 1;
                    noPicPosition.add(position);
                }
            }

            PaperListRecyclerAdapter adapter = new PaperListRecyclerAdapter(getActivity(), res);
            paperTextListRV.setAdapter(adapter);
            // Groups are expanded from the last to the first. Expanding a group inserts its
            // children after it, which would shift the indexes of every later group not yet
            // expanded.
            for (int i = res.size() - 1; i >= 0; i--) {  //默认展开所有
                adapter.expand(i, false, false);
            }
        }

        PaperListView paperListView = new PaperListView() {
            @Override
            public void addNews(PaperTextListBean data) {             //展示报纸图文数据的列表
                iv_none.setVisibility(View.GONE);
                if(data != null) {

                    List<PaperTextListBean.PaperDataBean> lists = data.getData();
                    int size = lists.size();
                    ArrayList<MultiItemEntity> res = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        PaperTextListBean.PaperDataBean mainItem = lists.get(i);
                        int subListSize = lists.get(i).getData().size();
                        for (int j = 0; j < subListSize; j++) {
                            mainItem.addSubItem(mainItem.getData().get(j));
                        }
                        res.add(mainItem);

                        if (i == 0) {
                            noPicPosition.add(i);
                        } else {
                            int lastChildrenNum = lists.get(i - 1).getData().size();
                            int lastLastPosition = noPicPosition.get(i - 1);
                            int position = lastLastPosition + lastChildrenNum + 1;
                            noPicPosition.add(position);
                        }
                    }

                    PaperListRecyclerAdapter adapter = new PaperListRecyclerAdapter(getActivity(), res);
                    paperTextListRV.setAdapter(adapter);
                    for (int i = res.size() - 1; i >= 0; i--) {  //默认展开所有
                        adapter.expand(i, false, false);
                    }
                }
            }

            @Override
            public void showLoadFailMsg(String result) {
                toast(result);
                iv_none.setVisibility(View.VISIBLE);
            }
        };

        new PaperListPresenterImpl2(paperListView);
    }

    /**
     * Builds only the tagtype and data parameters. The caller supplies the presenter that sends
     * them.
     */
    public void loadPaperTextListData(PaperListPresenter paperListPresenter, String tagtype, String data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tagtype", tagtype);
        params.put("data", data);
        paperListPresenter.loadNews(params);
    }

    //切换至文字版面
    private void switchToTextMode() {
        isTextList = true;
        iv_text_or_pic.setImageResource(R.drawable.banmian);
        viewPager.setVisibility(View.GONE);
        paperTextListRV.setVisibility(View.VISIBLE);
    }

    //切换至图片版面
    private void switchToPicMode() {
        isTextList = false;
        iv_text_or_pic.setImageResource(R.drawable.liebie);
        viewPager.setVisibility(View.VISIBLE);
        paperTextListRV.setVisibility(View.GONE);
    }

    /**
     * 提示后把日期向前一天并重新加载
     */
    private void reLoadWhileSpecialDate(String test) {
        // 向前一天
        toast(test);

        // _date belongs to this fragment instance, so the stepped-back date stays with this
        // screen. Each empty answer in loadPaper moves it back one more day until a day
        // returns more than three pages.
        _date = TimeUtils.getPreDate(_date);
        loadData();
    }

    private void relateDatePickerWithRightDate(String date) {
        // realDate records the date the calendar was last moved to.
        realDate = date;
        calendarView.setDate(getSecondsFromDate(date));
    }

    /**
     * Despite the name, returns epoch milliseconds at local midnight of a yyyy-MM-dd date. Returns
     * 0 for null, blank or unparsable input.
     */
    public static long getSecondsFromDate(String date) {
        if(date == null || date.trim().equals("")){
            return 0;
        }
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        try {
            return dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }



    @OnClick({R.id.ll_search, R.id.paperPageSearch, R.id.ll_share, R.id.nextPageTV, R.id.selectPage, R.id.pageTitle, R.id.iv_text_or_pic, R.id.paperPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.paperPageSearch:
            case R.id.ll_search:

                Intent intent = new Intent(getActivity(), PaperSearchActivity.class);
                intent.putExtra("newsPaperId", newsPaperId);
                startActivity(intent);
                break;
            case R.id.ll_share:
                if(mPaperImage == null || mPaperImage.size()<= 0){
                    return;
                }else{
                    // The page to share comes from the grid adapter, not from the pager, so it is
                    // whatever page was last selected there.
                    int currentPage = gridAdapter.get_currentPage();
                    PaperImage paperImage  = mPaperImage.get(currentPage);
                    if(paperImage == null){
                        return;
                    }
                    Intent intent1 = new Intent(getContext(), SharePosterActivity.class);
                    NewsItem shareData = new NewsItem();

                    shareData.setShareTitle(paperImage.getPaperName() + paperImage.getPaperBk());
                    String img = paperImage.getPaperImg();
                    // Falls back to paperImg when no image of the "标准图" type is listed.
                    if (!paperImage.getImgList().isEmpty()) {//优先使用标准图
                        for (PaperImage.ImgList ig : paperImage.getImgList()) {
                            if("标准图".equals(ig.getTypeName())){
                                img = ig.getUrl();
                                break;
                            }
                        }
                    }
                    shareData.setShareCover(img);
                    shareData.setShareUrl(paperImage.getWebUrl());
                    intent1.putExtra("data",shareData);
                    intent1.putExtra("type",SharePageType.TYPE_NEWSPAPER);//报纸
                    startActivity(intent1);
                }
                break;
            case R.id.nextPageTV://下一页

                // page holds the paper number of the current page, counted from 1, so its numeric
                // value is the zero-based index of the next page. From "03" (index 2) this moves
                // to index 3. The bound check stops on the last page. A page value that is not a
                // plain number makes parseInt throw.
                if (Integer.parseInt(page) < mPaperImage.size()) {
                    viewPager.setCurrentItem(Integer.parseInt(page));//获得当前的页面,从上到下
                }
                break;

            case R.id.selectPage://选择某一版面
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];

                int height = bottomLayout.getHeight();
                int margin = DeviceUtil.dip2px(getActivity(), 10);
                DisplayMetrics metrics = new DisplayMetrics();
                int heightPix = metrics.heightPixels;

                if (paperPagePopupWindow != null) {
                    paperPagePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;

            case R.id.pageTitle://选择日期
                if (mTimePickerView != null) {
                    mTimePickerView.show();
                }
                break;

            case R.id.iv_text_or_pic:
                if(!isTextList) {
                    switchToTextMode();
                }else{
                    switchToPicMode();
                }
                break;
            case R.id.paperPageBack://返回
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.slide_out_bottom);
                break;
        }
    }

    /**
     * 初始化选择版面dialog.
     */
    private void initSelectPageDialog() {
        final int pageCount = mPaperImage.size();
        gridAdapter.setGridAdapterData(mContext, pageCount, 0);
        gridAdapter.notifyDataSetChanged();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.page_select_layout, null);
        gridView = layout.findViewById(R.id.select_gridView);
        gridView.setAdapter(gridAdapter);// 加载数据，添加视图监听事件
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paperPagePopupWindow != null) {
                    paperPagePopupWindow.dismiss();
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Ignores taps that fall outside any cell, and taps when the issue has no pages.
                if (position != AdapterView.INVALID_POSITION && pageCount != 0) {
                    gridAdapter.setSelectPage(position);
                    gridAdapter.notifyDataSetChanged();
                    paperPagePopupWindow.dismiss();

                    gridView.requestFocus();
                    viewPager.setCurrentItem(position);
                    if (position != -1) {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) paperTextListRV.getLayoutManager();
                        // Moves the text list to the same page as the pager, using that page's
                        // header index.
                        mLayoutManager.scrollToPositionWithOffset(noPicPosition.get(position), 0);
                    }
                }
            }
        });


        // Full width, with the height following the grid of page cells.
        paperPagePopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paperPagePopupWindow.setFocusable(true);
        // With focus and outside touch enabled, a tap outside the popup or the back key closes it.
        paperPagePopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        paperPagePopupWindow.setBackgroundDrawable(dw);
        paperPagePopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * 选择日期
     */
    private void initSelectDateDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.date_select_layout, null);

        //初始化日历
        calendarView = layout.findViewById(R.id.calendarView);
        //最大可选日期为今天
        final long cur = new Date().getTime();
        // Days after today cannot be picked.
        calendarView.setMaxDate(cur);
        relateDatePickerWithRightDate(_date); // 让日期选择器和_date对应
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int i, int i1, int i2) {
                // CalendarView months count from 0, hence the +1. This form joins the digits with
                // no separators.
                String _data = pad(i) + pad(i1 + 1) + pad(i2);
                _date = _data;  //这里需要把页面传过去的时间,精确到天
                int week = 0;
                // For newsPaperId 0 a weekend pick is not loaded. reLoadWhileSpecialDate steps
                // back from it and reloads by itself.
                if (newsPaperId == 0) {
                    week = TimeUtils.getWeek(_data);//获取选择的日期是周几
                    if (week == Calendar.SATURDAY || week == Calendar.SUNDAY) {
                        reLoadWhileSpecialDate("星期六/星期日 没有数据，自动为您向前查询");
                        datePopupWindow.dismiss();
                        return;
                    }
                }

                relateDatePickerWithRightDate(_date);
                datePopupWindow.dismiss();
                pageTitle.setText(_date);
                loadData();


            }
        });

        // Sized to the calendar's own content.
        datePopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePopupWindow.setFocusable(true);
        datePopupWindow.setOutsideTouchable(true);
        datePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mTimePickerView = (new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY));
        mTimePickerView.setTitle("");
        mTimePickerView.setCyclic(true);
        // Years can only be chosen from 2018 up to the current year.
        mTimePickerView.setRange(2018,Calendar.getInstance().get(Calendar.YEAR));
        mTimePickerView.setTime(new Date(System.currentTimeMillis()));
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                String _data = pad(selectedDate.get(Calendar.YEAR)) + "-" + pad(selectedDate.get(Calendar.MONTH) + 1) + "-" + pad(selectedDate.get(Calendar.DAY_OF_MONTH));

                Calendar currentDate = Calendar.getInstance();
                Calendar currSelect =  Calendar.getInstance();
                currSelect.setTime(date);
                // 选择的日期晚于今天时改为今天
                if(currSelect.after(currentDate)){
                    currentDate.setTime(new Date());
                    _data = pad(currentDate.get(Calendar.YEAR)) + "-" + pad(currentDate.get(Calendar.MONTH) + 1) + "-" + pad(currentDate.get(Calendar.DAY_OF_MONTH));
                }
                // This form uses dashes, yyyy-MM-dd, which matches what getSecondsFromDate parses.
                _date = _data;  //这里需要把页面传过去的时间,精确到天
                int week = 0;
                if (newsPaperId == 0) {
                    week = TimeUtils.getWeekNew(_data);
                    if (week == Calendar.SATURDAY || week == Calendar.SUNDAY) {

                        reLoadWhileSpecialDate("星期六/星期日 没有数据，自动为您向前查询");
                        datePopupWindow.dismiss();
                        // The weekend path closes both pickers before returning, because the
                        // normal close below is skipped.
                        mTimePickerView.dismissImmediately();
                        return;
                    }
                }

                relateDatePickerWithRightDate(_date);
                datePopupWindow.dismiss();
                pageTitle.setText(_date);
                loadData();
            }
        });
    }



    @Override
    public void showLoadFailMsg(String result) {
        // Empties the pages so the pager shows nothing, and the empty-state image appears instead.
        mPaperImage.clear();
        paperPageAdapter.notifyDataSetChanged();
        iv_none.setVisibility(View.VISIBLE);
        iv_loading.setVisibility(View.GONE);
        toast(result);
    }

    @Override
    public void clickToRefresh() {
        // Reloads the current _date, which may already have been stepped back by earlier empty
        // results.
        loadData();
    }


}
