/* Stand-in for the TapAd SDK (not served): the ad formats its bids and show guard tell apart. */
package com.tapsdk.tapad;

public enum AdType {
    SplashAd
}
