package com.tapsdk.tapad.group.config;

/**
 * The settings of one ad space as the server configures it. callbackVerify 2 has the server
 * verify each reward.
 */
public class AdSpaceConfig {
    public long spaceId;
    public String spaceKey = "";
    public int adsCount = 1;
    public int callbackVerify;
    public int concurrentCount;
    public String groupId = "";
    public boolean preLoad;
    public long rtbTimeout;
    public long version;
    public long waterfallTimeout;
    public String extraInfo = "";
    /** The reward capsule settings the space's code bits fall back to. */
    public String fallbackCapsuleJson = "";
    public boolean doubleWindow;

    public int getAdsCount() {
        return adsCount;
    }

    public boolean isPreLoad() {
        return preLoad;
    }

    public boolean isDoubleWindow() {
        return doubleWindow;
    }
}
