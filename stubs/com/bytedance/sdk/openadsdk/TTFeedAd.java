/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): the members the CSJ
 * adapter calls, written from its calls.
 */
package com.bytedance.sdk.openadsdk;

/**
 * A feed ad for a code id; destroyed ads show nothing.
 */
public class TTFeedAd extends TTClientBidding {
    public final String codeId;
    public boolean destroyed;

    TTFeedAd(String codeId) {
        this.codeId = codeId;
    }

    public void destroy() {
        destroyed = true;
    }
}
