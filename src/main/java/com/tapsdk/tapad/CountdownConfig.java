package com.tapsdk.tapad;

/**
 * How long a native splash shows before it closes by itself.
 */
public final class CountdownConfig {
    public static volatile long countdownMillis = 5000L;

    public static long getCountdownMillis() {
        return countdownMillis;
    }
}
