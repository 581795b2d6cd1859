package com.elrevan.daily.bean;

/**
 * One entry of the share sheet: type is the key handed to the click listener ("wechat",
 * "copy_link", "poster"...), name is the label shown under the icon.
 */
public class CommonShareBean {

    private String type;
    private String name;

    public CommonShareBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
