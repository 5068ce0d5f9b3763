package com.tapsdk.tapad;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * The one shake detection of the library: while started, the accelerometer feeds the shake
 * handler and the rotation sensor the turn detector, both telling the ad that started it.
 */
public final class ShakeDetector {
    private static final ShakeDetector INSTANCE = new ShakeDetector();
    public ShakeClickHandler shakeClickHandler;
    public ShakeDetector2 shakeDetector2;
    private SensorManager sensorManager;

    public static ShakeDetector getInstance() {
        return INSTANCE;
    }

    public synchronized void start(AdUiConfig config, ShakeTriggerListener listener) {
        stop();
        Context context = AppContextHolder.context;
        sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        shakeClickHandler = new ShakeClickHandler(config, listener);
        shakeDetector2 = new ShakeDetector2(config, listener);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(shakeClickHandler, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotation != null) {
            sensorManager.registerListener(shakeDetector2, rotation, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public synchronized void stop() {
        if (sensorManager != null) {
            if (shakeClickHandler != null) {
                sensorManager.unregisterListener(shakeClickHandler);
            }
            if (shakeDetector2 != null) {
                sensorManager.unregisterListener(shakeDetector2);
            }
        }
        sensorManager = null;
    }
}
