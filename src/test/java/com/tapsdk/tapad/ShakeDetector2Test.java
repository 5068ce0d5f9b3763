package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetector2Test {
    @Test
    public void firesOnceATurnExceedsItsThresholdAfterCalibrating() {
        AdUiConfig config = new AdUiConfig();
        config.rollShakeEnabled = true;
        config.rollShakeThreshold = 30;
        List<Object> triggers = new ArrayList<>();
        ShakeDetector2 detector = new ShakeDetector2(config, (type, value) -> {
            triggers.add(type);
            triggers.add(value);
        });

        turn(detector, 50);
        turn(detector, 70);
        assertEquals(0, triggers.size());
        turn(detector, 100);
        // type 6 is the turn about the vertical axis; the range is truncated to whole degrees
        assertEquals(6, triggers.get(0));
        assertEquals(50, (int) triggers.get(1), 1);

        detector.applyConfig(config);
        turn(detector, 0);
        assertEquals(2, triggers.size());
    }

    /** A rotation-vector reading turned about the vertical axis by the given degrees. */
    private static void turn(ShakeDetector2 detector, double degrees) {
        double half = Math.toRadians(degrees) / 2;
        detector.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
                .setValues(new float[]{0, 0, (float) Math.sin(half), (float) Math.cos(half)})
                .build());
    }
}
