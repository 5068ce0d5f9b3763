package com.tapsdk.tapad;

/**
 * Told when a shake detector fires: triggerType 2 a shake, with the acceleration beyond gravity
 * in m/s²; 4 pitch, 5 yaw, 6 roll, with the range in degrees that crossed the threshold.
 */
public interface ShakeTriggerListener {
    void onShakeTrigger(int triggerType, Object value);
}
