/*
 * Stand-in for the TapAd SDK, TapTap's ad network (not served): init keeps the media's config,
 * which TapAdNative loads for, and the media-wide settings are logged.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.util.Log;

public final class TapAdSdk {
    public static volatile TapAdConfig config;

    public static void init(Context context, TapAdConfig config) {
        TapAdSdk.config = config;
        Log.d("TapAdSdk", "init media " + config.mediaId + " " + config.mediaName + ", channel " + config.gameChannel);
    }

    public static void putMediaGlobalSettings(String key, String value) {
        Log.d("TapAdSdk", "media setting " + key + "=" + value);
    }
}
