package com.tapsdk.tapad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tapsdk.tapad.group.DirichletAdConfig;

/**
 * Reads device identifiers, each only where the app allows it and the system hands it out.
 */
public final class DeviceUtils {
    /**
     * The Android ID, or empty when the app's controller forbids it or the system gives none.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context, DirichletAdConfig config) {
        if (config != null && config.mCustomController != null && !config.mCustomController.isCanUseAndroidId()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The IMEI, or empty where the app lacks the permission or the system refuses it.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
