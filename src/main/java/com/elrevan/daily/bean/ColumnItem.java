package com.elrevan.daily.bean;

import java.io.Serializable;

/**
 * One column (tag) of the legacy tag lists: read from assets/taglist{type}.json or TAGS_LIST_URL
 * and stored in tag.db as a dao.tags.Tag. selected is 1 for the user's own columns, 0 for the
 * others; orderId is the 1-based position in its list.
 */
public class ColumnItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tag_id;
    private String tag_name;
    private String tag_type;
    private String type;
    private String avatar;
    private String click_avatar;
    private int orderId;
    private int selected;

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

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
