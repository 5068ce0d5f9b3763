/* Stand-in for the TapAd SDK (not served): the default images of the global config. */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.TapAdResp;

public class DefaultImageConfig {
    public final TapAdResp.DefaultImage image;

    public DefaultImageConfig(TapAdResp.DefaultImage image) {
        this.image = image;
    }
}
