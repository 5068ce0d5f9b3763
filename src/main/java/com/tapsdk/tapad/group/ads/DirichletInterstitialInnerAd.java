package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.group.AdType;

/**
 * Interstitial ad of an ad network; show and click and close reach the app's listener on the main
 * thread.
 */
public abstract class DirichletInterstitialInnerAd extends DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> {

    public DirichletInterstitialInnerAd() {
        super(new InterstitialListener());
    }

    @Override
    public final AdType getAdType() {
        return AdType.InterstitialAd;
    }


    protected abstract void innerShow(Activity activity);

    public void show(Activity activity) {
        getListener().spaceShow(this, activity);
        innerShow(activity);
    }

    public static final class InterstitialListener extends DirichletAdListener<DirichletInterstitialInnerAd, DirichletInterstitialAd> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        public DirichletInterstitialAd.InterstitialAdInteractionListener interactionListener;

        @Override
        public void onShow(DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> ad, View view) {
            super.onShow(ad, view);
            mainHandler.post(() -> { if (interactionListener != null) interactionListener.onAdShow(); });
        }

        @Override
        public void onClick(DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> ad, View view, MotionEvent event) {
            super.onClick(ad, view, event);
            mainHandler.post(() -> { if (interactionListener != null) interactionListener.onAdClick(); });
        }

        @Override
        public void onClose(DirichletAd<DirichletInterstitialInnerAd, DirichletInterstitialAd> ad) {
            super.onClose(ad);
            mainHandler.post(() -> { if (interactionListener != null) interactionListener.onAdClose(); });
        }
    }
}
