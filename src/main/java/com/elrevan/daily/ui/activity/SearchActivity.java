/*
 * Runs a news search screen: typing in the field asks SearchHistoryViewModel for suggestion words,
 * and choosing a suggestion, history tag or hot word, or pressing the keyboard's search key, runs
 * doSearch. doSearch fills the shared searchHashMap for either the regular search or the advanced
 * search, picked by isHeightLevelSearch, and getSearchDataFromNet sends it through HomeRepository.
 * Results go to setNewsData, which replaces or extends searchListEntries and refreshes the result
 * adapter. Advanced filters arrive through the EventModel.heightLevelSearch observer. Callers must
 * set mPageNo and the search mode before doSearch, because it reads both.
 */
package com.elrevan.daily.ui.activity;

import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.HotSearchListAdapter;
import com.elrevan.daily.adapter.NewsFragmentAdapter;
import com.elrevan.daily.adapter.SearchAssociateListAdapter;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.SearchListEntry;
import com.elrevan.daily.business.home.api.HomeRepository;
import com.elrevan.daily.business.home.bean.NewsResultParseBean;
import com.elrevan.daily.business.searchhistory.bean.SearchHistoryBean;
import com.elrevan.daily.business.searchhistory.vm.SearchHistoryViewModel;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.presenter.SearchPresenter;
import com.elrevan.daily.mvp.presenter.impl.SearchPresenterImpl;
import com.elrevan.daily.mvp.view.SearchListView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.HtmlUtils;
import com.elrevan.daily.utils.InputMethodUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.utils.ViewUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.flowlayout.FlowLayout;
import com.elrevan.daily.widget.flowlayout.TagAdapter;
import com.elrevan.daily.widget.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchListView {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recycleView)
    XRecyclerView resultListView;
    @BindView(R.id.rv_associate)
    RecyclerView rv_associate;
    @BindView(R.id.ll_show_tips)
    LinearLayout ll_show_tips;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.flw)
    TagFlowLayout flw;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    private NewsFragmentAdapter searchResultAdapter;
    /**
     * Picks both the parameter keys doSearch writes and the endpoint getSearchDataFromNet calls;
     * every path that starts a search sets it first through setSearchHeightLeveSearch.
     */
    private boolean isHeightLevelSearch = false;
    /**
     * Trimmed field text used by the last doSearch; onRefresh compares the current text to it to
     * decide whether old results must be dropped.
     */
    private String keyword = "";
    /**
     * Result rows shown by searchResultAdapter; this class changes the list in place and then
     * calls notifyDataSetChanged.
     */
    private List<NewsItem> searchListEntries = new ArrayList<>();
    private List<SearchHistoryBean> mTagList = new ArrayList<>();
    private SearchPresenter searchPresenter;
    /**
     * One map reused by every search, so keys from both modes build up in it; that is why the
     * advanced keys are removed by name when an empty filter map arrives.
     */
    private HashMap<String, Object> searchHashMap;
    /**
     * Page number starting at 1: reset to 1 for each new search, raised by loadMore and lowered
     * again when a request fails.
     */
    private int mPageNo = 1;
    private SearchAssociateListAdapter mSearchAssociateListAdapter;
    private TagAdapter<SearchHistoryBean> mTagLayoutAdapter;
    private HotSearchListAdapter mHotSearchListAdapter;
    /**
     * One-shot flag set just before setText from a suggestion, tag or hot-word click, so
     * afterTextChanged skips exactly one suggestion lookup and clears it.
     */
    private boolean isIgnoreTextChange = false;
    /**
     * Kept in a field so the advanced-search observer can detach it around its own setText and
     * attach it again.
     */
    private TextWatcher mTextWatcher;
    private SearchHistoryViewModel mSearchHistoryViewModel;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView uses the views, and initView must build the
        // adapters before initData's observers call setData on them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initStatuesBar();
        searchPresenter = new SearchPresenterImpl(this);
        mSearchHistoryViewModel = ViewModelProviders.of(this).get(SearchHistoryViewModel.class);
        initView();
        initData();
    }

    private void initData() {
        // The map starts from ParamsUtils' base parameters, and doSearch adds the search keys to
        // it.
        searchHashMap = ParamsUtils.obtainParamsMap();
        mSearchHistoryViewModel.getSearchHistory("common_search_history").observe(this, new Observer<List<SearchHistoryBean>>() {
            @Override
            public void onChanged(List<SearchHistoryBean> searchHistoryBeans) {
                mTagLayoutAdapter.setData(searchHistoryBeans);
                //点击搜索之后，结果页出来后光标不显示.数据加载出来之后重新弹出键盘
                flw.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListView != null && resultListView.getVisibility() == View.INVISIBLE) {
                            InputMethodUtils.showInputMethod(SearchActivity.this);
                        }
                    }
                });
            }
        });
        mSearchHistoryViewModel.getHotSearchData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // A null or empty hot list leaves the previous hot words on screen.
                if (null != strings && strings.size() > 0) {
                    mHotSearchListAdapter.setData(strings);
                }
            }
        });

        mSearchHistoryViewModel.mAssociateSearchList.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // Suggestions take over the screen: the tips and results are hidden. With no
                // suggestions the result list comes back, and the tips view keeps whatever state
                // it had.
                if (null != list && list.size() > 0) {
                    ll_show_tips.setVisibility(View.GONE);
                    resultListView.setVisibility(View.GONE);
                    rv_associate.setVisibility(View.VISIBLE);
                    mSearchAssociateListAdapter.setData(list);
                } else {
                    resultListView.setVisibility(View.VISIBLE);
                    rv_associate.setVisibility(View.GONE);
                }
            }
        });


        // An empty map clears the seven advanced filter keys and searches again with the field's
        // current text. A non-empty map puts its title into the field with the watcher detached,
        // so no suggestion lookup fires, and then merges every filter into searchHashMap. Both
        // cases restart at page 1 in advanced mode.
        EventModel.getInstance().heightLevelSearch.observe(SearchActivity.this, new Observer<HashMap<String, Object>>() {
            @Override
            public void onChanged(HashMap<String, Object> map) {
                if (map.isEmpty()) {
                    searchHashMap.remove("title");
                    searchHashMap.remove("author");
                    searchHashMap.remove("contentTxt");
                    searchHashMap.remove("contentType");
                    searchHashMap.remove("startPublishDt");
                    searchHashMap.remove("endPublishDt");
                    searchHashMap.remove("channelId");
                } else {
                    et_search.removeTextChangedListener(mTextWatcher);
                    et_search.setText(map.get("title") + "");
                    ViewUtils.moveCursor2End(et_search);
                    et_search.addTextChangedListener(mTextWatcher);
                    searchHashMap.putAll(map);
                }
                mPageNo = 1;
                setSearchHeightLeveSearch(true);
                doSearch();
            }
        });
    }

    private void initView() {
        resultListView.setHasFixedSize(true);
        resultListView.setLayoutManager(new LinearLayoutManager(this));
        resultListView.setRefreshProgressStyle(6);
        resultListView.setLoadingMoreProgressStyle(25);
        // The adapter is given searchListEntries, which setNewsData and searchForNews change in
        // place.
        searchResultAdapter = new NewsFragmentAdapter(this, searchListEntries, null);
        searchResultAdapter.setShowTime(true);
        searchResultAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        resultListView.setAdapter(searchResultAdapter);
        resultListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll state change, including the start of a drag, closes the keyboard.
                hideKeyboard();
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        resultListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // If the field was edited since the last search, old results are cleared and the
                // tips shown before the new request. The refresh keeps whichever search mode was
                // last used.
                if (!et_search.getText().toString().trim().equals(keyword)) {
                    //搜索内容变更 则清除数据
                    searchListEntries.clear();
                    ll_show_tips.setVisibility(View.VISIBLE);
                    searchResultAdapter.notifyDataSetChanged();
                }
                mPageNo = 1;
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
                // Only the search action starts a regular search from page 1, and returning true
                // consumes it; other editor actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNo = 1;
                    setSearchHeightLeveSearch(false);
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emoji are stripped by writing the filtered text back. That setText runs this
                // watcher again on emoji-free text, so the nested call updates the cancel icon and
                // the outer call stops. The cursor is then moved to the end.
                String content = et_search.getText().toString();
                if (StringUtils.hasEmoji(content)) {
                    String showContent = StringUtils.filterEmoji(content);
                    et_search.setText(showContent);
                    Editable ea = et_search.getText();
                    Selection.setSelection(ea, ea.length());
                } else {
                    if (CheckUtils.isEmptyStr(content)) {
                        iv_cancel.setVisibility(View.GONE);
                    } else {
                        iv_cancel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mSearchKey = et_search.getText().toString();
                // A click on a suggestion, tag or hot word set this flag, so its setText neither
                // shows the tips nor asks for suggestions again.
                if (isIgnoreTextChange) {
                    //如果是用户选择了某个联想关键词，不进行关键词改变，直接返回
                    isIgnoreTextChange = false;
                    return;
                }
                // An empty field (for example after cancel()) returns to the tips view with both
                // lists hidden.
                if (TextUtils.isEmpty(mSearchKey)) {
                    //没有搜索关键词
                    ll_show_tips.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.GONE);
                    rv_associate.setVisibility(View.GONE);
                } else {
                    //查询联想关键词
                    mSearchHistoryViewModel.getSearchAssociateList(mSearchKey);
                }
            }
        };
        et_search.addTextChangedListener(mTextWatcher);
        initAssociateRv();
        initTagLayout();
        initHotSearchRv();

    }


    private void initAssociateRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_associate.setLayoutManager(linearLayoutManager);
        mSearchAssociateListAdapter = new SearchAssociateListAdapter(this);
        rv_associate.setAdapter(mSearchAssociateListAdapter);

        mSearchAssociateListAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPageNo = 1;
                isIgnoreTextChange = true;
                // Suggestion rows may contain HTML, so the text is turned into plain text before
                // it fills the field and is searched.
                et_search.setText(HtmlUtils.Html2Text(mSearchAssociateListAdapter.getmDataList().get(position)));
                ViewUtils.moveCursor2End(et_search);
                setSearchHeightLeveSearch(false);
                doSearch();
            }
        });
    }

    private void initHotSearchRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mHotSearchListAdapter = new HotSearchListAdapter(this);
        rvHotSearch.setLayoutManager(linearLayoutManager);
        rvHotSearch.setAdapter(mHotSearchListAdapter);
        mHotSearchListAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The hot word is read from the view model's mHotSearchList, not from the adapter,
                // and the click does nothing while that list is null or empty.
                if (null != mSearchHistoryViewModel.mHotSearchList && null != mSearchHistoryViewModel.mHotSearchList.getValue() &&
                        mSearchHistoryViewModel.mHotSearchList.getValue().size() > 0) {
                    isIgnoreTextChange = true;
                    et_search.setText(mSearchHistoryViewModel.mHotSearchList.getValue().get(position));
                    ViewUtils.moveCursor2End(et_search);
                    mPageNo = 1;
                    setSearchHeightLeveSearch(false);

                    doSearch();
                }
            }
        });
    }

    private void initTagLayout() {
        mTagLayoutAdapter = new TagAdapter<SearchHistoryBean>(mTagList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean s) {
                // Each history entry is shown as an inflated item_search_tag TextView holding the
                // bean's name.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag,
                        parent, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        flw.setAdapter(mTagLayoutAdapter);
        flw.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position is checked against the view model's current history list before it
                // is read. The click is consumed (true) even when nothing happens.
                if (mSearchHistoryViewModel.mSearchHistoryBean.getValue() != null &&
                        position < mSearchHistoryViewModel.mSearchHistoryBean.getValue().size()) {
                    isIgnoreTextChange = true;
                    et_search.setText(mSearchHistoryViewModel.mSearchHistoryBean.getValue().get(position).getName());
                    ViewUtils.moveCursor2End(et_search);
                    mPageNo = 1;
                    setSearchHeightLeveSearch(false);
                    doSearch();
                }
                return true;
            }
        });
    }

    private void setSearchHeightLeveSearch(boolean b) {
        isHeightLevelSearch = b;
    }

    @OnClick(R.id.iv_delete_history)
    void onDeleteHistoryClick() {
        // Uses the same history key as getSearchHistory and saveHistory, so the history observer
        // in initData receives the cleared list.
        mSearchHistoryViewModel.clearHistory("common_search_history");
    }

    @OnClick(R.id.ll_height_search)
    void onHeightSearchClick() {
        Intent intent = new Intent(this, HeightLevelSearchActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.iv_cancel})
    public void cancel() {
        // Clearing the text runs the watcher's empty branch, which shows the tips again.
        et_search.setText("");
    }

    @OnClick({R.id.back})
    void back() {
        finish();
    }

    private void doSearch() {
        // The field text is read again on every call, including loadMore, so a next page uses
        // whatever the field holds now. An empty keyword is not saved to history but is still
        // sent.
        keyword = et_search.getText().toString().trim();
        String sendKey = keyword;
        if (!CheckUtils.isEmptyStr(keyword)) {
            mSearchHistoryViewModel.saveHistory("common_search_history", keyword);
            try {
                if (!isHeightLevelSearch) {
                    // Only the regular search sends text URL-encoded (UTF-8, space becomes '+', so
                    // "a b" becomes "a+b"). Advanced search sends it raw, and keyword keeps
                    // the field text.
                    sendKey = URLEncoder.encode(keyword, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Both modes ask for 20 rows per page under different key names. For example, a regular
        // search for "a b" on page 2 sends queryString "a+b", queryType "J", pageNum 2, pageSize
        // 20 and queryLabel 1.
        if (isHeightLevelSearch) {
            searchHashMap.put("current", mPageNo);
            searchHashMap.put("size", 20);
            searchHashMap.put("title", sendKey);
        } else {
            searchHashMap.put("queryString", sendKey);
            searchHashMap.put("queryType", "J");
            searchHashMap.put("pageNum", mPageNo);
            searchHashMap.put("pageSize", 20);
            searchHashMap.put("queryLabel", 1);
        }
        getSearchDataFromNet();
        hideKeyboard();
    }

    private void getSearchDataFromNet() {
        if (!isHeightLevelSearch) {
            //搜索接口
            HomeRepository.getInstance().getlist(searchHashMap, new OkHttpUtils.ResultCallback<List<NewsItem>>() {
                @Override
                public void onSuccess(List<NewsItem> newsItems) {
                    setNewsData(newsItems);
                }

                @Override
                public void onFailure(Exception e) {
                    // Regular search shows no toast for a message containing "timeout" or "timed
                    // out". The page is stepped back, so after a failure on page 3 mPageNo is 2,
                    // and the next loadMore asks for page 3 again.
                    if (null != e && null != e.getMessage() && !e.getMessage().contains("timeout") && !e.getMessage().contains("timed out")) {
                        toast(e.getMessage());
                    }
                    if (mPageNo > 1) mPageNo--;
                    resultListView.refreshComplete();
                    resultListView.loadMoreComplete();
                }
            });
        } else {
            HomeRepository.getInstance().highSearchList(searchHashMap, new OkHttpUtils.ResultCallback<NewsResultParseBean>() {
                @Override
                public void onSuccess(NewsResultParseBean newsResultParseBean) {
                    // With no data, only the refresh and load-more spinners are stopped; the list
                    // is left as it was.
                    if (null != newsResultParseBean.getData()) {

                        // Each title character that appears anywhere in the search title is
                        // wrapped on its own, so order does not matter. For key "ab", the title
                        // "bca" becomes <font color='red'>b</font>c<font color='red'>a</font>.
                        if (!CheckUtils.isEmptyStr(searchHashMap.get("title").toString()) && newsResultParseBean.getData().getRecords() != null) {
                            String key = searchHashMap.get("title").toString();
                            for (int i = 0; i < newsResultParseBean.getData().getRecords().size(); i++) {
                                NewsItem item = newsResultParseBean.getData().getRecords().get(i);
                                // highlight each character of the search title in red
                                String title = item.getTitle();
                                StringBuilder sb = new StringBuilder();
                                for (int j = 0; j < title.length(); j++) {
                                    char c = title.charAt(j);
                                    if (key.indexOf(c) >= 0) {
                                        sb.append("<font color='red'>").append(c).append("</font>");
                                    } else {
                                        sb.append(c);
                                    }
                                }
                                item.setTitle(sb.toString());
                            }
                        }
                        setNewsData(newsResultParseBean.getData().getRecords());
                    } else {
                        resultListView.refreshComplete();
                        resultListView.loadMoreComplete();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Unlike the regular search, advanced failures always show the message,
                    // timeouts included.
                    toast(e.getMessage());
                    if (mPageNo > 1) mPageNo--;
                    resultListView.refreshComplete();
                    resultListView.loadMoreComplete();
                }
            });
        }
    }

    private void setNewsData(List<NewsItem> newsItems) {
        // Page 1 replaces the list and chooses between the tips, with a "nothing found" toast, and
        // the result list. Later pages only append, so an empty later page leaves the rows
        // unchanged.
        if (1 == mPageNo) {
            if (CheckUtils.isEmptyList(newsItems)) {
                toast("没有搜到有关内容o(╯□╰)o");
                ll_show_tips.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
            } else {
                ll_show_tips.setVisibility(View.GONE);
                resultListView.setVisibility(View.VISIBLE);
            }
            searchListEntries.clear();
        }
        if (!CheckUtils.isEmptyList(newsItems)) {
            searchListEntries.addAll(newsItems);
        }
        hideKeyboard();
        // Both spinners are stopped on every outcome, because this one method handles refresh and
        // load-more results alike.
        searchResultAdapter.notifyDataSetChanged();
        resultListView.refreshComplete();
        resultListView.loadMoreComplete();
    }

    private void hideKeyboard() {
        // The keyboard is hidden only when InputMethodUtils reports it open.
        boolean isOpen = InputMethodUtils.isOpenInputMethod(this);
        if (isOpen) {
            InputMethodUtils.hideInputMethod(SearchActivity.this);
        }
    }

    private void loadMore() {
        // The page advances before the request and is rolled back if the request fails.
        mPageNo++;
        // The next page uses the current search mode and whatever the field holds now.
        doSearch();
    }


    @Override
    public void searchForNews(List<SearchListEntry> newslist) {
        // SearchListView callback: clears the shown rows, then shows the tips and a toast for an
        // empty list, or shows the result list and scrolls it to the top.
        if (!CheckUtils.isEmptyList(searchListEntries)) {
            searchListEntries.clear();
        }
        if (CheckUtils.isEmptyList(newslist)) {
            toast("没有搜到有关内容o(╯□╰)o");
            ll_show_tips.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);
            searchResultAdapter.notifyDataSetChanged();
        } else {
            ll_show_tips.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
            searchResultAdapter.notifyDataSetChanged();
            resultListView.smoothScrollToPosition(0);
        }
        resultListView.refreshComplete();
    }

    @Override
    public void showLoadFailMsg(String error) {
        toast(error);
        // Stops both spinners, since the failed request could have been a refresh or a load-more.
        resultListView.loadMoreComplete();
        resultListView.refreshComplete();
    }

    @Override
    public void addNews(List<SearchListEntry> newslist) {

    }

    private NewsFragmentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new NewsFragmentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The reported position is one past the list index, so position 1 opens the first
            // entry. Clicks are ignored while the list is empty.
            if (searchListEntries.size() <= 0) return;
            IntentUtils.redirect(searchListEntries.get(position - 1), SearchActivity.this);
        }
    };

}
