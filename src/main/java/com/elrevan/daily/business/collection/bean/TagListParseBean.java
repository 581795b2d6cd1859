package com.elrevan.daily.business.collection.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

import java.util.List;

/**
 * Reply of the collection tag list call. Data is the user's tag names; callers insert entries
 * into it, so it must stay a mutable list (Gson fills an ArrayList).
 */
public class TagListParseBean extends BaseWrapperBean {

    /**
     * data : ["军事","科技"]
     */

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
