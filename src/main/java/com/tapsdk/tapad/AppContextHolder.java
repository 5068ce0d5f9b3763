package com.tapsdk.tapad;

import android.content.Context;

/**
 * Holds the application context for the whole library. setContext keeps only the application
 * context of what it is given, so an Activity passed in is never held; a context that has no
 * application context leaves the holder empty.
 */
public final class AppContextHolder {
    public static volatile Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context == null ? null : context.getApplicationContext();
    }
}
