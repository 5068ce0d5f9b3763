/*
 * Stand-in for the TapAd SDK (not served): loads ads for the media that TapAdSdk.init set up.
 * A load answers on the main thread: an error before init, after dispose or for an id that is
 * not positive, else a rewarded video that is loaded and then cached, a banner or feed ads.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class TapAdNative {
    private static final int ERROR_NOT_INITIALIZED = -1;
    private static final int ERROR_INVALID_ID = -2;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    private final Context context;
    private boolean disposed;

    TapAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        answer(request, listener::onError, () -> {
            Log.d("TapAdNative", "rewarded video of space " + request.spaceId + " for user " + request.userId);
            TapRewardVideoAd ad = new TapRewardVideoAd(request);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    /** Posts a load's answer: its error, or the ads that onLoad hands over. */
    private void answer(AdRequest request, BiConsumer<Integer, String> onError, Runnable onLoad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TapAdConfig config = TapAdSdk.config;
            if (config == null || disposed) {
                onError.accept(ERROR_NOT_INITIALIZED, "TapAdSdk not initialized");
            } else if (config.mediaId <= 0 || request.spaceId <= 0) {
                onError.accept(ERROR_INVALID_ID, "invalid media " + config.mediaId + " or space " + request.spaceId);
            } else {
                onLoad.run();
            }
        });
    }

    // banners and feed ads for the TapADN adapter
    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TapBannerAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TapFeedAd> ads);
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        answer(request, listener::onError, () -> listener.onBannerAdLoad(new TapBannerAd(context, request)));
    }

    public void loadFeedAd(AdRequest request, int count, FeedAdListener listener) {
        answer(request, listener::onError, () -> {
            List<TapFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new TapFeedAd(request, i));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void dispose() {
        disposed = true;
    }
}
