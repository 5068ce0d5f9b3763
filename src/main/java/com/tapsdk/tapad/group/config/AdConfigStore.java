package com.tapsdk.tapad.group.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.tapad.AdIdGenerator;
import com.tapsdk.tapad.AdManager;
import com.tapsdk.tapad.BiddingType;
import com.tapsdk.tapad.SpaceConfigFetcher;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.IAdNetworkManager;
import com.tapsdk.tapad.group.entities.DirichletSdk$AdSpaceBitConfig;
import com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse;
import com.tapsdk.tapad.group.utils.DirichletADLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the server configures for the media: the ad networks (started by name through their
 * adapter's Tap&lt;network&gt;ManagerHolder) and, fetched per load, the ad spaces with their code
 * bits. Init ends once the media config has come and every network it names has answered: it
 * succeeds when no network was named or at least one started, and fails when the media config
 * cannot be had after two more tries or every network failed.
 */
public final class AdConfigStore {
    private static final AdConfigStore INSTANCE = new AdConfigStore();
    private static final int MEDIA_CONFIG_RETRIES = 2;

    /** The config the SDK was started with; null before init. */
    public volatile Object configData;
    public volatile AdIdGenerator idGenerator;
    public final Map<Long, AdSpaceConfig> spaceConfigMap = new ConcurrentHashMap<>();
    public final Map<Long, List<AdCodeBitConfig>> codeBitConfigMap = new ConcurrentHashMap<>();
    public final Map<AdNetworkType, String> classPrefixes = new HashMap<>();
    public final Map<AdNetworkType, MediaConfig> mediaConfigs = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<AdNetworkType, IAdNetworkManager> networkManagers = new ConcurrentHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private DirichletAdConfig adConfig;
    private final AtomicInteger startedNetworks = new AtomicInteger();
    private final AtomicBoolean initFinished = new AtomicBoolean();
    private final AtomicInteger mediaCount = new AtomicInteger();
    private final AtomicBoolean readyFlag = new AtomicBoolean();
    private final AtomicInteger retryCount = new AtomicInteger();
    private DirichletSdk.InitListener initListener;

    private AdConfigStore() {
        classPrefixes.put(AdNetworkType.AD_TT, "com.tapsdk.tapad.lib_csjadapter");
        classPrefixes.put(AdNetworkType.AD_GDT, "com.tapsdk.tapad.lib_gdtadapter");
        classPrefixes.put(AdNetworkType.AD_TAP, "com.tapsdk.tapad.lib_tapadadapter");
    }

    public static AdConfigStore getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, DirichletAdConfig config, DirichletSdk.InitListener listener) {
        this.context = context;
        this.adConfig = config;
        this.initListener = listener;
        configData = config;
        idGenerator = new AdIdGenerator();
        startedNetworks.set(0);
        initFinished.set(false);
        mediaCount.set(0);
        readyFlag.set(false);
        retryCount.set(0);
    }

    public void load(Context context, DirichletAdConfig config) {
        idGenerator.requestMediaConfig(config.mMediaId, new MediaConfigResponseHandler(this, mediaCount, readyFlag,
                retryCount, initListener, config, AdManager.getInstance().mediaGlobalSettings, context));
    }

    /**
     * Before the media config has come, a failed request is tried again or, after the last try,
     * ends init; after it, init ends when no network is still starting.
     */
    public void checkInitFinished(AtomicInteger mediaCount, AtomicBoolean readyFlag, AtomicInteger retryCount,
            DirichletSdk.InitListener listener) {
        if (!readyFlag.get()) {
            if (retryCount.incrementAndGet() <= MEDIA_CONFIG_RETRIES) {
                load(context, adConfig);
            } else {
                finishInit(listener, false, "媒体配置拉取失败");
            }
        } else if (mediaCount.get() <= 0) {
            boolean anyNetwork = mediaConfigs.isEmpty() || startedNetworks.get() > 0;
            finishInit(listener, anyNetwork, "广告网络初始化失败");
        }
    }

    private void finishInit(DirichletSdk.InitListener listener, boolean success, String msg) {
        if (listener == null || !initFinished.compareAndSet(false, true)) {
            return;
        }
        mainHandler.post(() -> {
            if (success) {
                listener.onInitSuccess();
            } else {
                listener.onInitFail(-1, msg);
            }
        });
    }

    /**
     * Starts the network's adapter; a network without an adapter counts as failed.
     */
    public void initNetwork(AtomicInteger mediaCount, AtomicBoolean readyFlag, AtomicInteger retryCount, Context context,
            AdNetworkType type, MediaConfig mediaConfig, DirichletSdk.InitListener listener) {
        IAdIpc.IInitListener networkListener = new IAdIpc.IInitListener() {
            @Override
            public void onInitSuccess() {
                DirichletADLogger.i(type.getName() + " 初始化成功");
                startedNetworks.incrementAndGet();
                mediaCount.decrementAndGet();
                checkInitFinished(mediaCount, readyFlag, retryCount, listener);
            }

            @Override
            public void onInitFail(int code, String msg) {
                DirichletADLogger.e("广告网络 " + type + " 初始化失败: " + code + ", " + msg);
                mediaCount.decrementAndGet();
                checkInitFinished(mediaCount, readyFlag, retryCount, listener);
            }
        };
        try {
            IAdNetworkManager manager = (IAdNetworkManager) Class.forName(
                    classPrefixes.get(type) + ".Tap" + type.getName() + "ManagerHolder").newInstance();
            networkManagers.put(type, manager);
            manager.init(context, mediaConfig, networkListener);
        } catch (Exception e) {
            networkListener.onInitFail(-1, String.valueOf(e));
        }
    }

    /**
     * Hands a changed media-wide setting to every started network.
     */
    public void putMediaSettings(Context context, String key, String value) {
        for (Map.Entry<AdNetworkType, IAdNetworkManager> entry : networkManagers.entrySet()) {
            MediaConfig mediaConfig = mediaConfigs.get(entry.getKey());
            if (mediaConfig != null) {
                mediaConfig.applyMediaGlobalSettings(AdManager.getInstance().mediaGlobalSettings);
                entry.getValue().putMediaGlobalSettings(context, mediaConfig, key, value);
            }
        }
    }

    /**
     * Asks the server for the spaces' configs, telling it the version of each that is known.
     */
    public void fetch(List<Long> spaceIds, long minaId, SpaceConfigFetcher.Callback callback) {
        Map<Long, Long> versions = new HashMap<>();
        for (Long spaceId : spaceIds) {
            AdSpaceConfig known = spaceConfigMap.get(spaceId);
            versions.put(spaceId, known == null ? 0L : known.version);
        }
        SpaceConfigFetcher.fetch(idGenerator, adConfig.mMediaId, versions, minaId, callback);
    }

    /**
     * Replaces the configs of the spaces in the response. Code bits of networks that the media
     * config did not start are left out.
     */
    public void update(DirichletSdk$SpaceConfigResponse response, long minaId, AdType adType) {
        for (DirichletSdk$AdSpaceBitConfig space : response.getConfigList()) {
            AdSpaceConfig spaceConfig = new AdSpaceConfig();
            spaceConfig.spaceId = Long.parseLong(space.getSpaceId());
            spaceConfig.spaceKey = space.getSpaceId();
            spaceConfig.adsCount = Math.max(1, space.getCount());
            spaceConfig.callbackVerify = space.getCallbackVerify();
            spaceConfig.concurrentCount = space.getConcurrentCount();
            spaceConfig.groupId = space.getGroupId();
            spaceConfig.preLoad = space.getIsPreload();
            spaceConfig.rtbTimeout = space.getBiddingTimeout();
            spaceConfig.waterfallTimeout = space.getWaterfallTimeout();
            spaceConfig.version = space.getVersion();
            spaceConfig.extraInfo = space.getExtraInfo();
            spaceConfig.fallbackCapsuleJson = space.getExtraInfo();
            spaceConfig.doubleWindow = space.getDoubleWindow();
            List<AdCodeBitConfig> codeBits = new ArrayList<>();
            for (com.tapsdk.tapad.group.entities.DirichletSdk$AdCodeBitConfig bit : space.getAdSpaceConfigsList()) {
                AdNetworkType network = AdNetworkType.getAdNetworkForValue(bit.getNetworkType().getNumber());
                MediaConfig mediaConfig = network == null ? null : mediaConfigs.get(network);
                if (mediaConfig == null) {
                    continue;
                }
                AdCodeBitConfig config = new AdCodeBitConfig();
                config.networkSpaceId = bit.getNetworkSpaceId();
                config.adNetworkType = network;
                config.mediaConfig = mediaConfig;
                config.spaceConfig = spaceConfig;
                config.adSpaceType = adType;
                config.adType = bit.getAdType() == 0 ? adType : AdType.forValue(bit.getAdType());
                config.biddingType = BiddingType.forValue(bit.getType());
                config.price = bit.getPrice();
                config.level = bit.getLevel();
                config.timeout = bit.getTimeout();
                config.rebate = bit.getRebate();
                config.insertStyle = bit.getInsertStyle();
                config.allowCached = bit.getIsCached();
                config.extraData = bit.getExtra();
                config.capsuleJson = bit.getExtra();
                config.screenType = space.getScreenType();
                config.boxItemFlag = space.getBoxItemFlag();
                codeBits.add(config);
            }
            spaceConfigMap.put(spaceConfig.spaceId, spaceConfig);
            codeBitConfigMap.put(spaceConfig.spaceId, codeBits);
        }
    }
}
