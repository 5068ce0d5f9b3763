package com.tapsdk.tapad.group.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.AdType;

/**
 * Splash ad of an ad network, shown into the app's container; its end (close or time over)
 * reaches the app's listener once, on the main thread.
 */
public abstract class DirichletSplashInnerAd extends DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> {

    public DirichletSplashInnerAd() {
        super(new SplashListener());
    }

    @Override
    public final AdType getAdType() {
        return AdType.SplashAd;
    }

    public abstract void innerShow(ViewGroup container);

    /** When the ad expires (ms); by default never. */
    public long getExpirationTimestamp() {
        return Long.MAX_VALUE;
    }

    public void show(ViewGroup container) {
        getListener().spaceGetView(this, container);
        innerShow(container);
    }

    public static final class SplashListener extends DirichletAdListener<DirichletSplashInnerAd, DirichletSplashAd> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean closed;
        public DirichletSplashAd.AdInteractionListener interactionListener;

        @Override
        public void onShow(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad, View view) {
            super.onShow(ad, view);
            mainHandler.post(() -> { if (interactionListener != null) interactionListener.onAdShow(); });
        }

        @Override
        public void onClick(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad, View view, MotionEvent event) {
            super.onClick(ad, view, event);
            mainHandler.post(() -> { if (interactionListener != null) interactionListener.onAdClick(); });
        }

        @Override
        public void onClose(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad) {
            super.onClose(ad);
            notifyClose();
        }

        @Override
        public void onAdTimeOver(DirichletAd<DirichletSplashInnerAd, DirichletSplashAd> ad) {
            super.onAdTimeOver(ad);
            notifyClose();
        }

        private void notifyClose() {
            mainHandler.post(() -> {
                if (!closed && interactionListener != null) {
                    closed = true;
                    interactionListener.onAdClose();
                }
            });
        }
    }
}
