package com.tapsdk.tapad.lib_csjadapter.utils;

import com.bytedance.sdk.openadsdk.TTClientBidding;

import java.util.Map;

public final class Utils {
    /**
     * The CSJ app id of an earlier start of CSJ outside the mediation; this app has none.
     */
    public static String getAppId() {
        return "";
    }

    /**
     * The ad's bidding price from its extra info ("price"), 0 when it has none.
     */
    public static long getCSJPrice(TTClientBidding ad) {
        Map<String, Object> info = ad == null ? null : ad.getMediaExtraInfo();
        Object price = info == null ? null : info.get("price");
        if (price instanceof Number) {
            return ((Number) price).longValue();
        }
        try {
            return price == null ? 0L : (long) Double.parseDouble(price.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
