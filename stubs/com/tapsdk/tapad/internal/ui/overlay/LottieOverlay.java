/*
 * Stand-in for the TapAd SDK (not served): an animated overlay over an ad, shown in the given
 * container or else over the activity's content.
 */
package com.tapsdk.tapad.internal.ui.overlay;

import android.app.Activity;
import android.view.ViewGroup;

import com.tapsdk.tapad.LottieOverlayConfig;

public class LottieOverlay {
    public interface Listener {
    }

    private final Activity activity;
    private final ViewGroup container;
    public LottieOverlayConfig config;
    public String adScene;
    public String trackId;
    public String trackBackData;
    public Listener listener;
    public LottieOverlayView.InteractionCallback interactionCallback;
    public LottieOverlayView overlayView;

    public LottieOverlay(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void show() {
        overlayView = new LottieOverlayView(activity);
        ViewGroup parent = container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
        parent.addView(overlayView);
    }
}
