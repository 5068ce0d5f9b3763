/* Stand-in for the TapAd SDK (not served): lets each ad of a format show once. */
package com.tapsdk.tapad;

import java.util.HashSet;
import java.util.Set;

public final class ShowGuard {
    private static final Set<String> shown = new HashSet<>();

    public static synchronized boolean canShow(AdType type, String trackId) {
        return shown.add(type + "/" + trackId);
    }
}
