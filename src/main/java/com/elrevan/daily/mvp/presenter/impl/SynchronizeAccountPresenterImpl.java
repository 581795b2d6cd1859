/*
 * Synchronizes an account: synchronizeAccount passes the details map to the model's synchronize
 * method with this presenter as the listener, and the two capitalized callbacks relay either
 * success, which carries no data, or failure, with its message, to SynchronizeAccountView.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.SynchronizeAccountModel;
import com.elrevan.daily.mvp.model.impl.SynchronizeAccountModelImpl;
import com.elrevan.daily.mvp.presenter.SynchronizeAccountPresenter;
import com.elrevan.daily.mvp.view.SynchronizeAccountView;

import java.util.HashMap;

public class SynchronizeAccountPresenterImpl implements SynchronizeAccountPresenter,SynchronizeAccountModelImpl.SynchronizeAccountListener {

    private SynchronizeAccountView synchronizeAccountView;
    private SynchronizeAccountModel synchronizeAccountModel;

    public SynchronizeAccountPresenterImpl(SynchronizeAccountView synchronizeAccountView){
        this.synchronizeAccountView = synchronizeAccountView;
        synchronizeAccountModel = new SynchronizeAccountModelImpl();
    }

    @Override
    public void synchronizeAccount(HashMap<String, String> details) {
        synchronizeAccountModel.synchronize(details,this);
    }

    @Override
    public void SynchronizeAccountSuccess() {
        // With no payload on success, the view is only told that the operation finished.
        synchronizeAccountView.SynchronizeAccountSuccess();
    }

    @Override
    public void SynchronizeAccountFailure(String msg) {
        synchronizeAccountView.SynchronizeAccountFailure(msg);
    }
}
