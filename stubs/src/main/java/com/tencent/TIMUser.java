// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

/**
 * The account an IM login is made for.
 */
public class TIMUser {
    private String accountType = "";
    private String appIdAt3rd = "";
    private String identifier = "";

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
        this.appIdAt3rd = appIdAt3rd;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return "TIMUser{identifier=" + identifier + ", accountType=" + accountType + ", appIdAt3rd=" + appIdAt3rd + "}";
    }
}
