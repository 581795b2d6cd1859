package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

/**
 * Contract that requests a signature from a string-to-string parameter map.
 */
public interface SignaturePresenter {
    void getSignature(HashMap<String,String>map);
}
