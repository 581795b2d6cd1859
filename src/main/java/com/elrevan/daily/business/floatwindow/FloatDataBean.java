package com.elrevan.daily.business.floatwindow;

import java.io.Serializable;

/**
 * What the floating player plays, passed to MediaFloatService as an Intent extra: either an
 * article's text read aloud (content) or its audio track (audioUrl, at the given speed).
 * keepPlaying says the audio was already playing when the window opened, so it is not restarted.
 */
public class FloatDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String audioUrl;
    private float speed = 1.0f;
    private boolean keepPlaying;

    /**
     * Audio: title shown in the window, the track's url, playback speed, and whether it is
     * already playing.
     */
    public FloatDataBean(String title, String audioUrl, float speed, boolean keepPlaying) {
        this.title = title;
        this.audioUrl = audioUrl;
        this.speed = speed;
        this.keepPlaying = keepPlaying;
    }

    /**
     * Text to speech: title shown in the window and the text to read.
     */
    public FloatDataBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isKeepPlaying() {
        return keepPlaying;
    }
}
