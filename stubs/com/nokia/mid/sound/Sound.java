/*
 * Stand-in for the phone's Nokia UI API, which no registry serves. The phone's tone player is a
 * device: this one keeps the tune, gain and loop count that it is given and makes no sound.
 */
package com.nokia.mid.sound;

public class Sound {

    private final byte[] data;
    private final int type;
    private int gain;
    private int loop;

    public Sound(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void play(int loop) {
        this.loop = loop;
    }

    public void stop() {
        loop = 0;
    }
}
