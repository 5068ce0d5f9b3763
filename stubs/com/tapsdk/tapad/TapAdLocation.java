/* Stand-in for the TapAd SDK (not served): a location the media hands the ad network. */
package com.tapsdk.tapad;

public final class TapAdLocation {
    public final double latitude, longitude, accuracy;

    public TapAdLocation(double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
