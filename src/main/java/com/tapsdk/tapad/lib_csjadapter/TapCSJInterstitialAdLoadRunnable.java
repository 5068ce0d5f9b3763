/*
 * Loads a full-screen video ad to serve as the mediation interstitial. After the init check, it
 * builds an AdSlot from the space id, preload flag and ad count, then calls loadFullScreenVideoAd.
 * The first ad delivered by either the load or the cached callback is wrapped in
 * TapCSJInterstitialInnerAd and reported as a one-element list.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.model.InterstitialAdLoadRunnable;

import java.util.Collections;

@Keep
public class TapCSJInterstitialAdLoadRunnable extends InterstitialAdLoadRunnable {

    @Override
    protected void loadAd(@NonNull Context ctx, @NonNull DirichletAdRequest mRequest,
                          @NonNull IAdIpc.IAdLoadListener<DirichletInterstitialInnerAd> listener) {
        // If init has not succeeded, the load fails with code 9999 before any slot is built.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "请初始化SDK");
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setAdLoadType(config.getSpaceConfig().isPreLoad() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setAdCount(config.getSpaceConfig().getAdsCount())
                .build();
        TTAdNative adManager = TTAdSdk.getAdManager().createAdNative(ctx);
        adManager.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // This field is volatile, so a wrapper set in one callback is seen by the null check
            // in the other.
            volatile TapCSJInterstitialInnerAd ad;

            @Override
            public void onError(int i, String s) {
                listener.onLoadFail(i, s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // For example, if load arrives before cached, load sees null, wraps the ad and
                // reports it, and cached then finds the field set and does nothing.
                if (ad == null) {
                    ad = new TapCSJInterstitialInnerAd(ttFullScreenVideoAd);
                    listener.onLoadSuccess(Collections.singletonList(ad));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Only the first of load/cached callbacks reports success
                if (ad == null) {
                    ad = new TapCSJInterstitialInnerAd(ttFullScreenVideoAd);
                    listener.onLoadSuccess(Collections.singletonList(ad));
                }
            }
        });
    }
}
