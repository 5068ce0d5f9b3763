/*
 * Stand-in for the TapAd SDK (not served): a splash ad's layout and the root view it is drawn in.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.widget.FrameLayout;

public class SplashLayout {
    public static class RootView extends FrameLayout {
        public RootView(Context context) {
            super(context);
        }
    }
}
