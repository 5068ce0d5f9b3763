/*
 * Keeps per-space pools of preloaded banner and interstitial ads, so a request can be served at
 * once from the pool while a fresh load runs, and tracks which splash request is current. Each
 * load method reports the request, drains its space's queue down to the first valid ad and
 * displays it, then asks adNative for more ads. One load shows an ad if none was shown yet, or
 * refills the queue otherwise. A second load only prefills. Shown banners can be refreshed on a
 * timer by BannerRefreshTask, which reads the same queue. The instance monitor guards both load
 * methods and the requestId checks used by SplashLoadListener.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdPreloader {
    public final DirichletAdNative adNative;
    public DirichletSplashAd splashAd;
    /**
     * One bounded queue per spaceId, created lazily by the load methods and never removed here.
     * Refresh tasks and load callbacks read it without the instance lock, which is why a
     * concurrent map and blocking queues are used.
     */
    public final ConcurrentHashMap<Long, BlockingQueue<DirichletBannerAd>> bannerQueues = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, BlockingQueue<DirichletInterstitialAd>> interstitialQueues = new ConcurrentHashMap<>();
    /**
     * Identifies the current splash request. It is read under the instance monitor by
     * isCurrentRequest and clearSplashAd, so callbacks carrying any other value are treated as
     * stale.
     */
    public int requestId = 0;
    /**
     * Holds spaceIds already seen by reportRequest. It is a plain HashSet and is only touched from
     * the synchronized load methods.
     */
    public final HashSet<Long> shownSpaces = new HashSet<>();

    public AdPreloader(@NonNull DirichletAdNative adNative) {
        this.adNative = adNative;
    }

    /**
     * Takes the same lock as the synchronized instance methods, so the comparison sees the latest
     * requestId written under that lock.
     */
    public static boolean isCurrentRequest(AdPreloader adPreloader, int requestId) {
        synchronized (adPreloader) {
            return requestId == adPreloader.requestId;
        }
    }

    /**
     * Returns false only for a stale request. For the current request it returns true even when
     * splashAd already holds a different ad, and in that case it leaves that ad in place.
     */
    public static boolean clearSplashAd(AdPreloader adPreloader, int requestId, DirichletSplashAd ad) {
        synchronized (adPreloader) {
            if (requestId != adPreloader.requestId) return false;
            if (adPreloader.splashAd == ad) {
                adPreloader.splashAd = null;
            }
            return true;
        }
    }

    /**
     * Returns without reporting or loading when context is null. Otherwise it replaces the
     * container's children with a fresh full-size FrameLayout, which the holder and any later
     * refreshes use as their display area.
     */
    public final synchronized void loadBanner(Context context, DirichletAdRequest request, ViewGroup container, DirichletAdNative.BannerAutoAdListener listener) {
        if (context == null) return;
        reportRequest(request, AdType.Banner);
        // Capacity is 10 ads per space. The offer-or-evict blocks below keep it at most that.
        if (!bannerQueues.containsKey(request.spaceId)) {
            bannerQueues.put(request.spaceId, new ArrayBlockingQueue<>(10));
        }
        BlockingQueue<DirichletBannerAd> queue = bannerQueues.get(request.spaceId);
        FrameLayout bannerLayout = new FrameLayout(context);
        container.removeAllViews();
        container.addView(bannerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        AtomicBoolean hasShown = new AtomicBoolean(false);
        BannerAdHolder holder = new BannerAdHolder(request, bannerLayout, listener);
        DirichletBannerAd ad = null;
        // Invalid ads are discarded as they are polled. The loop stops at the first valid ad, and
        // hasShown then records that the slot is already filled.
        while (queue != null && !queue.isEmpty()) {
            ad = queue.poll();
            if (ad != null && ad.isValid()) {
                bannerLayout.removeAllViews();
                ad.setBannerInteractionListener(holder);
                bannerLayout.addView(ad.getBannerView());
                hasShown.set(true);
                break;
            }
        }
        // Only the last polled ad is checked here. A report is sent when the loop emptied the
        // queue and that final ad was invalid. A missing "track_id" throws NullPointerException
        // from requireNonNull.
        if (ad != null && !ad.isValid()) {
            Object trackId = ad.getDirichletExtraInfo().get("track_id");
            Objects.requireNonNull(trackId);
            String adTrackId = trackId.toString();
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("ad_space_id", request.spaceId);
            eventParams.put("ad_space_type", AdType.Banner.getName());
            eventParams.put("ad_track_id", adTrackId);
            EventReporter.getInstance().report(80, eventParams);
        }

        // hasShown is read when the ad arrives. If nothing came from the queue, this ad is
        // displayed. Otherwise it is stored for later use.
        adNative.loadBannerAd(request, new DirichletAdNative.BannerAdListener() {
            @Override
            public void onBannerAdLoad(DirichletBannerAd ad) {
                if (!hasShown.get()) {
                    bannerLayout.removeAllViews();
                    ad.setBannerInteractionListener(holder);
                    bannerLayout.addView(ad.getBannerView());
                } else {
                    BlockingQueue<DirichletBannerAd> queue = bannerQueues.get(request.spaceId);
                    // When the queue is full, the oldest ad is dropped to make room. For example,
                    // with 10 ads queued, an 11th evicts the head and is then appended.
                    if (queue != null && !queue.offer(ad)) {
                        queue.poll();
                        queue.offer(ad);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                DirichletADLogger.i("自动加载banner广告失败：" + code + ", " + message);
                // Errors reach the caller only when no queued ad was shown. In that case the
                // caller gets a fixed code and message instead of the one from the load.
                if (hasShown.get()) return;
                if (listener != null) {
                    listener.onError(200003, "无填充");
                }
            }
        });

        // This second load runs only when the queue had no valid ad, so that the pool is refilled
        // alongside the ad being fetched for display.
        if (!hasShown.get()) {
            adNative.loadBannerAd(request, new DirichletAdNative.BannerAdListener() {
                @Override
                public void onBannerAdLoad(DirichletBannerAd ad) {
                    BlockingQueue<DirichletBannerAd> queue = bannerQueues.get(request.spaceId);
                    if (queue != null && !queue.offer(ad)) {
                        queue.poll();
                        queue.offer(ad);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    DirichletADLogger.i("自动加载banner广告失败：" + code + ", " + message);
                }
            });
        }
    }

    /**
     * Follows the same steps as loadBanner, except that a valid queued or freshly loaded ad is
     * shown full screen on the activity rather than added to a layout.
     */
    public final synchronized void loadInterstitial(
            DirichletAdRequest request,
            Activity activity,
            DirichletAdNative.InterstitialAutoAdListener listener
    ) {
        reportRequest(request, AdType.InterstitialAd);
        if (!interstitialQueues.containsKey(request.spaceId)) {
            interstitialQueues.put(request.spaceId, new ArrayBlockingQueue<>(10));
        }
        AtomicBoolean hasShown = new AtomicBoolean(false);
        InterstitialQueueListener queueListener = new InterstitialQueueListener(listener);
        Queue<DirichletInterstitialAd> adQueue = interstitialQueues.get(request.spaceId);
        DirichletInterstitialAd ad = null;
        while (adQueue != null && !adQueue.isEmpty()) {
            ad = adQueue.poll();
            if (ad != null && ad.isValid()) {
                hasShown.set(true);
                ad.setInteractionListener(queueListener);
                ad.show(activity);
                break;
            }
        }
        if (ad != null && !ad.isValid()) {
            Object trackId = ad.getDirichletExtraInfo().get("track_id");
            Objects.requireNonNull(trackId);
            String adTrackId = trackId.toString();
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("ad_space_id", request.spaceId);
            eventParams.put("ad_space_type", AdType.InterstitialAd.getName());
            eventParams.put("ad_track_id", adTrackId);
            EventReporter.getInstance().report(80, eventParams);
        }

        adNative.loadInterstitialAd(request, new DirichletAdNative.InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoad(DirichletInterstitialAd ad) {
                if (!hasShown.get()) {
                    ad.setInteractionListener(queueListener);
                    ad.show(activity);
                } else {
                    BlockingQueue<DirichletInterstitialAd> queue = interstitialQueues.get(request.spaceId);
                    if (queue != null && !queue.offer(ad)) {
                        queue.poll();
                        queue.offer(ad);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                DirichletADLogger.i("自动加载插屏广告失败：" + code + ", " + message);
                if (hasShown.get()) return;
                if (listener != null) {
                    listener.onError(200003, "无填充");
                }
            }
        });

        if (!hasShown.get()) {
            adNative.loadInterstitialAd(request, new DirichletAdNative.InterstitialAdListener() {
                @Override
                public void onInterstitialAdLoad(DirichletInterstitialAd ad) {
                    BlockingQueue<DirichletInterstitialAd> queue = interstitialQueues.get(request.spaceId);
                    if (queue != null && !queue.offer(ad)) {
                        queue.poll();
                        queue.offer(ad);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    DirichletADLogger.i("自动加载插屏广告失败：" + code + ", " + message);
                }
            });
        }
    }
    /**
     * is_first is true only the first time a spaceId is seen, across both ad types. For example, a
     * banner request for space 5 followed by an interstitial request for space 5 reports true and
     * then false.
     */
    public final void reportRequest(DirichletAdRequest request, AdType type) {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("ad_space_id", request.spaceId);
        eventParams.put("ad_space_type", type.getName());
        Boolean isFirst;
        if (!shownSpaces.contains(request.spaceId)) {
            shownSpaces.add(request.spaceId);
            isFirst = true;
        } else {
            isFirst = false;
        }
        eventParams.put("is_first", isFirst);
        EventReporter.getInstance().report(79, eventParams);
    }

    /**
     * Bridges one displayed banner slot to the caller's listener and owns that slot's refresh
     * schedule. The flags make scheduling, listener registration and teardown each happen at most
     * once. reattached marks a swap made by AttachBannerTask that is still waiting for the new
     * banner's onAdShow.
     */
    public final class BannerAdHolder implements DirichletBannerAd.BannerInteractionListener, View.OnAttachStateChangeListener {
        public final DirichletAdNative.BannerAutoAdListener autoListener;
        public WeakReference<ViewGroup> containerRef = new WeakReference<>(null);
        public final DirichletAdRequest request;
        public final AtomicBoolean closed = new AtomicBoolean(false);
        public final AtomicBoolean refreshScheduled = new AtomicBoolean(false);
        public final AtomicBoolean reattached = new AtomicBoolean(false);
        public final AtomicBoolean attachListenerSet = new AtomicBoolean(false);
        public ScheduledExecutorService refreshExecutor;

        public BannerAdHolder(@NonNull DirichletAdRequest request, @NonNull FrameLayout layout, DirichletAdNative.BannerAutoAdListener listener) {
            this.request = request;
            this.containerRef = new WeakReference<>(layout);
            int slideInternal = request.slideInternal;
            // Refresh is enabled only for an interval from 30 to 120 seconds. For example, 60
            // gives a first refresh after 60 s and then one every 60 s, while 20 creates no
            // executor, so the banner is never refreshed.
            if (slideInternal >= 30 && slideInternal <= 120) {
                refreshExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            this.autoListener = listener;
        }

        @Override
        public void onAdShow() {
            ViewGroup container = containerRef.get();
            if (container == null) return;
            // The detach listener is registered once, on the first show. Later shows of refreshed
            // banners reuse it.
            if (attachListenerSet.compareAndSet(false, true)) {
                container.addOnAttachStateChangeListener(this);
            }
            reattached.set(false);
            // Scheduling happens at most once per holder and never after a close. Later onAdShow
            // calls only clear reattached and forward the event.
            if (!closed.get() && refreshExecutor != null && refreshScheduled.compareAndSet(false, true)) {
                refreshExecutor.scheduleWithFixedDelay(
                        new BannerRefreshTask(BannerAdHolder.this, container),
                        request.slideInternal, request.slideInternal, TimeUnit.SECONDS
                );
            }
            if (autoListener != null) autoListener.onAdShow();
        }

        @Override
        public void onAdClick() {
            if (autoListener != null) autoListener.onAdClick();
        }

        @Override
        public void onAdClose() {
            // Between a refresh swap and the new banner's onAdShow, close events return early. No
            // teardown runs and onAdClose is not forwarded.
            if (reattached.get()) return;
            // Teardown runs once. It detaches the layout from the caller's container and stops
            // refreshes with shutdownNow. The caller is still notified on every close that gets
            // past the reattached check.
            if (closed.compareAndSet(false, true)) {
                ViewGroup container = containerRef.get();
                if (container != null) {
                    container.removeOnAttachStateChangeListener(this);
                    ViewParent viewParent = container.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(container);
                    }
                }
                if (refreshExecutor != null) {
                    refreshExecutor.shutdownNow();
                    refreshExecutor = null;
                }
            }
            if (autoListener != null) autoListener.onAdClose();
        }

        @Override public void onViewAttachedToWindow(@NonNull View view) { }

        /**
         * Detaching the layout from the window closes the holder the same way onAdClose does, but
         * without notifying the caller and regardless of reattached.
         */
        @Override public void onViewDetachedFromWindow(@NonNull View view) {
            if (closed.compareAndSet(false, true)) {
                ViewGroup container = containerRef.get();
                if (container != null) {
                    container.removeOnAttachStateChangeListener(this);
                    ViewParent viewParent = container.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(container);
                    }
                }
                if (refreshExecutor != null) {
                    refreshExecutor.shutdownNow();
                    refreshExecutor = null;
                }
            }
        }
    }

    // Periodically swaps in the next queued banner and preloads another one.
    public final class BannerRefreshTask implements Runnable {
        public final BannerAdHolder holder;
        public final ViewGroup container;

        public BannerRefreshTask(BannerAdHolder holder, ViewGroup container) {
            this.holder = holder;
            this.container = container;
        }

        @Override
        public void run() {
            // Runs on the holder's executor thread. Once the holder is closed, later runs do
            // nothing, although shutdownNow normally stops them first.
            if (holder.closed.get()) return;
            BlockingQueue<DirichletBannerAd> queue = bannerQueues.get(holder.request.spaceId);
            // The queue exists because loadBanner creates it before building any holder for this
            // space. If the poll finds the queue empty, only the preload below happens.
            DirichletBannerAd ad = Objects.requireNonNull(queue).poll();
            if (ad != null && ad.isValid()) {
                // View changes are posted to the layout's thread instead of being made on the
                // executor thread.
                container.post(new ShowBannerTask(BannerRefreshTask.this, ad));
            }
            // Every active run requests one more banner for the pool, whether or not an ad was
            // shown.
            adNative.loadBannerAd(holder.request, new QueueBannerListener(BannerRefreshTask.this));
        }
    }

    /**
     * First step on the layout's thread. It calls getBannerView once, then waits 1000 ms before
     * AttachBannerTask swaps the banner in.
     */
    public static final class ShowBannerTask implements Runnable {
        public final BannerRefreshTask refreshTask;
        public final DirichletBannerAd ad;

        public ShowBannerTask(BannerRefreshTask refreshTask, DirichletBannerAd ad) {
            this.refreshTask = refreshTask;
            this.ad = ad;
        }

        @Override
        public void run() {
            ad.getBannerView();
            refreshTask.container.postDelayed(new AttachBannerTask(ShowBannerTask.this), 1000);
        }
    }

    /**
     * Replaces the layout's content with the queued banner. reattached is set before the old view
     * is removed, so a close fired by the outgoing banner is ignored by the holder.
     */
    public static final class AttachBannerTask implements Runnable {
        public final ShowBannerTask showTask;

        public AttachBannerTask(ShowBannerTask showTask) {
            this.showTask = showTask;
        }

        @Override
        public void run() {
            showTask.refreshTask.container.removeAllViews();
            showTask.refreshTask.holder.reattached.set(true);
            showTask.ad.setBannerInteractionListener(showTask.refreshTask.holder);
            showTask.refreshTask.container.addView(showTask.ad.getBannerView());
        }
    }

    /**
     * Refill-only callback used by refresh runs. Loaded ads go into the space's queue with the
     * same drop-oldest rule, and errors are only logged.
     */
    public final class QueueBannerListener implements DirichletAdNative.BannerAdListener {
        public final BannerRefreshTask refreshTask;

        public QueueBannerListener(BannerRefreshTask refreshTask) {
            this.refreshTask = refreshTask;
        }

        @Override
        public void onBannerAdLoad(DirichletBannerAd ad) {
            BlockingQueue<DirichletBannerAd> queue = bannerQueues.get(refreshTask.holder.request.spaceId);
            if (queue != null && !queue.offer(ad)) {
                queue.poll();
                queue.offer(ad);
            }
        }

        @Override
        public void onError(int code, String message) {
            DirichletADLogger.i("自动加载banner广告失败：" + code + ", " + message);
        }
    }
}
