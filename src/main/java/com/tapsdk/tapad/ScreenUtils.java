package com.tapsdk.tapad;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    /**
     * Sets rect to the screen's bounds in pixels; false when they are unknown.
     */
    public static boolean getScreenRect(Context context, Rect rect) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            return false;
        }
        rect.set(0, 0, metrics.widthPixels, metrics.heightPixels);
        return true;
    }
}
