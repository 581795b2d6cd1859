/*
 * Mutable holder for one collected-item row: fifteen fields set through the full constructor or
 * setters and read by getters, with no logic. Collect_textDao builds it from cursor rows and binds
 * its fields when writing. Every field is a nullable reference except appuserid and attribute,
 * which are primitive ints: they default to 0 and are never stored as NULL.
 */
package com.elrevan.daily.dao.collect;

/**
 * Entity mapped to table "COLLECT_TEXT" (collect.db): one locally stored collected item, the
 * fields of bean/CollectItem plus its sync flags. state is "0" until the server has the collection
 * and "1" after; isactive is "0" while collected and "1" once the user removed it but the
 * removal is not yet synced. appcreatetime is in seconds. One row per item and user.
 */
public class Collect_text {

    /**
     * Null until insert; the DAO then stores the SQLite row id here. hasKey uses this field to
     * tell new entities from stored ones.
     */
    private Long id;
    private String appid;
    /**
     * Together with appuserid this makes up the unique index of COLLECT_TEXT, so a second row with
     * the same non-null pair conflicts with the first.
     */
    private String appitemid;
    /**
     * This is a primitive int, so an object built with the no-argument or id-only constructor
     * carries user 0 until it is set. That 0 is what gets written.
     */
    private int appuserid;
    private String apptitle;
    private String appcontent;
    private String cover;
    /**
     * Also a primitive int, bound into a NOT NULL INTEGER column; it is 0 when never set.
     */
    private int attribute;
    private String appmessageType;
    /**
     * Stored as TEXT, so SQL ordering on this column compares strings: "99" sorts after "100".
     */
    private String appcreatetime;
    private String apptemp;
    private String state;
    private String isactive;
    /**
     * count and delcount are strings too, so any arithmetic on them needs parsing, and null means
     * the column was NULL.
     */
    private String count;
    private String delcount;

    public Collect_text() {
    }

    /**
     * Sets only the key; appuserid and attribute stay 0 and every other field stays null.
     */
    public Collect_text(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows column offsets 0 to 14 exactly, which Collect_textDao.readEntity
     * relies on when it passes cursor values by position.
     */
    public Collect_text(Long id, String appid, String appitemid, int appuserid, String apptitle, String appcontent, String cover, int attribute, String appmessageType, String appcreatetime, String apptemp, String state, String isactive, String count, String delcount) {
        this.id = id;
        this.appid = appid;
        this.appitemid = appitemid;
        this.appuserid = appuserid;
        this.apptitle = apptitle;
        this.appcontent = appcontent;
        this.cover = cover;
        this.attribute = attribute;
        this.appmessageType = appmessageType;
        this.appcreatetime = appcreatetime;
        this.apptemp = apptemp;
        this.state = state;
        this.isactive = isactive;
        this.count = count;
        this.delcount = delcount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public int getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(int appuserid) {
        this.appuserid = appuserid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAppcontent() {
        return appcontent;
    }

    public void setAppcontent(String appcontent) {
        this.appcontent = appcontent;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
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

    public String getApptemp() {
        return apptemp;
    }

    public void setApptemp(String apptemp) {
        this.apptemp = apptemp;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDelcount() {
        return delcount;
    }

    public void setDelcount(String delcount) {
        this.delcount = delcount;
    }

}
