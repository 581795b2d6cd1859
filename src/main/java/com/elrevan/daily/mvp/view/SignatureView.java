/*
 * Reports a signature request: the signature string on success, an error on failure.
 */
package com.elrevan.daily.mvp.view;

public interface SignatureView {
    void getSignatureSuccess(String signatureString);

    void getSignatureFailure(String error);
}
