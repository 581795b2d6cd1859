/*
 * Lets the user search the articles of one newspaper, whose id comes from the launching intent,
 * and shows paged results along with tappable tags of past keywords. A search can start from the
 * keyboard's search key, the search button, pull-to-refresh or a history tag. Each of these
 * reaches doSearch, which saves the keyword to history, resets to page one and passes the
 * parameters to the presenter, which was given this activity as its SearchListView. searchForNews
 * replaces the shown list, addNews appends a further page, and showLoadFailMsg ends both loading
 * states. The tags mirror a LiveData history list from the view model, stored under the key
 * paper_search_history.
 */
package com.elrevan.daily.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.SearchResultAdapter;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.SearchListEntry;
import com.elrevan.daily.business.searchhistory.bean.SearchHistoryBean;
import com.elrevan.daily.business.searchhistory.vm.SearchHistoryViewModel;
import com.elrevan.daily.mvp.presenter.SearchPresenter;
import com.elrevan.daily.mvp.presenter.impl.SearchPresenterImpl;
import com.elrevan.daily.mvp.view.SearchListView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.InputMethodUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.widget.flowlayout.FlowLayout;
import com.elrevan.daily.widget.flowlayout.TagAdapter;
import com.elrevan.daily.widget.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报纸搜索页面
 */
public class PaperSearchActivity extends BaseActivity implements SearchListView {

