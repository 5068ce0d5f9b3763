package com.tapsdk.tapad.group;

import android.content.Context;

import com.tapsdk.tapad.AdLoadInfo;
import com.tapsdk.tapad.AdManager;
import com.tapsdk.tapad.AdWrapper;
import com.tapsdk.tapad.group.ads.AdCache;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads the ads of one code bit through its ad network (the subclass, found by name). The ads
 * that come back are stamped with the request and, when the group still takes them, put in the
 * request's cache; the others are destroyed. A load that neither succeeds nor fails within the code
 * bit's timeout counts as failed. Either way the runnable tells its group once that it is done.
 */
public abstract class AdLoadRunnable<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>>
        implements Runnable, Comparable<AdLoadRunnable<T, B>> {

    public final AtomicBoolean complete = new AtomicBoolean(false);
    protected AdCodeBitConfig config;
    protected DirichletAdRequest adRequest;
    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private AdLoader<T, B>.AdLoadGroup group;
    private AdCache<T, B> adCache;
    private AdLoadInfo adLoadInfo;
    private long startTime;

    public void init(Context context, AdCodeBitConfig config, AdLoader<T, B>.AdLoadGroup group,
            AdCache<T, B> adCache, DirichletAdRequest request, AdLoadInfo adLoadInfo) {
        this.contextRef = new WeakReference<>(context);
        this.config = config;
        this.group = group;
        this.adCache = adCache;
        this.adRequest = request;
        this.adLoadInfo = adLoadInfo;
    }

    public AdCodeBitConfig getConfig() {
        return config;
    }

    public AdNetworkType getAdNetworkType() {
        return config.adNetworkType;
    }

    protected abstract void loadAd(Context context, DirichletAdRequest request, IAdIpc.IAdLoadListener<T> listener);

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        Context context = contextRef.get();
        if (context == null) {
            onFail(-1, "context 已被回收");
            return;
        }
        if (config.timeout > 0) {
            ThreadManager.scheduledExecutor.schedule(() -> onFail(-2, "加载超时"), config.timeout, TimeUnit.MILLISECONDS);
        }
        try {
            loadAd(context, adRequest, new IAdIpc.IAdLoadListener<T>() {
                @Override
                public void onLoadSuccess(List<T> ads) {
                    onSuccess(ads);
                }

                @Override
                public void onLoadFail(int code, String msg) {
                    onFail(code, msg);
                }
            });
        } catch (Exception e) {
            onFail(-1, String.valueOf(e));
        }
    }

    /**
     * The ads are taken only while the group still accepts this code bit; the first result
     * (success, failure or timeout) is the only one counted.
     */
    public final void onSuccess(List<T> ads) {
        if (!complete.compareAndSet(false, true)) {
            // a result after the timeout: the group no longer takes its ads
            for (T ad : ads) {
                ad.destroy();
            }
            return;
        }
        long now = System.currentTimeMillis();
        boolean accepted = group.tryAddAd(config);
        int offset = 0;
        for (T ad : ads) {
            ad.setConfig(config);
            ad.setAdSlot(adRequest);
            ad.setRequestId(adLoadInfo.requestId);
            ad.setTrackId(AdManager.getInstance().configStore.idGenerator.buildRequestId(config, offset));
            ad.setRequestOffset(offset++);
            ad.setStartRequestTime(startTime);
            ad.setRequestTime(startTime);
            ad.setFillTime(now);
            if (accepted) {
                ad.recordId();
                adLoadInfo.addFill(ad, now);
                adCache.adQueue.add(ad);
            } else {
                ad.destroy();
            }
        }
        DirichletADLogger.i(config.getNetworkSpaceId() + " 加载成功 " + ads.size() + (accepted ? "" : "，未采用"));
        group.onRunnableDone();
    }

    public final void onFail(int code, String msg) {
        if (!complete.compareAndSet(false, true)) {
            return;
        }
        DirichletADLogger.i(config.getNetworkSpaceId() + " 加载失败 " + code + ", " + msg);
        // Balances the group's count of pending adds, which tryAddAd raises for a success.
        group.addedCount.incrementAndGet();
        group.onRunnableDone();
    }

    /**
     * Highest price first.
     */
    @Override
    public int compareTo(AdLoadRunnable<T, B> other) {
        return Long.compare(other.config.price, config.price);
    }
}
