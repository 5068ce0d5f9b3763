/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): the members the CSJ
 * adapter calls, written from its calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public String getSDKVersion() {
        return "7.6.1.2";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