    /**
     * Each bound field is filled by PaperSearchActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and that binding's unbind sets it back to null.
     */
    @BindView(R.id.et_paper_search)
    EditText etPaperSearch;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rc_paper_result)
    XRecyclerView rcPaperResult;
    @BindView(R.id.iv_search_cancel)
    ImageView ivSearchCancel;
    @BindView(R.id.ll_show_tips)
    LinearLayout ll_show_tips;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.flw)
    TagFlowLayout flw;
    //标签流布局数据源
    private List<SearchHistoryBean> mSearchDataList = new ArrayList<>();
    //标签流布局适配器
    private TagAdapter<SearchHistoryBean> mTagLayoutAdapter;
    //历史记录操作类
    private SearchHistoryViewModel mSearchHistoryViewModel;

    //搜索关键词
    private String keyword = "";
    //未编码的搜索关键词
    private String rawKeyword = "";
    //搜索结果适配器
    private SearchResultAdapter searchResultAdapter;
    //数据
    private List<SearchListEntry> searchListEntries = new ArrayList<>();
    //当前页数
    private int pageNo = 1;
    //每页显示条数
    private int pageSize = 20;
    //presenter
    private SearchPresenter searchPresenter;
    /**
     * The newspaper being searched; it stays 0 when the intent has no newsPaperId extra, and it is
     * sent as newspaperId with every page request.
     */
    private int newsPaperId;
    /**
     * A single instance is shared by every result click: onItemClick overwrites its fields before
     * each redirect instead of building a new item.
     */
    public NewsItem newsItem = new NewsItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_search);
        // Binding must come first, because initView and the listeners use the bound views.
        ButterKnife.bind(this);
        initStatuesBar();
        initPassData();
        this.searchPresenter = new SearchPresenterImpl(this);
        // ViewModelProviders.of(this) scopes the history view model to this activity, so it is
        // kept across configuration changes.
        mSearchHistoryViewModel = ViewModelProviders.of(this).get(SearchHistoryViewModel.class);
        // initView must run before initData, because the history observer calls mTagLayoutAdapter,
        // which initTagLayout creates.
        initView();
        initData();
    }

    private void initPassData() {
        if (getIntent() != null && getIntent().hasExtra("newsPaperId")) {
            newsPaperId = getIntent().getIntExtra("newsPaperId", 0);
        }
    }

    private void initData() {

        // Each emitted list is copied into mSearchDataList, the list the tag adapter was built on,
        // so the same list object is updated in place; a null emission leaves the tags empty.
        mSearchHistoryViewModel.getSearchHistory("paper_search_history").observe(this, new Observer<List<SearchHistoryBean>>() {
            @Override
            public void onChanged(List<SearchHistoryBean> searchHistoryBeans) {
                mSearchDataList.clear();
                if (searchHistoryBeans != null) {
                    mSearchDataList.addAll(searchHistoryBeans);
                }
                mTagLayoutAdapter.notifyDataChanged();
            }
        });

    }

    private void initView() {
        rcPaperResult.setHasFixedSize(true);
        rcPaperResult.setLayoutManager(new LinearLayoutManager(this));
        rcPaperResult.setRefreshProgressStyle(6);//设置刷新样式
        rcPaperResult.setLoadingMoreProgressStyle(25);//设置加载样式
        searchResultAdapter = new SearchResultAdapter(this, searchListEntries);
        //注册item点击监听器
        searchResultAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        rcPaperResult.setAdapter(searchResultAdapter);
        rcPaperResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Compares the current text with rawKeyword, the readable keyword of the last
                // search, and clears old results first if the user has typed something else. With
                // the same text, the list stays until searchForNews replaces it.
                if (!et_search.getText().toString().trim().equals(rawKeyword)) {
                    searchListEntries.clear();//关键词变化时清空之前的结果
                    searchResultAdapter.notifyDataSetChanged();
                }

                doSearch();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String sou = et_search.getText().toString();
                // Removing emoji calls setText, which runs this watcher again with the filtered
                // string; that pass finds no emoji and updates the clear icon. The cursor is moved
                // to the end because setText does not keep it there.
                if (StringUtils.hasEmoji(sou)) {
                    String convertStr = StringUtils.filterEmoji(sou);
                    et_search.setText(convertStr);
                    Editable edit = et_search.getText();
                    Selection.setSelection(edit, edit.length());
                } else {
                    if (CheckUtils.isEmptyStr(sou)) {
                        iv_cancel.setVisibility(View.GONE);
                    } else {
                        iv_cancel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String sou = et_search.getText().toString();
                // Emptying the box switches back to the history tips and hides the results, but
                // searchListEntries keeps its entries until the next search replaces them.
                if (TextUtils.isEmpty(sou)) {
                    ll_show_tips.setVisibility(View.VISIBLE);
                    rcPaperResult.setVisibility(View.GONE);
                }
            }
        });
        initTagLayout();
    }

    private void initTagLayout() {
        // The tags are built from mSearchDataList, which initData refills whenever the history
        // changes.
        mTagLayoutAdapter = new TagAdapter<SearchHistoryBean>(mSearchDataList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean o) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tv.setText(o.getName());
                return tv;
            }
        };
        flw.setAdapter(mTagLayoutAdapter);

        flw.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The click reads the entry from the view model's current LiveData value, not from
                // mSearchDataList; the null and size check skips a position that the value no
                // longer has.
                if (mSearchHistoryViewModel.mSearchHistoryBean.getValue() != null && position < mSearchHistoryViewModel.mSearchHistoryBean.getValue().size()) {
                    // The text is set before the search because doSearch reads its keyword from
                    // et_search.
                    et_search.setText(mSearchHistoryViewModel.mSearchHistoryBean.getValue().get(position).getName());
                    doSearch();
                }
                return true;
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_back, R.id.btn_paper_search_action, R.id.iv_search_cancel, R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_paper_search_action:
                doSearch();
                break;
            case R.id.iv_search_cancel:
            case R.id.iv_cancel:
                // Clearing the text lets the watcher hide the clear icon and show the tips again.
                et_search.setText("");
                break;
        }
    }

    @OnClick(R.id.iv_delete_history)
    void onDeleteHistoryClick() {
        // The tags change only through the observer set up in initData.
        mSearchHistoryViewModel.clearHistory("paper_search_history");
    }

    private void doSearch() {
        // Trimmed, so input made only of spaces counts as empty.
        keyword = et_search.getText().toString().trim();
        //检测非空
        if (CheckUtils.isEmptyStr(keyword)) {
            // The refresh spinner is still stopped here, because doSearch is also called from
            // onRefresh.
            toast("请输入您要查询的内容");
            rcPaperResult.refreshComplete();
            return;
        } else {
            //缓存历史记录
            mSearchHistoryViewModel.saveHistory("paper_search_history", keyword);
        }
        //新的搜索从第一页开始
        pageNo = 1;
        // Taken before encoding: rawKeyword drives the highlight in searchForNews and the
        // keyword-changed check in onRefresh.
        rawKeyword = keyword;
        //如果在关键词是包含空格 汉字 处理
        try {
            // Encoding happens after the history is saved, so history keeps the readable text. For
            // example, "a b" becomes "a+b". The field keeps the encoded form, which loadMore
            // reuses; rawKeyword keeps the readable text for the adapter highlight. UTF-8 is a
            // required charset, so the catch should not run; if it did, keyword would stay
            // unencoded.
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //参数
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        // title carries the URL-encoded keyword, and pageNo is always 1 at this point.
        paramsMap.put("title", keyword);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("newspaperId", newsPaperId);
        searchPresenter.searchForNews(paramsMap, true, true);
        //收起键盘
        hideKeyboard();

    }

    private void hideKeyboard() {
        InputMethodUtils.hideInputMethod(this);
    }

    private void loadMore() {
        // Paging needs a loaded first page; with no results the call does nothing and pageNo is
        // unchanged. Otherwise pageNo moves forward before the request, for example from 1 to 2,
        // reusing the encoded keyword and newspaper of the last doSearch; showLoadFailMsg steps it
        // back if the request fails.
        if (searchListEntries.size() > 0) {
            pageNo++;
            HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
            paramsMap.put("title", keyword);
            paramsMap.put("pageNo", pageNo);
            paramsMap.put("pageSize", pageSize);
            paramsMap.put("newspaperId", newsPaperId);
            searchPresenter.searchForNews(paramsMap, true, false);
        }
    }


    @Override
    public void searchForNews(List<SearchListEntry> resultList) {
        // Every first-page result replaces the list, so entries from an earlier keyword or from
        // later pages are removed even when the new result is empty.
        if (!CheckUtils.isEmptyList(searchListEntries)) {
            searchListEntries.clear();
        }
        //检测空集合
        if (CheckUtils.isEmptyList(resultList)) {
            // On an empty result the list is shown cleared, but the visibility of the tips and the
            // list is left as it was.
            toast("没有搜到有关内容o(╯□╰)o");
            searchResultAdapter.notifyDataSetChanged();
        } else {
            searchListEntries.addAll(resultList);
            // The adapter highlights the readable keyword, not the encoded form that was sent.
            searchResultAdapter.setmSelectedStr(rawKeyword);
            searchResultAdapter.notifyDataSetChanged();
            rcPaperResult.smoothScrollToPosition(0);//滑动到起始位置
            ll_show_tips.setVisibility(View.GONE);
            rcPaperResult.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the pull-to-refresh state always ends.
        rcPaperResult.refreshComplete();//还原刷新状态

    }

    @Override
    public void addNews(List<SearchListEntry> resultList) {
        // Appends without clearing; loadMore has already advanced pageNo for this page.
        searchListEntries.addAll(resultList);//添加新数据
        rcPaperResult.loadMoreComplete();//完成加载更多
        searchResultAdapter.notifyDataSetChanged();

    }

    @Override
    public void showLoadFailMsg(String msg) {
        toast(msg);
        // A failed load-more gives back the page it advanced, so the next scroll asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
        rcPaperResult.loadMoreComplete();//完成加载更多
        rcPaperResult.refreshComplete();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    private SearchResultAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new SearchResultAdapter.OnRecyclerViewItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // Ignores clicks while no results are loaded.
            if (searchListEntries.size() <= 0) {
                return;
            }
            //减去头部布局
            SearchListEntry content = searchListEntries.get(position - 1);
            newsItem.setAttribute(100);
            newsItem.setContentType(100);
            // The id is stored as text in both item_id and contentId, so id 42 becomes "42", and
            // then newsItem is passed to IntentUtils.redirect with this activity.
            newsItem.setItem_id(content.getId()+"");
            newsItem.setContentId(content.getId()+"");
            IntentUtils.redirect(newsItem, PaperSearchActivity.this);

        }
    };

}
