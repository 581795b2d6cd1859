package com.elrevan.daily.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One comment (COMMENT_LIST_URL records, UPLOAD_COMMENT_URL reply). A top-level comment carries
 * its whole reply thread in subCommentVos; a reply names the comment it answers in pid and that
 * comment's author in pnickName. thumbCount/thumbStatus are the likes and whether the current
 * user liked it. isCommPraise and praiseCount belong to the older comment lists.
 */
public class CommentListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String commentId;
    private String pid;
    private String contentId;
    private Integer appUserId;
    private String nickName;
    private String pnickName;
    private String avatar;
    private String comment;
    private Long insertDt;
    private int thumbCount;
    private boolean thumbStatus;
    private int isCommPraise;
    private int praiseCount;
    private List<CommentListBean> subCommentVos;

    public String getCommentId() {
        return commentId;
    }

    public String getPid() {
        return pid;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public Integer getAppUserId() {
        return appUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPnickName() {
        return pnickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Time the comment was posted, in milliseconds. A comment built locally has none, so the
     * current time stands in for it.
     */
    public Long getInsertDt() {
        if (insertDt == null) {
            insertDt = System.currentTimeMillis();
        }
        return insertDt;
    }

    public void setInsertDt(Long insertDt) {
        this.insertDt = insertDt;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public boolean isThumbStatus() {
        return thumbStatus;
    }

    public void setThumbStatus(boolean thumbStatus) {
        this.thumbStatus = thumbStatus;
    }

    public int getIsCommPraise() {
        return isCommPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * The reply thread, never null: callers add the user's new reply at index 0 and remove
     * deleted ones in place.
     */
    public List<CommentListBean> getSubCommentVos() {
        if (subCommentVos == null) {
            subCommentVos = new ArrayList<>();
        }
        return subCommentVos;
    }
}
