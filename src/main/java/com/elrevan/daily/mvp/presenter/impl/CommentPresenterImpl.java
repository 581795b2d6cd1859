/*
 * Loads a comment list through its model and passes the result to the comment list view.
 * loadCommentList stores the refresh flag and then passes this presenter to the model as the
 * listener. When onSuccess arrives, the stored flag decides whether refreshCommentList or
 * showCommentList receives the list. Failures go straight to showLoadFailMsg.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.mvp.model.CommentListModel;
import com.elrevan.daily.mvp.model.impl.CommentListImpl;
import com.elrevan.daily.mvp.presenter.CommentListPresenter;
import com.elrevan.daily.mvp.view.CommentListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentPresenterImpl implements CommentListPresenter, CommentListImpl.OnLoadCommentListListener {
    private CommentListView commentListView;
    private CommentListModel commentListModel;
    /**
     * Only the latest request's flag is kept. If two loads overlap, both results are routed by the
     * flag of the second call.
     */
    private boolean  _isRefresh;

    public CommentPresenterImpl(CommentListView view) {
        this.commentListView = view;
        commentListModel = new CommentListImpl();
    }

    @Override
    public void loadCommentList(HashMap<String, String> map, boolean isRefresh) {
        _isRefresh = isRefresh;
        commentListModel.loadCommentList(map,this);
    }

    @Override
    public void onSuccess(ArrayList<CommentListBean> list) {
        if(_isRefresh){
            commentListView.refreshCommentList(list);
        }else{
            commentListView.showCommentList(list);
        }
    }

    @Override
    public void onFailure(String msg) {
        commentListView.showLoadFailMsg(msg);
    }
}
