package com.tapsdk.tapad.group;

/**
 * The ad formats.
 */
public enum AdType {
    UNKOWN,
    RewardedAd,
    Banner,
    InterstitialAd,
    SplashAd,
    NativeFeedAd,
    ExpressFeedAd
}
