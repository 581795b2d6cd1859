/*
 * Holds the fields of one live item as boxed Integer, Long and String values plus a list of
 * LiveLinesBean, each with a plain getter and setter and no logic. Every numeric field is boxed,
 * so an unset value reads null instead of 0, which lets a caller tell a missing value from a zero.
 * Unboxing such a null throws NullPointerException, for example when assigning it to an int or
 * comparing it with an int.
 */
package com.elrevan.daily.bean;

import java.util.List;

public class LiveBean {

    /**
     * The types are boxed throughout, so check for null before arithmetic or a switch, since both
     * unbox.
     */
    private Integer id;
    private String contentId;
    private String chatroomId;
    private String chatSpaceName;
    private String noticeUrl;
    /**
     * barrage and the Integer fields after it have no range checks. Their setters accept any int
     * or null.
     */
    private Integer barrage;
    private Integer liveType;
    private Integer duration;
    private Integer size;
    private Integer state;
    private Integer minOnlineUser;
    private Integer maxOnlineUser;
    private Integer forbid;
    private Integer entrance;
    private Integer chatEntrance;
    private Integer chatRefresh;
    /**
     * This is a Long, so it can hold values past 2,147,483,647, the largest int.
     */
    private Long startDt;
    private Integer direction;
    private Integer experienceDuration;
    /**
     * Despite the is prefix, this is an Integer, so it holds a number or null, not a boolean. Its
     * getter is getIsAppointment, not isAppointment.
     */
    private Integer isAppointment;
    private Integer appointmentCount;
    private Integer involvementCount;
    /**
     * Null when unset, so guard before iterating. The getter returns this same list, so a caller's
     * changes reach this object.
     */
    private List<LiveLinesBean> liveLines;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public String getChatSpaceName() {
        return chatSpaceName;
    }

    public void setChatSpaceName(String chatSpaceName) {
        this.chatSpaceName = chatSpaceName;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public Integer getBarrage() {
        return barrage;
    }

    public void setBarrage(Integer barrage) {
        this.barrage = barrage;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getMinOnlineUser() {
        return minOnlineUser;
    }

    public void setMinOnlineUser(Integer minOnlineUser) {
        this.minOnlineUser = minOnlineUser;
    }

    public Integer getMaxOnlineUser() {
        return maxOnlineUser;
    }

    public void setMaxOnlineUser(Integer maxOnlineUser) {
        this.maxOnlineUser = maxOnlineUser;
    }

    public Integer getForbid() {
        return forbid;
    }

    public void setForbid(Integer forbid) {
        this.forbid = forbid;
    }

    public Integer getEntrance() {
        return entrance;
    }

    public void setEntrance(Integer entrance) {
        this.entrance = entrance;
    }

    public Integer getChatEntrance() {
        return chatEntrance;
    }

    public void setChatEntrance(Integer chatEntrance) {
        this.chatEntrance = chatEntrance;
    }

    public Integer getChatRefresh() {
        return chatRefresh;
    }

    public void setChatRefresh(Integer chatRefresh) {
        this.chatRefresh = chatRefresh;
    }

    /**
     * Returns the Long as stored. Assigning it to a long unboxes it and throws
     * NullPointerException when it is null.
     */
    public Long getStartDt() {
        return startDt;
    }

    public void setStartDt(Long startDt) {
        this.startDt = startDt;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public Integer getExperienceDuration() {
        return experienceDuration;
    }

    public void setExperienceDuration(Integer experienceDuration) {
        this.experienceDuration = experienceDuration;
    }

    public List<LiveLinesBean> getLiveLines() {
        return liveLines;
    }

    public void setLiveLines(List<LiveLinesBean> liveLines) {
        this.liveLines = liveLines;
    }

    public Integer getIsAppointment() {
        return isAppointment;
    }

    public void setIsAppointment(Integer isAppointment) {
        this.isAppointment = isAppointment;
    }

    public Integer getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(Integer appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public Integer getInvolvementCount() {
        return involvementCount;
    }

    public void setInvolvementCount(Integer involvementCount) {
        this.involvementCount = involvementCount;
    }

}
