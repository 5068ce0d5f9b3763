/* Stand-in for the TapAd SDK (not served): its error log. */
package com.tapsdk.tapad;

import android.util.Log;

public final class LogUtils {
    public static void logError(Exception e, StringBuilder message) {
        Log.e("TapAd", message.append(e).toString(), e);
    }
}
