/*
 * Stand-in for the TapAd SDK (not served): draws a splash ad in the template style into its root
 * view.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;

public class TemplateSplashRenderer {
    public final SplashLayout.RootView view;

    public TemplateSplashRenderer(Context context, AdInfo adInfo, AdInteractionListener listener) {
        view = new SplashLayout.RootView(context);
    }
}
