package com.elrevan.daily.bean;

/**
 * Whole reply of CHECK_VERSION_URL: the envelope with the version in data.
 */
public class VersionParseBean extends BaseWrapperBean {

    private VersionBean data;

    public VersionBean getData() {
        return data;
    }

    public void setData(VersionBean data) {
        this.data = data;
    }
}
