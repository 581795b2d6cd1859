package com.elrevan.daily.business.home.bean;

/**
 * One hit of the full-text search. Its keys use the search service's own names; HomeRemoteSource
 * maps each hit into a NewsItem.
 */
public class SearchResultItemBean {

    /**
     * id : 内容id
     * type : 内容类型（数字字符串）
     * title : 标题
     * cover_img : 封面图
     * pub_time : 发布时间（毫秒）
     * hasAudio : "1" 有音频
     * audioDuration : 音频时长（秒）
     * hasVideo : "1" 有视频
     * videoDuration : 视频时长
     */

    private String id;
    private String type;
    private String title;
    private String cover_img;
    private Long pub_time;
    private String hasAudio;
    private String audioDuration;
    private String hasVideo;
    private String videoDuration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public Long getPub_time() {
        return pub_time;
    }

    public String getHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(String hasAudio) {
        this.hasAudio = hasAudio;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
