package com.elrevan.daily.business.home.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

import java.util.List;

/**
 * Reply of the search suggestion call. Data is the suggested titles; this call reports success
 * with code 1000.
 */
public class SearchAssociateParseBean extends BaseWrapperBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
