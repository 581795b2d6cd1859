/*
 * Adds onPreTask, which returns a T; the GeneralCallback it extends is raw.
 */
package com.elrevan.daily.http;

public interface AsyncCallback<T> extends GeneralCallback {

    T onPreTask();
}
