/* Stand-in for the TapAd SDK (not served): asks the package manager about apps. */
package com.tapsdk.tapad;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
