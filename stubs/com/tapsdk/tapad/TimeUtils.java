/* Stand-in for the TapAd SDK (not served): its clock. */
package com.tapsdk.tapad;

public final class TimeUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
