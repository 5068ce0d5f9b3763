package com.tapsdk.tapad;

import android.content.Context;

/**
 * First step of the SDK's start: the device ids, read from their cache and collected anew in the
 * background.
 */
public final class SdkInitializer {
    public static void initialize(Context context) {
        DeviceIdStore.getInstance();
    }
}
