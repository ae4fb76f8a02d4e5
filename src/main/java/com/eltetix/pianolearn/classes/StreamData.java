/*
 * Tracks one SoundPool stream started by a key press along with its fade state; each fade tick
 * lowers fadeOutVolume by stepVolume.
 */
package com.eltetix.pianolearn.classes;

public class StreamData {
    public boolean isPlay=true;
    public int streamId;
    public float volume;
    public boolean isFade;
    public float fadeOutVolume;
    public float stepVolume;

    public StreamData(int streamId, float volume, float fadeOutVolume, float stepVolume) {
        this.streamId = streamId;
        this.volume = volume;
        this.fadeOutVolume = fadeOutVolume;
        this.stepVolume = stepVolume;
    }
}
