package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.views.DirichletAdView;

/**
 * Banner ad of an ad network; show and click and close reach the app's listener on the main thread.
 */
public abstract class DirichletBannerInnerAd extends DirichletAd<DirichletBannerInnerAd, DirichletBannerAd> {
    public DirichletAdView adView;

    public DirichletBannerInnerAd() {
        super(new BannerListener());
    }

    @Override
    public final AdType getAdType() {
        return AdType.Banner;
    }

    protected abstract View getInternalBannerView();

    protected abstract void innerShow(Activity activity, int viewWidth, int viewHeight);

    public void show(Activity activity, int viewWidth, int viewHeight) {
        getListener().spaceShow(this, activity);
        innerShow(activity, viewWidth, viewHeight);
    }

    public static final class BannerListener extends DirichletAdListener<DirichletBannerInnerAd, DirichletBannerAd> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        public DirichletBannerAd.BannerInteractionListener interactionListener;

        @Override
        public void onShow(DirichletAd<DirichletBannerInnerAd, DirichletBannerAd> ad, View view) {
            super.onShow(ad, view);
            mainHandler.post(() -> { if (interactionListener != null) interactionListener.onAdShow(); });
        }

        @Override
        public void onClick(DirichletAd<DirichletBannerInnerAd, DirichletBannerAd> ad, View view, MotionEvent event) {
            super.onClick(ad, view, event);
            mainHandler.post(() -> { if (interactionListener != null) interactionListener.onAdClick(); });
        }

        @Override
        public void onClose(DirichletAd<DirichletBannerInnerAd, DirichletBannerAd> ad) {
            super.onClose(ad);
            mainHandler.post(() -> { if (interactionListener != null) interactionListener.onAdClose(); });
        }
    }
}
