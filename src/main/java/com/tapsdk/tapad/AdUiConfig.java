package com.tapsdk.tapad;

/**
 * How an ad's interactive parts behave: which turns of the device (pitch, yaw, roll) count as a
 * shake, and by how many degrees.
 */
public class AdUiConfig {
    public boolean pitchShakeEnabled;
    public boolean yawShakeEnabled;
    public boolean rollShakeEnabled;
    public int pitchShakeThreshold;
    public int yawShakeThreshold;
    public int rollShakeThreshold;
    /** Whether shaking the device clicks the ad. */
    public boolean shakeEnabled;
    /**
     * Where the close button and the ad logo sit: 1 top right, 2 bottom left, else bottom right.
     */
    public int closePosition = 3;
    /** The media's own style, when it gives one (dark texts then turn grey). */
    public String styleConfig;
}
