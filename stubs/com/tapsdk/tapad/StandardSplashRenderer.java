/*
 * Stand-in for the TapAd SDK (not served): draws a splash ad in the standard style into its root
 * view.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

public class StandardSplashRenderer {
    public final SplashLayout.RootView view;

    public StandardSplashRenderer(Context context, AdInfo adInfo, AdInteractionListener listener) {
        view = new SplashLayout.RootView(context);
    }
}
