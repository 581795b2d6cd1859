/*
 * Loads a topic list: a progress indicator is shown, the parameters go to TopicImpl with this
 * presenter as listener, and a non-null TopicListBean is displayed before the progress is hidden;
 * a failure only hides the progress.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.bean.TopicListBean;
import com.elrevan.daily.mvp.model.TopicModel;
import com.elrevan.daily.mvp.model.impl.TopicImpl;
import com.elrevan.daily.mvp.presenter.TopicPresenter;
import com.elrevan.daily.mvp.view.TopicView;

import java.util.HashMap;

public class TopicPresenterImpl implements TopicPresenter,
    TopicImpl.OnLoadTopicListener {
	private TopicView topicView;
	private TopicModel topicModel;

	public TopicPresenterImpl(TopicView topicView) {
		this.topicView = topicView;
		topicModel = new TopicImpl();
	}

	@Override
	public void loadTopic(HashMap<String, Object> params) {
		topicView.showProgress();
		topicModel.loadTopic(params, this);
	}

	@Override
	public void onSuccess(TopicListBean topicListBean) {
		// A null bean is skipped, but the progress indicator is still hidden below.
		if(topicListBean != null){
			topicView.showTopicList(topicListBean);
		}
		topicView.hideProgress();
	}

	@Override
	public void onFailure(String msg) {
		topicView.hideProgress();
	}

}
