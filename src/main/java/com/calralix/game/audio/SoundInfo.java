/*
 * Links a SoundPool sample and stream to its path and playback settings.
 */
package com.calralix.game.audio;

class SoundInfo {
    public int soundId;
    public int streamId;
    public String path;
    public int priority;
    public float volume;
    public int loop = 0;
    public long loadTime;
    public boolean cached = false;
}
