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

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getNotify() {
        return notify;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
