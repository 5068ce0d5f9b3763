/*
 * Sends each load request for banner, feed, interstitial, reward video and splash ads to the
 * AdManager singleton, along with the weakly held context. It also adds auto-show flows for these
 * ad types. Reward videos loaded ahead of time wait in a per-space-ID FIFO deque, guarded by this
 * object's monitor. showRewardVideoAutoAd first tries to show a valid ad from that deque. It then
 * starts one more load: this load only refills the cache, or, if nothing was shown, it also shows
 * the loaded ad and notifies the listener. Splash auto-show runs under the AdPreloader's monitor
 * and replaces the previous splash ad; banner and interstitial go straight to AdPreloader.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.ErrorCode;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.AdManager;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class DirichletAdNativeImpl implements DirichletAdNative {
    /**
     * Held weakly, so the Context can be collected; contextRef.get() then yields null, and every
     * load here passes that null on as is.
     */
    public final WeakReference<Context> contextRef;

    /**
     * Built in the constructor around this instance; it also serves as the lock and the holder of
     * splash state in showSplashAutoAd.
     */
    public final AdPreloader autoAdManager; // 自动广告管理

    /**
     * Space ID to loaded reward videos, oldest first. cacheRewardVideo fills it and
     * tryShowCachedRewardVideo drains it, both under this instance's monitor.
     */
    public final HashMap<Long, Deque<DirichletRewardVideoAd>> rewardVideoCache = new HashMap<>();

    /**
     * Space IDs already seen by showRewardVideoAutoAd, so event 79 carries is_first=true only on
     * the first call per space ID in this instance.
     */
    public final HashSet<Long> firstShownSpaceIds = new HashSet<>();

    public DirichletAdNativeImpl(Context context) {
        contextRef = new WeakReference<>(context);
        autoAdManager = new AdPreloader(this);
    }

    @Override
    public final void loadBannerAd(DirichletAdRequest adSlot, BannerAdListener adListener) {
        // None of the six load methods checks the slot or the listener; each delegates at once and
        // returns before any result.
        AdManager.getInstance().loadAd(contextRef.get(), adSlot, adListener);
    }

    @Override
    public final void loadExpressFeedAd(
        DirichletAdRequest adSlot, NativeExpressAdListener adListener) {
        AdManager.getInstance().loadAd(contextRef.get(), adSlot, adListener);
    }

    @Override
    public final void loadInterstitialAd(DirichletAdRequest adSlot, InterstitialAdListener adListener) {
        AdManager.getInstance().loadAd(contextRef.get(), adSlot, adListener);

    }

    @Override
    public final void loadNativeFeedAd(
        DirichletAdRequest adSlot, NativeFeedAdListener adListener) {
        AdManager.getInstance().loadAd(contextRef.get(), adSlot, adListener);
    }

    @Override
    public final void loadRewardVideoAd(
        DirichletAdRequest adSlot, RewardVideoAdListener adListener) {
        AdManager.getInstance().loadAd(contextRef.get(), adSlot, adListener);
    }

    @Override
    public final void loadSplashAd(DirichletAdRequest adSlot, SplashAdListener adListener) {
        AdManager.getInstance().loadAd(contextRef.get(), adSlot, adListener);
    }


    @Override
    public final synchronized void preLoad(DirichletAdRequest adSlot, int loadType) {
        // Only loadType 3 does anything; any other value returns without reporting or loading.
        if (loadType == 3) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ad_space_id", adSlot.spaceId);
            map.put("ad_space_type", AdType.RewardedAd.getName());
            EventReporter.getInstance().report(95, map);
            // Errors are dropped, and a loaded ad is only queued for its space ID, not shown.
            loadRewardVideoAd(adSlot, new RewardVideoAdListener() {
                @Override
                public void onError(int error, String msg) {
                    // do nothing
                }

                @Override
                public void onRewardVideoAdLoad(DirichletRewardVideoAd ad) {
                    cacheRewardVideo(DirichletAdNativeImpl.this, adSlot, ad);
                }
            });
        }
    }


    @Override
    public final void showBannerAutoAd(DirichletAdRequest adSlot, ViewGroup adContainer, BannerAutoAdListener bannerAdListener) {
        // 自动管理
        autoAdManager.loadBanner(contextRef.get(), adSlot, adContainer, bannerAdListener);

    }

    @Override
    public final void showInterstitialAutoAd(DirichletAdRequest adSlot, Activity activity, InterstitialAutoAdListener interstitialAutoAdListener) {
        autoAdManager.loadInterstitial(adSlot, activity, interstitialAutoAdListener);

    }

    @Override
    public final synchronized void showRewardVideoAutoAd(
            @NonNull DirichletAdRequest adSlot, @NonNull Activity activity, RewardVideoAutoAdListener rewardVideoAutoAdListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_space_type", AdType.RewardedAd.getName());
        map.put("ad_space_id", adSlot.spaceId);
        // Check-then-add runs inside this synchronized method, so two calls cannot both mark the
        // same space ID as first.
        if (!firstShownSpaceIds.contains(adSlot.spaceId)) {
            firstShownSpaceIds.add(adSlot.spaceId);
            map.put("is_first", true);
        }
        EventReporter.getInstance().report(79, map);
        // True means a valid cached ad was taken off the queue and shown; invalid ones polled on
        // the way are reported and discarded.
        boolean result = tryShowCachedRewardVideo(adSlot, activity, rewardVideoAutoAdListener);
        // After a show, flags false,false start a load that only caches its ad. With no show,
        // true,true start a load that shows from the cache and then starts another cache-only
        // load; otherwise it reports 200003 or 200004.
        if (result) {
            // 维持预加载
            tryShowCachedRewardVideo(adSlot, activity, rewardVideoAutoAdListener, false, false);
        } else {
            // 兜底一次
            tryShowCachedRewardVideo(adSlot, activity, rewardVideoAutoAdListener, true, true);
        }

    }

    /**
     * canShow is stored in the callback as retryAfterShow. With canNotifyListener true the
     * callback always tries to show; canShow only decides whether a further cache-only load
     * follows a successful show.
     */
    public final synchronized void tryShowCachedRewardVideo(
            DirichletAdRequest adSlot,
            Activity activity,
            RewardVideoAutoAdListener rewardVideoAutoAdListener,
            boolean canNotifyListener,
            boolean canShow) {
        // Returns at once; the outcome arrives later through RewardVideoLoadCallback.
        AdManager.getInstance().loadAd(contextRef.get(), adSlot, new RewardVideoLoadCallback(activity, rewardVideoAutoAdListener, this, adSlot, canNotifyListener, canShow));
    }

    @Override
    public final void showSplashAutoAd(DirichletAdRequest adSlot, ViewGroup adContainer, SplashAutoAdListener splashAutoAdListener) {
        AdPreloader preloader = autoAdManager;
        synchronized (preloader) {
            // A null container ends the call with error 104003 and no load; with a null listener
            // as well, nothing is reported.
            if (adContainer == null) {
                if (splashAutoAdListener != null) {
                    ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                    splashAutoAdListener.onError(104003, "容器视图为空");
                }
            } else {
                // The incremented value is captured for SplashLoadListener, and any later call
                // under this lock raises preloader.requestId past it.
                int sequence = ++preloader.requestId;
                // 销毁上一次的开屏广告
                DirichletSplashAd previousAd = preloader.splashAd;
                // The field is cleared before destroy, so it never holds a destroyed ad, and an
                // exception from destroy does not stop the new load.
                preloader.splashAd = null;
                if (previousAd != null) {
                    try {
                        previousAd.destroy();
                    } catch (Exception ignore) {
                    }
                }
                // Views of the earlier splash are removed before the new load starts.
                adContainer.removeAllViews();
                preloader.reportRequest(adSlot, AdType.SplashAd);
                preloader.adNative.loadSplashAd(adSlot, new SplashLoadListener(preloader, sequence, splashAutoAdListener, adContainer));
            }
        }
    }


    /**
     * Locks the given instance, the same monitor as the synchronized methods. The first ad for a
     * space ID creates its deque, and each ad goes to the tail, so polling returns the oldest
     * first; the same ad is not checked for twice.
     */
    public static void cacheRewardVideo(DirichletAdNativeImpl adManager, DirichletAdRequest adSlot, DirichletRewardVideoAd dirichletRewardVideoAd) {
        synchronized (adManager) {
            Deque<DirichletRewardVideoAd> rewardVideoList;
            if (!adManager.rewardVideoCache.containsKey(adSlot.spaceId)) {
                rewardVideoList = new ArrayDeque<>();
                adManager.rewardVideoCache.put(adSlot.spaceId, rewardVideoList);
            } else {
                rewardVideoList = adManager.rewardVideoCache.get(adSlot.spaceId);
            }
            rewardVideoList.add(dirichletRewardVideoAd);
        }
    }


    /**
     * Polls from the head until it finds a valid ad, attaches the listener, shows it and returns
     * true, which also removes it from the cache. Each invalid ad polled is reported as event 80
     * and dropped. A missing or drained deque returns false.
     */
    public final synchronized boolean tryShowCachedRewardVideo(@NonNull DirichletAdRequest adSlot,
                                                             @NonNull Activity activity,
                                                             RewardVideoAutoAdListener rewardVideoAutoAdListener) {
        // With no entry, the empty deque makes the loop skip straight to false.
        Deque<DirichletRewardVideoAd> rewardVideoList = new ArrayDeque<>();
        if (rewardVideoCache.containsKey(adSlot.spaceId)) {
            rewardVideoList = rewardVideoCache.get(adSlot.spaceId);
        }
        if (rewardVideoList != null) {
            while (!rewardVideoList.isEmpty()) {
                final DirichletRewardVideoAd rewardVideoAd = rewardVideoList.poll();
                if (rewardVideoAd != null) {
                    if (rewardVideoAd.isValid()) {
                        rewardVideoAd.setRewardAdInteractionListener(rewardVideoAutoAdListener);
                        rewardVideoAd.showRewardVideoAd(activity);
                        return true;
                    } else {
                        // 已失效的广告上报后丢弃
                        Object tapTrackId = "";
                        // track_id comes from getDirichletExtraInfo; a missing or null value is
                        // sent as "".
                        Map<String, Object> adExtraInfo = rewardVideoAd.getDirichletExtraInfo();
                        if (adExtraInfo != null && adExtraInfo.containsKey("track_id")) {
                            tapTrackId = adExtraInfo.get("track_id");
                        }

                        HashMap<String, Object> data = new HashMap<>();
                        data.put("ad_space_type", AdType.RewardedAd.getName());
                        data.put("ad_space_id", adSlot.spaceId);
                        data.put("ad_track_id", tapTrackId == null ? "" : tapTrackId);
                        EventReporter.getInstance().report(80, data);
                    }
                }
            }
        }
        return false;
    }



    /**
     * 激励视频加载回调工具
     */
    private static final class RewardVideoLoadCallback implements RewardVideoAdListener {
        private final DirichletAdNativeImpl owner;

        private final DirichletAdRequest request;
        /**
         * When false, a loaded ad is only cached and a failure reaches no one.
         */
        private final boolean notifyListener; // 是否通知监听器
        private final Activity activity;
        private final RewardVideoAutoAdListener listener;
        /**
         * Set from canShow; used only after a successful show, to start one cache-only load.
         */
        private final boolean retryAfterShow; // Show后是否需要重新发起自动预加载


        public RewardVideoLoadCallback(Activity activity,
                                       DirichletAdNative.RewardVideoAutoAdListener rewardVideoAutoAdListener,
                                       DirichletAdNativeImpl adManager,
                                       DirichletAdRequest adSlot,
                                       boolean notifyListener,
                                       boolean retryAfterShow) {

            this.owner = adManager;
            this.request = adSlot;
            this.notifyListener = notifyListener;
            this.activity = activity;
            this.listener = rewardVideoAutoAdListener;
            this.retryAfterShow = retryAfterShow;
        }

        @Override
        public void onError(int code, String message) {
            // With notifyListener false the failure is only logged.
            DirichletADLogger.i("此次聚合激励广告加载无填充，原因：" + code + "," + message);
            if (notifyListener) {
                listener.onError(200003, "无填充");
            }
        }

        /**
         * Always caches first, then shows from the cache, so the ad shown may be an older valid ad
         * queued earlier rather than this one. If nothing valid is left, the listener gets 200004.
         * The cache-only load started after a show has both flags false, so the chain stops there.
         */
        @Override
        public void onRewardVideoAdLoad(DirichletRewardVideoAd rewardVideoAd) {
            // 保存结果
            cacheRewardVideo(owner, request, rewardVideoAd);
            // 无需通知时只做缓存
            if (!notifyListener) {
                return;
            }
            boolean result = owner.tryShowCachedRewardVideo(request, activity, listener);
            if (!result) {
                listener.onError(200004, "广告已失效");
            } else {
                // 后续自行发起预加载
                if (retryAfterShow) {
                    owner.tryShowCachedRewardVideo(request, activity, listener, false, false);
                }
            }
        }
    }
}
