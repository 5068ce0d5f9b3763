/*
 * Loads reward-slot ads through TTAdSdk in one of two ways, chosen by the ad type in the inherited
 * config. NativeFeedAd spaces load feed ads wrapped as TapCSJRewardNativeInnerAd; every other type
 * loads one reward video wrapped as TapCSJRewardVideoInnerAd. Both paths fail with -1 until
 * TapCSJManagerHolder has started TTAdSdk.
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
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.model.RewardVideoAdLoadRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class TapCSJRewardedAdLoadRunnable extends RewardVideoAdLoadRunnable {

    /**
     * 加载激励广告，信息流类型的广告位按信息流广告加载
     */
    @Override
    protected void loadAd(@NonNull Context context, @NonNull DirichletAdRequest adRequestParam,
                          @NonNull final IAdIpc.IAdLoadListener<DirichletRewardVideoInnerAd> listener) {
        if(!TapCSJManagerHolder.initSuccess.get()){
            listener.onLoadFail(-1, "请初始化sdk");
            return;
        }
        // The feed branch returns right after starting its request, so the reward slot below is
        // never built for feed spaces.
        if(config.getAdType() == AdType.NativeFeedAd){
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(config.getNetworkSpaceId())
                    .setAdCount(config.getSpaceConfig().getAdsCount())
                    .setImageAcceptedSize(adRequestParam.expressImageAcceptedWidth, adRequestParam.expressImageAcceptedHeight)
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
                    List<DirichletRewardVideoInnerAd> ads = new ArrayList<>();
                    for (TTFeedAd ttFeedAd : list) {
                        // Null entries are skipped, so success may carry fewer ads than TTAdSdk
                        // returned, possibly none.
                        if(ttFeedAd != null)
                            ads.add(new TapCSJRewardNativeInnerAd(ttFeedAd));
                    }
                    listener.onLoadSuccess(ads);
                }
            });
            return;
        }
        // Reward amount, reward name, extra and user id are passed from the request. No ad count
        // or image size is set, unlike the feed slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setAdLoadType(config.getSpaceConfig().isPreLoad() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setRewardAmount(adRequestParam.rewardAmount)
                .setRewardName(adRequestParam.rewardName)
                .setExt(adRequestParam.extra1)
                .setUserID(adRequestParam.userId)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Holds the single wrapper so that success is reported once. It is volatile so that a
            // write in one callback is visible to the other.
            volatile TapCSJRewardVideoInnerAd ad;
            /**
             * 广告加载失败
             */
            @Override
            public void onError(int i, String s) {
                listener.onLoadFail(i, s);
            }

            /**
             * 加载成功，只上报一次
             */
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Whichever of the load and cached callbacks arrives first creates the wrapper and
                // reports success, and the later one is ignored. For example, load followed by
                // cached gives one report, holding the wrapper built in load.
                if(ad == null) {
                    ad = new TapCSJRewardVideoInnerAd(ttRewardVideoAd);
                    listener.onLoadSuccess(Collections.<DirichletRewardVideoInnerAd>singletonList(ad));
                }
            }

            // The overload without arguments does nothing; the overload that receives the ad
            // handles the cached case.
            @Override
            public void onRewardVideoCached() {

            }

            /**
             * 缓存完成，若尚未上报则上报加载成功
             */
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                if(ad == null) {
                    ad = new TapCSJRewardVideoInnerAd(ttRewardVideoAd);
                    listener.onLoadSuccess(Collections.<DirichletRewardVideoInnerAd>singletonList(ad));
                }
            }
        });
    }


}
