package com.tapsdk.tapad;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Central state of the SDK: the media it was started for, its config, the media-wide settings
 * the app puts and the versions of the ad network SDKs the adapters report. Callers lock the
 * instance itself when they read or change the settings together with other state.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public long mediaId;
    public volatile DirichletAdConfig adConfig;
    public final PrefsStore mediaGlobalSettings = new PrefsStore();
    private final Map<AdNetworkType, String[]> thirdSdkVersions = new ConcurrentHashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public DirichletAdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Records the SDK and adapter versions of one ad network; a null version is kept as empty.
     */
    public void setThirdSdkVersion(AdNetworkType type, String sdkVersion, String adapterVersion) {
        thirdSdkVersions.put(type, new String[]{sdkVersion == null ? "" : sdkVersion,
                adapterVersion == null ? "" : adapterVersion});
    }

    /**
     * Empty until the network's adapter has reported its version, so it can go into a message.
     */
    public String getSdkVersion(AdNetworkType type) {
        String[] versions = thirdSdkVersions.get(type);
        return versions == null ? "" : versions[0];
    }

    public String getAdapterVersion(AdNetworkType type) {
        String[] versions = thirdSdkVersions.get(type);
        return versions == null ? "" : versions[1];
    }
}
