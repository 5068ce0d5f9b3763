/*
 * Loads express banner ads for the mediation layer once the network SDK has initialized. loadAd
 * converts the requested size to dp, builds an AdSlot from the space config and asks for banner
 * express ads. Each returned ad gets a dislike handler and is wrapped in a TapCSJBannerInnerAd. A
 * failure from the SDK, a missing init or a null list is sent to listener.onLoadFail.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.model.BannerAdLoadRunnable;
import com.tapsdk.tapad.group.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TapCSJBannerLoadRunnable extends BannerAdLoadRunnable {

    /**
     * Any dislike choice detaches the ad's view from its parent. If the view has no parent, or the
     * parent is not a ViewGroup, the exception is caught and nothing happens.
     */
    private void bindDislike(Context ctx, TTNativeExpressAd ad) {
        ad.setDislikeCallback((Activity) ctx, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                try {
                    View bannerView = ad.getExpressAdView();
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void loadAd(@NonNull Context ctx, @NonNull DirichletAdRequest slot,
                          @NonNull IAdIpc.IAdLoadListener<DirichletBannerInnerAd> listener) {
        // If init has not succeeded, the load fails at once with code 9999 and no request is made.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "请初始化SDK");
            return;
        }
        // Both sizes become dp and are truncated by the int cast. A width of 0 falls back to the
        // screen width in dp, while a height of 0 is passed on unchanged.
        int expectWidth = (int) UIUtils.pxToDp(ctx, slot.expressViewAcceptedWidth);
        int expectHeight = (int) UIUtils.pxToDp(ctx, slot.expressViewAcceptedHeight);
        if (expectWidth == 0) {
            expectWidth = (int) UIUtils.getScreenWidthDp(ctx);
        }

        // The slot takes the network space id, the dp size, deep-link support and the configured
        // ad count. The load type is PRELOAD when the space's preload flag is set, otherwise LOAD.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setExpressViewAcceptedSize(expectWidth, expectHeight)
                .setSupportDeepLink(true)
                .setAdCount(config.getSpaceConfig().getAdsCount())
                .setAdLoadType(config.getSpaceConfig().isPreLoad() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();

        TTAdNative adManager = TTAdSdk.getAdManager().createAdNative(ctx);
        adManager.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                listener.onLoadFail(i, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                List<DirichletBannerInnerAd> ret = new ArrayList<>();
                // A null list fails with code 9999. An empty list still reaches onLoadSuccess,
                // with no ads in it.
                if (list == null) {
                    listener.onLoadFail(9999, "Banner广告返回为空");
                } else {
                    for (TTNativeExpressAd ad : list) {
                        // The loader's dislike handler is bound before the wrapper is built. The
                        // wrapper's constructor then registers its own dislike callback when ctx
                        // is an Activity.
                        bindDislike(ctx, ad);
                        ret.add(new TapCSJBannerInnerAd(ad, ctx));
                    }
                    listener.onLoadSuccess(ret);
                }
            }
        });
    }
}
