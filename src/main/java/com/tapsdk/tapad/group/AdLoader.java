/*
 * Loads ads for one ad space request. It fetches the space config, builds one load runnable per
 * code-bit config by reflection, and runs them in three groups: real-time bidding, waterfall, and
 * a single reveal fallback. The constructor checks the SDK state and the Activity. run() fetches
 * the config, then dispatchRequests builds the runnables and submits RTB and waterfall tasks to a
 * cached thread pool. Each AdLoadGroup counts its pending work and marks itself done once; each
 * group completion calls checkAndStartLoad, which starts the reveal group or calls finishLoad
 * after RTB and waterfall are both done. finishLoad fills ads from the shared AdCache and posts
 * success or failure to the listener on the main thread.
 */
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.ActivityUtils;
import com.tapsdk.tapad.AdLoadCallback;
import com.tapsdk.tapad.AdLoadInfo;
import com.tapsdk.tapad.AdManager;
import com.tapsdk.tapad.AdRequestReporter;
import com.tapsdk.tapad.AdWrapper;
import com.tapsdk.tapad.BiddingType;
import com.tapsdk.tapad.DeviceIdStore;
import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.LoadTaskRunnable;
import com.tapsdk.tapad.NamedThreadFactory;
import com.tapsdk.tapad.RtbLoadTask;
import com.tapsdk.tapad.SpaceConfigFetcher;
import com.tapsdk.tapad.WaterfallLoadTask;
import com.tapsdk.tapad.group.ads.AdCache;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdConfigStore;
import com.tapsdk.tapad.group.config.AdSpaceConfig;
import com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse;
import com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice;
import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告加载器
 */
