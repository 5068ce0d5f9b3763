/* Stand-in for the TapAd SDK (not served): calls monitor URLs; the stand-in logs each call. */
package com.tapsdk.tapad;

import android.util.Log;

public class MonitorClient {
    public void get(String url) {
        Log.d("TapAdMonitor", "GET " + url);
    }
}
