package com.tapsdk.tapad.lib_gdtadapter.utils;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public final class Utils {
    /**
     * The GDT app id of an earlier start of GDT outside the mediation; this app has none.
     */
    public static String getOldAppId() {
        return "";
    }

    /** GDT's win notice: what the ad is charged and the best losing price. */
    public static Map<String, Object> getWinMap(long secondBestPrice, long fakePrice) {
        Map<String, Object> map = new HashMap<>();
        map.put(IBidding.EXPECT_COST_PRICE, (int) fakePrice);
        map.put(IBidding.HIGHEST_LOSS_PRICE, (int) secondBestPrice);
        return map;
    }

    /**
     * GDT's loss notice: the winning price, the reason (1, a lower price, when not a number) and
     * the winner.
     */
    public static Map<String, Object> getLossMap(long bestPrice, String lossReason, String winnerAdnId) {
        Map<String, Object> map = new HashMap<>();
        map.put(IBidding.WIN_PRICE, (int) bestPrice);
        int reason;
        try {
            reason = Integer.parseInt(lossReason);
        } catch (NumberFormatException | NullPointerException e) {
            reason = 1;
        }
        map.put(IBidding.LOSS_REASON, reason);
        map.put(IBidding.ADN_ID, winnerAdnId);
        return map;
    }
}
