/*
 * Detects a shake from rotation-vector events by tracking how far pitch, yaw and roll have swung
 * since a baseline. applyConfig() loads the axes to check and their thresholds in degrees, then
 * restarts calibration. The next rotation event sets the baseline. Each later event widens the
 * per-axis min/max and notifies the listener when an enabled axis's range exceeds its threshold.
 */
package com.tapsdk.tapad;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

public final class ShakeDetector2 implements SensorEventListener {

    public final ShakeTriggerListener listener;

    /**
     * Running extremes per axis, in whole degrees, since the last calibration.
     */
    public int minPitch, minYaw, minRoll, maxPitch;
    public boolean checkPitch, checkYaw, checkRoll;
    public int pitchThreshold, yawThreshold, rollThreshold;
    /**
     * Stays true until the first rotation event after construction or applyConfig(); that event
     * only records the baseline.
     */
    public boolean calibrating = true;
    public int maxRoll, maxYaw;

    public ShakeDetector2(@NonNull AdUiConfig config, @NonNull ShakeTriggerListener listener) {
        applyConfig(config);
        this.listener = listener;
    }

    public void applyConfig(AdUiConfig config) {
        checkPitch = config.pitchShakeEnabled;
        checkYaw = config.yawShakeEnabled;
        checkRoll = config.rollShakeEnabled;
        pitchThreshold = config.pitchShakeThreshold;
        yawThreshold = config.yawShakeThreshold;
        rollThreshold = config.rollShakeThreshold;
        calibrating = true;
    }

    /**
     * 传感器精度发生变化时的回调
     **/
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore unused event
    }

    /**
     * 获取传感器实时数据回调
     **/
    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        float[] values = event.values;
        int sensorType = sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_ROTATION_VECTOR:

                float[] rotationMatrix = new float[16];
                SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
                float[] orientations = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientations);

                // getOrientation gives azimuth (yaw), pitch and roll, in that order
                if (!calibrating) {
                    // The int cast truncates toward zero, so 12.9° counts as 12. Yaw comes from
                    // the azimuth in -180..180, so turning across that boundary widens the yaw
                    // span by nearly 360 at once.
                    maxRoll = Math.max(maxRoll, (int) Math.toDegrees(orientations[2]));
                    maxPitch = Math.max(maxPitch, (int) Math.toDegrees(orientations[1]));
                    maxYaw = Math.max(maxYaw, (int) Math.toDegrees(orientations[0]));
                    minRoll = Math.min(minRoll, (int) Math.toDegrees(orientations[2]));
                    minPitch = Math.min(minPitch, (int) Math.toDegrees(orientations[1]));
                    minYaw = Math.min(minYaw, (int) Math.toDegrees(orientations[0]));
                    // Roll is checked first, then yaw, then pitch, and one code (6, 5 or 4) is
                    // reported per event. A roll baseline of 10 followed by readings of 40 and -25
                    // gives a span of 65; with rollThreshold 60 that calls onShakeTrigger(6, 65).
                    // The extremes are not reset here, so each later event reports again until
                    // applyConfig().
                    if (checkRoll && maxRoll - minRoll > rollThreshold) {
                        listener.onShakeTrigger(6, maxRoll - minRoll);
                    } else if (checkYaw && maxYaw - minYaw > yawThreshold) {
                        listener.onShakeTrigger(5, maxYaw - minYaw);
                    } else if (checkPitch && maxPitch - minPitch > pitchThreshold) {
                        listener.onShakeTrigger(4, maxPitch - minPitch);
                    }
                } else {
                    // 首次回调记录初始姿态
                    maxRoll = minRoll = (int) Math.toDegrees(orientations[2]);
                    maxPitch = minPitch = (int) Math.toDegrees(orientations[1]);
                    maxYaw = minYaw = (int) Math.toDegrees(orientations[0]);
                    calibrating = false;
                }
                break;
            default:
                break;
        }
    }
}
