package com.elrevan.daily.bean;

import java.io.Serializable;

/**
 * Common part of the server's reply envelope: the result code and its message. Subclasses add
 * their own "data" field with their own type, so this class must not declare one (Gson rejects a
 * field name declared twice in one class hierarchy).
 */
public class BaseWrapperBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;

    public BaseWrapperBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
