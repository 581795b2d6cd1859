/*
 * Exception that pairs a server error code, fixed at construction, with its message text.
 */
package com.elrevan.daily.http;

/**
 * 网络请求异常：服务器返回的错误码和提示信息。
 */
public class NetException extends Exception {

    private final int code;

    public NetException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
