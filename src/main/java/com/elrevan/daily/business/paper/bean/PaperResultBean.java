/*
 * Response wrapper that adds a list of PaperImage entries in data to the fields it inherits from
 * BaseWrapperBean.
 */
package com.elrevan.daily.business.paper.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.PaperImage;

import java.util.List;

public class PaperResultBean extends BaseWrapperBean {
    private List<PaperImage> data;

    public List<PaperImage> getData() {
        return data;
    }

    public void setData(List<PaperImage> data) {
        this.data = data;
    }
}
