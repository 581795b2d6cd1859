/*
 * Model contract for requesting a signature from string parameters, with the result delivered to
 * OnSignatureListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.SignatureModelImpl;

import java.util.HashMap;

/**
 * desc:获取签名Model
 */

public interface SignatureModel {
    public void getSignature(HashMap<String, String> paramsMap, SignatureModelImpl.OnSignatureListener signatureListener);
}
