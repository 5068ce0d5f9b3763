/*
 * Describes one ad code slot: which ad network serves it (adNetworkType with its MediaConfig), the
 * ad space it belongs to (AdSpaceConfig) and per-slot values such as price, rebate, timeout and
 * display style. The public fields are filled in directly and read back through the @Keep
 * accessors, which the shrinker keeps by name. buildReportMap flattens the slot and its space into
 * a snake_case map for event reports, putting fixed fallbacks in place of any missing sub-config.
 * toString gives a short JSON summary.
 */
package com.tapsdk.tapad.group.config;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdLoadInfo;
import com.tapsdk.tapad.AdUiConfig;
import com.tapsdk.tapad.BiddingType;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCodeBitConfig {

    //默认竞价类型为RTB
    public BiddingType biddingType = BiddingType.RTB;

    public AdUiConfig adUiConfig;

    @Keep
    String networkSpaceId;

    public AdNetworkType adNetworkType;
    public MediaConfig mediaConfig;
    public AdSpaceConfig spaceConfig;


    //广告位类型
    @Keep
    public AdType getAdSpaceType() {
        return adSpaceType;
    }

    public AdType adSpaceType;

    //广告类型
    @Keep
    public AdType getAdType() {
        return adType;
    }

    public AdType adType;
    public int level;

    //广告内容全屏或者半屏
    public int screenType;

    //是否允许缓存,默认允许
    public boolean allowCached = true;


    //插屏广告样式
    @Keep
    public int getInsertStyle() {
        return insertStyle;
    }

    public int insertStyle;

    public boolean boxItemFlag = false;

    @Keep
    public boolean isBoxItemFlag() {
        return boxItemFlag;
    }

    //拓展字段
    public String extraData = "";

    /** The reward capsule settings of this code bit (JSON), if any. */
    public String capsuleJson = "";

    /** How a feed ad's content is laid out in its view. */
    public AdUiConfig contentConfig;

    public long price;

    public long expireTime;


    public long rebate; //返点比例

    public long timeout;//超时时间设置

    @Keep
    public long getTimeout() {
        return timeout;
    }


    /**
     * Both ad types start as UNKOWN and screenType starts as 2, so an unfilled slot still has
     * definite values; biddingType and allowCached get their defaults from their field
     * initialisers.
     */
    public AdCodeBitConfig() {
        adType = AdType.UNKOWN;
        screenType = 2;
        adSpaceType = AdType.UNKOWN;
    }

    @Keep
    public String getNetworkSpaceId() {
        return networkSpaceId;
    }

    /**
     * Serialises only networkSpaceId, adNetworkType and the media id; a JSONException is swallowed
     * and yields an empty string instead.
     */
    @Override
    public final String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("networkSpaceId", networkSpaceId);
            jsonObject.put("adNetworkType", adNetworkType);
            jsonObject.put("mediaId", mediaConfig != null ? mediaConfig.getMediaId() : "");
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return "";
    }

    @Keep
    public int getScreenType() {
        return screenType;
    }

    @Keep
    public boolean isAllowCached() {
        return allowCached;
    }

    @Keep
    public AdSpaceConfig getSpaceConfig() {
        return spaceConfig;
    }

    /**
     * Each reference-typed source is null-checked separately, so a slot without spaceConfig still
     * produces a full map: ads_count 1, callback_verify 1, concurrent_count 5, rtb_timeout 10000,
     * waterfall_timeout 20000, version 0, is_preload false, and empty group_id and extra_info.
     */
    public final HashMap buildReportMap(AdLoadInfo adLoadInfo) {
        HashMap hashMap = new HashMap();
        hashMap.put("request_id", adLoadInfo.requestId);
        // A missing network or bidding type is reported as -1 rather than left out, so the map
        // always has the same keys.
        hashMap.put("network_type", adNetworkType != null ? adNetworkType.getValue() : -1);
        hashMap.put("network_media_id", mediaConfig != null ? mediaConfig.getMediaId() : "");
        hashMap.put("network_space_id", networkSpaceId);
        hashMap.put("space_id", spaceConfig != null ? spaceConfig.spaceId : 0L);
        hashMap.put("bidding_type", biddingType != null ? biddingType.value : -1);
        hashMap.put("price", price);
        hashMap.put("insert_style", insertStyle);
        hashMap.put("is_cached", allowCached);
        hashMap.put("level", level);
        hashMap.put("rebate", rebate);
        hashMap.put("ads_count", spaceConfig != null ? spaceConfig.getAdsCount() : 1);
        hashMap.put("callback_verify", spaceConfig != null ? spaceConfig.callbackVerify : 1);
        hashMap.put("concurrent_count", spaceConfig != null ? spaceConfig.concurrentCount : 5);
        hashMap.put("group_id", spaceConfig != null ? spaceConfig.groupId : "");
        hashMap.put("is_preload", spaceConfig != null && spaceConfig.isPreLoad());
        hashMap.put("rtb_timeout", spaceConfig != null ? spaceConfig.rtbTimeout : 10000L);
        hashMap.put("version", spaceConfig != null ? spaceConfig.version : 0L);
        hashMap.put("waterfall_timeout", spaceConfig != null ? spaceConfig.waterfallTimeout : 20000L);
        hashMap.put("timeout", timeout);
        hashMap.put("extra_info", spaceConfig != null ? spaceConfig.extraInfo : "");
        return hashMap;
    }

}
