/*
 * Fetches a signature string: getSignature sends the details map to SignatureModelImpl with this
 * presenter as the listener, and the model's onSuccess or onFailure is relayed to SignatureView as
 * getSignatureSuccess or getSignatureFailure.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.SignatureModel;
import com.elrevan.daily.mvp.model.impl.SignatureModelImpl;
import com.elrevan.daily.mvp.presenter.SignaturePresenter;
import com.elrevan.daily.mvp.view.SignatureView;

import java.util.HashMap;

public class SignaturePresenterImpl implements SignaturePresenter,SignatureModelImpl.OnSignatureListener{

	private SignatureModel signatureModel;
	private SignatureView signatureView;

    public SignaturePresenterImpl(SignatureView signatureView){
        this.signatureView = signatureView;
        signatureModel = new SignatureModelImpl();
    }

	@Override
	public void getSignature(HashMap<String, String> details) {
		signatureModel.getSignature(details,this);
	}

	@Override
	public void onSuccess(String signature) {
		signatureView.getSignatureSuccess(signature);
	}

	@Override
	public void onFailure(String msg) {
		signatureView.getSignatureFailure(msg);
	}
}
