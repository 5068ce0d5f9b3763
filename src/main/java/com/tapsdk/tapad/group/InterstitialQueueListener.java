package com.tapsdk.tapad.group;

import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;

/**
 * Passes an auto interstitial's events to the app's listener.
 */
public final class InterstitialQueueListener implements DirichletInterstitialAd.InterstitialAdInteractionListener {
    private final DirichletAdNative.InterstitialAutoAdListener listener;

    public InterstitialQueueListener(DirichletAdNative.InterstitialAutoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    public void onAdClick() {
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void onAdClose() {
        if (listener != null) listener.onAdClose();
    }
}
