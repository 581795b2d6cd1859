/*
 * Coordinates four registration steps behind one presenter: checking whether an account is already
 * registered, uploading a verification code, verifying it, and creating the account. Each request
 * goes to one of three models with this object as the listener, and each callback is routed to
 * whichever of the three views handles that step. The verification-code model serves both the
 * upload and the check, reporting through two separate listener interfaces, both implemented here.
 * No state is kept between steps; the params maps pass through unchanged.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.business.login.bean.LoginResultBean;
import com.elrevan.daily.mvp.model.CheckRegisterModel;
import com.elrevan.daily.mvp.model.RegisteModel;
import com.elrevan.daily.mvp.model.VerificationCodeModel;
import com.elrevan.daily.mvp.model.impl.CheckRegisterModelImpl;
import com.elrevan.daily.mvp.model.impl.RegisteModelImpl;
import com.elrevan.daily.mvp.model.impl.VerificationCodeModelImpl;
import com.elrevan.daily.mvp.presenter.RegisterPresenter;
import com.elrevan.daily.mvp.view.CheckRegisterView;
import com.elrevan.daily.mvp.view.RegisterView;
import com.elrevan.daily.mvp.view.VerificationCodeView;

import java.util.HashMap;

public class RegisterPresenterImpl implements RegisterPresenter,
	CheckRegisterModelImpl.CheckRegisterReCallListener,
	VerificationCodeModelImpl.VerificationCodeReCallListener,
	VerificationCodeModelImpl.VerificationStatuesListener,
	RegisteModelImpl.RegisteReCallListener {

	private CheckRegisterView checkRegisteView;
	private VerificationCodeView verificationCodeView;
	private RegisterView registerView;
	private CheckRegisterModel checkRegisterModel;
	private VerificationCodeModel verificationCodeModel;
	private RegisteModel registeModel;

	public RegisterPresenterImpl(CheckRegisterView checkRegisteView, VerificationCodeView verificationCodeView,
		RegisterView registerView) {
		this.checkRegisteView = checkRegisteView;
		this.verificationCodeView = verificationCodeView;
		this.registerView = registerView;
		checkRegisterModel = new CheckRegisterModelImpl();
		// This single model instance answers both upLoadCode and verificationCode.
		verificationCodeModel = new VerificationCodeModelImpl();
		registeModel = new RegisteModelImpl();
	}

	@Override
	public void checkRegister(HashMap<String, Object> params) {
		checkRegisterModel.checkRegister(params, this);
	}

	@Override
	public void upLoadCode(HashMap<String, Object> params) {
		// The answer comes back through one of the callbacks that update VerificationCodeView.
		verificationCodeModel.uploadCode(params, this);
	}

	@Override
	public void verificationCode(HashMap<String, Object> params) {
		verificationCodeModel.verificationCode(params, this);
	}

	@Override
	public void register(HashMap<String, Object> params) {
		registeModel.registe(params, this);
	}

	@Override
	public void registered() {
		// A positive check only notifies the view; unlike notRegistered it carries no message.
		checkRegisteView.hasBeenRegistered();
	}

	@Override
	public void notRegistered(String msg) {
		checkRegisteView.notRegistered(msg);
	}

	@Override
	public void codeUploadOK() {
		verificationCodeView.codeSubmitted();
	}

	@Override
	public void codeUploadFailure(String msg) {
		verificationCodeView.codeFailure(msg);
	}

	@Override
	public void registerSuccess(LoginResultBean loginResultBean) {
		// The LoginResultBean from the model is handed to the view unchanged.
		registerView.registerSuccess(loginResultBean);
	}

	@Override
	public void registerFailure(String msg) {
		registerView.registerFailure(msg);
	}

	@Override
	public void verificationCodeSuccess() {
		// Verification success carries no data, so the view only learns that the code was
		// accepted.
		verificationCodeView.codeVerificationSuccess();
	}

	@Override
	public void verificationCodeError(String errorMsg) {
		verificationCodeView.codeVerificationError(errorMsg);
	}
}
