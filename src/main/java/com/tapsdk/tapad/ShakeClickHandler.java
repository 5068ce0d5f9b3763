package com.tapsdk.tapad;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns a shake of the device into a click: an acceleration beyond gravity by more than the
 * threshold (m/s²) fires trigger type 2 with that acceleration.
 */
public final class ShakeClickHandler implements SensorEventListener {
    public static final float THRESHOLD = 15f;
    public final ShakeTriggerListener listener;
    public boolean enabled;

    public ShakeClickHandler(AdUiConfig config, ShakeTriggerListener listener) {
        this.listener = listener;
        applyConfig(config);
    }

    public void applyConfig(AdUiConfig config) {
        enabled = config.shakeEnabled;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double beyondGravity = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        if (beyondGravity > THRESHOLD) {
            listener.onShakeTrigger(2, beyondGravity);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
