/*
 * Mutable data holder for one collection entry, with seven String fields and five int fields, each
 * exposed through a plain getter and setter that does no validation or conversion. Identity,
 * title, attribute, user, message type and creation time are all kept as Strings, so callers parse
 * any ids or times themselves. The paging counters sit on the same object as the item fields, so
 * one instance can carry both an entry and paging numbers.
 */
package com.elrevan.daily.business.collection.bean;

public class CollectionItemBean {
    /**
     * Unset String fields stay null and the getters return them unchanged, so callers must handle
     * null.
     */
    private String appid;
    private String appitemid;
    private String apptitle;
    private String attribute;
    private String appuserid;
    private String appmessageType;
    /**
     * Held as text; no time format is enforced by this class.
     */
    private String appcreatetime;

    /**
     * The int counters default to 0, and nothing here keeps totalCount, pageSize, totalPage and
     * currPage consistent with each other; each is set on its own.
     */
    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    /**
     * Plain int with no range checked by its setter.
     */
    private int delFlg;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppitemid() {
        return appitemid;
    }

    public void setAppitemid(String appitemid) {
        this.appitemid = appitemid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public String getAppmessageType() {
        return appmessageType;
    }

    public void setAppmessageType(String appmessageType) {
        this.appmessageType = appmessageType;
    }

    public String getAppcreatetime() {
        return appcreatetime;
    }

    public void setAppcreatetime(String appcreatetime) {
        this.appcreatetime = appcreatetime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getDelFlg() {
        return delFlg;
    }

    public void setDelFlg(int delFlg) {
        this.delFlg = delFlg;
    }
}
