/*
 * Describes one tab with a code, a title, int icon and colour values, optional icon URLs, badge
 * text and a dot flag. The fields are public and also have getters and setters, so callers may use
 * either, and both read and write the same state.
 */
package com.elrevan.daily.bean;

public class MainTabInfo {
    public String code;
    public String title;
    /**
     * Icons are kept twice, as ints and as URL strings, and this class does not choose between
     * them.
     */
    public int icon;
    public int selectedIcon;
    public String selectedIconUrl;
    public String iconUrl;
    public int defaultColor;
    public int selectedColor;
    /**
     * The badge text is spelled bageText in both the field and its accessors, so use that spelling
     * when referring to it.
     */
    public String bageText;
    public boolean showDot;

    /**
     * The no-argument constructor leaves strings null, ints 0 and showDot false.
     */
    public MainTabInfo() {
    }

    /**
     * The argument order differs from the field order: selectedColor comes before defaultColor.
     * showDot is a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public MainTabInfo(String code, String title, int icon, int selectedIcon, String selectedIconUrl, String iconUrl, int selectedColor, int defaultColor, String bageText, Boolean showDot) {
        this.code = code;
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.selectedIconUrl = selectedIconUrl;
        this.iconUrl = iconUrl;
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
        this.bageText = bageText;
        this.showDot = showDot;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public String getBageText() {
        return bageText;
    }

    public void setBageText(String bageText) {
        this.bageText = bageText;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }
}
