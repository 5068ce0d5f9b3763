package com.tapsdk.tapad.group.views;

import com.tapsdk.tapad.group.ads.DirichletNativeSplashInnerAd;

/**
 * What the splash view's skip button closes.
 */
public final class SkipButtonHolder {
    public final DirichletNativeSplashInnerAd splashAd;

    public SkipButtonHolder(DirichletNativeSplashInnerAd splashAd) {
        this.splashAd = splashAd;
    }
}
