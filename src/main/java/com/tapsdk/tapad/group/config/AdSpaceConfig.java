package com.tapsdk.tapad.group.config;

/**
 * The settings of one ad space as the server configures it.
 */
public class AdSpaceConfig {
    public long spaceId;
    public int adsCount = 1;
    public int callbackVerify;
    public int concurrentCount;
    public String groupId = "";
    public boolean preLoad;
    public long rtbTimeout;
    public long version;
    public long waterfallTimeout;
    public String extraInfo = "";

    public int getAdsCount() {
        return adsCount;
    }

    public boolean isPreLoad() {
        return preLoad;
    }
}
