/*
 * Stand-in for the TapAd SDK (not served): its landscape ad activity. It closes when the ad's
 * resources fail to load; its controller goes on once they are loaded.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.util.Log;

public class Stub_Standard_Landscape_Activity extends Activity {
    public final Controller controller = new Controller();

    public void onLoadFailed(String desc) {
        Log.d("TapAdActivity", "load failed: " + desc);
        finish();
    }

    public static class Controller {
        public boolean loaded;

        public void onLoaded() {
            loaded = true;
        }
    }
}
