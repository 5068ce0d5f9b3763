/*
 * Implements a splash ad around one AdInfo from a bid. It reports validity, price and media extras
 * from the ad, and forwards win or loss to the request's outer object. Its view comes from a
 * template renderer when renderStyles.type is 1 and a standard renderer otherwise. The latest view
 * is kept so destroyView() and dispose() can detach it.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;

public final class SplashAdImpl implements TapSplashAd {

    public final AdInfo adInfo;
    public final AdNativeImpl.SplashAdRequest biddingHolder;
    public AdInteractionListener interactionListener;
    public SplashLayout.RootView splashView;

    public SplashAdImpl(AdNativeImpl.SplashAdRequest biddingHolder, AdInfo adInfo) {
        this.biddingHolder = biddingHolder;
        this.adInfo = adInfo;
    }

    @Override
    public long getExpirationTimestamp() {
        return adInfo.expireTime;
    }

    @Override
    public boolean isValid() {
        // expireTime is in seconds and is compared in milliseconds: with expireTime 100 the ad
        // stays valid while the clock reads below 100000 ms. getExpirationTimestamp returns the
        // raw seconds.
        return adInfo.expireTime * 1000L > TimeUtils.currentTimeMillis();
    }

    @Override
    public long getPrice() {
        return adInfo.bidPrice;
    }

    @Override
    public void sendWinNotification(Map<String, Object> adExtraData) {
        biddingHolder.outer.reportBiddingResult(AdType.SplashAd, true, adInfo, adExtraData);
    }

    @Override
    public void sendLossNotification(Map<String, Object> adExtraData) {
        biddingHolder.outer.reportBiddingResult(AdType.SplashAd, false, adInfo, adExtraData);
    }

    @Override
    public void destroyView() {
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }

    @Override
    public void dispose() {
        // Errors from detaching are swallowed, so the listener is still cleared.
        try {
            destroyView();
        } catch (Throwable ignore) {}
        interactionListener = null;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return adInfo.mediaExtraInfoMap;
    }

    /**
     * Renderers receive the listener when they are built, so it must be set before show() or
     * getSplashView() to reach that view.
     */
    @Override
    public void setSplashInteractionListener(AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void show(ViewGroup container) {
        // ShowGuard may refuse a show for this ad's trackId; the call then returns without adding
        // anything.
        if (!ShowGuard.canShow(AdType.SplashAd, adInfo.trackId)) {
            return;
        }
        // A view from an earlier show is detached from its old parent first.
        if (splashView != null) {
            ViewGroup parent = (ViewGroup) splashView.getParent();
            if (parent != null) {
                parent.removeView(splashView);
            }
        }
        if (adInfo.renderStyles.type == 1) {
            splashView = new TemplateSplashRenderer(container.getContext(), adInfo, interactionListener).view;
        } else {
            splashView = new StandardSplashRenderer(container.getContext(), adInfo, interactionListener).view;
        }
        container.addView(splashView);
    }

    @Override
    public void show(Activity activity) {
        if (!ShowGuard.canShow(AdType.SplashAd, adInfo.trackId)) {
            return;
        }
        // No earlier view is detached here; the new view is added on top of the window's content
        // FrameLayout.
        View splashView = getSplashView(activity);
        FrameLayout contentView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.addView(splashView);
    }

    /**
     * Builds a new view on every call, without the ShowGuard check, and replaces splashView, so
     * destroyView() detaches only the most recent view.
     */
    @Override
    public View getSplashView(Activity activity) {
        if (adInfo.renderStyles.type == 1) {
            splashView = new TemplateSplashRenderer(activity, adInfo, interactionListener).view;
        } else {
            splashView = new StandardSplashRenderer(activity, adInfo, interactionListener).view;
        }
        return splashView;
    }

}
