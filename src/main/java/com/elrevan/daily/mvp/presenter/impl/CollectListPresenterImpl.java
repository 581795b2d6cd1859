/*
 * Loads the user's collection list through its model and passes the result to the collection view,
 * while taking requests through the news-list contract. loadNews stores its refresh flag in a
 * field and then hands the map to the model with this presenter as the listener. When the success
 * callback arrives, that stored flag decides whether refreshNews or addNews gets the list.
 * Failures go straight to showLoadFailMsg.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.CollectItem;
import com.elrevan.daily.mvp.model.CollectListModel;
import com.elrevan.daily.mvp.model.impl.CollectListModelImpl;
import com.elrevan.daily.mvp.presenter.NewsListPresenter;
import com.elrevan.daily.mvp.view.CollectListView;

import java.util.HashMap;
import java.util.List;

public class CollectListPresenterImpl implements NewsListPresenter, CollectListModelImpl.CollectListLoadListener {
    private CollectListView collectListView;
    private CollectListModel collectListModel;
    /**
     * Holds the flag of the most recent loadNews call. If a second load starts before the first
     * one reports back, the first result is routed by the second call's flag.
     */
    private boolean _isRefresh;

    public CollectListPresenterImpl (CollectListView view){
        collectListView=view;
        collectListModel=new CollectListModelImpl();
    }

    @Override
    public void loadNews(HashMap map, boolean isRefresh) {
        _isRefresh=isRefresh;
        collectListModel.getCollectList(map,this);

    }

    @Override
    public void onSuccess(List<CollectItem> list) {
        if (_isRefresh){
            collectListView.refreshNews(list);
        }else {
            collectListView.addNews(list);
        }

    }

    @Override
    public void onFailure(String msg) {
        collectListView.showLoadFailMsg(msg);

    }
}
