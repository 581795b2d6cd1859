/*
 * Holds the data for one item: string identifiers, title, content, cover and timestamps, two int
 * fields, a list of image strings, and an isChecked flag with its own accessors. Each getter
 * returns its field as stored and each setter replaces it, with no checks or copies.
 */
package com.elrevan.daily.bean;

import java.util.ArrayList;

public class CollectItem {

    private String appid;
    private String appitemid;
    private String apptitle;
    private String appcontent;
    private String cover;
    /**
     * These are primitive ints, so when never set they read 0 rather than null.
     */
    private int attribute;
    private int appuserid;
    /**
     * The field is named isChecked, but its accessors are isChecked() and setChecked(), following
     * the JavaBean boolean pattern. Reflection-based mapping sees the field name isChecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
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

    public int getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(int appuserid) {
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

    public String getApptemp() {
        return apptemp;
    }

    public void setApptemp(String apptemp) {
        this.apptemp = apptemp;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this item.
     */
    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }


    /**
     * These fields are declared after the accessors that use them, which Java allows anywhere in
     * the class body.
     */
    private String appmessageType;
    private String appcreatetime;
    private String apptemp;
    private ArrayList<String> image_list;
}
