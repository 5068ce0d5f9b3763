/* Stand-in for the TapAd SDK (not served): one feature flag of the TapAd server's response. */
package com.tapsdk.tapad.model.entities;

public class TapAdResp$FeatureFlag {
}
