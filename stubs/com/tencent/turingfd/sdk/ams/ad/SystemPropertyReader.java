package com.tencent.turingfd.sdk.ams.ad;

/**
 * Stand-in for an internal of the GDT SDK's anti-fraud part (not served): a system property, read
 * through DeviceInfo.
 */
public class SystemPropertyReader {
    public static String get(String key) {
        return DeviceInfo.getSystemProperty(key);
    }
}
