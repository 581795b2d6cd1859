/*
 * Pairs two strings, RESP_DESC and RESP_CODE, with a payload DATA of type T bounded by
 * BaseWrapperBean. getDATA returns T, so callers get the concrete payload type without a cast.
 */
package com.elrevan.daily.bean;

public class BaseBean<T extends BaseWrapperBean> {

    private String RESP_DESC;
    private String RESP_CODE;
    private T DATA;

    public String getRESP_DESC() {
        return RESP_DESC;
    }

    public void setRESP_DESC(String RESP_DESC) {
        this.RESP_DESC = RESP_DESC;
    }

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }

    public T getDATA() {
        return DATA;
    }

    public void setDATA(T DATA) {
        this.DATA = DATA;
    }


}
