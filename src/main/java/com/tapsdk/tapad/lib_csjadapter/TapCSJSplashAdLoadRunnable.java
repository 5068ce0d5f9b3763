/*
 * Loads splash ads from TTAdSdk and reports them to an IAdIpc load listener. loadAd requires
 * TapCSJManagerHolder.initSuccess first. It then picks one of two paths by the config's ad type:
 * NativeFeedAd requests feed ads and wraps each one as a TapCSJNativeSplashInnerAd, while any
 * other type requests a rendered splash and wraps it as a TapCSJSplashInnerAd. Both paths size the
 * request through a chain of resolvers that prefer sizes set on the DirichletAdRequest and fall
 * back to the screen size. The inherited config supplies the space id, ad count, caching mode and
 * timeout.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.model.SplashAdLoadRunnable;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.group.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class TapCSJSplashAdLoadRunnable extends SplashAdLoadRunnable {


    /**
     * Requests self-rendered splash material as feed ads. The ad count comes from the space
     * config, and the image size is given in pixels, unlike the dp size used by the rendered path
     * in loadAd.
     */
    private void loadNativeSplashAd(
            @NonNull Context context,
            @NonNull DirichletAdRequest adRequest,
            @NonNull IAdIpc.IAdLoadListener<DirichletSplashInnerAd> listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setAdCount(config.getSpaceConfig().getAdsCount())
                // 自渲染开屏
                .setImageAcceptedSize(resolveImageWidth(context, adRequest), resolveImageHeight(context, adRequest))
                // 预加载或实时
                .setAdLoadType(
                        config.isAllowCached()? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD
                ).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                listener.onLoadFail(i,s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null list from the SDK is still reported as success, with an empty list, so
                // the listener hears success rather than nothing.
                List<DirichletSplashInnerAd> splashInnerAds = new ArrayList<>();
                if (list != null) {
                    for (TTFeedAd ttFeedAd : list) {
                        splashInnerAds.add(new TapCSJNativeSplashInnerAd(ttFeedAd));
                    }
                }
                listener.onLoadSuccess(splashInnerAds);
            }
        });
    }


    /**
     * Image height falls back first to the view height and then to the screen, and any value of
     * zero or less counts as unset. For example, expressImageAcceptedHeight 0 with
     * expressViewAcceptedHeight 600 asks for 600 px.
     */
    private int resolveImageHeight(Context context, DirichletAdRequest adRequest) {
        int h = adRequest.expressImageAcceptedHeight;
        if (h > 0) return h;
        return resolveViewHeight(context, adRequest);
    }


    private int resolveImageWidth(Context context, DirichletAdRequest adRequest) {
        int w = adRequest.expressImageAcceptedWidth;
        if (w > 0) return w;
        return resolveViewWidth(context, adRequest);
    }


    /**
     * Picks the screen sides by config.getScreenType(): type 1 makes width the longer side, type 2
     * makes it the shorter side, and any other value keeps the sides as reported. On a 1080 x 2340
     * px screen, type 1 gives width 2340 and height 1080, while type 2 gives 1080 and 2340.
     */
    private int resolveScreenDimension(Context context, boolean isWidth) {
        int screenWidth = UIUtils.getScreenWidthInPx(context);
        int screenHeight = UIUtils.getScreenHeightInPx(context);
        if (config.getScreenType() == 1) {
            return isWidth ? Math.max(screenWidth, screenHeight) : Math.min(screenWidth, screenHeight);
        } else if (config.getScreenType() == 2) {
            return isWidth ? Math.min(screenWidth, screenHeight) : Math.max(screenWidth, screenHeight);
        } else {
            return isWidth ? screenWidth : screenHeight;
        }
    }


    private int resolveViewHeight(Context context, DirichletAdRequest adRequest) {
        int h = adRequest.expressViewAcceptedHeight;
        if (h > 0) return h;
        return resolveScreenDimension(context, false);
    }

    /**
     * Width mirrors the height chain: a positive expressViewAcceptedWidth wins, otherwise the
     * screen width chosen by resolveScreenDimension is used.
     */
    private int resolveViewWidth(Context context, DirichletAdRequest adRequest) {
        int w = adRequest.expressViewAcceptedWidth;
        if (w > 0) return w;
        return resolveScreenDimension(context, true);
    }

    @Override
    protected void loadAd(@NonNull Context context, @NonNull final DirichletAdRequest adRequest, @NonNull final IAdIpc.IAdLoadListener<DirichletSplashInnerAd> listener) {

        // Without a successful SDK init no request is sent, and the listener gets code -1 at once.
        if (!TapCSJManagerHolder.initSuccess.get()) {
            listener.onLoadFail(-1, "请初始化sdk");
            return;
        }

        // NativeFeedAd: 使用自渲染原生模板开屏
        if (config.getAdType() == AdType.NativeFeedAd) {
            DirichletADLogger.d("CSJ Splash 使用 NativeFeed 自渲染开屏: " + config.getNetworkSpaceId());
            loadNativeSplashAd(context, adRequest, listener);
            return;
        }

        // 其他类型: 使用 ADN 开屏渲染
        DirichletADLogger.d("CSJ Splash 使用 ADN 开屏渲染: " + config.getNetworkSpaceId() +
                ", adType=" + config.getAdType() + ", adSpaceType=" + config.getAdSpaceType());
        // The rendered splash takes its accepted size in dp, so the pixel sizes from the resolvers
        // are converted first. Image size and ad count are not set on this path.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getNetworkSpaceId())
                .setAdLoadType(config.isAllowCached() ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(
                        UIUtils.pxToDp(context, resolveViewWidth(context, adRequest)),
                        UIUtils.pxToDp(context, resolveViewHeight(context, adRequest)))
                .build();
        // The SDK can report load failure, render success or render failure for the same request.
        // compareAndSet lets only the first of these reach the listener, so it never sees both a
        // success and a failure.
        final AtomicBoolean callbackSent = new AtomicBoolean(false);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The config timeout is narrowed to int and passed as the splash load timeout.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Real success/failure determined by onSplashRenderSuccess/onSplashRenderFail.
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (callbackSent.compareAndSet(false, true)) {
                    listener.onLoadFail(csjAdError.getCode(), csjAdError.getMsg());
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (callbackSent.compareAndSet(false, true)) {
                    // Success carries a single ad, built with the request so the inner ad keeps a
                    // reference to it.
                    listener.onLoadSuccess(Collections.singletonList(new TapCSJSplashInnerAd(csjSplashAd, adRequest)));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                if (callbackSent.compareAndSet(false, true)) {
                    listener.onLoadFail(csjAdError.getCode(), csjAdError.getMsg());
                }
            }
        }, (int) this.config.getTimeout());
    }
}
