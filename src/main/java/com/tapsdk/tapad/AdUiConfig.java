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
}
