/*
 * Has no accessors, so only reflection can fill or read its fields.
 */
package com.elrevan.daily.bean;

public class AdsResultBean {

    private int duration;
    private int relatedType;
    private String url;
    private String imageUrl;
}
