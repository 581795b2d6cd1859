/*
 * Holds one row of the TAG table in tag.db as plain fields with getters and setters and no logic
 * of its own. The full constructor sets all nine columns in field order, and the one-argument
 * constructor sets only the key.
 */
package com.elrevan.daily.dao.tags;

/**
 * Entity mapped to table "TAG" (tag.db): one column tag of the legacy tag lists, see
 * DaoUtilsForTag.
 */
public class Tag {

    /**
     * Row key, boxed as Long so that a row not yet stored can carry null.
     */
    private Long id;
    private String tag_id;
    private String tag_name;
    private String avatar;
    private String click_avatar;
    private String tag_type;
    /**
     * Boxed Integer, like selected, so that a column with no value reads back as null rather than
     * 0.
     */
    private Integer orderId;
    private Integer selected;
    private String type;

    public Tag() {
    }

    public Tag(Long id) {
        this.id = id;
    }

    /**
     * Takes every column in declaration order, so it can build a complete row in one call;
     * swapping two same-typed String arguments compiles but fills the wrong columns.
     */
    public Tag(Long id, String tag_id, String tag_name, String avatar, String click_avatar, String tag_type, Integer orderId, Integer selected, String type) {
        this.id = id;
        this.tag_id = tag_id;
        this.tag_name = tag_name;
        this.avatar = avatar;
        this.click_avatar = click_avatar;
        this.tag_type = tag_type;
        this.orderId = orderId;
        this.selected = selected;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClick_avatar() {
        return click_avatar;
    }

    public void setClick_avatar(String click_avatar) {
        this.click_avatar = click_avatar;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getSelected() {
        return selected;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
