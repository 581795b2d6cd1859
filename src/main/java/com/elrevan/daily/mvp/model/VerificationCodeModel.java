/*
 * Declares two verification-code calls, each taking a parameter map and reporting back through its
 * own listener type nested in the implementation class.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.VerificationCodeModelImpl;

import java.util.HashMap;

public interface VerificationCodeModel {
    void verificationCode(HashMap<String, Object> params , VerificationCodeModelImpl.VerificationStatuesListener listener);

    void uploadCode(HashMap<String, Object> params , VerificationCodeModelImpl.VerificationCodeReCallListener listener);
}
