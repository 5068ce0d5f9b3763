/* Stand-in for the TapAd SDK (not served): string helpers. */
package com.tapsdk.tapad;

public final class StringUtils {
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
