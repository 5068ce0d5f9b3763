/* Stand-in for the TapAd SDK (not served): an ad's overlay settings, read from its JSON. */
package com.tapsdk.tapad;

import org.json.JSONObject;

public class LottieOverlayConfig {
    public boolean enabled;

    public static LottieOverlayConfig fromJson(JSONObject json) {
        LottieOverlayConfig config = new LottieOverlayConfig();
        config.enabled = json.optBoolean("enabled");
        return config;
    }
}
