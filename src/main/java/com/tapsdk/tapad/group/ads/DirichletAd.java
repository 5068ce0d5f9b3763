/*
 * Base for a mediation network's ad: it holds request metadata, slot config and bidding fields. It
 * forwards win, loss and destroy to the IDirichletAdListener given at construction and swallows
 * any listener exception. recordId puts the ad in a static weak registry under its trackId, which
 * searchForTrackId reads and destroy removes. Prices are derived from the config or, for RTB, from
 * a lazily fetched network price. Media extra info is fetched once and reused by the track-ID and
 * extra-info builders. toMap yields data only when its caller, past platform frames, is inside
 * com.tapsdk.tapad.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.AdWrapper;
import com.tapsdk.tapad.BiddingType;
import com.tapsdk.tapad.AdManager;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class DirichletAd<T extends DirichletAd<T, B>, B extends AdWrapper<T, B>> extends AdBean<T, B> {

    public static String ADN_TRACK_ID = "adn_track_id"; // 媒体的 trackId
    public static String ADN_EXTRA_INFO = "adn_extra_info"; // 拓展信息

    public static String ADN_PRICE = "adn_price";

    private static final String TAPAD_PACKAGE_PREFIX = "com.tapsdk.tapad";

    String requestId;

    String trackId;
    AdCodeBitConfig config;

    int requestOffset; // 请求位置

    int winOffset;

    DirichletAdRequest adSlot;

    long fillTime; // 填充时间戳

    long requestTime; // 请求时间戳

    long startRequestTime; // 开始请求时间

    // 以下为竞胜字段
    long bp = -1L;
    /**
     * -1 marks not set, as with bp, which getBp fills lazily.
     */
    long fp = -1L;
    long sp = -1L;
    boolean isWin = false;

    /**
     * Keyed by track ID with weak values, so the registry never keeps an ad alive. Keys are also
     * weak, so an entry can vanish once its String key is no longer referenced elsewhere. A null
     * trackId is accepted as a key. Synchronized, as ads are registered, destroyed and searched
     * from several threads.
     */
    private static final Map<String, WeakReference< DirichletAd<?, ?>>> map = Collections.synchronizedMap(new WeakHashMap<>());

    // 对外广告
    WeakReference<B> outerAd = new WeakReference<>(null);

    /**
     * Receives every forwarded event; getListener returns it, so callers reach it through the ad.
     */
    private final IDirichletAdListener<T, B> listener; // 用于接受广告SDK事件传递


    public DirichletAd(IDirichletAdListener<T, B> ms) {
        this.listener = ms;
    }

    /**
     * Walks the current stack from the top and skips frames of Thread, DirichletAd and the java,
     * android, javax, kotlin, dalvik and sun prefixes. The first remaining frame decides: inside
     * com.tapsdk.tapad it returns, otherwise it throws SecurityException. It also throws when no
     * frame remains. A subclass inside that package counts as an allowed caller.
     */
    private static void enforceTapadCaller(String tag) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            // Thread.getStackTrace itself and this class's own frames sit above the real caller.
            if (className.equals(Thread.class.getName()) || className.equals(DirichletAd.class.getName())) {
                continue;
            }

            if (className.startsWith("java.") || className.startsWith("android.") || className.startsWith("javax.") ||
                    className.startsWith("kotlin.") || className.startsWith("dalvik.") || className.startsWith("sun.")) {
                continue;
            }

            if (className.startsWith(TAPAD_PACKAGE_PREFIX)) {
                return;
            }

            throw new SecurityException(tag + " can only be called from package " + TAPAD_PACKAGE_PREFIX);
        }
        throw new SecurityException(tag + " can only be called from package " + TAPAD_PACKAGE_PREFIX);
    }

    /**
     * Listener failures are swallowed so the caller's bidding flow continues; loss does the same.
     */
    @Override
    public void win(long winPrice) {
        try {
            getListener().mediaWin(this, winPrice);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void loss(long winPrice, String lossReason, String winAdn) {
        try {
            getListener().mediaLoss(this, winPrice, lossReason, winAdn);
        } catch (Exception ignore) {

        }
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    @Override
    public AdCodeBitConfig getConfig() {
        return config;
    }

    public void setConfig(AdCodeBitConfig config) {
        this.config = config;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setRequestOffset(int requestOffset) {
        this.requestOffset = requestOffset;
    }

    public DirichletAdRequest getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(DirichletAdRequest adSlot) {
        this.adSlot = adSlot;
    }

    /**
     * Held weakly so the inner ad does not keep its wrapper alive; the wrapper constructors call
     * this.
     */
    public void setOuterAd(B ad) {
        outerAd = new WeakReference<>(ad);
    }

    // 提供给外部的方法
    @Override
    public void destroy() {
        // 移除
        map.remove(trackId);

        // Runs after removal from the registry, so the listener never finds this ad by trackId;
        // its exceptions are ignored.
        try {
            getListener().onDestroy(this);
        } catch (Exception ignore) {
        }
    }

    /**
     * Holds the map's lock across containsKey and get. Returns null when there is no entry or the
     * ad has been collected.
     */
    public static DirichletAd<?,?> searchForTrackId(String trackId) {
        synchronized (map) {
            if (!map.containsKey(trackId)) {
                return null;
            }
            WeakReference<DirichletAd<?,?>> adRef = map.get(trackId);
            return Objects.requireNonNull(adRef).get();
        }
    }

    /**
     * RTB uses the network's price, fetched once; every other bidding type uses config.price. The
     * config must be set.
     */
    public long getRawPrice() {
        if (config.biddingType == BiddingType.RTB) {
            return getCachedRtbCost();
        }
        return config.price;
    }

    public long getBp() {
        // Computed once and kept: price 999 with rebate 15 gives (100-15)*999/100 = 84915/100 =
        // 849 after integer division. Later config changes do not alter it.
        if (bp == -1) {
            long price = getRawPrice();
            bp = (100L - config.rebate) * price / 100L;
        }
        return bp;
    }


    /**
     * Double-checked on a volatile field. A throwing getNetworkPrice is cached as 0 and not
     * retried. A genuine -1 result cannot be told from unset and is fetched again on every call.
     */
    private volatile long cachedRtbCost = -1L;
    private long getCachedRtbCost() {
        if (cachedRtbCost == -1) {
            synchronized (this) {
                if (cachedRtbCost == -1) {
                    cachedRtbCost = safeGetCachedRtbCost();
                }
            }
        }
        return cachedRtbCost;
    }

    private long safeGetCachedRtbCost() {
        try {
            return getNetworkPrice();
        } catch (Exception ignore) {
        }
        return 0L;
    }

    /**
     * 缓存的媒体额外数据
     */
    private volatile Map<String, Object> extraInfo;

    /**
     * Fetched once under this object's lock. An exception caches an empty map, while a null result
     * stays null and is fetched again on the next call, which is why callers check for null.
     */
    public Map<String, Object> getSafeMediaExtraInfo() {
        if (extraInfo == null) {
            synchronized (this) {
                if (extraInfo == null) {
                    try {
                        extraInfo = getMediaExtraInfo();
                    } catch (Exception ignore) {
                        extraInfo = Collections.emptyMap();
                    }
                }
            }
        }

        return extraInfo;
    }


    /**
     * Returns the value's toString, or "" when the key is absent; a key mapped to null throws
     * NullPointerException.
     */
    public String getAdnTrackId() {
        Map<String, Object> extraInfo = getSafeMediaExtraInfo();
        if (extraInfo != null && extraInfo.containsKey(ADN_TRACK_ID)) {
            Object adnTrackId = extraInfo.get(ADN_TRACK_ID);
            return Objects.requireNonNull(adnTrackId).toString();
        }
        return "";
    }

    /**
     * mediaGlobalSettings is read under AdManager's monitor. Any exception is swallowed and yields
     * whatever was added before it, possibly "{}". adn_extra_info is stored in its string form.
     */
    public String getExtraInfo() {
        JSONObject extraInfo = new JSONObject();
        try {
            AdManager adManager = AdManager.getInstance();
            JSONObject globalSettings;
            synchronized (adManager) {
                globalSettings = adManager.mediaGlobalSettings.toJson();
            }
            extraInfo.put("media_global_settings", globalSettings);

            Map<String, Object> mediaInfos = getSafeMediaExtraInfo();
            if (mediaInfos != null && mediaInfos.containsKey(ADN_EXTRA_INFO)) {
                Object adnExtraInfo = mediaInfos.get(ADN_EXTRA_INFO);
                extraInfo.put(ADN_EXTRA_INFO, Objects.requireNonNull(adnExtraInfo).toString());
            }
        } catch (Exception ignore) {

        }
        return extraInfo.toString();
    }


    /**
     * Same content as getExtraInfo, returned as the JSONObject instead of its string.
     */
    public JSONObject getExtraInfoJSON() {
        JSONObject result = new JSONObject();
        try {
            AdManager adManager = AdManager.getInstance();
            JSONObject globalSettings;
            synchronized (adManager) {
                globalSettings = adManager.mediaGlobalSettings.toJson();
            }
            result.put("media_global_settings", globalSettings);

            Map<String, Object> mediaInfos = getSafeMediaExtraInfo();
            if (mediaInfos != null && mediaInfos.containsKey(ADN_EXTRA_INFO)) {
                Object adnExtraInfo = mediaInfos.get(ADN_EXTRA_INFO);
                result.put(ADN_EXTRA_INFO, Objects.requireNonNull(adnExtraInfo).toString());
            }
        } catch (Exception ignore) {

        }
        return result;
    }


    /**
     * A new map each call with track_id, plus the rebated price from getBp only while
     * AdPriceFlags.priceWhitelisted is set.
     */
    @Override
    public Map<String, Object> getDirichletExtraInfo() {
        Map<String, Object> extraInfo = new HashMap<>();
        extraInfo.put("track_id", trackId);
        if (AdPriceFlags.priceWhitelisted) {
            extraInfo.put("price", getBp());
        }
        return extraInfo;
    }


    public boolean isWin() {
        return isWin;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setWinOffset(int winOffset) {
        this.winOffset = winOffset;
    }

    public void setFillTime(long fillTime) {
        this.fillTime = fillTime;
    }

    public long getFp() {
        return fp;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }


    public long getSp() {
        return sp;
    }

    @Override
    public IDirichletAdListener<T, B> getListener() {
        return listener;
    }

    /**
     * Uses trackId as it stands now, so set it first; a later setTrackId does not move the entry,
     * and the same trackId replaces the earlier ad.
     */
    @Override
    public void recordId() {
        map.put(trackId, new WeakReference<>(this));
    }

    /**
     * A caller outside the allowed package gets an empty immutable map. When config or its parts
     * are null, space and price fields fall back to 0L or "".
     */
    public Map<String, Object> toMap() {
        try {
            enforceTapadCaller("DirichletAd.toMap");
        } catch (Exception e) {
            return Collections.emptyMap();
        }
        Map<String, Object> adBitData = new HashMap<>();

        adBitData.put("request_id", requestId);
        adBitData.put("media_id", AdManager.getInstance().mediaId);
        adBitData.put("space_id", config != null && config.getSpaceConfig() != null ? config.getSpaceConfig().spaceId : 0L);
        adBitData.put("network_media_id", config != null && config.mediaConfig != null ? config.mediaConfig.getMediaId() : "");
        adBitData.put("network_space_id", config != null ? config.getNetworkSpaceId() : "");
        adBitData.put("offset", requestOffset);
        adBitData.put("track_id", trackId);
        adBitData.put("origin_track_id", getAdnTrackId());
        adBitData.put("app_info", new HashMap<>());

        // The raw price, before rebate; rebate is sent separately, so the receiver can derive bp
        // itself.
        adBitData.put("price", config != null ? getRawPrice() : 0L);
        adBitData.put("rebate", config != null ? config.rebate : 0L);
        adBitData.put("material", new HashMap<>());

        return adBitData;
    }

}
