/* Stand-in for the TapAd SDK (not served): one feature flag as the SDK keeps it. */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.TapAdResp;

public class FeatureFlagEntry {
    public final TapAdResp.FeatureFlag flag;

    public FeatureFlagEntry(TapAdResp.FeatureFlag flag) {
        this.flag = flag;
    }
}
