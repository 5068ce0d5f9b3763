/*
 * Loads an interstitial ad from the GDT SDK. After the init check it creates a
 * UnifiedInterstitialAD whose listener wraps the ad object in a TapGDTInterstitialInnerAd on
 * receipt and reports it as a one-element list. Exposure, click, close and render events then go
 * to the wrapper's listener with a null view.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.model.InterstitialAdLoadRunnable;

import java.util.Collections;

@Keep
public class TapGDTInterstitialAdLoadRunnable extends InterstitialAdLoadRunnable {

    UnifiedInterstitialAD interstitialAD;
    /**
     * ad stays null until onADReceive runs, and each loadAd call replaces both fields.
     */
    TapGDTInterstitialInnerAd ad;

    @Override
    protected void loadAd(
            @NonNull Context context,
            @NonNull DirichletAdRequest adRequest,
            @NonNull IAdIpc.IAdLoadListener<DirichletInterstitialInnerAd> listener
    ) {
        //需要保证初始化流程完成
        if (!TapGDTManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "gdt sdk not init");
            return;
        }

        // The context is cast to Activity with no instanceof check, so callers must pass an
        // Activity.
        interstitialAD = new UnifiedInterstitialAD((Activity) context, config.getNetworkSpaceId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                ad = new TapGDTInterstitialInnerAd(interstitialAD);
                listener.onLoadSuccess(Collections.singletonList(ad));
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                listener.onLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                //打开

            }

            @Override
            public void onADExposure() {
                // Events that arrive before onADReceive have no wrapper to notify and are dropped.
                if (ad != null) {
                    ad.getListener().onShow(ad, null);
                }
            }

            @Override
            public void onADClicked() {
                if (ad != null) {
                    ad.getListener().onClick(ad, null, null);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (ad != null) {
                    ad.getListener().onClose(ad);
                }
            }

            @Override
            public void onRenderSuccess() {
                if (ad != null) {
                    ad.getListener().onRenderSuccess(ad, null, 0, 0);
                }
            }

            @Override
            public void onRenderFail() {
                if (ad != null) {
                    ad.getListener().onRenderFail(ad, null, -1, "");
                }
            }
        });
        // An insert style of 1 selects the regular load. Any other value selects the full-screen
        // load.
        if (config.getInsertStyle() == 1) {
            interstitialAD.loadAD();
        } else {
            interstitialAD.loadFullScreenAD();
        }
    }

}
