/*
 * Provides the base for express feed inner ads. Subclasses supply rendering for a FeedOption, with
 * or without an Activity, and each instance passes its own ExpressFeedListener to DirichletAd.
 * That listener first hands every render, show, click, close and destroy event to the base
 * DirichletAdListener. Then, if an ExpressRenderListener has been set, it posts the matching
 * callback to the main looper, so app code runs on the UI thread. On render success the content
 * view is detached from any parent and wrapped in a DirichletAdView tagged "express_feed" with the
 * ad's content config. Render failures are reported with a fixed code and a comma-joined message.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.views.DirichletAdView;

public abstract class DirichletExpressFeedInnerAd
        extends DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> {

    /**
     * Each instance gets a new ExpressFeedListener, so renderListener belongs to one ad and is not
     * shared.
     */
    public DirichletExpressFeedInnerAd() {
        super(new ExpressFeedListener());
    }

    @Keep
    public abstract void render(FeedOption option);

    @Keep
    public abstract void render(Activity activity, FeedOption option);

    @Override
    public final AdType getAdType() {
        return AdType.ExpressFeedAd;
    }

    public static final class ExpressFeedListener
            extends DirichletAdListener<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> {
        /**
         * Bound to the main looper, so every notify method runs on the UI thread whatever thread
         * raised the event.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Set from outside; while it is null the base listener still sees each event but nothing
         * is posted.
         */
        public DirichletExpressFeedAd.ExpressRenderListener renderListener;

        @Override
        public final void onRenderSuccess(
                DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad,
                View contentView, float expressWidth, float expressHeight
        ) {
            super.onRenderSuccess(ad, contentView, expressWidth, expressHeight);
            if (renderListener != null) {
                mainHandler.post(() -> notifyRenderSuccess(contentView, ad));
            }
        }

        private void notifyRenderSuccess(View contentView, DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad) {
            // Without a view or its Context no wrapper can be built, so the raw view, which may be
            // null, is passed through unchanged.
            if (contentView == null || contentView.getContext() == null) {
                renderListener.onRenderSuccess(contentView);
            } else {
                // A View can have only one parent, so it is removed from its current ViewGroup
                // before setAdContent places it inside the new DirichletAdView.
                if (contentView.getParent() instanceof ViewGroup) {
                    final ViewGroup superView = (ViewGroup) contentView.getParent();
                    superView.removeView(contentView);
                }
                DirichletAdView nativeFeedMediaView = new DirichletAdView(contentView.getContext());
                nativeFeedMediaView.setAdContent(contentView, "express_feed", ad.config.contentConfig);
                renderListener.onRenderSuccess(nativeFeedMediaView);
            }
        }

        @Override
        public final void onRenderFail(
                DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad,
                View contentView, int rCode, String rMsg
        ) {
            super.onRenderFail(ad, contentView, rCode, rMsg);
            if (renderListener != null) {
                mainHandler.post(() -> notifyRenderFail(contentView, ad, rCode, rMsg));
            }
        }

        private void notifyRenderFail(
                View contentView, DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad, int errCode, String errMsg) {
            // Always reports code 200010, and the outer ad is taken from ad.outerAd. The message
            // joins trackPrefix, the adn track id, the original code and the original message with
            // commas, e.g. prefix "p", id "t1", code 3 and "timeout" give "p,t1,3,timeout".
            renderListener.onRenderFail(contentView,
                    ad.outerAd.get(),
                    200010,
                    EventReporter.getInstance().trackPrefix + "," + ad.getAdnTrackId() + "," + errCode + "," + errMsg);
        }

        @Override
        public final void onShow(
                DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad,
                View view
        ) {
            super.onShow(ad, view);
            if (renderListener != null) {
                mainHandler.post(() -> notifyShown(view));
            }
        }

        private void notifyShown(View view) {
            renderListener.onAdShow(view);
        }

        @Override
        public final void onClick(DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad, View contentView, MotionEvent event) {
            super.onClick(ad, contentView, event);
            if (renderListener != null) {
                mainHandler.post(() -> notifyClicked(contentView));
            }
        }

        private void notifyClicked(View view) {
            renderListener.onAdClicked(view);
        }

        @Override
        public final void onClose(DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad) {
            super.onClose(ad);
            if (renderListener != null) {
                mainHandler.post(this::notifyClosed);
            }
        }

        private void notifyClosed() {
            // A close carries no view, so the render listener receives null.
            renderListener.onAdClosed(null);
        }

        @Override
        public final void onDestroy(DirichletAd<DirichletExpressFeedInnerAd, DirichletExpressFeedAd> ad) {
            // Only the base listener hears of a destroy; no render-listener callback is posted.
            super.onDestroy(ad);
        }

    }
}
