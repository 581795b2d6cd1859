/*
 * Shows one page of news items for a tag in a list with pull-to-refresh and load-more turned off.
 * onCreate reads tagtype, data and pagenum from the arguments and builds the presenter, and
 * onCreateView sets up the list and its adapter. The first time the user sees the fragment,
 * loadData asks the presenter for items. The presenter answers through the NewsListView callbacks:
 * refreshNews replaces the list contents and showLoadFailMsg toasts the error. Tapping a row opens
 * the matching item.
 */
package com.elrevan.daily.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.NewsFragmentAdapter;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.mvp.presenter.NewsListPresenter;
import com.elrevan.daily.mvp.presenter.impl.PaperListPresenterImpl;
import com.elrevan.daily.mvp.view.NewsListView;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.ParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextListFragment extends BaseFragment implements NewsListView {

    private String tagtype;//标签类型
    private String data;
    private String pagenum;//页码

    @BindView(R.id.recycleView)
    XRecyclerView mRecyclerView;

    private NewsFragmentAdapter newsFragmentAdapter;

    private NewsListPresenter newsListPresenter;


    /**
     * The adapter was given this same list object, so it is changed in place and the adapter is
     * notified rather than replaced.
     */
    private ArrayList<NewsItem> newsItemList = new ArrayList<>();

    private NewsFragmentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new NewsFragmentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            if (newsItemList.size() <= 0) {
                return;
            }
           // 前两个位置不对应列表数据
            if (position < 2) {
                return;
            }

             // Adapter positions run two ahead of the data: position 2 opens newsItemList.get(0),
             // and position 5 opens get(3).
             IntentUtils.redirect(newsItemList.get(position-2), getActivity());
        }
    };
    public TextListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here. A missing key yields a null string, which goes
        // into the request params as is.
        tagtype = getArguments().getString("tagtype");
        data = getArguments().getString("data");
        pagenum = getArguments().getString("pagenum");

        newsListPresenter = new PaperListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        newsFragmentAdapter = new NewsFragmentAdapter(getActivity(), newsItemList,null);
        newsFragmentAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);

        mRecyclerView.setAdapter(newsFragmentAdapter);


        // The fragment is marked prepared only after the adapter is attached to the list.
        setPrepared(true);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        // Loading waits until the first time the user sees the fragment instead of running at view
        // creation.
        loadData();
    }

    public void loadData() {
        HashMap<String, Object> params = ParamsUtils.obtainParamsMap();
        params.put("tagtype",tagtype);
        params.put("data",data);
        params.put("pagenum",pagenum);
        newsListPresenter.loadNews(params,true);
    }


    @Override
    public void addNews(List<NewsItem> lstTopNews) {

    }

    @Override
    public void refreshNews(List<NewsItem> lstNews, List<NewsItem> lstTopNews) {

        if (!CheckUtils.isEmptyList(newsItemList)){
            // Old items are dropped before the new ones are added, so each response replaces the
            // whole list.
            newsItemList.clear();
        }

        if (CheckUtils.isEmptyList(lstNews)){
            // An empty or missing result leaves the list cleared and shows this toast instead.
            toast("列表信息出错");
        }else {
            newsItemList.addAll(lstNews);
            newsFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReturnStatuesData(int pageIndex, int totalPages) {

    }

    @Override
    public void showLoadFailMsg(String errorMsg) {
        toast(errorMsg);
    }

}
