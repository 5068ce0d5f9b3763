/*
 * Loads one banner ad from the GDT SDK for the aggregation layer. loadAd checks the shared init
 * flag and requires an Activity, then builds a UnifiedBannerView. The view's listener wraps the
 * received view in a TapGDTBannerInnerAd and reports it as a one-element list. It then sizes the
 * view from the request and starts the load. Later exposure, close and click events go to the
 * wrapper's own listener.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.model.BannerAdLoadRunnable;

import java.util.Collections;

@Keep
public class TapGDTBannerLoadRunnable extends BannerAdLoadRunnable {

    /**
     * Each loadAd call overwrites both fields, so the runnable only tracks its latest banner, and
     * ad stays null until onADReceive runs.
     */
    UnifiedBannerView bannerView;
    TapGDTBannerInnerAd ad;

    @Override
    protected void loadAd(
            @NonNull Context context,
            @NonNull DirichletAdRequest adRequest,
            @NonNull IAdIpc.IAdLoadListener<DirichletBannerInnerAd> listener
    ) {
        //需要保证初始化流程完成
        if (!TapGDTManagerHolder.initSuccess.get()) {
            // Loading is refused until TapGDTManagerHolder's start callback has set the shared
            // flag.
            listener.onLoadFail(9999, "gdt sdk not init");
            return;
        }

        Activity contextActivity = null;

        if (context instanceof Activity) {
            contextActivity = (Activity) context;
        }

        // A non-Activity context leaves contextActivity null, so such calls fail here before any
        // SDK object is created.
        if (contextActivity == null) {
            listener.onLoadFail(9999, "context 上下文错误，请传入 activity");
            return;
        }

        bannerView = new UnifiedBannerView(contextActivity, config.getNetworkSpaceId(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                listener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                ad = new TapGDTBannerInnerAd(bannerView);
                listener.onLoadSuccess(Collections.singletonList(ad));
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADExposure() {
                // Events that arrive before onADReceive have no wrapper to notify and are dropped.
                if (ad != null) {
                    ad.getListener().onShow(ad, bannerView);
                }
            }

            @Override
            public void onADClosed() {
                if (ad != null) {
                    ad.getListener().onClose(ad);
                }
            }

            @Override
            public void onADClicked() {
                if (ad != null) {
                    ad.getListener().onClick(ad, null, null);
                }
            }
        });
        FrameLayout.LayoutParams params;
        // A width or height of -1 or 0 counts as unset. For example, width 600 with height 0 gives
        // 600 px by WRAP_CONTENT, while width 0 gives MATCH_PARENT by WRAP_CONTENT whatever the
        // height is.
        if (adRequest.expressViewAcceptedWidth != -1 && adRequest.expressViewAcceptedWidth != 0) {
            if (adRequest.expressViewAcceptedHeight != -1 && adRequest.expressViewAcceptedHeight != 0) {
                params = new FrameLayout.LayoutParams(adRequest.expressViewAcceptedWidth,
                        adRequest.expressViewAcceptedHeight);
            } else {
                params = new FrameLayout.LayoutParams(adRequest.expressViewAcceptedWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Layout params and the refresh value are applied before loadAD, so they are in place when
        // the request starts.
        bannerView.setLayoutParams(params);
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

}
