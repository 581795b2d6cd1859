package com.elrevan.daily.business.searchhistory.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.SearchListEntry;

import java.util.List;

/**
 * Reply of the newspaper search call. Data is one page of matching articles.
 */
public class SearchResultBean extends BaseWrapperBean {

    /**
     * data : {"records":[]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SearchListEntry> records;

        public List<SearchListEntry> getRecords() {
            return records;
        }
    }
}
