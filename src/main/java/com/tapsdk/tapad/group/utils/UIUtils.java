package com.tapsdk.tapad.group.utils;

import android.content.Context;
import android.system.Os;
import android.system.OsConstants;

import java.util.HashMap;
import java.util.Map;

public final class UIUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidthInPx(context));
    }

    /** Now, in milliseconds, as the ad networks give their expiry times. */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Whether the process runs with 16 KB memory pages, which some networks' native code does not
     * support; false where the page size cannot be read.
     */
    public static boolean is16kbPageSizeEnabled() {
        try {
            return Os.sysconf(OsConstants._SC_PAGESIZE) == 16384;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A copy of a network's extra info that the SDK can keep; empty for none.
     */
    public static Map<String, Object> transferExtraInfo(Map<String, Object> extraInfo) {
        return extraInfo == null ? new HashMap<>() : new HashMap<>(extraInfo);
    }
}
