package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.model.BannerAdLoadRunnable;

import java.util.Collections;

/**
 * Loads a banner, wrapped as a TapBannerInnerAdImpl, through the context's TapAdNative; the code
 * bit is the TapAd space id.
 */
@Keep
public class TapTapADNBannerLoadRunnable extends BannerAdLoadRunnable {

    @Override
    protected void loadAd(@NonNull Context context, @NonNull DirichletAdRequest adRequest,
                          @NonNull IAdIpc.IAdLoadListener<DirichletBannerInnerAd> listener) {
        AdRequest request = new AdRequest.Builder().withSpaceId(Long.parseLong(config.getNetworkSpaceId()))
                .withUserId(adRequest.userId).withExtra1(adRequest.extra1).build();
        TapTapADNManagerHolder.getOrCreateAdNative(context).loadBannerAd(request, new TapAdNative.BannerAdListener() {
            @Override
            public void onBannerAdLoad(TapBannerAd ad) {
                listener.onLoadSuccess(Collections.singletonList(new TapBannerInnerAdImpl(ad)));
            }

            @Override
            public void onError(int code, String message) {
                listener.onLoadFail(code, message);
            }
        });
    }
}
