/*
 * Loads express feed ads once the network SDK has initialized. loadAd converts the requested size
 * to dp, using the screen width when the width is 0, and builds an AdSlot that uses this size for
 * both the express view and the image. It then calls loadNativeExpressAd. Each returned ad gets a
 * dislike handler that detaches its view, and is then wrapped in a TapCSJExpressFeedAd.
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
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;
import com.tapsdk.tapad.group.model.ExpressFeedAdLoadRunnable;
import com.tapsdk.tapad.group.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TapCSJExpressFeedAdLoadRunnable extends ExpressFeedAdLoadRunnable {

    private void bindDislike(Context ctx, TTNativeExpressAd ad) {
        // Any dislike choice removes the ad's view from its parent. If there is no parent, or the
        // parent is not a ViewGroup, the exception is ignored.
        ad.setDislikeCallback((Activity) ctx, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                try {
                    View bannerView = ad.getExpressAdView();
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void loadAd(@NonNull Context ctx, @NonNull DirichletAdRequest mRequest,
                          @NonNull IAdIpc.IAdLoadListener<DirichletExpressFeedInnerAd> listener) {
        // If init has not succeeded, the listener gets code 9999 and no request is sent.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "请初始化SDK");
            return;
        }
        // The int cast drops any fraction of a dp. A width of 0 is replaced with the screen width,
        // while a height of 0 stays 0.
        int expectWidth = (int) UIUtils.pxToDp(ctx, mRequest.expressViewAcceptedWidth);
        int expectHeight = (int) UIUtils.pxToDp(ctx, mRequest.expressViewAcceptedHeight);
        if (expectWidth == 0) {
            expectWidth = (int) UIUtils.getScreenWidthDp(ctx);
        }

        // The same dp size goes to both the express and the image accepted size. The load type
        // follows the space's preload flag.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setAdCount(config.getSpaceConfig().getAdsCount())
                .setExpressViewAcceptedSize(expectWidth, expectHeight)
                .setImageAcceptedSize(expectWidth, expectHeight)
                .setAdLoadType(config.getSpaceConfig().isPreLoad() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .build();

        TTAdNative adManager = TTAdSdk.getAdManager().createAdNative(ctx);
        adManager.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                listener.onLoadFail(i, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                List<DirichletExpressFeedInnerAd> ret = new ArrayList<>();
                // Every ad gets the dislike handler before it is wrapped. The whole list is
                // reported in one onLoadSuccess call, so an empty list reports success with no
                // ads.
                for (TTNativeExpressAd ad : list) {
                    bindDislike(ctx, ad);
                    ret.add(new TapCSJExpressFeedAd(ad));
                }
                listener.onLoadSuccess(ret);

            }
        });
    }
}
