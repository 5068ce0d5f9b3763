package com.tapsdk.tapad;

import android.app.Activity;

public final class ActivityUtils {
    public static boolean isDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

    /**
     * A missing, finishing or destroyed activity can show nothing.
     */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