public final class AdLoader<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>>
        implements Runnable {

    /**
     * Taken from the AdManager singleton at construction. If it or its configData is null, the
     * loader is invalid. Its spaceConfigMap and codeBitConfigMap hold what run() reads after
     * fetching.
     */
    public final AdConfigStore configManager;

    public final AdType adType;

    /**
     * Weak, so the loader does not keep the Activity alive. dispatchRequests and executeSafely
     * both stop work once it has been cleared. It stays null when the constructor fails
     * validation.
     */
    public WeakReference<Context> contextRef;

    public final DirichletAdRequest adRequest;

    /**
     * Built in dispatchRequests and handed to every runnable through init. It is later passed to
     * fill and to the summary report.
     */
    public AdLoadInfo adLoadInfo;

    /**
     * Every listener callback reaching it here is posted to the main looper first.
     */
    public final AdLoadCallback<T> loadListener;

    /**
     * Null until run()'s config callback sets it, and dispatch only proceeds when it is non-null.
     * getAdsCount() is the number of ads wanted, which sets how far the cache is peeked.
     */
    public AdSpaceConfig adSpaceConfig;

    /**
     * Starts empty and is replaced by the stored code-bit list for the space after the fetch, or
     * by an empty list when none is stored.
     */
    public List<AdCodeBitConfig> adCodeBitConfigs = new ArrayList<>();

    /**
     * 广告位的缓存，内存队列
     */
    public AdCache<T, B> adCache;

    /**
     * 请求 id， 此次请求的唯一编号
     */
    public String requestId = "";

    /**
     * Cleared when constructor validation fails. run() then returns at once, so nothing is fetched
     * after the failure has been reported.
     */
    public boolean isValid = true;

    /**
     * Creation time of the loader; the delay in fill and failure reports is measured from here.
     */
    public final long startTime = System.currentTimeMillis();

    /**
     * One group per BiddingType. RTB and waterfall run first; the reveal group only starts once
     * both are done and the cache is still empty.
     */
    public final AdLoadGroup rtbGroup = new AdLoadGroup(BiddingType.RTB);

    public final AdLoadGroup waterfallGroup = new AdLoadGroup(BiddingType.WATERFALL);

    /**
     * Core size 0, unbounded maximum and a SynchronousQueue: each task goes straight to an idle or
     * new thread, and idle threads exit after 60 seconds. AbortPolicy throws
     * RejectedExecutionException, for example after finishLoad has called shutdownNow.
     */
    public final ThreadPoolExecutor rtbExecutor = new ThreadPoolExecutor(
            0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new NamedThreadFactory("dirichlet_rtb"),
            new ThreadPoolExecutor.AbortPolicy());

    /**
     * Filled by dispatchRequests. The list sizes become the pending counts that startGroup sets.
     */
    public final ArrayList<AdLoadRunnable<T, B>> rtbRunnables = new ArrayList<>();

    public final ArrayList<AdLoadRunnable<T, B>> waterfallRunnables = new ArrayList<>();

    public ThreadPoolExecutor fallbackExecutor;

    /**
     * Only one reveal runnable is kept. If several REVEAL configs are present, the last one
     * instantiated is the one held here.
     */
    public AdLoadRunnable<T, B> revealLoadRunnable;

    public final AdLoadGroup revealGroup = new AdLoadGroup(BiddingType.REVEAL);

    /**
     * Despite its name, this guards finishLoad so that its body runs once however many group
     * completions reach it.
     */
    public final AtomicBoolean rtbFinished = new AtomicBoolean(false);

    /**
     * Makes the AdRequestReporter summary go out at most once.
     */
    public final AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * Bookkeeping for one bidding type. pendingCount counts runnables still running. addedCount
     * counts tryAddAd calls not yet matched by onRunnableDone. isDone flips once. Fill checks look
     * at the outer loader's adCache.
     */
    public final class AdLoadGroup {

        public final AdCache<T, B> groupAdCache = new AdCache<>();

        public final AtomicInteger addedCount = new AtomicInteger(0);

        public final AtomicInteger pendingCount = new AtomicInteger(0);

        public final AtomicInteger finishedCount = new AtomicInteger(0);

        /**
         * Set by startGroup only when there is something to run. It stays 0 for groups closed
         * without starting, and finishGroup then skips its timing event and the waterfall check.
         */
        public long startTime = 0L;

        /**
         * Set only through finishGroup's compare-and-set; once true, tryAddAd refuses every
         * further ad.
         */
        public final AtomicBoolean isDone = new AtomicBoolean(false);

        public final BiddingType type;

        public AdLoadGroup(BiddingType type) {
            this.type = type;
        }

        /**
         * Decides whether a runnable may add its ad, and returns false once the group is done. For
         * a WATERFALL config it peeks the first getAdsCount ads of the shared cache. If that many
         * are present and the last one's bp is at least the config price, it finishes the group
         * and returns false. Example: 2 wanted, cache front bp 500 and 300: config price 250 gives
         * finish and false, price 350 gives true.
         */
        public final synchronized boolean tryAddAd(AdCodeBitConfig config) {
            // Counted before the done check, so a refused call still holds the count up until a
            // matching onRunnableDone brings it down.
            addedCount.addAndGet(1);

            if (isDone.get()) {
                return false;
            }

            // 取出队列前面的广告，再放回队列
            int requestAdCount = adSpaceConfig.getAdsCount();
            AdCache<T, B> outerAdCache = AdLoader.this.adCache;
            List<T> outerAdList = new ArrayList<>();
            // Peeks by polling up to the wanted count and putting the same ads back with addAll.
            // It takes fewer when the queue runs out.
            for (int i = 0; i < requestAdCount && !outerAdCache.adQueue.isEmpty(); i++) {
                T ad = outerAdCache.adQueue.poll();
                if (ad != null) {
                    outerAdList.add(ad);
                }
            }
            outerAdCache.adQueue.addAll(outerAdList);

            // RTB configs skip this price test and pass whenever the group is open.
            if (config.biddingType == BiddingType.WATERFALL &&
                    outerAdList.size() >= requestAdCount) {
                T lastAd = outerAdList.get(outerAdList.size() - 1);
                if (lastAd.getBp() >= config.price) {
                    // 已填满且最低价不低于该代码位价格，可以直接跳过了
                    finishGroup();
                    return false;
                }
            }

            return true;
        }

        /**
         * When pendingCount reaches zero the group finishes. Separately, when addedCount returns
         * to zero on a done group, checkAndStartLoad runs again, so a group closed early by a
         * price check still lets the load advance once its last add settles.
         */
        public final synchronized void onRunnableDone() {
            if (pendingCount.decrementAndGet() == 0) {
                finishGroup();
            }
            int addedSize = addedCount.decrementAndGet();
            if (addedSize == 0 && isDone.get()) {
                checkAndStartLoad(AdLoader.this);
            }
        }

        public final void finishGroup() {

            // The compare-and-set makes finishGroup act once per group, so concurrent callers
            // neither double-report nor re-trigger.
            if (isDone.compareAndSet(false, true)) {

                // Called before the reporting below, so the overall load can move on as soon as
                // this group closes.
                checkAndStartLoad(AdLoader.this);

                // Groups finished without startGroup, such as empty or rejected ones, report no
                // timing event and skip the waterfall short-circuit.
                if (startTime == 0L) {
                    // not start;
                    return;
                }

                HashMap<String, Object> params = buildTrackingParams();
                params.put("delay", System.currentTimeMillis() - startTime);
                if (type == BiddingType.RTB) {
                    EventReporter.getInstance().report(75, params);
                } else if (type == BiddingType.WATERFALL) {
                    EventReporter.getInstance().report(73, params);
                } else if (type == BiddingType.REVEAL) {
                    EventReporter.getInstance().report(77, params);
                }

                // 如果广告已填满，直接结束瀑布流 group
                if (type == BiddingType.RTB) {

                    // 取出队列前面的广告，再放回队列
                    int requestAdCount = adSpaceConfig.getAdsCount();
                    AdCache<T, B> outerAdCache = AdLoader.this.adCache;
                    List<T> outerAdList = new ArrayList<>();
                    for (int i = 0; i < requestAdCount && !outerAdCache.adQueue.isEmpty(); i++) {
                        T ad = outerAdCache.adQueue.poll();
                        if (ad != null) {
                            outerAdList.add(ad);
                        }
                    }
                    outerAdCache.adQueue.addAll(outerAdList);
                    // Waterfall can only be cut short when RTB has left at least the wanted count
                    // in the cache. With fewer ads, waterfall keeps running.
                    if (outerAdList.size() >= requestAdCount) {

                        // The last peeked ad's bp is the price a pending waterfall code bit has to
                        // beat.
                        long minPrice = outerAdList.get(outerAdList.size() - 1).getBp();

                        // Only the first incomplete runnable in the sorted order is examined, and
                        // the loop returns either way. Example: 2 wanted, front bp 500 and 300, so
                        // the price to beat is 300. A first pending waterfall price of 200
                        // finishes waterfall; 400 leaves it loading. If all are complete, nothing
                        // happens.
                        for (AdLoadRunnable<T, B> waterfallRunnable : waterfallRunnables) {
                            if (waterfallRunnable.complete.get()) {
                                continue;
                            }

                            if (waterfallRunnable.getConfig().price > minPrice) {
                                // 没完成，且价格高，等待加载完成
                                return;
                            }

                            // 没完成的，且价格低，直接结束 waterfall group
                            waterfallGroup.finishGroup();
                            return;
                        }
                    }
                }
            }
        }

        /**
         * Sets pendingCount to the number of runnables of this type (1 for a present reveal
         * runnable). With none it finishes at once; otherwise it records startTime and reports the
         * type's start event.
         */
        public static void startGroup(AdLoader<?, ?>.AdLoadGroup instance) {
            if (instance.type == BiddingType.RTB) {
                instance.pendingCount.set(instance.getOuter().rtbRunnables.size());
            } else if (instance.type == BiddingType.WATERFALL) {
                instance.pendingCount.set(instance.getOuter().waterfallRunnables.size());
            } else if (instance.type == BiddingType.REVEAL) {
                if (instance.getOuter().revealLoadRunnable != null) {
                    instance.pendingCount.set(1);
                }
            }

            if (instance.pendingCount.get() == 0) {
                // 无代码位，直接 finish
                instance.finishGroup();
            } else {
                instance.startTime = System.currentTimeMillis();
                if (instance.type == BiddingType.RTB) {
                    EventReporter.getInstance().report(74,
                            instance.getOuter().buildTrackingParams());
                } else if (instance.type == BiddingType.REVEAL) {
                    EventReporter.getInstance().report(76,
                            instance.getOuter().buildTrackingParams());
                } else if (instance.type == BiddingType.WATERFALL) {
                    EventReporter.getInstance().report(72,
                            instance.getOuter().buildTrackingParams());
                }
            }
        }

        /**
         * Lets the static startGroup reach the enclosing loader's runnable lists.
         */
        private AdLoader getOuter() {
            return AdLoader.this;
        }

    }

    /**
     * Checks that the SDK config is loaded and that the context is a live Activity. On failure it
     * reports a load failure and leaves isValid false. On success it stores the context, cache and
     * a fresh request id, then reports the request with the accepted express size.
     */
    public AdLoader(@NonNull Context context,
             AdType type,
             DirichletAdRequest request,
             AdLoadCallback<T> loadListener,
             AdCache<T, B> outerAdCache) {
        configManager = AdManager.getInstance().configStore;
        // These are assigned before any check because reportLoadFail reads adType, adRequest and
        // loadListener. At that point requestId is still the empty string.
        this.loadListener = loadListener;
        this.adType = type;
        this.adRequest = request;
        if (configManager == null || configManager.configData == null) {
            reportLoadFail(-1, "请初始化 sdk");
            isValid = false;
            return;
        }

        if (!(context instanceof Activity)) {
            reportLoadFail(-1, "context 必须是 Activity");
            isValid = false;
            return;
        }
        if (ActivityUtils.isDestroyed((Activity) context)) {
            reportLoadFail(-1, "activity已被销毁");
            isValid = false;
            return;
        }

        // A static on AdManager, so every loader shares it and the last constructed request sets
        // it.
        AdManager.minaId = request.minaId;

        //AdLoadRunnable 使用 activity
        this.contextRef = new WeakReference<>(context);
        // Owned by the caller and shared with every group and runnable; finishLoad fills from it.
        this.adCache = outerAdCache;

        // 每个请求单独生成 requestId
        this.requestId = configManager.idGenerator.buildSessionId(
                adRequest.spaceId + "",
                AdManager.getInstance().mediaId);

        DirichletADLogger.i("开始加载广告：媒体id: " +
                AdManager.getInstance().mediaId +
                ", 广告位id: " +
                request.spaceId);
        HashMap<String, Object> params = buildTrackingParams();
        params.put("width", request.expressViewAcceptedWidth);
        params.put("height", request.expressViewAcceptedHeight);
        EventReporter.getInstance().report(11, params);
    }

    /**
     * Reports the request, then fetches the config for this one space id. Both callbacks set
     * adSpaceConfig and adCodeBitConfigs from configManager's maps. They call dispatchRequests
     * only when both are present; otherwise the listener gets 200001.
     */
    @Override
    public final void run() {

        if (!isValid) {
            return;
        }

        // 先上报此次请求
        EventReporter.getInstance().report(12, buildTrackingParams());

        configManager.fetch(Collections.singletonList(adRequest.spaceId), adRequest.minaId,
                new SpaceConfigFetcher.Callback() {

                    // Shadows the loader's startTime, so the delay reported from these callbacks
                    // measures only the config fetch.
                    public final long startTime = System.currentTimeMillis();

                    @Override
                    public void onSuccess(
                            DirichletSdk$SpaceConfigResponse response) {
                        // 更新本地配置
                        configManager.update(response, adRequest.minaId, adType);
                        // Read after update, so the fresh response is used. A missing key leaves
                        // it null, which fails the request below.
                        adSpaceConfig = configManager.spaceConfigMap.containsKey(adRequest.spaceId)
                                ? (AdSpaceConfig) configManager.spaceConfigMap.get(adRequest.spaceId)
                                : null;
                        List<AdCodeBitConfig> codeBitConfigs;
                        // A missing or null list becomes an empty list, so the size and isEmpty
                        // calls below always have a list.
                        if (!configManager.codeBitConfigMap.containsKey(adRequest.spaceId)
                                || (codeBitConfigs = (List<AdCodeBitConfig>) configManager.codeBitConfigMap
                                        .get(adRequest.spaceId)) == null) {
                            codeBitConfigs = Collections.emptyList();
                        }
                        adCodeBitConfigs = codeBitConfigs;
                        HashMap<String, Object> params = buildTrackingParams();
                        params.put("code_bit_count", adCodeBitConfigs.size());
                        SdkCommon$AdnDevice deviceInfo = response.getAdnDevice();
                        // A non-empty device id from the response is saved through DeviceIdStore.
                        if (deviceInfo != null &&
                                !TextUtils.isEmpty(deviceInfo.getId())) {
                            DeviceIdStore.getInstance().saveDeviceId(deviceInfo.getId());
                        }
                        long delay = System.currentTimeMillis() - startTime;
                        params.put("delay", delay);
                        EventReporter.getInstance().report(13, params);

                        // No code bits or no space config ends the request here with 200001, and
                        // nothing is dispatched.
                        if (adCodeBitConfigs.isEmpty() || adSpaceConfig == null) {
                            DirichletADLogger.i("广告位配置为空，无子代码位");
                            reportLoadFail(200001,
                                    EventReporter.getInstance().appId
                                            + "," + requestId + ", 广告位配置为空，无子代码位");
                            return;
                        }

                        dispatchRequests(AdLoader.this);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // 配置拉取失败时，使用本地已有的该广告位配置
                        List<AdCodeBitConfig> codeBitConfigs;
                        // Whatever an earlier update left in configManager for this space is used,
                        // so a failed fetch can still load when configs exist locally.
                        if (!configManager.codeBitConfigMap.containsKey(adRequest.spaceId)
                                || (codeBitConfigs = (List<AdCodeBitConfig>) configManager.codeBitConfigMap
                                        .get(adRequest.spaceId)) == null) {
                            codeBitConfigs = Collections.emptyList();
                        }
                        adCodeBitConfigs = codeBitConfigs;
                        adSpaceConfig = configManager.spaceConfigMap.containsKey(adRequest.spaceId)
                                ? (AdSpaceConfig) configManager.spaceConfigMap.get(adRequest.spaceId)
                                : null;
                        DirichletADLogger.i("广告位配置拉取失败，失败原因:" + e.getMessage());
                        HashMap<String, Object> params = buildTrackingParams();
                        params.put("error_code", 3006);
                        params.put("error_msg", e.getMessage());
                        params.put("error_stack_trace",
                                Arrays.toString(e.getStackTrace()));
                        long delay = System.currentTimeMillis() - startTime;
                        params.put("delay", delay);
                        EventReporter.getInstance().report(14, params);

                        // With local configs the request proceeds as if fetched; the fetch failure
                        // has already been reported.
                        if (!adCodeBitConfigs.isEmpty() && adSpaceConfig != null) {
                            dispatchRequests(AdLoader.this);
                            return;
                        }

                        reportLoadFail(200001,
                                EventReporter.getInstance().appId
                                        + "," + requestId + ","
                                        + e.getMessage());
                    }

        });
    }

    /**
     * Builds the shared AdLoadInfo and creates one runnable per code-bit config. It closes any
     * group with nothing to run, then submits the RTB and waterfall tasks. It runs on the config
     * callback's thread.
     */
    public static <T extends DirichletAd<T, B>, B extends AdWrapper<T, B>>
            void dispatchRequests(AdLoader<T, B> instance) {

        // 保存广告位 id
        final long spaceId = instance.adSpaceConfig.spaceId;

        // 统计代码位 id 和渠道类型
        List<Object> spaceIdList = new ArrayList<>();
        List<AdNetworkType> networkTypeList = new ArrayList<>();
        for (AdCodeBitConfig codeBitConfig : instance.adCodeBitConfigs) {
            spaceIdList.add(codeBitConfig.getNetworkSpaceId());
            networkTypeList.add(codeBitConfig.adNetworkType);
        }

        List<AdLoadRunnable<T, B>> adLoadRunnableList = new ArrayList<>();
        List<AdLoadRunnable<T, B>> extraRunnableList = new ArrayList<>();
        AdType adType = AdType.UNKOWN;

        AdLoadInfo adLoadInfo = new AdLoadInfo();
        adLoadInfo.mediaId = AdManager.getInstance().mediaId;
        adLoadInfo.requestId = instance.requestId;
        adLoadInfo.spaceId = instance.adSpaceConfig.spaceId;
        adLoadInfo.spaceKey = instance.adSpaceConfig.spaceKey;
        instance.adLoadInfo = adLoadInfo;

        // If the Activity has been collected, no runnables are built. All three groups are then
        // finished below, and finishLoad ends the request with 200002.
        Context context = instance.contextRef.get();
        if (context == null) {
            DirichletADLogger.e("context 已被回收，无法继续加载广告");
        } else {
            // 依次创建代码位的请求 runnable
            for (AdCodeBitConfig adCodeBitConfig : instance.adCodeBitConfigs) {
                AdNetworkType codeBitNetworkType = adCodeBitConfig.adNetworkType;
                // The class name is the network's registered prefix, then ".Tap", the network
                // name, the ad-type name and "LoadRunnable". Example: prefix p, network name X and
                // ad type Y give p.TapXYLoadRunnable. A missing class makes Class.forName throw,
                // so that config is skipped and event 16 is reported.
                StringBuilder className = new StringBuilder();
                className.append(instance.configManager.classPrefixes.get(codeBitNetworkType));
                className.append(".Tap");
                className.append(codeBitNetworkType.getName());
                className.append(instance.adType.getName());
                className.append("LoadRunnable");
                HashMap<String, Object> codeBitMap = new HashMap<>();
                codeBitMap.put("ad_type", adCodeBitConfig.getAdType().getName());
                codeBitMap.put("ad_request_id", instance.requestId);
                codeBitMap.put("ad_space_id", instance.adRequest.spaceId);
                codeBitMap.put("ad_codebit_id", adCodeBitConfig.getNetworkSpaceId());
                codeBitMap.put("ad_network_type", codeBitNetworkType.getValue());
                codeBitMap.put("price", adCodeBitConfig.price);
                codeBitMap.put("bidding_type", adCodeBitConfig.biddingType.name());
                codeBitMap.put("ad_space_type", instance.adType.name());
                try {
                    Object obj = Class.forName(className.toString()).newInstance();
                    // An instance that is not an AdLoadRunnable is not kept, yet event 15 is still
                    // reported for it.
                    if (obj instanceof AdLoadRunnable) {
                        if (adCodeBitConfig.biddingType == BiddingType.REVEAL) {
                            instance.revealLoadRunnable = (AdLoadRunnable<T, B>) obj;
                            instance.revealLoadRunnable.init(context, adCodeBitConfig, instance.revealGroup, instance.adCache, instance.adRequest, instance.adLoadInfo);
                        } else {
                            AdLoadRunnable<T, B> runnable = ((AdLoadRunnable<T, B>) obj);
                            List<AdLoadRunnable<T, B>> addList;
                            // Any bidding type other than REVEAL and WATERFALL goes to the RTB
                            // group.
                            if (adCodeBitConfig.biddingType == BiddingType.WATERFALL) {
                                runnable.init(context, adCodeBitConfig, instance.waterfallGroup, instance.adCache, instance.adRequest, instance.adLoadInfo);
                                addList = instance.waterfallRunnables;
                            } else {
                                runnable.init(context, adCodeBitConfig, instance.rtbGroup, instance.adCache, instance.adRequest, instance.adLoadInfo);
                                addList = instance.rtbRunnables;
                            }
                            addList.add(runnable);
                        }
                    }
                    EventReporter.getInstance().report(15,
                            codeBitMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    codeBitMap.put("error_code", 3006);
                    codeBitMap.put("error_msg", e.getMessage());
                    EventReporter.getInstance().report(16,
                            codeBitMap);
                }
            }
        }

        // Sorted by AdLoadRunnable's own ordering; finishGroup's RTB check compares against the
        // first incomplete entry in this order.
        Collections.sort(instance.waterfallRunnables);
        // Empty groups are closed before anything is submitted, and with startTime still 0 they
        // emit no timing event. When nothing was built, these calls lead to finishLoad.
        if (instance.rtbRunnables.isEmpty()) {
            instance.rtbGroup.finishGroup();
        }
        if (instance.waterfallRunnables.isEmpty()) {
            instance.waterfallGroup.finishGroup();
        }
        if (instance.revealLoadRunnable == null) {
            instance.revealGroup.finishGroup();
        }

        if (!instance.rtbRunnables.isEmpty() || !instance.waterfallRunnables.isEmpty() ||
                instance.revealLoadRunnable != null) {
            instance.rtbRunnables.size();
            instance.waterfallRunnables.size();

            if (!instance.rtbRunnables.isEmpty()) {
                // Both tasks go to rtbExecutor, whose SynchronousQueue gives each its own thread,
                // so RTB and waterfall load side by side.
                boolean isRejected = instance.executeSafely(instance.rtbExecutor,
                        new RtbLoadTask<>(instance), "加载实时竞价广告", 0);
                // A rejected submit closes the group, so checkAndStartLoad is not left waiting on
                // it.
                if (isRejected) {
                    instance.rtbGroup.finishGroup();
                }
            }

            if (!instance.waterfallRunnables.isEmpty()) {
                boolean isRejected = instance.executeSafely(instance.rtbExecutor,
                        new WaterfallLoadTask<>(instance), "加载瀑布流广告", 0);
                if (isRejected) {
                    instance.waterfallGroup.finishGroup();
                }
            }
        }
    }

    /**
     * Shuts down both executors with shutdownNow, which interrupts running tasks and makes later
     * submissions throw. The guarded body then runs once: the optional summary report, then
     * failure 200002 when no runnable exists. Otherwise it fills from the cache and either posts
     * the ads or reports 200002 when fill returns nothing.
     */
    public final void finishLoad() {
        if (rtbExecutor != null) {
            rtbExecutor.shutdownNow();
        }
        if (fallbackExecutor != null) {
            fallbackExecutor.shutdownNow();
        }

        if (rtbFinished.compareAndSet(false, true)) {
            // add ad 结束之后，再上报总结状态
            if (rtbFinished.get() && rtbGroup.isDone.get() && waterfallGroup.isDone.get() &&
                    reported.compareAndSet(false, true)) {
                // The summary is sent only when the RTB and waterfall groups are both done, and
                // reported keeps it single.
                AdRequestReporter.getInstance().report(adRequest, adLoadInfo,
                        adSpaceConfig.getAdsCount(), adSpaceConfig.extraInfo);
            }

            // With no runnables the request fails with 200002 before fill is tried.
            if (rtbRunnables.isEmpty() && waterfallRunnables.isEmpty() &&
                    revealLoadRunnable == null) {
                DirichletADLogger.i("无合理代码位");
                reportLoadFail(200002,
                        EventReporter.getInstance().appId + "," + requestId + ", 无合理代码位");
                return;
            }

            // Fill works from the load info, space config and code-bit list; an empty result means
            // no fill.
            List<T> adList = adCache.fill(adLoadInfo, adSpaceConfig, adCodeBitConfigs);
            if (!adList.isEmpty()) {
                DirichletADLogger.i("填充广告数据");
                HashMap<String, Object> params = buildTrackingParams();
                long delay = System.currentTimeMillis() - startTime;
                params.put("delay", delay);
                EventReporter.getInstance().report(65, params);
                // LoadTaskRunnable delivers the ads to the listener on the main thread.
                new Handler(Looper.getMainLooper()).post(
                        new LoadTaskRunnable<>(AdLoader.this, adList));
            } else {
                DirichletADLogger.i("无填充广告");
                reportLoadFail(200002,
                        EventReporter.getInstance().appId + "," + requestId +
                                ", 无填充广告");
            }
        }
    }

    /**
     * Returns a fresh map each call carrying the ad type name, request id and space id. Callers
     * add their own keys without affecting other reports.
     */
    public final HashMap<String, Object> buildTrackingParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_space_type", adType.getName());
        params.put("ad_request_id", requestId);
        params.put("ad_space_id", adRequest.spaceId);
        return params;
    }

    /**
     * Reports the failure with code, message and the delay since creation, then posts onLoadFail
     * to the main thread. It may run from the constructor, before requestId is assigned.
     */
    public final void reportLoadFail(int code, String msg) {
        HashMap<String, Object> params = buildTrackingParams();
        params.put("error_code", code);
        params.put("error_msg", msg);
        long delay = System.currentTimeMillis() - startTime;
        params.put("delay", delay);
        EventReporter.getInstance().report(64, params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadListener.onLoadFail(code, msg);
            }
        });
    }

    /**
     * Does nothing until RTB and waterfall are both done. It then finishes the load if reveal is
     * done, the shared cache already holds ads, or there is no reveal runnable. Otherwise it
     * starts the reveal group and runs the reveal runnable on a new thread. The reveal group's own
     * finishGroup later leads back here, where reveal being done ends the load.
     */
    public static void checkAndStartLoad(AdLoader<?, ?> instance) {

        // Locks the loader, so concurrent group completions make this decision one at a time;
        // finishLoad's flag stops a second run.
        synchronized (instance) {
            if (instance.rtbGroup.isDone.get() && instance.waterfallGroup.isDone.get()) {

                if (instance.revealGroup.isDone.get() || !instance.adCache.adQueue.isEmpty() ||
                        instance.revealLoadRunnable == null) {
                    // 瞬立组已结束、已有填充或没有瞬立位，直接结束
                    instance.finishLoad();
                    return;
                }

                AdLoader.AdLoadGroup.startGroup(instance.revealGroup);
                new Thread(instance.revealLoadRunnable).start();
            }
        }
    }

    /**
     * 提交任务到线程池，被拒绝或 context 已回收时返回 true
     */
    public final boolean executeSafely(ThreadPoolExecutor executor, Runnable runnable, String extra, int offset) {

        // Submits only while the Activity is alive and returns false when accepted. On rejection
        // or a cleared context it reports tracking event 78 with the error, the caller's label and
        // offset, then returns true so the caller can close the group.
        HashMap<String, Object> params = buildTrackingParams();

        Context context = contextRef.get();
        if (context != null) {
            try {
                executor.execute(runnable);
                return false;
            } catch (RejectedExecutionException e) {
                DirichletADLogger.e("任务被拒绝：" + extra);
                e.printStackTrace();
                params.put("error_code", -1);
                params.put("error_msg", e.getMessage());
                params.put("error_stack_trace", Arrays.toString(e.getStackTrace()));
                params.put("extra", extra);
                params.put("offset", offset);
                try {
                    // For AdLoadRunnable tasks it adds the network type, code-bit id and bidding
                    // type. Errors while reading them are swallowed, so the report still goes out.
                    if (runnable instanceof AdLoadRunnable<?,?>) {
                        AdLoadRunnable<T, B> adRunnable = (AdLoadRunnable<T, B>) runnable;
                        params.put("ad_network_type",
                                adRunnable.getAdNetworkType());
                        params.put("ad_codebit_id",
                                adRunnable.getConfig().getNetworkSpaceId());
                        params.put("bidding_type",
                                adRunnable.getConfig().biddingType.name());
                    }
                } catch (Exception e2) {
                    // ignore
                }
            }
        } else {
            String msg = "context 已被回收，无法继续加载广告";
            params.put("error_code", -1);
            params.put("error_msg", msg);
            DirichletADLogger.e(msg);
        }

        // Reached both after a rejection and after a cleared context; only a successful execute
        // returns earlier.
        EventReporter.getInstance().report(78, params);

        return true;
    }
}
