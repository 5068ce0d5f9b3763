/* Stand-in for the TapAd SDK (not served): remembers the ads' apps found installed. */
package com.tapsdk.tapad;

import java.util.LinkedHashSet;
import java.util.Set;

public final class InstalledAppRecorder {
    private static final InstalledAppRecorder INSTANCE = new InstalledAppRecorder();
    public final Set<String> packages = new LinkedHashSet<>();

    public static InstalledAppRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String packageName) {
        packages.add(packageName);
    }
}
