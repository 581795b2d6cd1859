// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

/**
 * Profile of a message sender.
 */
public class TIMUserProfile {
    private String identifier = "";
    private String nickName = "";
    private String faceUrl = "";

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
