/* Stand-in for the TapAd SDK (not served): the loader whose splash requests report bid results. */
package com.tapsdk.tapad;

import android.util.Log;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;

public class AdNativeImpl {
    public static final class SplashAdRequest {
        public final AdNativeImpl outer;

        public SplashAdRequest(AdNativeImpl outer) {
            this.outer = outer;
        }
    }

    public void reportBiddingResult(AdType type, boolean win, AdInfo adInfo, Map<String, Object> extra) {
        Log.d("TapAdNative", type + " " + adInfo.trackId + (win ? " won " : " lost ") + extra);
    }
}
