package com.elrevan.daily.business.mail.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

import java.util.List;

/**
 * Reply of the picture upload call. Data carries the urls the uploaded files are served at.
 */
public class UploadResultBean extends BaseWrapperBean {

    /**
     * data : {"urls":["http://.../a.jpg"]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> urls;

        public List<String> getUrls() {
            return urls;
        }
    }
}
