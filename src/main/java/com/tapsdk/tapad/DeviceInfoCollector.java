package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.group.config.ThreadManager;

/**
 * Collects the device's hardware details for the media config request, off the caller's thread.
 */
public final class DeviceInfoCollector {
    private static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

    public static DeviceInfoCollector getInstance() {
        return INSTANCE;
    }

    public void collect(Context context) {
        ThreadManager.syncExecute(DeviceHardwareInfo::getInstance);
    }
}
