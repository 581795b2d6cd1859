/*
 * Drives the password recovery screens by pairing three models with three views. checkRegister,
 * upLoadCode and findPassword each hand their map to a different model, with this presenter as the
 * listener. Each pair of callbacks then reports to the view tied to that step. The steps share no
 * state here, so the caller decides the order, and nothing in this class requires a code upload
 * before a reset.
 */
package com.elrevan.daily.mvp.presenter.impl;

import com.elrevan.daily.mvp.model.CheckRegisterModel;
import com.elrevan.daily.mvp.model.ResetPasswordModel;
import com.elrevan.daily.mvp.model.VerificationCodeModel;
import com.elrevan.daily.mvp.model.impl.CheckRegisterModelImpl;
import com.elrevan.daily.mvp.model.impl.ResetPasswordModelImpl;
import com.elrevan.daily.mvp.model.impl.VerificationCodeModelImpl;
import com.elrevan.daily.mvp.presenter.FindPasswordPresenter;
import com.elrevan.daily.mvp.view.CheckRegisterView;
import com.elrevan.daily.mvp.view.FindPasswordView;
import com.elrevan.daily.mvp.view.VerificationCodeView;

import java.util.HashMap;

public class FindPasswordPresenterImpl implements FindPasswordPresenter, CheckRegisterModelImpl.CheckRegisterReCallListener, VerificationCodeModelImpl.VerificationCodeReCallListener, ResetPasswordModelImpl.ResetPasswordReCallListener {
    /**
     * Receives the outcome of checkRegister. The registered callback maps to hasBeenRegistered,
     * and notRegistered passes its message on.
     */
    private CheckRegisterView checkRegisteView;
    private VerificationCodeView verificationCodeView;
    private FindPasswordView findPasswordView;
    private CheckRegisterModel checkRegisterModel;
    private VerificationCodeModel verificationCodeModel;
    private ResetPasswordModel resetPasswordModel;

    /**
     * Each view must be non-null if its step is used, since the callbacks call it without a check.
     * One object that implements all three view interfaces can be passed for every argument.
     */
    public FindPasswordPresenterImpl(CheckRegisterView checkRegisteView, VerificationCodeView verificationCodeView, FindPasswordView findPasswordView) {
        this.checkRegisteView = checkRegisteView;
        this.verificationCodeView = verificationCodeView;
        this.findPasswordView = findPasswordView;
        checkRegisterModel = new CheckRegisterModelImpl();
        verificationCodeModel = new VerificationCodeModelImpl();
        resetPasswordModel = new ResetPasswordModelImpl();
    }

    @Override
    public void checkRegister(HashMap<String, Object> map) {
        checkRegisterModel.checkRegister(map, this);
    }

    @Override
    public void upLoadCode(HashMap<String, Object> map) {
        verificationCodeModel.uploadCode(map, this);

    }

    @Override
    public void findPassword(HashMap<String, Object> map) {
        resetPasswordModel.reset(map,this);
    }

    @Override
    public void registered() {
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
    public void resetSuccess() {
        findPasswordView.findSuccess();
    }

    @Override
    public void resetFailure(String msg) {
        findPasswordView.findFailed(msg);
    }
}
