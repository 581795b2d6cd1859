package com.elrevan.daily.business.home.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

import java.util.List;

/**
 * Reply of the home controller call. Data carries the hot search keywords.
 */
public class HomeControllerParseBean extends BaseWrapperBean {

    /**
     * data : {"keys":["阅兵","演习"]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> keys;

        public List<String> getKeys() {
            return keys;
        }
    }
}
