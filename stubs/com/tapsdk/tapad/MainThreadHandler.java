/* Stand-in for the TapAd SDK (not served): posts work to the main thread. */
package com.tapsdk.tapad;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    private static final MainThreadHandler INSTANCE = new MainThreadHandler();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadHandler getInstance() {
        return INSTANCE;
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
