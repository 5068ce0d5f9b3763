package com.tapsdk.tapad.group;

import androidx.annotation.Keep;

/**
 * A location the app supplies in place of the device's own.
 */
@Keep
public class DirichletAdLocation {
    public final double latitude;
    public final double longitude;
    public final double accuracy;

    public DirichletAdLocation(double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
