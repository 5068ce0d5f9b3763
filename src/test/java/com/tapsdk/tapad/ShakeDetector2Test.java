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
        config.yawShakeEnabled = true;
        config.yawShakeThreshold = 30;
        List<Object> triggers = new ArrayList<>();
        ShakeDetector2 detector = new ShakeDetector2(config, (type, value) -> {
            triggers.add(type);
            triggers.add(value);
        });

        turn(detector, 2, 50);
        turn(detector, 2, 70);
        assertEquals(0, triggers.size());
        turn(detector, 2, 100);
        // type 5 is the turn about the vertical axis; the range is truncated to whole degrees
        assertEquals(5, triggers.get(0));
        assertEquals(50, (int) triggers.get(1), 1);

        detector.applyConfig(config);
        turn(detector, 2, 0);
        assertEquals(2, triggers.size());
    }

    @Test
    public void aSidewaysTiltIsARollAndATurnOnTheTableIsNot() {
        AdUiConfig config = new AdUiConfig();
        config.rollShakeEnabled = true;
        config.rollShakeThreshold = 30;
        List<Object> triggers = new ArrayList<>();
        ShakeDetector2 detector = new ShakeDetector2(config, (type, value) -> triggers.add(type));

        turn(detector, 2, 0);
        turn(detector, 2, 100);
        assertEquals(0, triggers.size());
        turn(detector, 1, 50);
        assertEquals(List.of(6), triggers);
    }

    /** A rotation-vector reading turned about the device's axis (0 x, 1 y, 2 z) by the given degrees. */
    private static void turn(ShakeDetector2 detector, int axis, double degrees) {
        double half = Math.toRadians(degrees) / 2;
        float[] values = {0, 0, 0, (float) Math.cos(half)};
        values[axis] = (float) Math.sin(half);
        detector.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
                .setValues(values)
                .build());
    }
}
