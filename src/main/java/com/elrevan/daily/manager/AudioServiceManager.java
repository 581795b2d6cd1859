/*
 * Lazily created singleton that holds one AudioService reference so other code can fetch it.
 * Creation uses double-checked locking, while the getter and setter are plain unsynchronized field
 * accesses.
 */
package com.elrevan.daily.manager;

import com.elrevan.daily.service.AudioService;

public class AudioServiceManager {
    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread can see a partly
     * built instance.
     */
    private static volatile AudioServiceManager audioServiceManager;
    /**
     * Stays null until setAudioService is called, so callers of getAudioService must handle null.
     */
    private AudioService audioService;

    public static AudioServiceManager getInstance() {
        if (audioServiceManager == null) {
            synchronized (AudioServiceManager.class) {
                if (audioServiceManager == null) {
                    audioServiceManager = new AudioServiceManager();
                }
            }
        }
        return audioServiceManager;
    }

    public AudioService getAudioService() {
        return audioService;
    }

    public void setAudioService(AudioService audioService) {
        this.audioService = audioService;
    }

}
