/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): the members the CSJ
 * adapter calls, written from its calls.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

/**
 * The bidding side of an ad: its extra info and the win and loss notices.
 */
public abstract class TTClientBidding {
    public Double winPrice;
    public Double lossPrice;

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public void win(Double price) {
        winPrice = price;
    }

    public void loss(Double price, String reason, String winner) {
        lossPrice = price;
    }
}
