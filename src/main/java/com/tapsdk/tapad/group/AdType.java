package com.tapsdk.tapad.group;

/**
 * The ad formats. The name is the format's part of the load runnable class names, the value its
 * number in the space config (ad_type).
 */
public enum AdType {
    UNKOWN,
    RewardedAd,
    Banner,
    InterstitialAd,
    SplashAd,
    NativeFeedAd,
    ExpressFeedAd;

    public String getName() {
        return name();
    }

    public int getValue() {
        return ordinal();
    }

    /**
     * UNKOWN for a number no format has.
     */
    public static AdType forValue(int value) {
        return value > 0 && value < values().length ? values()[value] : UNKOWN;
    }
}
