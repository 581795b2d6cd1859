/*
 * Response wrapper for the count request. It adds a CountBean payload to the fields inherited from
 * BaseWrapperBean, and getData returns null until setData has stored one.
 */
package com.elrevan.daily.business.status.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

public class CountParseBean  extends BaseWrapperBean {


    /**
     * data : {"read":14550,"thumb":1321,"collect":2239,"comment":18374}
     */

    private CountBean data;

    public CountBean getData() {
        return data;
    }

    public void setData(CountBean data) {
        this.data = data;
    }

}
