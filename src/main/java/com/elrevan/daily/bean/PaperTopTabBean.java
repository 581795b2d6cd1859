package com.elrevan.daily.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One newspaper tab of the e-paper screen (解放军报 / 中国国防报). The tab shows the paper's name
 * and has no icons.
 */
public class PaperTopTabBean implements CustomTabEntity {

    private String newspaperName;
    private int newspaperId;

    public String getNewspaperName() {
        return newspaperName;
    }

    public void setNewspaperName(String newspaperName) {
        this.newspaperName = newspaperName;
    }

    public int getNewspaperId() {
        return newspaperId;
    }

    public void setNewspaperId(int newspaperId) {
        this.newspaperId = newspaperId;
    }

    @Override
    public String getTabTitle() {
        return newspaperName;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
