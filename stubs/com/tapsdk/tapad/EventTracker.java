/* Stand-in for the TapAd SDK (not served): its event tracking, logged. */
package com.tapsdk.tapad;

import android.util.Log;

import java.util.HashMap;

public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String trackBackId, String adTrackId, String eventKey, String eventId, String action, Object value, String extra) {
        Log.d("TapAdEvent", eventKey + " " + action + " " + value + " (" + eventId + ", track " + adTrackId + "/" + trackBackId + (extra == null ? ")" : ", " + extra + ")"));
    }

    public void reportEvent(String eventId, HashMap params) {
        Log.d("TapAdEvent", eventId + " " + params);
    }
}
