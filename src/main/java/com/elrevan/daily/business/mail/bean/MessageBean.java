/*
 * Holds one message of the mailbox as the server's reply gives it: its review state, whether its
 * reply has been read, the writer, the text, the reply and any attached pictures.
 * MessageListParseBean, HomeMsgListParseBean and MsgDetailResultBean each carry it as their data,
 * so all three share whatever fields it has.
 */
package com.elrevan.daily.business.mail.bean;

import java.util.List;

/**
 * One message of the "contact us" mailbox, with its reply and attached pictures.
 */
public class MessageBean {

    /**
     * contentId : 留言id
     * status : 0 待审核 1 已回复 2 未通过
     * unread : 回复是否已读 0 未读 1 已读
     * revelationsDt : 提交时间（毫秒）
     */

    private String contentId;
    private String title;
    /**
     * There is no setter, so status comes only from the parsed reply; the key comment lists its
     * values.
     */
    private int status;
    /**
     * setUnread lets a caller mark the reply as read locally without loading the message again.
     */
    private int unread;
    /**
     * Submit time in milliseconds, held as a primitive long, so it is 0 until set.
     */
    private long revelationsDt;
    private String nickName;
    private String avatar;
    private String contentTxt;
    private String reply;
    private String cover;
    private String shareUrl;
    /**
     * Has only a getter, so it stays null unless the parsed reply fills it; callers of getFiles
     * should allow for null.
     */
    private List<FileItemBean> files;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getRevelationsDt() {
        return revelationsDt;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public void setContentTxt(String contentTxt) {
        this.contentTxt = contentTxt;
    }

    public String getReply() {
        return reply;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<FileItemBean> getFiles() {
        return files;
    }
}
