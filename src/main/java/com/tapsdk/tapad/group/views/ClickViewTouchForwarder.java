/*
 * Passes the container's touch classification to the splash ad. A touch on a registered click view
 * records that view, and any other touch clears the recorded one.
 */
package com.tapsdk.tapad.group.views;

import android.view.MotionEvent;
import android.view.View;

public final class ClickViewTouchForwarder implements DirichletAdNativeContainer.OnClickViewTouchListener {
    public final SplashAdView splashView;

    public ClickViewTouchForwarder(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public final void onClickViewTouched(View clickView, MotionEvent event) {
        // Records which registered view the release landed on, so the splash ad can tie a later
        // click to it.
        splashView.nativeSplashAd.recordNativeSplashClickView(clickView);
    }

    @Override
    public final void onNonClickViewTouched(MotionEvent event) {
        splashView.nativeSplashAd.clearNativeSplashClickView();
    }
}
