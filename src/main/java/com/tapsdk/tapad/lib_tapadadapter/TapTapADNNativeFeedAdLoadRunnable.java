package com.tapsdk.tapad.lib_tapadadapter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.model.NativeFeedAdLoadRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the space's count of feed ads, each wrapped as a TapNativeFeedInnerAdImpl, through the
 * context's TapAdNative; the code bit is the TapAd space id.
 */
@Keep
public class TapTapADNNativeFeedAdLoadRunnable extends NativeFeedAdLoadRunnable {

    @Override
    protected void loadAd(@NonNull Context context, @NonNull DirichletAdRequest adRequest,
                          @NonNull IAdIpc.IAdLoadListener<DirichletNativeFeedInnerAd> listener) {
        AdRequest request = new AdRequest.Builder().withSpaceId(Long.parseLong(config.getNetworkSpaceId()))
                .withUserId(adRequest.userId).withExtra1(adRequest.extra1).build();
        TapTapADNManagerHolder.getOrCreateAdNative(context).loadFeedAd(request, config.getSpaceConfig().getAdsCount(), new TapAdNative.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<TapFeedAd> ads) {
                List<DirichletNativeFeedInnerAd> wrapped = new ArrayList<>();
                for (TapFeedAd ad : ads) {
                    wrapped.add(new TapNativeFeedInnerAdImpl(context, ad));
                }
                listener.onLoadSuccess(wrapped);
            }

            @Override
            public void onError(int code, String message) {
                listener.onLoadFail(code, message);
            }
        });
    }
}
