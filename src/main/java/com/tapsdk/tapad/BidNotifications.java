package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

/**
 * The bidding notices a TapAd ad is sent: won at the second price, or lost to a price and a
 * winning network.
 */
public final class BidNotifications {
    public static Map<String, Object> winInfo(long secondPrice, long ownPrice) {
        Map<String, Object> notice = new HashMap<>();
        notice.put("second_price", secondPrice);
        notice.put("win_price", ownPrice);
        return notice;
    }

    public static Map<String, Object> lossInfo(long winPrice, String winnerAdn) {
        Map<String, Object> notice = new HashMap<>();
        notice.put("win_price", winPrice);
        notice.put("win_adn", winnerAdn);
        return notice;
    }
}
