package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.group.AdLoader;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.AdCache;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.config.AdConfigStore;
import com.tapsdk.tapad.group.config.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Central state of the SDK: the media it was started for, its config, the media-wide settings
 * the app puts and the versions of the ad network SDKs the adapters report. It starts the ad loads:
 * each ad space and format keeps one cache, so ads a load did not hand out wait for the next.
 * Callers lock the instance itself when they read or change the settings together with other state.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public long mediaId;
    public volatile DirichletAdConfig adConfig;
    public final PrefsStore mediaGlobalSettings = new PrefsStore();
    public volatile AdConfigStore configStore;
    /** The mina id of the latest load. */
    public static volatile long minaId;
    /** Whether the server reports this media as served through the mediation. */
    public volatile boolean aggregated;
    private final Map<String, AdCache<?, ?>> caches = new ConcurrentHashMap<>();
    private final Map<AdNetworkType, String[]> thirdSdkVersions = new ConcurrentHashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public DirichletAdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Records the SDK and adapter versions of one ad network; a null version is kept as empty.
     */
    public void setThirdSdkVersion(AdNetworkType type, String sdkVersion, String adapterVersion) {
        thirdSdkVersions.put(type, new String[]{sdkVersion == null ? "" : sdkVersion,
                adapterVersion == null ? "" : adapterVersion});
    }

    /**
     * Empty until the network's adapter has reported its version, so it can go into a message.
     */
    public String getSdkVersion(AdNetworkType type) {
        String[] versions = thirdSdkVersions.get(type);
        return versions == null ? "" : versions[0];
    }

    public String getAdapterVersion(AdNetworkType type) {
        String[] versions = thirdSdkVersions.get(type);
        return versions == null ? "" : versions[1];
    }

    public void loadAd(Context context, DirichletAdRequest request, DirichletAdNative.RewardVideoAdListener listener) {
        this.<DirichletRewardVideoInnerAd, DirichletRewardVideoAd>load(context, AdType.RewardedAd, request, listener,
                ads -> listener.onRewardVideoAdLoad(new DirichletRewardVideoAd(ads.get(0))));
    }

    public void loadAd(Context context, DirichletAdRequest request, DirichletAdNative.BannerAdListener listener) {
        this.<DirichletBannerInnerAd, DirichletBannerAd>load(context, AdType.Banner, request, listener,
                ads -> listener.onBannerAdLoad(new DirichletBannerAd(ads.get(0))));
    }

    public void loadAd(Context context, DirichletAdRequest request, DirichletAdNative.InterstitialAdListener listener) {
        this.<DirichletInterstitialInnerAd, DirichletInterstitialAd>load(context, AdType.InterstitialAd, request, listener,
                ads -> listener.onInterstitialAdLoad(new DirichletInterstitialAd(ads.get(0))));
    }

    public void loadAd(Context context, DirichletAdRequest request, DirichletAdNative.SplashAdListener listener) {
        this.<DirichletSplashInnerAd, DirichletSplashAd>load(context, AdType.SplashAd, request, listener,
                ads -> listener.onSplashAdLoad(new DirichletSplashAd(ads.get(0))));
    }

    public void loadAd(Context context, DirichletAdRequest request, DirichletAdNative.NativeExpressAdListener listener) {
        this.<DirichletExpressFeedInnerAd, DirichletExpressFeedAd>load(context, AdType.ExpressFeedAd, request, listener,
                ads -> listener.onExpressFeedAdLoad(wrap(ads, DirichletExpressFeedAd::new)));
    }

    public void loadAd(Context context, DirichletAdRequest request, DirichletAdNative.NativeFeedAdListener listener) {
        this.<DirichletNativeFeedInnerAd, DirichletNativeFeedAd>load(context, AdType.NativeFeedAd, request, listener,
                ads -> listener.onNativeFeedAdLoad(wrap(ads, DirichletNativeFeedAd::new)));
    }

    private static <T, B> List<B> wrap(List<T> ads, Function<T, B> wrapper) {
        List<B> result = new ArrayList<>();
        for (T ad : ads) {
            result.add(wrapper.apply(ad));
        }
        return result;
    }

    /**
     * Checks and starts one load on the SDK's worker; the listener hears the result on the main
     * thread.
     */
    @SuppressWarnings("unchecked")
    private <T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> void load(Context context, AdType type,
            DirichletAdRequest request, DirichletAdNative.ErrorListener listener, java.util.function.Consumer<List<T>> onAds) {
        AdCache<T, B> cache = (AdCache<T, B>) caches.computeIfAbsent(type + "_" + request.spaceId, k -> new AdCache<T, B>());
        AdLoader<T, B> loader = new AdLoader<>(context, type, request, new AdLoadCallback<T>() {
            @Override
            public void onLoadSuccess(List<T> ads) {
                onAds.accept(ads);
            }

            @Override
            public void onLoadFail(int code, String msg) {
                listener.onError(code, msg);
            }
        }, cache);
        ThreadManager.syncExecute(loader);
    }
}
