package com.tapsdk.tapad;

/**
 * Told when a shake detector fires: triggerType 4 pitch, 5 yaw, 6 roll; value is the range in
 * degrees that crossed the threshold.
 */
public interface ShakeTriggerListener {
    void onShakeTrigger(int triggerType, Object value);
}
