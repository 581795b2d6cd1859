/*
 * Adds or removes a collection entry, using a separate model and a separate view for each
 * direction. collect picks the model from its boolean flag and passes this presenter as the
 * listener. The add callbacks report to the CollectView, and the subtract callbacks report to the
 * CollectSubstractView. Either view may be null only if its direction is never used, because the
 * callbacks call it without a check.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.CollectAddModel;
import com.elrevan.daily.mvp.model.CollectSubtractModel;
import com.elrevan.daily.mvp.model.impl.CollectAddModelImpl;
import com.elrevan.daily.mvp.model.impl.CollectSubtractModelImpl;
import com.elrevan.daily.mvp.presenter.CollectPresenter;
import com.elrevan.daily.mvp.view.CollectSubstractView;
import com.elrevan.daily.mvp.view.CollectView;

import java.util.HashMap;

public class CollectPresenterImpl implements CollectPresenter ,CollectAddModelImpl.addCollectCallListener,CollectSubtractModelImpl.subtractCollectCallListener{
    private CollectView collectView;
    private CollectSubstractView collectSubstractView;
    private CollectAddModel collectAddModel;
    private CollectSubtractModel collectSubtractModel;
    public CollectPresenterImpl(CollectView collectView,CollectSubstractView collectSubstractView){
        this.collectView=collectView;
        this.collectSubstractView=collectSubstractView;
        collectAddModel=new CollectAddModelImpl();
        collectSubtractModel=new CollectSubtractModelImpl();
    }

    @Override
    public void collect(HashMap<String, String> map,boolean isCollect) {
        // The flag maps to a direction: collect(map, true) calls addCollect, and collect(map,
        // false) calls subtractCollect. The same map goes to whichever model is picked.
        if (isCollect){
            collectAddModel.addCollect(map,this);
        }else {
            collectSubtractModel.subtractCollect(map,this);
        }
    }


    @Override
    public void addCollectSuccess() {
        collectView.collectFinish();
    }

    @Override
    public void addCollectError(String msg) {
        collectView.collectFailMsg(msg);

    }

    @Override
    public void subtractCollectSuccess() {
        collectSubstractView.collectSubstractFinish();

    }

    @Override
    public void subtractCollectError(String msg) {
        collectSubstractView.collectSubstractFailMsg(msg);

    }
}
