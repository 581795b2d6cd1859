package com.elrevan.daily.bean;

import java.io.Serializable;

/**
 * The latest app version (CHECK_VERSION_URL data). notify 1 with a downloadUrl offers the
 * update; forceUpdate 1 makes it mandatory. Passed to UpdateDialogFragment as a Serializable.
 */
public class VersionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String version;
    private String desc;
    private String downloadUrl;
    private int notify;
    private int forceUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
