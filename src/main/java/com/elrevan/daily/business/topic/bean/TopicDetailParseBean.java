/*
 * Response holder for a topic detail request whose payload is a TopicListBean. Beside what
 * BaseWrapperBean provides, it declares its own error, url and success fields. success is a
 * Boolean, so it may be null and needs a check before use in a condition.
 */
package com.elrevan.daily.business.topic.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.TopicListBean;

public class TopicDetailParseBean extends BaseWrapperBean {


    /**
     * error : 成功
     * data : {}
     * url : null
     * success : true
     */

    private String error;
    private TopicListBean data;
    /**
     * Typed as Object, so any value set here must be type-checked before a cast; the sample shows
     * null.
     */
    private Object url;
    private Boolean success;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public TopicListBean getData() {
        return data;
    }

    public void setData(TopicListBean data) {
        this.data = data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }



    public static class DataBean {

    }
}
