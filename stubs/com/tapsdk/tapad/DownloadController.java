/*
 * Stand-in for the TapAd SDK (not served): controls one app download. The stand-in network's ads
 * download nothing, so an action is only logged.
 */
package com.tapsdk.tapad;

import android.util.Log;

public class DownloadController {
    public DownloadEventDispatcher.DownloadEventListener eventListener;
    public Status status = new Status();

    public void handleAction(int action) {
        Log.d("DownloadController", "action " + action + " in state " + status.getState());
    }

    public static class Status {
        public int state;

        public int getState() {
            return state;
        }
    }
}
