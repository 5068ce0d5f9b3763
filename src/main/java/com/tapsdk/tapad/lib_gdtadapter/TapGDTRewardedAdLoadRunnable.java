/*
 * Loads a rewarded ad through GDT and turns its callbacks into the group's load listener and the
 * wrapper's interaction listener. loadAd first checks the shared init flag. It then branches on
 * the configured ad type: a native feed slot loads unified native data and wraps its first item,
 * while any other type loads a reward video. On the video path the wrapper exists only after
 * onADLoad stores it in the ad field. Exposure, reward, click, completion and close callbacks are
 * forwarded only once that field is set.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.model.RewardVideoAdLoadRunnable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@Keep
public class TapGDTRewardedAdLoadRunnable extends RewardVideoAdLoadRunnable {

    /**
     * Set in onADLoad; the video callbacks read it to tell a failure after load from a failed
     * load.
     */
    TapGDTRewardVideoInnerAd ad;
    RewardVideoAD rewardVideoAD;

    @Override
    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.AD_GDT;
    }

    @Override
    protected void loadAd(
            @NonNull Context context,
            @NonNull DirichletAdRequest adRequest,
            @NonNull final IAdIpc.IAdLoadListener<DirichletRewardVideoInnerAd> listener) {

        // Without a successful SDK init, the load reports failure and returns before any SDK
        // object is made.
        if (!TapGDTManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "gdt sdk not init");
            return;
        }

        // A slot configured as native feed takes this path and returns before the reward video
        // setup below.
        if (config.getAdType() == AdType.NativeFeedAd) {

            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, config.getNetworkSpaceId(), new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    // A null or empty list is a load failure; otherwise only the first item is
                    // wrapped, whatever count loadData asked for.
                    if (list != null && !list.isEmpty()) {
                        listener.onLoadSuccess(Collections.singletonList(new TapGDTRewardNativeInnerAd(list.get(0))));
                    } else {
                        listener.onLoadFail(9999, "广告拉取为空");
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    listener.onLoadFail(error.getErrorCode(), error.getErrorMsg());
                }
            });
            nativeUnifiedAD.loadData(config.getSpaceConfig().getAdsCount());
            return;
        }

        rewardVideoAD = new RewardVideoAD(context, config.getNetworkSpaceId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The loaded SDK object is wrapped and reported as a one-element list.
                ad = new TapGDTRewardVideoInnerAd(rewardVideoAD);
                listener.onLoadSuccess(Collections.singletonList(ad));
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                // Events that arrive before onADLoad has stored the wrapper are dropped.
                if (ad != null) {
                    ad.getListener().onShow(ad, null);
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (ad != null) {
                    // Amount and name come from the request rather than from the SDK's map, and
                    // verification is always reported as passed with code 0.
                    ad.getListener().onRewardVerify(ad, true, adRequest.rewardAmount, adRequest.rewardName, 0, "");
                }
            }

            @Override
            public void onADClick() {
                if (ad != null) {
                    ad.getListener().onClick(ad, null, null);
                }
            }

            @Override
            public void onVideoComplete() {
                if (ad != null) {
                    ad.getListener().onVideoComplete(ad, 0L);
                }
            }

            @Override
            public void onADClose() {
                if (ad != null) {
                    ad.getListener().onClose(ad);
                }
            }

            @Override
            public void onError(AdError error) {
                // After a load, an error is reported as a render failure on the wrapper; before
                // it, as a failure of the load itself.
                if (ad != null) {
                    ad.getListener().onRenderFail(ad, null, error.getErrorCode(), error.getErrorMsg());
                } else {
                    listener.onLoadFail(error.getErrorCode(), error.getErrorMsg());
                }
            }
        });
        // Custom data and user id from the request are handed to server-side verification before
        // loadAD starts the request.
        rewardVideoAD.setServerSideVerificationOptions(
                new ServerSideVerificationOptions.Builder()
                        .setCustomData(adRequest.extra1)
                        .setUserId(adRequest.userId)
                        .build()
        );
        rewardVideoAD.loadAD();
    }

}
