/*
 * Reports a result: onSuccess with a typed response, or onFail with a code and message.
 */
package com.elrevan.daily.http;

/**
 * Description：通用回调
 */

public interface GeneralCallback<T> {
    void onSuccess(T response);


    void onFail(int code, String msg);
}
