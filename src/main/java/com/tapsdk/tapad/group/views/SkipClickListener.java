package com.tapsdk.tapad.group.views;

import android.view.View;

/**
 * Click listener for the skip button that asks the splash ad to close by skipping.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final SplashAdView splashView;

    public SkipClickListener(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public final void onClick(View v) {
        ((SkipButtonHolder) splashView.adListener).splashAd.closeBySkip();
    }
}
