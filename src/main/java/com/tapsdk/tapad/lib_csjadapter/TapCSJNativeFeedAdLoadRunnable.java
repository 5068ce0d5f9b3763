/*
 * Loads feed ads from TTAdSdk for one ad space and wraps each result in TapCSJNativeFeedInnerAd
 * for the aggregator's listener. Space id, ad count and preload mode come from the inherited
 * config, and image size comes from the request. Loading fails with code 9999 until
 * TapCSJManagerHolder's start has succeeded.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.model.NativeFeedAdLoadRunnable;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TapCSJNativeFeedAdLoadRunnable extends NativeFeedAdLoadRunnable {

    /**
     * 通过穿山甲加载信息流广告
     */
    @Override
    protected void loadAd(@NonNull Context context, @NonNull DirichletAdRequest adRequest, @NonNull final IAdIpc.IAdLoadListener<DirichletNativeFeedInnerAd> listener) {
        if (!TapCSJManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "请初始化SDK");
            return;
        }
        // Preload mode in the space config selects PRELOAD, otherwise LOAD. Width and height are
        // the request's express image sizes.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setAdCount(config.getSpaceConfig().getAdsCount())
                .setImageAcceptedSize(adRequest.expressImageAcceptedWidth, adRequest.expressImageAcceptedHeight)
                .setAdLoadType(config.getSpaceConfig().isPreLoad() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                listener.onLoadFail(i, s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                List<DirichletNativeFeedInnerAd> ads = new ArrayList<>();
                // Every returned ad is wrapped without a null check, unlike the reward runnable's
                // feed path. An empty list still reports success with an empty list.
                for (TTFeedAd ttFeedAd : list) {
                    ads.add(new TapCSJNativeFeedInnerAd(ttFeedAd));
                }
                listener.onLoadSuccess(ads);
            }
        });
    }
}
