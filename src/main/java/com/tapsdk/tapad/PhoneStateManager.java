package com.tapsdk.tapad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Identifiers that other SDKs on the device hand out. The maker whose OAID service the device
 * runs is its manufacturer. The Google advertising id comes only from a Google Play services
 * client, and none is bundled, so it stays unknown (empty).
 */
public final class PhoneStateManager {
    public static final class Holder {
        public static final PhoneStateManager INSTANCE = new PhoneStateManager();
    }

    public final Lazy<String> oaidManufacturer = LazyKt.lazy(() -> Build.MANUFACTURER);
    public final Lazy<String> gaid = LazyKt.lazyOf("");
    /** Whether the app lets the SDK read the phone state (the IMEI among it). */
    public volatile boolean canUsePhoneState;
    public volatile boolean phoneStateGranted;

    public void setCanUsePhoneState(boolean canUsePhoneState) {
        this.canUsePhoneState = canUsePhoneState;
    }

    /**
     * Notes whether the phone state may be read: the app allows it and the user granted it.
     */
    public void init(Context context) {
        phoneStateGranted = canUsePhoneState && context.checkSelfPermission(
                android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
