package com.tapsdk.tapad.group;

import android.content.Context;

import com.tapsdk.tapad.group.config.MediaConfig;

/**
 * An ad network adapter's entry point (Tap&lt;network&gt;ManagerHolder), created by name.
 */
public interface IAdNetworkManager {
    AdNetworkType getAdNetworkType();

    void init(Context context, MediaConfig mediaConfig, IAdIpc.IInitListener listener);

    void putMediaGlobalSettings(Context context, MediaConfig mediaConfig, String key, String value);
}
