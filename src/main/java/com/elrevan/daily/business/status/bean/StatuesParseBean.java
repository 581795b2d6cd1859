/*
 * Response holder for the status request. Unlike CountParseBean it does not extend
 * BaseWrapperBean, so it carries only the StatuesBean payload.
 */
package com.elrevan.daily.business.status.bean;

public class StatuesParseBean {

    /**
     * data : {"read":[1,85],"thumb":[],"collect":[],"comment":[]}
     */

    private StatuesBean data;

    public StatuesBean getData() {
        return data;
    }

    public void setData(StatuesBean data) {
        this.data = data;
    }

}
