/*
 * Handles the result of one splash load, acting only while its requestId still matches the
 * preloader's current one. A stale ad is destroyed and stale events are dropped. For the current
 * request the ad is wired to the caller's listener, stored in the preloader and shown in the
 * container. Close events go through clearSplashAd, so only the current request's ad is cleared
 * and reported.
 */
package com.tapsdk.tapad.group;

import android.view.ViewGroup;

import com.tapsdk.tapad.group.ads.DirichletSplashAd;

public final class SplashLoadListener implements DirichletAdNative.SplashAdListener {
    public final AdPreloader preloader;
    public final int requestId;
    public final DirichletAdNative.SplashAutoAdListener autoListener;
    public final ViewGroup container;

    public SplashLoadListener(AdPreloader preloader, int requestId, DirichletAdNative.SplashAutoAdListener listener, ViewGroup container) {
        this.preloader = preloader;
        this.requestId = requestId;
        this.autoListener = listener;
        this.container = container;
    }

    @Override
    public void onSplashAdLoad(DirichletSplashAd ad) {
        if (ad == null) {
            if (AdPreloader.isCurrentRequest(preloader, requestId))
                if (autoListener != null) autoListener.onError(200003, "无填充");
            return;
        }
        // A load that finishes after a newer request has started is destroyed at once, and errors
        // from destroy are ignored.
        if (!AdPreloader.isCurrentRequest(preloader, requestId)) {
            try {
                ad.destroy();
            } catch (Exception e) {
                // ignore
            }
            return;
        }
        ad.setSplashInteractionListener(new DirichletSplashAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                if (AdPreloader.isCurrentRequest(preloader, requestId) && autoListener != null)
                    autoListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                if (AdPreloader.isCurrentRequest(preloader, requestId) && autoListener != null)
                    autoListener.onAdClick();
            }

            @Override
            public void onAdClose() {
                // Stale closes are dropped. A current close clears splashAd only if it still
                // refers to this ad, and it always notifies the caller.
                if (!AdPreloader.clearSplashAd(preloader, requestId, ad)) return;
                if (autoListener != null)
                    autoListener.onAdClose();
            }
        });
        // The check is repeated under the preloader's monitor in case requestId changed while the
        // listener was being set. Holding that monitor keeps the check, the store and show
        // together against other code synchronized on the preloader.
        synchronized (preloader) {
            if (!AdPreloader.isCurrentRequest(preloader, requestId)) {
                try {
                    ad.destroy();
                } catch (Exception e) {
                    // ignore
                }
                return;
            }
            preloader.splashAd = ad;
            container.removeAllViews();
            ad.show(container);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (AdPreloader.isCurrentRequest(preloader, requestId))
            if (autoListener != null) autoListener.onError(code, message);
    }
}
