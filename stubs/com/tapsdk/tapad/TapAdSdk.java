/*
 * Stand-in for the TapAd SDK, TapTap's ad network (not served): init keeps the media's config,
 * and the media-wide settings go into a PrefsStore; TapAdNative loads from them.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.util.Log;

public final class TapAdSdk {
    public static volatile TapAdConfig config;
    public static final PrefsStore mediaGlobalSettings = new PrefsStore();

    public static void init(Context context, TapAdConfig config) {
        AppContextHolder.setContext(context);
        TapAdSdk.config = config;
        Log.d("TapAdSdk", "init media " + config.mediaId + " " + config.mediaName + ", channel " + config.gameChannel);
    }

    public static void putMediaGlobalSettings(String key, String value) {
        mediaGlobalSettings.save(key, value);
        Log.d("TapAdSdk", "media setting " + key + "=" + value);
    }
}
