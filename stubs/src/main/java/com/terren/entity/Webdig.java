// Stand-in for Terren web statistics SDK (not served by any registry), written for this project: only the members the app calls.
package com.terren.entity;

/**
 * One page-view record sent to the Terren statistics service.
 */
public class Webdig {
    private String title;
    private String catalogs;
    private String locationHref;
    private String contentid;
    private String pagetype;
    private String author;
    private String editor;
    private String publishdate;
    private String source;
    private String referrer;
    private String filetype;
    private String subject;
    private String publishedtype;
    private String flashVersion;
    private String simSerialNumber;
    private String connectionType;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCatalogs(String catalogs) {
        this.catalogs = catalogs;
    }

    public void setLocationHref(String locationHref) {
        this.locationHref = locationHref;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPublishedtype(String publishedtype) {
        this.publishedtype = publishedtype;
    }

    public void setFlashVersion(String flashVersion) {
        this.flashVersion = flashVersion;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    public String toString() {
        return "Webdig{"
                + "title=" + title
                + ", catalogs=" + catalogs
                + ", locationHref=" + locationHref
                + ", contentid=" + contentid
                + ", pagetype=" + pagetype
                + ", author=" + author
                + ", editor=" + editor
                + ", publishdate=" + publishdate
                + ", source=" + source
                + ", referrer=" + referrer
                + ", filetype=" + filetype
                + ", subject=" + subject
                + ", publishedtype=" + publishedtype
                + ", flashVersion=" + flashVersion
                + ", simSerialNumber=" + simSerialNumber
                + ", connectionType=" + connectionType
                + "}";
    }
}
