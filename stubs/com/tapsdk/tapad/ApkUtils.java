/*
 * Stand-in for the TapAd SDK (not served): the stand-in network's ads download no APK, so none is
 * downloaded.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class ApkUtils {
    public static boolean isApkDownloaded(Context context, AdInfo adInfo) {
        return false;
    }
}
