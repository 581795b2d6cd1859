package com.elrevan.daily.business.collection.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

/**
 * Reply of the collect call. Data carries the id of the new collection entry, which is later
 * sent back as conllectionId when tags are added to it.
 */
public class CollectionResultBean extends BaseWrapperBean {

    /**
     * data : {"id":"1024"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id : 收藏记录id
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
