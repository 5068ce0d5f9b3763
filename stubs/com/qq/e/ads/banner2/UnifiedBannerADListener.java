/*
 * Stand-in for the GDT ad SDK (com.qq.e, not served): the members the GDT adapter calls, written
 * from its calls.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADLeftApplication();

    void onADExposure();

    void onADClosed();

    void onADClicked();
}
