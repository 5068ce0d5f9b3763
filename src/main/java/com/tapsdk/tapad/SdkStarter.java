package com.tapsdk.tapad;

/**
 * Starts following the device's network, which the requests report.
 */
public final class SdkStarter {
    public static void start() {
        synchronized (NetworkMonitor.class) {
            if (NetworkMonitor.instance == null) {
                NetworkMonitor.instance = new NetworkMonitor();
            }
        }
    }
}
